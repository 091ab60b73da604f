/*
 * Bottom-sheet dialog that asks for a favorite's title, either to add a new favorite or to rename
 * an existing one, and passes the trimmed text to a FavoriteListener. The factory methods store
 * the starting text, the add/edit flag and, for edits, the favorite id in the arguments bundle,
 * which the getters read back through requireArguments, so the dialog has to be created through
 * them. onAttach finds the listener, and the keyboard's action key checks the input, saves it and
 * dismisses the dialog.
 */
package app.reportui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zennetec.requestor.mam.blackberry.R;

import app.databinding.EditTextBinding;

import app.screen.ExpandedBottomSheetDialogFragment;

public class FavoriteTitleDialog extends ExpandedBottomSheetDialogFragment {

    private FavoriteListener listener;

    /**
     * No favorite id is stored, so the listener receives null as favoriteId when a new favorite is
     * saved.
     */
    public static FavoriteTitleDialog newAddInstance(String title) {
        FavoriteTitleDialog dialog = new FavoriteTitleDialog();

        Bundle args = new Bundle();
        args.putString("DEFAULT_VALUE", title);
        args.putBoolean("IS_ADD_NEW", true);
        dialog.setArguments(args);

        return dialog;
    }

    public static FavoriteTitleDialog newEditInstance(String title, String favoriteId) {
        FavoriteTitleDialog dialog = new FavoriteTitleDialog();

        Bundle args = new Bundle();
        args.putString("DEFAULT_VALUE", title);
        args.putString("FAVORITE_ID", favoriteId);
        args.putBoolean("IS_ADD_NEW", false);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Reads the flag set by the factories; requireArguments throws if the dialog was built without
     * them.
     */
    private boolean isAddNew() {
        return getArgs().getBoolean("IS_ADD_NEW");
    }

    private Bundle getArgs() {
        return requireArguments();
    }

    private String getFavoriteId() {
        return getArgs().getString("FAVORITE_ID");
    }

    private String getDefaultValue() {
        return getArgs().getString("DEFAULT_VALUE");
    }

    /**
     * The parent fragment is preferred over the host context; if neither implements
     * FavoriteListener, attaching fails with a RuntimeException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Fragment parent = getParentFragment();

        if (parent instanceof FavoriteListener) {
            listener = (FavoriteListener) parent;
        } else if (context instanceof FavoriteListener) {
            listener = (FavoriteListener) context;
        } else {
            throw new RuntimeException(FavoriteListener.class.getSimpleName() + " not found!");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies a bottom-sheet style that works with the on-screen keyboard.
        setStyle(STYLE_NORMAL, R.style.KeyboardFriendlyAdjustBottomSheet);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        EditTextBinding binding = DataBindingUtil
            .inflate(inflater,
            R.layout.dialog_favorite_title_bottom_sheet,
            container, false);

        binding.setEditText(getDefaultValue());
        // The label shows the save prompt for a new favorite and the edit prompt otherwise.
        binding.label.setText(isAddNew() ? R.string.save_item_name : R.string.edit_item_name);
        binding.input.setOnEditorActionListener(
            (textView, actionId, keyEvent) -> onEditorAction(binding, textView, actionId, keyEvent));
        // The bound text is still pending here, so the field reads empty; executePendingBindings
        // applies it so the cursor can go to its end, for example position 5 for "Sales", or 0
        // when there is no default.
        if (binding.input.getText().toString().isEmpty()) {
            binding.executePendingBindings();

            binding.input.setSelection(getDefaultValue() != null ? getDefaultValue().length() : 0);
        }

        return binding.getRoot();
    }

    /**
     * Any keyboard action bit counts, such as done or go; actionId 0 returns false so the event is
     * not consumed. Input that is empty after trimming, such as "   ", shows an error and keeps
     * the dialog open.
     */
    private boolean onEditorAction(EditTextBinding binding, TextView textView, int actionId, KeyEvent keyEvent) {
        if ((actionId & EditorInfo.IME_MASK_ACTION) != 0) {
            String newTitle = textView.getText().toString().trim();
            if (newTitle.isEmpty()) {
                String error = getString(R.string.err_mandatory_field);
                binding.input.setError(error);
                return true;
            }

            listener.saveFavorite(newTitle, getFavoriteId());
            dismiss();

            return true;
        }

        return false;
    }

    /**
     * Receives the trimmed title and the favorite id, which is null when adding.
     */
    public interface FavoriteListener {
        void saveFavorite(String newTitle, String favoriteId);
    }
}
