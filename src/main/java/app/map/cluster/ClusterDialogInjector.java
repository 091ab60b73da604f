package app.map.cluster;

import app.map.CardAdapterFactory;
import app.theme.ColorScheme;

/**
 * Static helpers that write the adapter factory and color scheme straight into a
 * ClusterDialogFragment's fields, which works because both fields are reachable from this package.
 */
public abstract class ClusterDialogInjector implements dagger.MembersInjector<ClusterDialogFragment> {
  public static void injectAdapterFactory(ClusterDialogFragment instance,
      CardAdapterFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  public static void injectColorScheme(ClusterDialogFragment instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }
}
