/*
 * Read-only view of a group of ClusterItems: one map position, a size and the items it contains.
 */
package cluster;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {

    LatLng getPosition();

    int getSize();

    Collection<T> getItems();
}
