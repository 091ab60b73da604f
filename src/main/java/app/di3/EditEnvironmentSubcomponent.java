/*
 * Declares the injector for ImageRecognitionFragment, whose nested Builder supplies it through
 * AndroidInjector.Factory.
 */
package app.di3;

import app.activity.ImageRecognitionFragment;

import dagger.android.AndroidInjector;

public interface EditEnvironmentSubcomponent
        extends AndroidInjector<ImageRecognitionFragment> {
    interface Builder
            extends AndroidInjector.Factory<ImageRecognitionFragment> {
    }
}
