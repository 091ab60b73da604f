/*
 * Collects the bridge plugins in one set and finds the plugin that declares a fully qualified
 * action name.
 */
package com.zennetec.velvirex;

import java.util.HashSet;
import java.util.Set;

/**
 * Container class for the {@link VelvirexPlugin}s accepted by the Velvirex bridge.
 */
public class VelvirexPluginRegistry {
    /**
     * A HashSet keeps no order, so getPlugin does not visit plugins in the order they are added
     * below.
     */
    private final HashSet<VelvirexPlugin> plugins = new HashSet<>();

    VelvirexPluginRegistry(ViewLayoutVelvirexPlugin viewLayoutVelvirexPlugin,
                           CameraVelvirexPlugin cameraVelvirexPlugin,
                           DebugVelvirexPlugin debugVelvirexPlugin,
                           AttachmentVelvirexPlugin attachmentsVelvirexPlugin,
                           NavigationVelvirexPlugin navigationVelvirexPlugin,
                           ModalVelvirexPlugin modalVelvirexPlugin,
                           MessageVelvirexPlugin messageVelvirexPlugin,
                           FlowControlVelvirexPlugin flowControlVelvirexPlugin) {
        plugins.add(viewLayoutVelvirexPlugin);
        plugins.add(cameraVelvirexPlugin);
        plugins.add(debugVelvirexPlugin);
        plugins.add(attachmentsVelvirexPlugin);
        plugins.add(modalVelvirexPlugin);
        plugins.add(messageVelvirexPlugin);
        plugins.add(flowControlVelvirexPlugin);
        plugins.add(navigationVelvirexPlugin);
    }

    /**
     * Rebuilds each plugin's qualified action set on every call and returns the first plugin
     * containing actionFull, or null if none does; when two plugins share an action, which one
     * wins depends on set order.
     */
    VelvirexPlugin getPlugin(String actionFull) {
        for (VelvirexPlugin plugin : plugins) {
            if (plugin.getActionsFull().contains(actionFull)) {
                return plugin;
            }
        }

        return null;
    }

    /**
     * Returns the internal set itself, not a copy.
     */
    Set<? extends VelvirexPlugin> getPlugins() {
        return plugins;
    }
}
