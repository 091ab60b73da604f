/*
 * Declares an AndroidInjector for VoiceInputModalActivity, with a nested Builder as its
 * AndroidInjector.Factory.
 */
package app.di3;

import com.zennetec.voice.VoiceInputModalActivity;

import dagger.android.AndroidInjector;

public interface VoiceInputModalActivitySubcomponent extends AndroidInjector<VoiceInputModalActivity> {

    interface Builder extends AndroidInjector.Factory<VoiceInputModalActivity> {}
}
