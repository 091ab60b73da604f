package ui.menubadge;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * R-Helper holding the badge icon id.
 */
public final class BadgeIcons {
    /**
     * Drawable resource used as the badge icon.
     */
    public static final int BADGE_ICON = R.drawable.ic_notification_bell;
}
