package component.registry;

import android.content.Context;

import components.DependencyContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * The Component framework widely uses Factory method pattern.
 * ContextComponentFactory creates VersionComponent instances whose version is
 * extracted from the container's Context.
 *
 *  @see components.ComponentDefinition
 *  @see components.DependencyContainer
 *  @see components.DependencySpec
 *
 * @see component.registry.VersionComponents
 *
 */
final class ContextComponentFactory implements ComponentFactory {
  /**
   * The name is fixed when the factory is built, but the version is extracted on each create call.
   */
  private final String name;
  /**
   * Held as a raw ContextExtractor, so extract accepts the Context cast from the container.
   */
  private final VersionComponents.ContextExtractor extractor;

  /**
   * Constructor
   *
   * @param name Passing component name
   * @param extractor Passing Version Extractor type
   */
  private ContextComponentFactory(String name, VersionComponents.ContextExtractor extractor) {
    this.name = name;
    this.extractor = extractor;
  }

  /**
   * Component manager instance will be created
   *
   * @param name Version specific name
   * @param extractor Passing Version Extractor type
   * @return factory for the given name and extractor
   */
  public static ComponentFactory create(String name, VersionComponents.ContextExtractor extractor) {
    return new ContextComponentFactory(name, extractor);
  }

  /**
   * Creates a VersionComponent instance with the version extracted from the container's Context
   *
   * @see  component.registry.VersionComponent#create(String, String)
   *
   * @param container container to read the Context from
   * @return Returns VersionComponent instance with the extracted version
   */
  @Override
  public Object create(DependencyContainer container) {
    // The cast relies on the definition declaring Context as a required dependency. A container
    // without a Context cannot build this component.
    return VersionComponent.create(
        name, this.extractor.extract((Context) container.get(Context.class)));
  }
}
