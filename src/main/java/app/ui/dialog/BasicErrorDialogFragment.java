/*
 * Builds an error dialog on AlertDialogFragment's configure step and routes both the positive
 * button and cancellation into notifyDismissed. The factory stores an optional TaskStackBuilder.
 * On close, either the DismissListener decides the outcome, or the dialog dismisses itself and
 * launches that stack.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.core.app.TaskStackBuilder;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * Error dialog with a single OK-style button. Without a dismiss listener, closing it dismisses the
 * dialog and then starts the optional task stack.
 */
public class BasicErrorDialogFragment extends AlertDialogFragment {

    /**
     * Held only in the field, not in the arguments, so it is null again if the fragment is
     * recreated by the system.
     */
    TaskStackBuilder stackBuilder;
    /**
     * A plain field like stackBuilder; when set, notifyDismissed hands all closing to it.
     */
    private DismissListener dismissListener;

    /**
     * Android needs this public no-argument constructor to recreate the fragment; set everything
     * up through newInstance or create.
     */
    public BasicErrorDialogFragment () {
    }

    /**
     * Shortcut with no task stack, so closing only dismisses the dialog.
     */
    public static BasicErrorDialogFragment create (String title, String message) {
        return newInstance(title, message, null);
    }

    public static BasicErrorDialogFragment newInstance (
            String title, String message, TaskStackBuilder stackBuilder) {

        BasicErrorDialogFragment newFragment = new BasicErrorDialogFragment();
        newFragment.stackBuilder = stackBuilder;
        // Arguments are shifted by one: the title fills the message slot and the message fills the
        // positive-button slot, while the dialog title stays empty.
        newFragment.configure(null, title, message, null, R.style.BasicErrorDialog);

        return newFragment;
    }

    /**
     * A set listener takes over completely; it must dismiss the dialog itself, and the task stack
     * is not started.
     */
    private void notifyDismissed (DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        } else {
            // Dismissed before the activities start, so the dialog is gone when the new stack
            // opens.
            dialog.dismiss();
            if (stackBuilder != null) {
                stackBuilder.startActivities();
            }
        }
    }

    @Override
    protected void onPositiveClick (DialogInterface dialog, int which) {
        notifyDismissed(dialog);
    }

    /**
     * Call before the dialog can be closed; a later call affects only closes after it.
     */
    public void setDismissListener (DismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Back press or an outside touch is handled like the button press.
     */
    @Override
    public void onCancel (@NonNull DialogInterface dialog) {
        notifyDismissed(dialog);
    }

    /**
     * A listener to call when the dialog fragment wants to be dismissed.
     */
    public interface DismissListener {

        /**
         * Called when the dialog fragment wants to be dismissed.
         *
         * @param dialog The dialog to dismiss.
         */
        void onDismiss(DialogInterface dialog);

    }

}
