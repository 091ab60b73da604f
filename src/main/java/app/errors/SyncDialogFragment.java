package app.errors;

import com.zennetec.nowchat.R;

import app.ui.dialog.AlertDialogFragment;

/**
 * Fragment that represents information dialog with buttons. Configurable with title, message and
 * button text, otherwise generic.
 */
public class SyncDialogFragment extends AlertDialogFragment {

  /**
   * Creates instance of dialog with given parameters.
   *
   * @param title    Title of dialog.
   * @param message  Message of dialog.
   * @param okKey    Button text.
   */
  public static SyncDialogFragment newInstance(String title, String message, String okKey) {
    SyncDialogFragment fragment = new SyncDialogFragment();
    // The fourth configure argument is null, and every instance uses the SyncDialogs_Basic style.
    fragment.configure(title, message, okKey, null, R.style.SyncDialogs_Basic);
    return fragment;
  }
}
