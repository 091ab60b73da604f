/*
 * Static helpers that assign a ColorScheme and a ViewModelFactory directly to fields of a
 * ParameterCustomMapModalFragment. They store whatever value is passed, including null, with no
 * checks.
 */
package app.parameter.custommap;

import app.theme.ColorScheme;

import dagger.MembersInjector;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

public abstract class ConfigInjector implements MembersInjector<ParameterCustomMapModalFragment> {


    public static void injectThemeColors(
            ParameterCustomMapModalFragment instance, ColorScheme themeColors) {
        instance.themeColors = themeColors;
    }

    public static void injectViewModelFactory(
            ParameterCustomMapModalFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
