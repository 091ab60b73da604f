/*
 * Bottom-sheet dialog listing quick-action buttons. newInstance stores the buttons and the offline
 * flag in the fragment arguments. onAttach injects colorScheme and finds an ActionPickListener on
 * the parent fragment or the host context. onCreateDialog then builds a QuickActionsAdapter from
 * those arguments. Picking a button notifies the listener and dismisses the sheet.
 */
package app.alp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.QuickActionsSheetBinding;
import app.document.BaseBottomSheetDialogFragment;
import app.theme.ColorScheme;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet showing a list of quick actions
 */
public class QuickActionsSheet extends BaseBottomSheetDialogFragment {

  public interface ActionPickListener {
    void onActionPicked(ActionButtonModel button);
  }

  public interface ButtonsListener {
    void onButtonsLoaded(List<ActionButtonModel> buttons);
  }

  /**
   * Package-private so QuickActionsSheetInjector can set it. It stays null until onAttach runs the
   * injection.
   */
  ColorScheme colorScheme;
  private ActionPickListener listener;

  public QuickActionsSheet() {}

  public static final String TAG = QuickActionsSheet.class.getSimpleName();

  public static QuickActionsSheet newInstance(List<ActionButtonModel> buttons, boolean offline) {

    QuickActionsSheet sheet = new QuickActionsSheet();
    Bundle bundle = new Bundle();
    // Parceler wraps the list so it can be stored in a Bundle. These keys must match the ones read
    // in readButtons and readOffline.
    bundle.putParcelable("buttons", org.parceler.Parcels.wrap(buttons));
    bundle.putBoolean("offline", offline);
    sheet.setArguments(bundle);
    return sheet;
  }

  private List<ActionButtonModel> readButtons() {
    final List<ActionButtonModel> buttons = org.parceler.Parcels.unwrap(requireArguments().getParcelable("buttons"));
    // A missing or null list becomes an empty one, so the adapter shows no rows instead of
    // failing.
    return buttons == null ? new ArrayList<>() : buttons;
  }

  private boolean readOffline() {
    // getBoolean returns false when the key is absent.
    return requireArguments().getBoolean("offline");
  }

  private void onButtonSelected(ActionButtonModel button) {

    if (listener != null) {
      listener.onActionPicked(button);
    }
    // The sheet is dismissed after notifying, even when no listener is set.
    dismiss();
  }

  private RecyclerView.Adapter buildAdapter() {
    final Context context = requireContext();
    QuickActionsAdapter adapter = new QuickActionsAdapter(
        readButtons(),
        readOffline(),
        context,
        colorScheme);
    adapter.setListener(this::onButtonSelected);
    return adapter;
  }

  @Override
  public void onAttach(Context context) {
    // Injection has to happen in onAttach, before onCreateDialog, because buildAdapter hands
    // colorScheme to the adapter, which calls methods on it.
    super.onAttach(context);
    ((SkyNowApp) context.getApplicationContext()).createAppComponent().inject(this);
    // The parent fragment is checked before the host context, so a sheet shown from an
    // implementing fragment reports to that fragment. If neither implements the interface,
    // attaching fails.
    final Fragment parent = getParentFragment();
    if (parent instanceof ActionPickListener) {
      listener = (ActionPickListener) parent;
    } else if (context instanceof ActionPickListener) {
      listener = (ActionPickListener) context;
    } else {
      throw new RuntimeException(ActionPickListener.class.getSimpleName() + " not found!");
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Context context = requireContext();
    final BottomSheetDialog dialog = new BottomSheetDialog(context);
    final LayoutInflater inflater = LayoutInflater.from(context);
    // Inflated without a parent because the root becomes the dialog's content view.
    final QuickActionsSheetBinding b = DataBindingUtil.inflate(inflater,R.layout.fragment_quick_actions,null, false);
    b.list.setAdapter(buildAdapter());
    dialog.setContentView(b.getRoot());
    // configureDialog comes from the base class and runs after the content view is set.
    configureDialog(dialog);
    return dialog;
  }
}
