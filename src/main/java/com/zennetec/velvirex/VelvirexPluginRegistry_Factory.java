/*
 * Dagger factory for VelvirexPluginRegistry: it keeps one provider per plugin type, and get
 * resolves all eight plugins and passes them to newInstance, which calls the registry's
 * constructor. Each get builds a new registry from whatever the providers return at that moment.
 */
package com.zennetec.velvirex;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Silences unchecked, redundant-cast, header and abbreviation warnings for this class.
 */
@SuppressWarnings({"unchecked", "RedundantCast", "HeaderMismatch", "AbbreviationAsWordInName"})
public final class VelvirexPluginRegistry_Factory implements Factory<VelvirexPluginRegistry> {
  // Fields follow the constructor's parameter order, with navigation fifth, although the registry
  // adds the navigation plugin to its set last.
  private final Provider<ViewLayoutVelvirexPlugin> viewLayoutVelvirexPluginProvider;

  // Supplies the camera plugin, whose barcode action the registry later resolves through
  // getPlugin.
  private final Provider<CameraVelvirexPlugin> cameraVelvirexPluginProvider;

  private final Provider<DebugVelvirexPlugin> debugVelvirexPluginProvider;

  private final Provider<AttachmentVelvirexPlugin> attachmentVelvirexPluginProvider;

  private final Provider<NavigationVelvirexPlugin> navigationVelvirexPluginProvider;

  private final Provider<ModalVelvirexPlugin> modalVelvirexPluginProvider;

  private final Provider<MessageVelvirexPlugin> messageVelvirexPluginProvider;

  private final Provider<FlowControlVelvirexPlugin> flowControlVelvirexPluginProvider;

  // Only stores the providers; no plugin is created until get is called.
  public VelvirexPluginRegistry_Factory(
          Provider<ViewLayoutVelvirexPlugin> viewLayoutVelvirexPluginProvider,
          Provider<CameraVelvirexPlugin> cameraVelvirexPluginProvider,
          Provider<DebugVelvirexPlugin> debugVelvirexPluginProvider,
          Provider<AttachmentVelvirexPlugin> attachmentVelvirexPluginProvider,
          Provider<NavigationVelvirexPlugin> navigationVelvirexPluginProvider,
          Provider<ModalVelvirexPlugin> modalVelvirexPluginProvider,
          Provider<MessageVelvirexPlugin> messageVelvirexPluginProvider,
          Provider<FlowControlVelvirexPlugin> flowControlVelvirexPluginProvider) {
    this.viewLayoutVelvirexPluginProvider = viewLayoutVelvirexPluginProvider;
    this.cameraVelvirexPluginProvider = cameraVelvirexPluginProvider;
    this.debugVelvirexPluginProvider = debugVelvirexPluginProvider;
    this.attachmentVelvirexPluginProvider = attachmentVelvirexPluginProvider;
    this.navigationVelvirexPluginProvider = navigationVelvirexPluginProvider;
    this.modalVelvirexPluginProvider = modalVelvirexPluginProvider;
    this.messageVelvirexPluginProvider = messageVelvirexPluginProvider;
    this.flowControlVelvirexPluginProvider = flowControlVelvirexPluginProvider;
  }

  // Static counterpart of the constructor for obtaining the factory without calling new directly.
  public static VelvirexPluginRegistry_Factory create(
          Provider<ViewLayoutVelvirexPlugin> viewLayoutVelvirexPluginProvider,
          Provider<CameraVelvirexPlugin> cameraVelvirexPluginProvider,
          Provider<DebugVelvirexPlugin> debugVelvirexPluginProvider,
          Provider<AttachmentVelvirexPlugin> attachmentVelvirexPluginProvider,
          Provider<NavigationVelvirexPlugin> navigationVelvirexPluginProvider,
          Provider<ModalVelvirexPlugin> modalVelvirexPluginProvider,
          Provider<MessageVelvirexPlugin> messageVelvirexPluginProvider,
          Provider<FlowControlVelvirexPlugin> flowControlVelvirexPluginProvider) {
    return new VelvirexPluginRegistry_Factory(viewLayoutVelvirexPluginProvider,
            cameraVelvirexPluginProvider,
            debugVelvirexPluginProvider,
            attachmentVelvirexPluginProvider,
            navigationVelvirexPluginProvider,
            modalVelvirexPluginProvider,
            messageVelvirexPluginProvider,
            flowControlVelvirexPluginProvider);
  }

  // Builds a registry from ready plugin instances, bypassing the providers; every parameter has a
  // distinct plugin type, so a misplaced argument fails to compile.
  public static VelvirexPluginRegistry newInstance(
          ViewLayoutVelvirexPlugin viewLayoutVelvirexPlugin,
          CameraVelvirexPlugin cameraVelvirexPlugin,
          DebugVelvirexPlugin debugVelvirexPlugin,
          AttachmentVelvirexPlugin attachmentsVelvirexPlugin,
          NavigationVelvirexPlugin navigationVelvirexPlugin,
          ModalVelvirexPlugin modalVelvirexPlugin,
          MessageVelvirexPlugin messageVelvirexPlugin,
          FlowControlVelvirexPlugin flowControlVelvirexPlugin) {
    // Forwards the arguments unchanged; the registry puts them into a set, so lookups do not
    // depend on this argument order.
    return new VelvirexPluginRegistry(viewLayoutVelvirexPlugin,
            cameraVelvirexPlugin,
            debugVelvirexPlugin,
            attachmentsVelvirexPlugin,
            navigationVelvirexPlugin,
            modalVelvirexPlugin,
            messageVelvirexPlugin,
            flowControlVelvirexPlugin);
  }

  @Override
  public VelvirexPluginRegistry get() {
    // Providers are called left to right: view layout, camera, debug, attachment, navigation,
    // modal, message, flow control; any plugin a provider builds is constructed in that order
    // before the registry exists.
    return newInstance(viewLayoutVelvirexPluginProvider.get(), cameraVelvirexPluginProvider.get(), debugVelvirexPluginProvider.get(), attachmentVelvirexPluginProvider.get(), navigationVelvirexPluginProvider.get(), modalVelvirexPluginProvider.get(), messageVelvirexPluginProvider.get(), flowControlVelvirexPluginProvider.get());
  }
}
