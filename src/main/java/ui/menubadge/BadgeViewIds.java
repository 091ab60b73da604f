package ui.menubadge;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * R-Helper for the ids of the badge views.
 */
public final class BadgeViewIds {
    /**
     * Views looked up inside the badge action view; the badge layout must contain both ids.
     */
    public static final int TITLE_VIEW_ID = R.id.menu_item_title;
    public static final int ICON_VIEW_ID = R.id.menu_item_icon;
}
