/*
 * Shows a list of quick action buttons in a bottom sheet and reports which one was tapped.
 * newInstance stores the buttons, wrapped with Parceler, and an offline flag in the arguments.
 * onAttach injects the color scheme and finds the listener, and onCreateDialog then builds the
 * adapter from the stored buttons and that scheme. A tap forwards the item to the listener and
 * closes the sheet.
 */
package app.document;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.BottomSheetMenuItem;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.QuickActionsAdapter;
import com.zennetec.requestor.mam.blackberry.R;

import app.databinding.QuickActionsSheetBinding;
import app.theme.ColorScheme;

import java.util.List;

import org.parceler.Parcels;

/**
 * Component to show quick action buttons on an overlay dialog
 */
public class QuickActionsDialogFragment extends BaseBottomSheetDialogFragment {

  private ItemSelectionListener listener;
  /**
   * Package-private so QuickActionsInjector can assign it; it stays null until injection runs in
   * onAttach.
   */
  ColorScheme colorScheme;

  public interface ItemSelectionListener {
    void onItemSelected(BottomSheetMenuItem button);
  }

  private List<BottomSheetMenuItem> getButtons() {
    return Parcels.unwrap(
        requireArguments().getParcelable("buttons"));
  }

  /**
   * Dismisses even when no listener is set, so a tap always closes the sheet.
   */
  private void onItemClicked(BottomSheetMenuItem item) {
    if (listener != null) {
      listener.onItemSelected(item);
    }
    dismiss();
  }

  private RecyclerView.Adapter createAdapter() {
    Context context = requireContext();
    QuickActionsAdapter adapter =
        new QuickActionsAdapter(getButtons(), colorScheme, context);
    adapter.setListener(this::onItemClicked);
    return adapter;
  }

  public static QuickActionsDialogFragment newInstance(List<BottomSheetMenuItem> buttons,
      boolean isOffline) {
    QuickActionsDialogFragment fragment = new QuickActionsDialogFragment();
    Bundle args = new Bundle();
    args.putParcelable("buttons", Parcels.wrap(buttons));
    args.putBoolean("offline", isOffline);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    // Injection has to run before onCreateDialog, because the adapter reads colorScheme.
    super.onAttach(context);
    ((SkyNowApp) context.getApplicationContext())
        .createAppComponent()
        .inject(this);

    // The parent fragment takes precedence over the host activity; if neither implements the
    // listener, attaching fails with a RuntimeException naming the interface.
    Fragment parentFragment = getParentFragment();
    if (parentFragment instanceof ItemSelectionListener) {
      listener = (ItemSelectionListener) parentFragment;

    } else if (context instanceof ItemSelectionListener) {
      listener = (ItemSelectionListener) context;
    } else {
      throw new RuntimeException(ItemSelectionListener.class.getSimpleName() + " not found!");
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Context context = requireContext();
    BottomSheetDialog dialog = new BottomSheetDialog(context);
    QuickActionsSheetBinding binding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_quick_actions,
            null, false);
    // getButtons reads the arguments set by newInstance, so a fragment created without them fails
    // in requireArguments.
    binding.list.setAdapter(createAdapter());
    dialog.setContentView(binding.getRoot());
    // Installs the show listener that sets the half-screen peek height.
    configureDialog(dialog);
    return dialog;
  }
}
