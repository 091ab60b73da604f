/*
 * Binds the progress dialog layout. inflate builds the view tree once and passes its root and
 * three child views to the private constructor. Callers then reach the message text, progress bar
 * and cancel button as fields, with no further lookups. getRoot returns the LinearLayout that the
 * dialog shows.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennetec.requestor.mam.blackberry.R;

/** View binding of layout/dialog_progress_message: the progress dialog's message, bar and cancel button. */
public final class DialogProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button cancelButton;

    private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
            @NonNull ProgressBar progressBar, @NonNull Button cancelButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed and nothing is attached, so the root's XML layout params are not
        // applied here; whoever shows the dialog adds the root itself.
        View root = inflater.inflate(R.layout.dialog_progress_message, null, false);
        // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
        // The three children are found by id under that root.
        return new DialogProgressBinding((LinearLayout) root, root.findViewById(R.id.message_text),
                root.findViewById(R.id.progress_bar), root.findViewById(R.id.cancel_button));
    }
}
