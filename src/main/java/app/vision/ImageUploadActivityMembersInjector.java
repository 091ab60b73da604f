package app.vision;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.image_recognition.ImageUploadActivity;
import com.zennetec.mobilesky.utils.NetworkHelper;

import app.config.PermissionDelegate;
import dagger.MembersInjector;

/** Dagger members injector. */
public abstract class ImageUploadActivityMembersInjector
                implements       MembersInjector<ImageUploadActivity> {

  /**
   * Injects the {@link GoogleVisionService} into the activity.
   *
   * @param googleVisionService       An instance of the {@link GoogleVisionService}.
   * @param imageUploadActivityObject An instance of the {@link ImageUploadActivity}.
   */
  public static void injectImageRecognizer(
      ImageUploadActivity imageUploadActivityObject,
      GoogleVisionService googleVisionService
  ) {
    // Written directly, so the activity field must be public to be reachable from this package. A
    // null argument leaves the field null.
    imageUploadActivityObject.googleVisionService = googleVisionService;
  }

  /**
   * Injects the {@link NetworkHelper} into the activity.
   *
   * @param networkHelper             An instance of the {@link NetworkHelper}.
   * @param imageUploadActivityObject An instance of the {@link ImageUploadActivity}.
   */
  public static void injectSessionManager(
      ImageUploadActivity imageUploadActivityObject,
      NetworkHelper networkHelper
  ) {
    // Replaces any earlier value; no null check is made.
    imageUploadActivityObject.networkHelper = networkHelper;
  }

  /**
   * Injects the {@link PermissionDelegate} into the activity.
   *
   * @param permissionHelper          An instance of the {@link PermissionDelegate}.
   * @param imageUploadActivityObject An instance of the {@link ImageUploadActivity}.
   */
  public static void injectPreferences(
      ImageUploadActivity imageUploadActivityObject,
      PermissionDelegate permissionHelper
  ) {
    // Replaces any earlier value; no null check is made.
    imageUploadActivityObject.permissionHelper = permissionHelper;
  }

  /**
   * Assigns the factory directly; calling again replaces the previous one.
   */
  public static void injectViewModelFactory(ImageUploadActivity instance,
                                            ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
