/*
 * Scans every network interface the JVM lists and returns true if any has the display name eth0 or
 * eth1; a SocketException while listing is printed and the result is false.
 */
package com.solmetro.gd.network;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;

public class EthernetChecker {
    public static boolean hasEthernetInterface()
    {

        boolean ethernet = false;
        String[] interfaceNames = { "eth0", "eth1"};
        try {
            ArrayList<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (int intfIdx = 0; intfIdx < interfaces.size(); intfIdx++) {
                for (int nameIdx = 0; nameIdx < interfaceNames.length; nameIdx++) {
                    if (interfaces.get(intfIdx).getDisplayName().equals(interfaceNames[nameIdx])) {
                        ethernet = true;
                        // This break leaves only the name loop; the outer loop keeps scanning the
                        // remaining interfaces, which cannot change a true result.
                        break;
                    }
                }
            }

        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ethernet;
    }

}
