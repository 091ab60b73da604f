package com.solmetro.gd.enterprise;

import com.solmetro.gd.ndkproxy.enterprise.GDENocServer;

/**
 * Interface to retrieve list of NOC servers.
 */
public interface NocServerListProvider {

    /**
     * This method returns the list of NOCs.
     *
     * @return - array of nocs, or null in case of any error.
     */
    GDENocServer[] getListOfNocs();

    /**
     * Current NOC Server
     *
     * @return returns the current NOC Server (pressed by the end-user), or null in case of any error.
     */
    String getSelectedNocServer();
}
