/*
 * Assigns the injected color scheme and view model factory to a ParamEditTextFragment by writing
 * its protected fields, which same-package code may do. Both must be set before onCreateView,
 * which uses them to bind the layout and build the ParamsViewModel.
 */
package app.params.input;

import app.theme.ColorScheme;

import dagger.MembersInjector;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

public abstract class ParamEditTextFragment_MembersInjector implements MembersInjector<ParamEditTextFragment> {

    public static void injectColorScheme(ParamEditTextFragment instance, ColorScheme colorScheme) {
        instance.colorScheme = colorScheme;
    }

    public static void injectViewModelFactory(ParamEditTextFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
