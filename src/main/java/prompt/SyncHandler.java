/*
 * Dialog fragment that asks for one text value and hands it to the activity-scoped
 * ParameterViewModel. show() packs the label and the starting value into the fragment arguments,
 * and onAttach injects the view model factory through the application class. onCreateDialog then
 * builds an alert with an EditText prefilled from those arguments. Because the view model comes
 * from the activity, it is the same instance the parameter screen uses.
 */
package prompt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

/**
 * Text prompt for the parameter screen's pending input: OK applies the typed text to it, cancel
 * drops it.
 */
public class SyncHandler extends DialogFragment {
  public static final String TAG = SyncHandler.class.getSimpleName();

  private static final String ARG_LABEL = "label";
  private static final String ARG_VALUE = "value";

  ViewModelFactory viewModelFactory;

  /**
   * The label and value live in the fragment arguments, so a dialog rebuilt after recreation still
   * gets its title and starting text.
   */
  public static void show(FragmentManager fragmentManager, String label, String value) {
    Bundle args = new Bundle();
    args.putString(ARG_LABEL, label);
    args.putString(ARG_VALUE, value);
    SyncHandler prompt = new SyncHandler();
    prompt.setArguments(args);
    prompt.show(fragmentManager, TAG);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ((SkyNowApp) context.getApplicationContext()).createAppComponent().injectSyncHandler(this);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Must run after onAttach, because viewModelFactory is only set there.
    ParameterViewModel viewModel =
        new ViewModelProvider(requireActivity(), viewModelFactory).get(ParameterViewModel.class);
    EditText text = new EditText(requireContext());
    text.setText(requireArguments().getString(ARG_VALUE));
    return new AlertDialog.Builder(requireContext())
        .setTitle(requireArguments().getString(ARG_LABEL))
        .setView(text)
        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
          // The pending input is read when OK is clicked; if it was cleared in the meantime, OK
          // does nothing.
          Input input = viewModel.getPendingInput();
          if (input != null) {
            viewModel.setInputValue(input, text.getText().toString());
          }
        })
        .setNegativeButton(android.R.string.cancel, (dialog, which) -> viewModel.cancelInput())
        .create();
  }
}
