/*
 * Bottom sheet where the user types a name instead of drawing a signature. It is opened with a
 * Parceler-wrapped Signature. Pressing Done reopens SignDialogFragment carrying the typed name,
 * and the cancel button reopens it without one. Either way this sheet then dismisses, so the two
 * fragments hand control back and forth. onAttach still requires a ParamValueSelectListener on the
 * parent fragment or activity.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennetec.mobilesky.ui.params.ParamValueSelectListener;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.general.signature.Signature;

import app.databinding.DialogNameSignatureBottomSheetBinding;
import app.screen.ExpandedBottomSheetDialogFragment;

import org.parceler.Parcels;

public class NameSignatureDialogFragment extends ExpandedBottomSheetDialogFragment {
  private DialogNameSignatureBottomSheetBinding binding;
  private ParamValueSelectListener listener;

  /**************
   * Listeners
   */

  private void onCancelClicked(View view) {
    cancel();
  }


  /**
   * Only the Done action submits the text. Returning true consumes it, and other actions fall
   * through to default handling.
   */
  private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      submit(binding.input.getText().toString());
      return true;
    } else {
      return false;
    }
  }

  /**
   * Cancelling returns to the drawing sheet with the same signature but no name, so the user can
   * sign by hand.
   */
  private void cancel() {
    SignDialogFragment.show(getFragmentManager(), getSignature());
    dismiss();
  }

  private void submit(String name) {
    // Blank input such as "   " becomes null, so the signing sheet opens without a name hint and
    // expects a drawing.
    if (name.trim().isEmpty()) {
      name = null;
    }
    // The new sheet is shown before this one is dismissed, using the same fragment manager.
    SignDialogFragment.showWithName(getFragmentManager(), getSignature(), name);
    dismiss();
  }

  /**************
   * Arguments
   */
  private static String SIGNATURE_ARG = "Signature";

  private Signature getSignature() {
    Bundle args = getArguments();
    if (args != null && args.containsKey(SIGNATURE_ARG)) {
      // The Signature is stored wrapped by Parceler and must be unwrapped. It is null when the
      // arguments lack the key.
      return Parcels.unwrap(args.getParcelable(SIGNATURE_ARG));
    } else {
      return null;
    }
  }

  public static Bundle createArguments(Signature signature) {
    Bundle arguments = new Bundle();
    arguments.putParcelable(SIGNATURE_ARG, Parcels.wrap(signature));

    return arguments;
  }

  public static void show(FragmentManager fragmentManager, Signature signature) {
    NameSignatureDialogFragment fragment = new NameSignatureDialogFragment();
    fragment.setArguments(createArguments(signature));
    fragment.show(fragmentManager, NameSignatureDialogFragment.class.getSimpleName());
  }

  /**************
   * Lifecycle and UI
   */

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Look for the listener, parent first, then activity.
    Fragment parent = getParentFragment();
    if (parent instanceof ParamValueSelectListener) {
      listener = (ParamValueSelectListener) parent;
    } else if (context instanceof ParamValueSelectListener) {
      listener = (ParamValueSelectListener) context;
    } else {
      // Attaching fails with a RuntimeException when neither the parent fragment nor the activity
      // implements ParamValueSelectListener.
      throw new RuntimeException("SingleParamListener not found!");
    }
  }

  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // The style is applied before super builds the dialog so the keyboard-friendly theme takes
    // effect.
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.KeyboardFriendlyBottomSheet);
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    binding = (DialogNameSignatureBottomSheetBinding) DataBindingUtil.inflate(inflater,
      R.layout.dialog_name_signature_bottom_sheet, container, false);

    binding.clearButton.setOnClickListener(this::onCancelClicked);
    binding.input.setOnEditorActionListener(this::onEditorAction);

    return binding.getRoot();
  }
}
