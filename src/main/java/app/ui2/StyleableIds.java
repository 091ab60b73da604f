/*
 * Holds a default value and a one-element attribute id array.
 */
package app.ui2;

public final class StyleableIds
{
    public static final int defaultValue = 0;
    public static final int[] attrs = {2130969449};
}
