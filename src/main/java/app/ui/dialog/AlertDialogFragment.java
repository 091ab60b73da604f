/*
 * Base class for simple alert dialogs. configure() packs the non-null texts and a theme into the
 * fragment's arguments Bundle, and onCreateDialog() later reads that Bundle back to build an
 * AppCompat AlertDialog. Keeping the values in arguments rather than fields lets them survive the
 * fragment being recreated. Subclasses react to button presses by overriding the three click
 * hooks, which do nothing by default.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Set;

public abstract class AlertDialogFragment extends DialogFragment {

    /**
     * These keys are shared by configure() and onCreateDialog(). If the two sides stop matching,
     * that part of the dialog silently disappears.
     */
    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";
    private static final String POSITIVE_MESSAGE = "POSITIVE_MESSAGE";
    private static final String NEGATIVE_MESSAGE = "NEGATIVE_MESSAGE";
    private static final String NEUTRAL_MESSAGE = "NEUTRAL_MESSAGE";
    private static final String THEME = "THEME";

    public AlertDialogFragment () {}

    /**
     * Each call replaces the whole arguments Bundle, so a second call drops anything the first one
     * set. It must run before the fragment's state is saved, because setArguments() is rejected
     * after that.
     */
    public void configure(@Nullable String title, @Nullable String message,
                                 @Nullable String positiveMessage,
                                 @Nullable String negativeMessage,
                                 @StyleRes int theme) {
        Bundle args = new Bundle();

        if (title != null) {
            args.putString(TITLE, title);
        }
        if (message != null) {
            args.putString(MESSAGE, message);
        }
        if (positiveMessage != null) {
            args.putString(POSITIVE_MESSAGE, positiveMessage);
        }
        if (negativeMessage != null) {
            args.putString(NEGATIVE_MESSAGE, negativeMessage);
        }
        // A theme of 0 means no style resource, so it is not stored and the builder falls back to
        // the context's default dialog theme.
        if (theme != 0) {
            args.putInt(THEME, theme);
        }

        setArguments(args);
    }

    /**
     * The dialog calls these hooks with the pressed button's which value, and it dismisses itself
     * after any of its buttons is pressed.
     */
    protected void onPositiveClick(DialogInterface dialog, int which) {
    }

    protected void onNegativeClick(DialogInterface dialog, int which) {
    }

    protected void onNeutralClick(DialogInterface dialog, int which) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // Missing arguments are treated as an empty Bundle. That gives a bare dialog with no
        // title, message or buttons rather than a crash.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();

        // getInt returns 0 when THEME is absent, which selects the one-argument builder below.
        int theme = args.getInt(THEME);
        Context context = requireContext();
        AlertDialog.Builder builder = (theme != 0)
                ? new AlertDialog.Builder(context, theme)
                : new AlertDialog.Builder(context);

        // Walking keySet means each part is set only when its key exists; THEME matches no case
        // and is skipped. For example, configure("Delete?", null, "OK", null, 0) stores only TITLE
        // and POSITIVE_MESSAGE. That yields a titled dialog with a single OK button wired to
        // onPositiveClick.
        Set<String> keys = args.keySet();

        for (String key : keys) {
            switch (key) {
                case TITLE:
                    builder.setTitle(args.getString(TITLE));
                    break;

                case MESSAGE:
                    builder.setMessage(args.getString(MESSAGE));
                    break;

                case POSITIVE_MESSAGE:
                    builder.setPositiveButton(args.getString(POSITIVE_MESSAGE), this::onPositiveClick);
                    break;

                case NEGATIVE_MESSAGE:
                    builder.setNegativeButton(args.getString(NEGATIVE_MESSAGE), this::onNegativeClick);
                    break;

                case NEUTRAL_MESSAGE:
                    builder.setNeutralButton(args.getString(NEUTRAL_MESSAGE), this::onNeutralClick);
                    break;
            }
        }

        return builder.create();
    }

}
