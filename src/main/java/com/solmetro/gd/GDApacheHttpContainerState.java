/*
 * Holds one process-wide ContainerState in a static field; getContainerState returns null until
 * setContainerState stores a value, and each later set replaces it.
 */
package com.solmetro.gd;

import com.solmetro.gd.containerstate.ContainerState;

public class GDApacheHttpContainerState
{
    private static ContainerState containerState= null;

    public static ContainerState getContainerState() {
        return containerState;
    }

    public static void setContainerState(ContainerState containerState) {
        GDApacheHttpContainerState.containerState = containerState;
    }
}
