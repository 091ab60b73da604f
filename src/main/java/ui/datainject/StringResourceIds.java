/*
 * Holds four int constants, one for each custom menu item string, numbered one to four in the same
 * order as the entries they copy.
 */
package ui.datainject;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * R-Helper for string resource ids.
 */
public final class StringResourceIds {
    public static final int STRING_RES_ONE = R.string.custom_menu_item_1;
    public static final int STRING_RES_TWO = R.string.custom_menu_item_2;
    public static final int STRING_RES_THREE = R.string.custom_menu_item_3;
    public static final int STRING_RES_FOUR = R.string.custom_menu_item_4;
}
