package app.ui.dialog;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import app.databinding.DialogItemDescriptionBinding;
import app.theme.ColorScheme;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.general.IconModel;

import dagger.android.support.DaggerDialogFragment;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Small dialog showing a title, a description and an icon; tapping the icon closes it. Arguments
 * must be set through newInstance, since the getters use requireArguments.
 */
public class DescriptionDialogFragment extends DaggerDialogFragment {

    @Inject
    ColorScheme colorScheme;

    private DialogItemDescriptionBinding binding;

    private String getDescription () {
        return requireArguments().getString("description");
    }

    private IconModel getIcon () {
        // The icon is stored wrapped for Parceler and unwrapped here; a null icon wrapped in
        // newInstance comes back as null.
        return Parcels.unwrap(requireArguments().getParcelable("icon"));
    }

    private String getTitle () {
        return requireArguments().getString("title");
    }

    private void bindViews () {
        // The title goes into the subtitle view and the description into the title view; swapping
        // these changes what the user sees in each slot.
        binding.subtitleText.setText(getTitle());
        binding.titleText.setText(getDescription());

        IconModel icon = getIcon();
        // With no icon the legacy default is shown; otherwise the colorful variant of the given
        // icon is used.
        IconModel iconModel = (icon == null) ? IconModel.legacyDefaultIcon() : icon.colorfulIcon();

        binding.icon.setIcon(iconModel);
        binding.iconImage.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked (View view) {
        dismiss();
    }

    @NonNull
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

        // The color scheme is bound before views are filled, so the layout has its colors when
        // bindViews runs. It is injected, so injection must be done before onCreateView.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_item_description, container, false);
        binding.setModel(colorScheme);

        bindViews();

        return binding.getRoot();
    }

    @Override
    public void onResume () {
        super.onResume();
        // The size is set in onResume because the window layout applied before the dialog is shown
        // can be reset when it appears.
        Window window = getDialog().getWindow();
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The width is 90% of the display width, for example 1080 px gives 972; the height
            // follows the content.
            int width = (int) (size.x * .9);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Creates a new instance of a {@link DescriptionDialogFragment}.
     *
     * @param title The title to show to the user.
     * @param icon The icon to show to the user.
     * @param description The description to show to the user.
     */
    public static DescriptionDialogFragment newInstance (
            String title, IconModel icon, String description) {

        DescriptionDialogFragment fragment = new DescriptionDialogFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putParcelable("icon", Parcels.wrap(icon));
        args.putString("description", description);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Shows a dialog with the given parameters.
     *
     * @param manager The manager to help show the fragment.
     * @param title The title to show to the user.
     * @param icon The icon to show to the user.
     * @param description The description to show to the user.
     */
    public static void showDialog (FragmentManager manager, String title, IconModel icon,
                                   String description) {

        DescriptionDialogFragment dialog =
                DescriptionDialogFragment.newInstance(title, icon, description);

        // The simple class name is the fragment tag, so every dialog of this type shares one tag.
        dialog.show(manager, DescriptionDialogFragment.class.getSimpleName());
    }

}
