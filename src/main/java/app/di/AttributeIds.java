/*
 * Groups fixed int arrays under shared constant names; each array is built once when the class
 * loads.
 */
package app.di;

public final class AttributeIds {
    /**
     * ATTRS_BUTTON and ATTRS_CARD share two values, so one value can sit in more than one group.
     */
    public static final int[] ATTRS_BUTTON = {2130968775, 2130968913, 2130968919, 2130968923, 2130969636};
    public static final int[] ATTRS_CHECKABLE = {2130969104};
    public static final int[] ATTRS_TEXT = {2130969131, 2130969132, 2130969133, 2130969134, 2130969715, 2130969727};
    public static final int[] ATTRS_CARD = {2130968773, 2130968775, 2130969409, 2130969566, 2130969636};
    public static final int[] ATTRS_FLOW = {2130968639, 2130968640, 2130969611};
    public static final int[] ATTRS_TOOLBAR = {2130968857, 2130968935, 2130969569, 2130969570};
}
