/*
 * Declares an AndroidInjector for AddWorkNotesActivity, with a nested Builder that is its
 * AndroidInjector.Factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.input.AddWorkNotesActivity;

import dagger.android.AndroidInjector;

public interface AddWorkNotesActivitySubcomponent extends AndroidInjector<AddWorkNotesActivity> {

    interface Builder extends AndroidInjector.Factory<AddWorkNotesActivity> {}
}
