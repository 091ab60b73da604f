/*
 * Bottom sheet dialog fragment that is held fully expanded. On each resume it looks up the sheet's
 * behavior, makes it non-hideable and sets it expanded. It also registers a callback that snaps
 * the sheet back to expanded whenever a drag starts.
 */
package app.screen;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zennetec.nowchat.R;

public class ExpandedBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private BottomSheetBehavior expandBottomSheet(Dialog dialog) {
        BottomSheetBehavior behavior = BottomSheetBehavior.from(dialog.getWindow().getDecorView().findViewById(R.id.design_bottom_sheet));
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Acting as soon as a drag begins stops a swipe from collapsing or hiding the
                // sheet.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        return behavior;
    }

    @Override
    public void onResume() {
        super.onResume();
        BottomSheetBehavior behavior = expandBottomSheet(getDialog());
        behavior.setHideable(false);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
