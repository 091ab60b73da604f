/*
 * Bottom sheet that collects one credential string and passes it to a listener. The listener is
 * found in onAttach on the parent fragment or else the activity. Pressing the keyboard's Done
 * action calls submit, which either shows a mandatory-field error or hands the text to the
 * listener and shows progress. The host then uses the public showError or hideProgress to report
 * the outcome, and editing the text clears any error.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zennetec.requestor.mam.blackberry.R;

import app.databinding.TextInputBinding;
import app.screen.ExpandedBottomSheetDialogFragment;

public class CredentialsDialogFragment extends ExpandedBottomSheetDialogFragment {

  public interface CredentialsListener {
    void onCredentialsEntered(String credentials);
  }

  private TextInputBinding binding;
  private CredentialsListener listener;

  /**************
   * UI
   */

  private void clearError() {
    binding.inputLayout.setError(null);
  }

  /**
   * Public so the host can report a rejected credential after onCredentialsEntered. The error
   * stays until the text is changed again.
   */
  public void showError(String message) {
    binding.inputLayout.setError(message);
  }

  public void showProgress() {
    binding.progress.setVisibility(View.VISIBLE);
  }

  /**
   * INVISIBLE keeps the progress view's space in the layout, so hiding it doesn't shift the
   * sheet's contents.
   */
  public void hideProgress() {
    binding.progress.setVisibility(View.INVISIBLE);
  }

  /**************
   * Data
   */

  private void submit() {
    // A null Editable is treated as empty input.
    String credentials = binding.inputEdit.getText() != null ? binding.inputEdit.getText().toString() : "";
    // Only an empty string is rejected. Whitespace-only input passes through unchanged and is sent
    // as is.
    if (credentials.isEmpty()) {
      showError(getString(R.string.err_mandatory_field));
      return;
    }

    if (listener != null) {
      listener.onCredentialsEntered(credentials);
      // Progress is shown only after the listener has been called. The sheet stays open, so the
      // host must later hide progress or show an error.
      showProgress();
    }
  }

  /**************
   * Listeners
   */

  private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only the Done action submits. Returning true consumes it, while any other action is left to
    // default handling.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      submit();
      return true;
    } else {
      return false;
    }
  }

  /**************
   * Lifecycle and UI
   */

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Look for the listener, parent first, then activity.
    Fragment parent = getParentFragment();
    if (parent instanceof CredentialsListener) {
      listener = (CredentialsListener) parent;
    } else if (context instanceof CredentialsListener) {
      listener = (CredentialsListener) context;
    } else {
      throw new RuntimeException(CredentialsListener.class.getSimpleName() + " not found!");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style is set in onCreate so it is in place before the dialog is created.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.KeyboardFriendlyBottomSheet);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = (TextInputBinding) DataBindingUtil.inflate(inflater,
      R.layout.dialog_credentials_bottom_sheet, container, false);

    binding.inputEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit clears a previously shown error.
        clearError();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    binding.inputEdit.setOnEditorActionListener(this::onEditorAction);

    return binding.getRoot();
  }
}
