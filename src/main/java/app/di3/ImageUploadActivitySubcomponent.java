package app.di3;

import com.zennetec.mobilesky.ui.image_recognition.ImageUploadActivity;

import dagger.android.AndroidInjector;

/**
 * SubComponent to allow dependency injection for {@link ImageUploadActivity}.
 */
public interface ImageUploadActivitySubcomponent extends AndroidInjector<ImageUploadActivity> {
    /**
     * The injector is built per ImageUploadActivity instance through this factory.
     */
    interface Builder extends AndroidInjector.Factory<ImageUploadActivity> { }
}
