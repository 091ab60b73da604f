/*
 * Dagger calls the static injectColorScheme after constructing the dialog. The direct assignment
 * needs colorScheme to be non-private within this package.
 */
package app.ui.dialog;

import app.theme.ColorScheme;

import dagger.MembersInjector;

/**
 * Assigns the color scheme straight into the dialog's package-visible field.
 */
public abstract class DescriptionDialogFragment_MembersInjector implements MembersInjector<DescriptionDialogFragment> {
    public static void injectColorScheme(DescriptionDialogFragment instance, ColorScheme colorScheme) {
        instance.colorScheme = colorScheme;
    }
}
