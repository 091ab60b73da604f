package component.registry;

import components.DependencyContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * The Component container framework widely uses Factory method pattern.
 * Here VersionInfoFactory creates instances of VersionInfo from the registered VersionComponents.
 *
 */
final class VersionInfoFactory implements ComponentFactory {

  /**
   * The factory keeps no state, so one shared instance serves every container.
   */
  private static final VersionInfoFactory INSTANCE = new VersionInfoFactory();

  /**
   * Private constructor; the shared instance is returned by getInstance()
   */
  private VersionInfoFactory() {
  }

  /**
   * Public interface for the VersionInfoFactory
   *
   * @return com.google.firebase.components.ComponentFactory
   */
  public static ComponentFactory getInstance() {
    return INSTANCE;
  }

  /**
   * Builds a new VersionInfo from every VersionComponent in the container's set, plus the shared
   * HeartBeatInfo.
   */
  @Override
  public Object create(DependencyContainer container) {
    return new VersionInfo(
        container.getSet(VersionComponent.class), HeartBeatInfo.getInstance());
  }
}
