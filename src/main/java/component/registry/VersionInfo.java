/*
 * Supplies one version string built from every registered VersionComponent plus the versions held
 * by a HeartBeatInfo. The component set is joined once, in the constructor. Heart-beat versions
 * are read again on each getVersionString call, so new entries there appear in the result, while
 * changes to the original set do not. component() declares the set dependency and leaves
 * construction to VersionInfoFactory.
 */
package component.registry;

import components.ComponentDefinition;
import components.DependencySpec;

import java.util.Iterator;
import java.util.Set;

/**
 * Component container framework Version details
 */
public class VersionInfo implements VersionProvider {
  private final String version;
  private final HeartBeatInfo heartBeatInfo;

  VersionInfo(Set<VersionComponent> components, HeartBeatInfo heartBeatInfo) {
    this.version = combineVersions(components);
    this.heartBeatInfo = heartBeatInfo;
  }

  /**
   * Returns the component definition for VersionProvider, which depends on all VersionComponents
   *
   * @see  component.registry.VersionComponent
   * @see  component.registry.VersionComponents
   *
   * @return component definition built with VersionInfoFactory
   */
  public static ComponentDefinition<VersionProvider> component() {
    return ComponentDefinition.builder(VersionProvider.class)
        .add(DependencySpec.setOf(VersionComponent.class))
        .factory(VersionInfoFactory.getInstance())
        .build();
  }

  /**
   * Joins entries as name/version, separated by single spaces with none trailing. For example, a
   * and b at 1.0 and 2.0 give "a/1.0 b/2.0", and an empty set gives "". Order follows the set's
   * iterator.
   */
  private static String combineVersions(Set<VersionComponent> components) {
    StringBuilder builder = new StringBuilder();

    Iterator<VersionComponent> iterator = components.iterator();
    while(iterator.hasNext()) {
      VersionComponent component = iterator.next();
      builder
          .append(component.getLibraryName())
          .append('/')
          .append(component.getVersion());
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }

    return builder.toString();
  }

  @Override
  public String getVersionString() {
    // When there are no heart-beat versions, the cached string is returned alone, so no trailing
    // space is added.
    if (heartBeatInfo.getRegisteredVersions().isEmpty()) {
      return version;
    }
    return version + " " + combineVersions(heartBeatInfo.getRegisteredVersions());
  }
}
