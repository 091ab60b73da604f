/*
 * Turns a menu item's action view into a badged button. The two count-based methods turn the count
 * into text and delegate to bindBadgeView, which finds the title and icon views, sets the icon,
 * attaches click handling when an activity is given, styles the title when a badge is given, and
 * shows or hides the title by the text. Every call that passes the null-item check ends by making
 * the item visible.
 */
package ui.menubadge;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ui.drawable.Badge;
import com.mikepenz.actionitembadge.library.utils.UIUtil;
import ui.drawable.StateDrawableBuilder;

/**
 * Binds a badge, an icon and click handling to the action view of a menu item.
 */
public class MenuItemBadge {
    public static void bindBadge(final Activity activity, final MenuItem item, final Drawable icon, final Badge badge, final int count) {
        // Passes no click listener, so clicks always go to the activity's menu handling.
        MenuItemBadge.bindBadgeWithCount(activity, item, icon, badge, count, null);
    }

    public static void bindBadgeWithCount(final Activity activity, final MenuItem item, final Drawable icon, final Badge badge, final int count,
                                   final ItemClickListener itemClickListener) {
        // Integer.MIN_VALUE means no text, which hides the title; any other count is shown as its
        // decimal string, so 3 shows "3" and 0 shows "0".
        if (Integer.MIN_VALUE == count) {
            MenuItemBadge.bindBadgeView(activity, item, icon, badge, null, itemClickListener);
        } else {
            MenuItemBadge.bindBadgeView(activity, item, icon, badge, String.valueOf(count), itemClickListener);
        }
    }

    public static void bindBadgeView(final Activity activity, final MenuItem item, final Drawable icon, final Badge badge,
                              final String text, final ItemClickListener itemClickListener) {
        // A null item returns before anything is touched, including its visibility.
        if (null == item) {
            return;
        }

        // use the existing action view or set the badge's layout as the action view
        final FrameLayout frameLayout = null == badge
                ? (FrameLayout) item.getActionView() : (FrameLayout) item.setActionView(badge.getX()).getActionView();

        // title view inside of button view is the badge
        final TextView titleView = frameLayout.findViewById(BadgeViewIds.TITLE_VIEW_ID);
        final ImageView iconView = frameLayout.findViewById(BadgeViewIds.ICON_VIEW_ID);

        // A missing icon view or a null icon leaves the current icon unchanged.
        if (null != iconView && icon != null) {
            iconView.setImageDrawable(icon);
        }

        // Without an activity, no click or long-click handlers are attached.
        if (null != activity) {
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The activity handles the click when there is no listener or the listener
                    // returns false; a listener returning true consumes it.
                    if ((null != itemClickListener && !itemClickListener.onItemClick(item))
                            || null == itemClickListener) {
                        // Routes the click through the activity as an options-panel menu
                        // selection.
                        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
                    }
                }
            });

            frameLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View view) {
                    //show a toast with the title of the menu item
                    final Display display = activity.getWindowManager().getDefaultDisplay();
                    final Point point = new Point();
                    display.getSize(point);

                    // The toast sits at the top, shifted by a fifth of the display width (216 px
                    // on a 1080 px display) and down by 48 dp converted to pixels.
                    int xOffset = point.x / 5;
                    final Toast toast = Toast.makeText(activity, item.getTitle(), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, xOffset, UIUtil.convertDpToPx(activity, 48f));
                    toast.show();
                    return true;
                }
            });
        }

        // style the badge if one is given
        if (null != badge) {
            // The title view's background is a state drawable built from five badge values, and
            // its text color comes from a sixth.
            UIUtil.setBackground(titleView, new StateDrawableBuilder()
                    .setCornerRadius(badge.getBorderColor())
                    .setNormalColor(badge.getY())
                    .setPressedColor(badge.getSize())
                    .setStrokeColor(badge.getBackgroundColor())
                    .setStrokeWidth(badge.getTextColor())
                    .build(activity));
            titleView.setTextColor(badge.getBorderWidth());
        }

        // no text? hide!
        if (null == text) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
        }

        item.setVisible(true);
    }

    /**
     * Click Listener for menu items.
     */
    public interface ItemClickListener {
        /**
         * Handler for click events on menu items.
         *
         * @param item item
         * @return did handle
         */
        boolean onItemClick(final MenuItem item);
    }
}
