/*
 * Holds two integer resource id constants.
 */
package app.ui2;

public final class ResourceIds
{
    public static final int layoutResId = 2131558580;

    public static final int stringResId = 2131558867;
}
