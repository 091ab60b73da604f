package app.document;

import android.content.DialogInterface;

import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertModel;

import app.ui.dialog.AlertDialogFragment;

/**
 * Shows a form screen's alert: its title and message, the primary button and the dismiss button.
 * The listener is held in a field only, so a recreated dialog has none.
 */
public class ScreenAlertDialogFragment extends AlertDialogFragment {

    private AlertListener alertListener;

    public interface AlertListener {
        void onPrimaryButtonClicked();

        void onSecondaryButtonClicked();
    }

    public static ScreenAlertDialogFragment newInstance(ScreenAlertModel alert) {
        ScreenAlertDialogFragment fragment = new ScreenAlertDialogFragment();
        fragment.configure(alert.getName(), alert.getMessage(),
                alert.getPrimaryButton() != null ? alert.getPrimaryButton().getTitle() : null,
                alert.getDismissButton() != null ? alert.getDismissButton().getTitle() : null,
                0);
        return fragment;
    }

    public void setAlertListener(AlertListener listener) {
        alertListener = listener;
    }

    @Override
    protected void onPositiveClick(DialogInterface dialog, int which) {
        if (alertListener != null) {
            alertListener.onPrimaryButtonClicked();
        }
    }

    @Override
    protected void onNegativeClick(DialogInterface dialog, int which) {
        if (alertListener != null) {
            alertListener.onSecondaryButtonClicked();
        }
    }
}
