/*
 * Bottom sheet offering two choices, take a photo or open the gallery. The tapped menu item is
 * turned into an ImageSource and passed to a listener found at attach time, checking the parent
 * fragment first and then the host context, after which the sheet dismisses itself. onAttach also
 * injects colorScheme, which onCreateDialog uses for the binding and both menu icons. It works
 * because attach comes before dialog creation in the fragment lifecycle.
 */
package com.zennetec.mobilesky.ui.params.input.image;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.FragmentImagePickerOptionsBindingBase;

import app.document.BaseBottomSheetDialogFragment;

import app.theme.ColorScheme;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.requestor.mam.blackberry.R;

public class ImagePickerDialog extends BaseBottomSheetDialogFragment implements NavigationView.OnNavigationItemSelectedListener {
  public static final String TAG = ImagePickerDialog.class.getSimpleName();

  public enum ImageSource {
    TAKE_PHOTO,
    OPEN_GALLERY
  }

  public interface ImagePickerListener {
    void onOptionSelected(ImageSource source);
  }

  private ImagePickerListener listener;

  ColorScheme colorScheme;

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // An unrecognised item id leaves this null, and null is what the listener then receives.
    ImageSource imageSource = null;
    switch (item.getItemId()) {
      case R.id.option_open_gallery:
        imageSource = ImageSource.OPEN_GALLERY;
        break;
      case R.id.option_take_photo:
        imageSource = ImageSource.TAKE_PHOTO;
        break;
    }
    if (listener != null) {
      listener.onOptionSelected(imageSource);
    }
    // Any tap closes the sheet and returns true to mark the item as handled.
    dismiss();
    return true;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ((SkyNowApp) context.getApplicationContext()).createAppComponent().inject(this);
    Fragment fragment = getParentFragment();
    if (fragment instanceof ImagePickerListener) {
      listener = (ImagePickerListener) fragment;
    } else if (context instanceof ImagePickerListener) {
      listener = (ImagePickerListener) context;
    } else {
      // Throwing here surfaces a host without a listener at attach time rather than on the first
      // tap.
      throw new RuntimeException(ImagePickerListener.class.getSimpleName() + " not found!");
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Inflated without a parent because the root becomes the bottom sheet's content view.
    FragmentImagePickerOptionsBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_image_picker_options, null, false);
    Menu menu = binding.navigationView.getMenu();

    binding.setItem(colorScheme);

    menu.findItem(R.id.option_take_photo).setIcon(createIconDrawable("e107", colorScheme));
    menu.findItem(R.id.option_open_gallery).setIcon(createIconDrawable("e106", colorScheme));

    binding.navigationView.setNavigationItemSelectedListener(this);

    BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
    dialog.setContentView(binding.getRoot());
    configureDialog(dialog);
    return dialog;
  }
}
