/*
 * Logs a failed UI rules script with its target type and trigger, then shows a long snackbar with
 * a generic error title. The script's own message can be reached only through the snackbar's
 * action, which opens it in a dialog.
 */
package app.injection;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.dialog.BasicErrorDialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.scripts.ScriptExecutionException;

import document.rules.RuleTrigger;
import document.rules.TargetType;

import logging.Logger;

/**
 * Reports a UI rules script failure: an error snackbar at the given view, whose action shows the
 * script's message in an error dialog.
 */
public class UIRulesErrorHandler {
  private static final String TAG = "UIRulesError";

  public void onScriptException(ScriptExecutionException exception, TargetType targetType,
      RuleTrigger trigger, View snackbarLocation, FragmentManager fragmentManager) {
    Logger.warn(exception, "UI rules failed for %s on %s", targetType, trigger);
    String message = exception.getMessage();
    Snackbar snackbar = Snackbar.make(snackbarLocation, R.string.error_dialog_title, Snackbar.LENGTH_LONG);
    // Without a message the snackbar gets no action, because the dialog would have nothing to
    // show.
    if (message != null) {
      snackbar.setAction(R.string.action_view, v -> BasicErrorDialogFragment
          .create(message, snackbarLocation.getContext().getString(R.string.ok))
          .show(fragmentManager, TAG));
    }
    snackbar.show();
  }
}
