/*
 * Supplies an AttachmentOptionsController to the Dagger graph by taking a map of handlers keyed by
 * Integer from the stored provider and handing it to the controller's constructor.
 */
package app.binding;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Map;

public final class ActionRegistryFactory implements Factory<AttachmentOptionsController> {
  private final Provider<Map<Integer, AttachmentOptionsController.AttachmentOptionHandler>> provider;

  public ActionRegistryFactory(
      Provider<Map<Integer, AttachmentOptionsController.AttachmentOptionHandler>> provider) {
    this.provider = provider;
  }

  public static ActionRegistryFactory create(
      Provider<Map<Integer, AttachmentOptionsController.AttachmentOptionHandler>> provider) {
    return new ActionRegistryFactory(provider);
  }

  public static AttachmentOptionsController provideRegistry(
      Map<Integer, AttachmentOptionsController.AttachmentOptionHandler> handlers) {
    return new AttachmentOptionsController(handlers);
  }

  @Override
  public AttachmentOptionsController get() {
    // Each call fetches the map again and builds a separate controller, because nothing is cached
    // here.
    return provideRegistry(provider.get());
  }
}
