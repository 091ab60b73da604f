package component.registry;

import android.content.Context;

import components.ComponentDefinition;
import components.DependencySpec;

/**
 * Creates the component definitions for version components
 *
 */

public class VersionComponents {
  /**
   * Creates a set component holding a VersionComponent with the given name and version
   *
   * @see components.ComponentDefinition#intoSet
   *
   * @param name version specific name in system
   * @param version version information to be passed
   * @return the component definition
   */
  public static ComponentDefinition<?> createVersionComponent(String name, String version) {
    // The version is fixed here, when the definition is created, not when the container resolves
    // it.
    return ComponentDefinition.intoSet(VersionComponent.create(name, version), VersionComponent.class);
  }

  /**
   * Creates a set component whose version is extracted from the Context
   *
   * @see components.ComponentDefinition#intoSetBuilder
   *
   *
   * @param name version specific name of the component
   * @param extractor reads the version from the Context
   * @return the component definition
   */
  public static ComponentDefinition<?> createContextComponent(
      String name, ContextExtractor<Context> extractor) {
    // Context is declared required so the factory can read it. The version is extracted when the
    // container builds the set entry, not here.
    return ComponentDefinition.intoSetBuilder(VersionComponent.class)
        .add(DependencySpec.required(Context.class))
        .factory(ContextComponentFactory.create(name, extractor))
        .build();
  }

  /**
   *
   * @param <T> type the version is read from
   */
  public interface ContextExtractor<T> {
    /**
     * Receives the input to read the version from and returns that version string.
     */
    String extract(T input);
  }
}
