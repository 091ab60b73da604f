/*
 * Bottom sheet that shows acknowledgement text and notifies a listener when the user confirms. The
 * static show method puts the Acknowledgement's text and button label into the arguments bundle.
 * onAttach finds the listener on the parent fragment or else the host activity, and onCreateView
 * reads the arguments back into the bound views. A click then calls the listener and closes the
 * sheet.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.general.signature.Acknowledgement;

import app.databinding.ScrollTextBinding;
import app.screen.ExpandedBottomSheetDialogFragment;

public class AcknowledgeDialogFragment extends ExpandedBottomSheetDialogFragment {

  public interface AcknowledgementListener {
    void onAcknowledged();
  }

  private ScrollTextBinding binding;
  private AcknowledgementListener listener;

  /**
   * These keys are shared by createArguments and the two getters. Each getter returns null when
   * the fragment has no arguments.
   */
  private static String TEXT_ARG = "ARG_ACKNOWLEDGE_TEXT";
  private static String BUTTON_TEXT_ARG = "ARG_ACKNOWLEDGE_BUTTON_TEXT";

  /**************
   * Data fetching
   */

  private String getText() {
    Bundle args = getArguments();
    if (args != null) {
      return args.getString(TEXT_ARG);
    } else {
      return null;
    }
  }

  private String getButtonText() {
    Bundle args = getArguments();
    if (args != null) {
      return args.getString(BUTTON_TEXT_ARG);
    } else {
      return null;
    }
  }

  /**************
   * Listeners
   */

  private void onButtonClicked(View view) {

    notifyAndDismiss();
  }

  /**
   * The listener is told before dismiss closes the sheet. A null listener simply skips the
   * notification.
   */
  private void notifyAndDismiss() {
    if (listener != null) {
      listener.onAcknowledged();
    }
    dismiss();
  }

  /**************
   * Arguments
   */

  public static Bundle createArguments(Acknowledgement acknowledgement) {
    Bundle arguments = new Bundle();
    // acknowledgement must not be null here. Its text and button label are copied into the bundle
    // as plain strings.
    arguments.putString(TEXT_ARG, acknowledgement.getText());
    arguments.putString(BUTTON_TEXT_ARG, acknowledgement.getButtonLabel());

    return arguments;
  }

  public static void show(FragmentManager fragmentManager, Acknowledgement acknowledgement) {
    AcknowledgeDialogFragment fragment = new AcknowledgeDialogFragment();
    fragment.setArguments(createArguments(acknowledgement));
    // The fragment manager stores the sheet under its simple class name as the tag.
    fragment.show(fragmentManager, AcknowledgeDialogFragment.class.getSimpleName());
  }

  /**************
   * Lifecycle and UI
   */

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Look for the listener, parent first, then activity.
    Fragment parent = getParentFragment();
    if (parent instanceof AcknowledgementListener) {
      listener = (AcknowledgementListener) parent;
    } else if (context instanceof AcknowledgementListener) {
      listener = (AcknowledgementListener) context;
    } else {
      // Attaching fails with a RuntimeException when neither the parent fragment nor the activity
      // implements AcknowledgementListener.
      throw new RuntimeException("AcknowledgementListener not found!");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = (ScrollTextBinding) DataBindingUtil.inflate(inflater,
      R.layout.dialog_acknowledgement_bottom_sheet, container, false);
    // The title view shows the acknowledgement text. The body view shows the button label and acts
    // as the acknowledge button.
    binding.titleView.setText(getText());
    binding.bodyView.setText(getButtonText());
    binding.bodyView.setOnClickListener(this::onButtonClicked);

    return binding.getRoot();
  }
}
