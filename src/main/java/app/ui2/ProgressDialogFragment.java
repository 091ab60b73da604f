/*
 * Full-screen progress dialog with a message, a progress bar and an optional cancel button. The
 * message and cancellable flag live in the arguments bundle, so onCreateDialog can rebuild the
 * views from it whenever the dialog is recreated. onCreateDialog inflates the binding, wires the
 * cancel button and applies those arguments; setProgress, setMessage and setCancellable use the
 * binding directly, so they need onCreateDialog to have run first. The cancel listener is called
 * either from the button, followed by dismiss, or from the framework's onCancel.
 */
package app.ui2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import databinding.DialogProgressBinding;

public class ProgressDialogFragment extends DialogFragment
{
    /**
     * The simple class name, for use as the fragment tag.
     */
    public static final String TAG = ProgressDialogFragment.class.getSimpleName();

    private DialogProgressBinding binding;
    /**
     * Held only in this field and not in the bundle, so a recreated fragment has no listener until
     * it is set again.
     */
    private CancelListener cancelListener;

    public ProgressDialogFragment()
    {
        new LiveDataHolder();
    }

    private boolean isCancellable()
    {
        Bundle arguments = getArguments();
        // Defaults to false when there are no arguments or no flag.
        return arguments != null && arguments.getBoolean("cancellable", false);
    }

    private String getMessage()
    {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getString("message") : null;
    }

    private void onProgressChanged(Integer progress)
    {
        setProgress(progress);
    }

    private void onCancelClicked(View view)
    {
        if (cancelListener != null)
        {
            cancelListener.onCancel();
        }
        // The listener runs before dismiss.
        dismiss();
    }

    public static ProgressDialogFragment newInstance(String message, boolean cancellable)
    {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putBoolean("cancellable", cancellable);
        fragment.setArguments(args);
        // The framework's cancelable flag follows the same value, so back-press cancelling reaches
        // onCancel only when cancellable is true.
        fragment.setCancelable(cancellable);
        return fragment;
    }

    private void setupBinding(DialogProgressBinding binding)
    {
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        // The bar starts at 0 each time the dialog is built.
        binding.progressBar.setProgress(0);
    }

    private void updateViews()
    {
        String message = getMessage();
        if (message != null)
        {
            binding.messageText.setText(message);
        }
        if (isCancellable())
        {
            binding.cancelButton.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.cancelButton.setVisibility(View.GONE);
        }
    }

    public boolean isDialogShowing()
    {
        // All four must hold; for example after dismiss has started, isRemoving is true and this
        // returns false even while the window is still visible.
        return isAdded() && getDialog() != null && getDialog().isShowing() && !isRemoving();
    }

    /**
     * Needs the binding from onCreateDialog; also writes the flag into the arguments so a
     * recreated dialog keeps it.
     */
    public void setCancellable(boolean cancellable)
    {
        if (cancellable)
        {
            binding.cancelButton.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.cancelButton.setVisibility(View.GONE);
        }
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            // Without arguments the new value lives only in the current views.
            arguments.putBoolean("cancellable", cancellable);
        }
    }

    public void setMessage(String message)
    {
        binding.messageText.setText(message);
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            arguments.putString("message", message);
        }
    }

    public void setCancelListener(CancelListener cancelListener)
    {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog)
    {
        super.onCancel(dialog);
        if (cancelListener != null)
        {
            cancelListener.onCancel();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setCancelable(false);

        binding = DialogProgressBinding.inflate(LayoutInflater.from(requireContext()));

        ProgressDialogFragment.this.setupBinding(binding);

        dialog.setContentView(binding.getRoot());

        // Runs after setContentView and reads the arguments, so a recreated dialog shows the
        // latest saved message and button state.
        ProgressDialogFragment.this.updateViews();

        final Window window = dialog.getWindow();

        // Throws if the dialog has no window, before any layout call is made.
        Objects.requireNonNull(window, "Dialog without Window");

        // Fills the screen with a transparent background and clears the dim flag, so the screen
        // behind is not darkened.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        return dialog;
    }

    public void setProgress(int progress)
    {
        binding.progressBar.setProgress(progress);
    }

    public void observeProgress(LiveData<Integer> progress)
    {
        // Observes with this fragment as lifecycle owner, so updates arrive only while it is
        // active; a null value throws when unboxed for setProgress.
        progress.observe(this, this::onProgressChanged);
    }

    public interface CancelListener
    {
        void onCancel();
    }

    public static class LiveDataHolder
    {
        public LiveDataHolder()
        {
            new MutableLiveData<>();
            new MutableLiveData<>();
        }
    }
}
