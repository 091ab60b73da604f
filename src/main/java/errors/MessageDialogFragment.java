/*
 * Builds a single-button alert through AlertDialogFragment.configure, passing null for the second
 * button label.
 */
package errors;

import app.ui.dialog.AlertDialogFragment;

/**
 * Dialog with a title, a message and one button that closes it.
 */
public class MessageDialogFragment extends AlertDialogFragment {

    /**
     * The fragment framework needs a public no-argument constructor to recreate the fragment after
     * a configuration change or process death.
     */
    public MessageDialogFragment() {
    }

    public static MessageDialogFragment newInstance(String title, String message, String positiveMessage) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        // Zero theme: the activity's default dialog theme.
        fragment.configure(title, message, positiveMessage, null, 0);
        return fragment;
    }
}
