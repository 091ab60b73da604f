/*
 * Asks the user to confirm the Redirection carried by a WriteBackAction, and notifies a listener
 * on confirmation. showRedirection wraps the action with Parceler and shows the dialog under TAG.
 * onCreateDialog unwraps the action and builds an AlertDialog from the redirection's text and
 * labels. The positive button reports onRedirect and then onWriteBack, while the negative button
 * only dismisses.
 */
package app.binding;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.sdk.rest.models.general.Redirection;

import org.parceler.Parcels;

public class RedirectionConfirmDialog extends DialogFragment {
  public static final String TAG = RedirectionConfirmDialog.class.getSimpleName();
  private RedirectionListener listener;

  /**
   * Returns null when no arguments were set. onCreateDialog turns a missing action into an
   * exception.
   */
  private @Nullable ActionManager.WriteBackAction getWriteBackAction() {
    Bundle args = getArguments();
    if (args == null) {
      return null;
    }
    Parcelable parcelable = args.getParcelable("writeBackAction");
    return Parcels.unwrap(parcelable);
  }

  /**
   * onRedirect receives the title and the same truncated confirm label shown on the button, before
   * onWriteBack receives the action. Both calls are skipped when no listener is set, but the
   * dialog is dismissed regardless.
   */
  private void onPositiveClicked(Redirection redirection,
      ActionManager.WriteBackAction action,
      DialogInterface dialog, int which) {
    if (listener != null) {
      listener.onRedirect(redirection.getTitle(), truncate(redirection.getConfirmLabel()));
      listener.onWriteBack(action);
    }
    dialog.dismiss();
  }

  private static void onNegativeClicked(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  public static void showRedirection(FragmentManager fm, ActionManager.WriteBackAction action) {
    RedirectionConfirmDialog dialog = new RedirectionConfirmDialog();
    Bundle args = new Bundle();
    args.putParcelable("writeBackAction", Parcels.wrap(action));
    dialog.setArguments(args);
    dialog.show(fm, TAG);
  }

  /**
   * Strings shorter than 12 characters, and null, pass through unchanged. Longer ones keep their
   * first 12 characters plus an ellipsis, so "Open in browser" (15 characters) becomes "Open in
   * brow…". A label of exactly 12 characters also gains the ellipsis.
   */
  private String truncate(String str) {
    if (str == null || str.length() < 12) {
      return str;
    } else {
      return str.substring(0, 12) + "\u2026";
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A parent fragment that implements the listener is preferred over the host activity. If
    // neither implements it, attaching throws.
    Fragment parentFragment = getParentFragment();
    if (parentFragment instanceof RedirectionListener) {
      listener = (RedirectionListener) parentFragment;
    } else if (context instanceof RedirectionListener) {
      listener = (RedirectionListener) context;
    } else {
      throw new RuntimeException("Listener not found!");
    }
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Context context = requireContext();
    ActionManager.WriteBackAction action = getWriteBackAction();
    Redirection redirection = action != null ? action.getRedirection() : null;
    if (redirection == null) {
      throw new RuntimeException("Redirection not found");
    }
    return new AlertDialog.Builder(context)
        .setMessage(redirection.getConformationText())
        .setPositiveButton(truncate(redirection.getConfirmLabel()),
            (dialog, which) -> this.onPositiveClicked(redirection, action, dialog, which))
        .setNegativeButton(truncate(redirection.getCancelLabel()),
            (dialog, which) -> onNegativeClicked(dialog, which))
        .create();
  }

  public interface RedirectionListener {
    void onWriteBack(ActionManager.WriteBackAction action);

    void onRedirect(String title, String button);
  }
}
