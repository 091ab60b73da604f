/*
 * Shows a bottom sheet with one button for each ActionButtonModel in the fragment arguments, and
 * reports the user's choice to a listener. newInstance wraps the list with Parceler. onAttach
 * injects the color scheme and offline controller and finds the listener. onCreateView unwraps the
 * list and inflates one cell per button. A click passes the button's ActionModel and the button
 * itself to the listener, then dismisses the sheet. Both cancel and dismiss report
 * onSheetDismissed.
 */
package app.binding;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.ActionButtonBinding;
import app.databinding.ScrollContainerBinding;
import app.document.BaseBottomSheetDialogFragment;
import app.theme.ColorScheme;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ActionsBottomSheetDialog extends BaseBottomSheetDialogFragment {
  ColorScheme colorScheme;
  OfflineModeController offlineModeController;
  private ActionClickListener listener;
  
  /**
   * Returns an empty list when the "buttons" entry unwraps to null, so onCreateView adds no cells.
   * requireArguments throws if no arguments were set, which newInstance guards against by always
   * setting them.
   */
  private List<ActionButtonModel> getButtons() {
    Bundle args = requireArguments();
    List<ActionButtonModel> buttons = Parcels.unwrap(args.getParcelable("buttons"));
    return buttons != null ? buttons : new ArrayList<>();
  }

  /**
   * The listener hears about the selection while the sheet is still shown. Calling dismiss
   * afterwards leads to onDismiss, which reports onSheetDismissed after the selection.
   */
  private void onActionClicked(ActionButtonModel action, View view) {
    if (listener != null) {
      listener.onActionSelected(action.getActionModel(), action);
    }
    dismiss();
  }

  public static ActionsBottomSheetDialog newInstance(List<ActionButtonModel> actionButtons) {
    ActionsBottomSheetDialog dialog = new ActionsBottomSheetDialog();
    Bundle args = new Bundle();
    args.putParcelable("buttons", Parcels.wrap(actionButtons));
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ((SkyNowApp) context.getApplicationContext())
        .createAppComponent().inject(this);
    // Injection above runs before onCreateView, so colorScheme and offlineModeController are set
    // when the cells are built. A parent fragment that implements the listener wins over the host
    // activity; if neither does, attaching throws.
    Fragment parent = getParentFragment();
    if (parent instanceof ActionClickListener) {
      listener = (ActionClickListener) parent;
    } else if (context instanceof ActionClickListener) {
      listener = (ActionClickListener) context;
    } else {
      throw new RuntimeException("OnActionClickListener not found!");
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    if (listener != null) {
      listener.onSheetDismissed();
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    BottomSheetDialog dialog = 
        (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    configureDialog(dialog);
    return dialog;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, 
      Bundle savedInstanceState) {
    ScrollContainerBinding root =
        DataBindingUtil.inflate(inflater, R.layout.fragment_actions_bottom_sheet_dialog, container,
            false);
    List<ActionButtonModel> buttons = new ArrayList<>(getButtons());
    for (int i = 0; i < buttons.size(); i++) {
      ActionButtonModel action = buttons.get(i);
      ActionButtonBinding button = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
          R.layout.view_bottom_sheet_action_cell, root.contentContainer,
          false);
      button.setActionButton(action);
      button.setViewModel(colorScheme);
      // A button whose ActionModel is null counts as unavailable offline. Only its alpha is
      // lowered to 0.5 while offline; the click listener below is attached either way.
      boolean isOfflineByNow = action.getActionModel() != null &&
          action.getActionModel().isAvailableOffline();
      if (offlineModeController.isOfflineValue() && !isOfflineByNow) {
        button.button.setAlpha(0.5f);
      }
      button.button.setOnClickListener(
          view -> onActionClicked(action, view));
      root.contentContainer.addView(button.button);
    }
    return root.getRoot();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (listener != null) {
      listener.onSheetDismissed();
    }
  }

  public interface ActionClickListener {
    void onActionSelected(ActionModel actionModel, ActionButtonModel action);

    void onSheetDismissed();
  }
}
