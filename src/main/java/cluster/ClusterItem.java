/*
 * Describes one clusterable map point: its LatLng position plus title and snippet strings.
 */
package cluster;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
