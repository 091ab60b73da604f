/*
 * Confirmation dialog whose positive button resets the SDK's shared instance. newInstance sets the
 * title, message and button labels and applies a cancelable dialog style.
 */
package ui.applist;

import android.content.DialogInterface;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ServiceNow;

import app.ui.dialog.AlertDialogFragment;

@SuppressWarnings("WeakerAccess")
public class SyncConfirmDialog extends AlertDialogFragment {

    public static SyncConfirmDialog newInstance(String title, String message, String posBtnText, String negBtnText) {
        SyncConfirmDialog frag = new SyncConfirmDialog();
        frag.configure(title, message, posBtnText, negBtnText, R.style.SyncDialogs_cancelable);
        return frag;
    }

    @Override
    protected void onPositiveClick(DialogInterface dialog, int position) {
        ServiceNow.getInstance().reset();
    }
}
