/*
 * Base for bottom sheet dialogs that opens the sheet at half the screen height and builds square
 * icon drawables. onAttach captures the default display's metrics. The show listener installed by
 * configureDialog reads them later, so a subclass must call configureDialog on the dialog it
 * creates for the peek height to apply.
 */
package app.document;

import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.utils.IconFont;

import app.support.DisplayValueUtils;
import app.theme.ColorScheme;

import app.ui2.StatefulDrawable;

/**
 * Base bottom sheet dialog fragment that sizes the sheet from the screen height
 * and builds icon drawables.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

  /**
   * Filled in onAttach; it keeps its zero defaults if no window manager is available, which makes
   * the peek height zero.
   */
  private DisplayMetrics displayMetrics;

  /**
   * Runs when the dialog is shown, after the sheet view exists; on a display 1920 pixels high the
   * peek height becomes 960. If the sheet view is missing, the behavior's default height stays.
   */
  private void adjustSheetHeight(DialogInterface dialogInterface) {
    BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
    FrameLayout bottomSheet =
        d.findViewById(R.id.design_bottom_sheet);
    if (bottomSheet != null) {
      BottomSheetBehavior.from(
              bottomSheet)
          .setPeekHeight((int) (displayMetrics.heightPixels * .5f));
    }
  }

  protected void configureDialog(BottomSheetDialog dialog) {
    dialog.setOnShowListener(this::adjustSheetHeight);
  }

  /**
   * Draws the icon glyph in the scheme's color with the bottom sheet icon font, with its size
   * taken from the quick action dimensions and its bounds set to a square of the icon size.
   */
  protected StatefulDrawable createIconDrawable(String icon, ColorScheme colorScheme) {
    int iconSize = getResources().getDimensionPixelSize(
        com.zennetec.requestor.mam.blackberry.R.dimen.icon_size_quick_actions);
    int iconTextSize = getResources().getDimensionPixelSize(
        com.zennetec.requestor.mam.blackberry.R.dimen.icon_text_size_quick_actions);
    StatefulDrawable drawable =
        new StatefulDrawable(DisplayValueUtils.hexToString(icon), colorScheme.getColor(),
            iconTextSize);
    drawable.setBounds(0, 0, iconSize, iconSize);
    drawable.setTypeface(IconFont.BOTTOM_SHEET_FORM_ICONS.getTypeface(getContext()), true);
    return drawable;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    displayMetrics = new DisplayMetrics();
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (windowManager != null) {
      Display display = windowManager.getDefaultDisplay();
      display.getMetrics(displayMetrics);
    }
  }
}
