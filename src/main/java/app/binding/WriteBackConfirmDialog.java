/*
 * Shows a confirmation for a WriteBackAction with a title, message and button labels supplied by
 * the caller, and passes the action to a ConfirmListener when the user confirms. showConfirmation
 * stores the wrapped action and each non-null string in the arguments, then shows the dialog under
 * TAG and returns it. onCreateDialog reads these values back into an AlertDialog. The positive
 * button reports onWriteBack and dismisses, while the negative button only dismisses.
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

import org.parceler.Parcels;

public class WriteBackConfirmDialog extends DialogFragment {
  public static final String TAG = WriteBackConfirmDialog.class.getSimpleName();
  private ConfirmListener listener;

  private @Nullable ActionManager.WriteBackAction getWriteBackAction() {
    Bundle args = getArguments();
    if (args == null) {
      return null;
    }
    Parcelable parcelable = args.getParcelable("writeBackAction");
    return Parcels.unwrap(parcelable);
  }

  private void onPositiveClicked(ActionManager.WriteBackAction action,
      DialogInterface dialog, int which) {
    if (listener != null) {
      listener.onWriteBack(action);
    }
    dialog.dismiss();
  }

  private static void onNegativeClicked(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /**
   * A null title, message or label is not stored, so onCreateDialog reads null for that key. A
   * theme of 0 is likewise left out of the bundle.
   */
  public static WriteBackConfirmDialog showConfirmation(FragmentManager fm,
      ActionManager.WriteBackAction action, @Nullable String title,
      @Nullable String message, @Nullable String positiveMessage,
      @Nullable String negativeMessage, int theme) {
    WriteBackConfirmDialog dialog = new WriteBackConfirmDialog();
    Bundle args = new Bundle();
    args.putParcelable("writeBackAction", Parcels.wrap(action));
    if (title != null) {
      args.putString("TITLE", title);
    }
    if (message != null) {
      args.putString("MESSAGE", message);
    }
    if (positiveMessage != null) {
      args.putString("POSITIVE_MESSAGE", positiveMessage);
    }
    if (negativeMessage != null) {
      args.putString("NEGATIVE_MESSAGE", negativeMessage);
    }
    if (theme != 0) {
      args.putInt("THEME", theme);
    }
    dialog.setArguments(args);
    // show commits a fragment transaction rather than attaching at once, so the returned dialog
    // may not yet have run onAttach or onCreateDialog.
    dialog.show(fm, TAG);
    return dialog;
  }

  /**
   * Short labels such as "Cancel" (6 characters) pass through unchanged, while "Submit changes"
   * (14 characters) becomes "Submit chang…". Null also passes through.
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
    Fragment parentFragment = getParentFragment();
    if (parentFragment instanceof ConfirmListener) {
      listener = (ConfirmListener) parentFragment;
    } else if (context instanceof ConfirmListener) {
      listener = (ConfirmListener) context;
    } else {
      throw new RuntimeException("Listener not found!");
    }
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Context context = requireContext();
    ActionManager.WriteBackAction action = getWriteBackAction();
    // Creating the dialog requires both an action and its Redirection. If either is null, this
    // throws before any argument string is read.
    if ((action != null ? action.getRedirection() : null) == null) {
      throw new RuntimeException("Redirection not found");
    }
    // args cannot be null at this point, because missing arguments would have made
    // getWriteBackAction return null and the check above throw.
    Bundle args = getArguments();
    return new AlertDialog.Builder(context)
        .setTitle(args.getString("TITLE"))
        .setMessage(args.getString("MESSAGE"))
        .setPositiveButton(truncate(args.getString("POSITIVE_MESSAGE")),
            (dialog, which) -> this.onPositiveClicked(action, dialog, which))
        .setNegativeButton(truncate(args.getString("NEGATIVE_MESSAGE")),
            (dialog, which) -> onNegativeClicked(dialog, which))
        .create();
  }

  public interface ConfirmListener {
    void onWriteBack(ActionManager.WriteBackAction action);
  }
}
