/*
 * Draws map markers for single items and clusters, choosing among four icon factories by two
 * tests. The first test is whether any item is highlighted. The second is whether every item sits
 * exactly at the cluster's position: badge icons for such groups, plain marker icons otherwise.
 * Clusters get their count as text and single items get empty text. onClustersChanged rebuilds a
 * map from each item to its cluster, so updateClusterItem and updateSelectedClusterItem can find
 * the cluster marker when an item has no marker of its own.
 */
package app.map.cluster;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.model.MarkerOptions;
import com.zennetec.requestor.mam.blackberry.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.maps.GoogleMap;

/**
 * Renderer for the clusters.
 */
public class ClusterRenderer extends com.google.maps.android.clustering.view.DefaultClusterRenderer<ClusterMarkerItem> {
    private final Context context;
    /**
     * Each factory keeps one inflated view and redraws it on every call, so icons are built one at
     * a time from these shared instances.
     */
    private final BaseIconFactory markerIcon, selectedMarkerIcon, clusterIcon, selectedClusterIcon;
    /**
     * Maps each item to the cluster that contains it, not to a marker. It is filled only in
     * onClustersChanged and stays empty before the first call.
     */
    private final Map<ClusterMarkerItem, com.google.maps.android.clustering.Cluster<ClusterMarkerItem>> markersByItem = new HashMap<>();

    /**
     * Constructor.
     *
     * @param context the context to use.
     * @param googleMap the google map object to render.
     * @param clusterManager the cluster manager that handles clusters on the map.
     */
    public ClusterRenderer(Context context, GoogleMap googleMap, com.google.maps.android.clustering.ClusterManager<ClusterMarkerItem> clusterManager) {
        super(context, googleMap, clusterManager);
        this.context = context;
        markerIcon = new IconFactory(context, false);
        selectedMarkerIcon = new IconFactory(context, true);
        clusterIcon = new BadgeIconFactory(context, false);
        selectedClusterIcon = new BadgeIconFactory(context, true);
    }

    private void applyIcon(final com.google.android.gms.maps.model.Marker marker, final Bitmap icon) {
        if (marker != null) {
            marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(icon));
        }
    }

    private int getClusterColor(com.google.maps.android.clustering.Cluster<ClusterMarkerItem> cluster) {
        // Returns after the first item the iteration yields, so a cluster of mixed colors takes
        // that item's color. An empty cluster gives 0.
        for (final ClusterMarkerItem item : cluster.getItems()) {
            return item.getColor();
        }
        return 0;
    }

    /**
     * An empty cluster counts as same-position. Example: three items whose LatLng all equal the
     * cluster position give true and a badge; if one item lies elsewhere, the loop stops there and
     * a plain marker with the count is used.
     */
    private boolean isSamePosition(com.google.maps.android.clustering.Cluster<ClusterMarkerItem> cluster) {
        boolean samePosition = true;
        for (final ClusterMarkerItem item : cluster.getItems()) {
            if (!item.getPosition().equals(cluster.getPosition())) {
                samePosition = false;
                break;
            }
        }

        return samePosition;
    }

    @Override
    protected void onBeforeClusterRendered(
            final com.google.maps.android.clustering.Cluster<ClusterMarkerItem> cluster, final MarkerOptions markerOptions
    ) {
        // The count becomes the icon text; a cluster of 12 items shows "12".
        final String text = String.valueOf(cluster.getSize());
        final int color = getClusterColor(cluster);
        boolean selected = false;
        // One highlighted item is enough to draw the whole cluster in the selected style.
        for (final ClusterMarkerItem item : cluster.getItems()) {
            if (item.isHighlighted()) {
                selected = true;
                break;
            }
        }

        final boolean samePosition = isSamePosition(cluster);
        final Bitmap icon = selected ?
                (samePosition ? selectedClusterIcon.createIcon(text, color) :
                        selectedMarkerIcon.createIcon(text, color)) :
                (samePosition ? clusterIcon.createIcon(text, color) :
                        markerIcon.createIcon(text, color));
        markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(icon));
        // The count is formatted into a string resource and set as the marker title.
        final String title = String.format(context.getString(R.string.map_multiple_item_talkback_description), text);
        markerOptions.title(title);
    }

    @Override
    protected boolean shouldRenderAsCluster(final com.google.maps.android.clustering.Cluster cluster) {
        // Only groups of two or more become cluster markers; a lone item is drawn through
        // onBeforeClusterItemRendered.
        return cluster.getSize() > 1;
    }

    /**
     * Updates the cluster item in the renderer and forces its marker and cluster icon to refresh.
     *
     * @param item the {@link ClusterMarkerItem} to update.
     */
    public void updateClusterItem(ClusterMarkerItem item) {
        com.google.android.gms.maps.model.Marker marker = getMarker(item);
        // When the item has no marker of its own, it is inside a cluster, so its cluster is looked
        // up in markersByItem and that cluster's marker is used.
        if (marker == null) {
            com.google.maps.android.clustering.Cluster<ClusterMarkerItem> cluster = markersByItem.get(item);
            marker = getMarker(cluster);
        }

        // Uses this item's own color rather than getClusterColor, so a cluster marker refreshed
        // here takes the color of the item passed in.
        applyClusterIcon(marker, item.getColor());
    }

    /**
     * Applies the color to the marker icon, using the badge style when all items of the
     * cluster share one position.
     *
     * @param marker marker to apply the icon to.
     * @param color the color of the new icon.
     */
    public void applyClusterIcon(final com.google.android.gms.maps.model.Marker marker, final int color) {
        // getCluster gives null for a marker that is not a cluster. The text then stays empty and
        // the plain marker factory is used, which draws its inner layer in white when there is no
        // text.
        com.google.maps.android.clustering.Cluster<ClusterMarkerItem> cluster = getCluster(marker);
        String text = "";

        if (cluster != null) {
            text = String.valueOf(cluster.getSize());
            if (isSamePosition(cluster)) {
                applyIcon(marker, clusterIcon.createIcon(text, color));
                return;
            }
        }

        applyIcon(marker, markerIcon.createIcon(text, color));
    }

    /**
     * Updates the selected cluster item in the renderer.
     */
    public void updateSelectedClusterItem(ClusterMarkerItem item) {
        com.google.android.gms.maps.model.Marker marker = getMarker(item);
        if (marker == null) {
            com.google.maps.android.clustering.Cluster<ClusterMarkerItem> cluster = markersByItem.get(item);
            marker = getMarker(cluster);
        }

        applySelectedClusterIcon(marker, item.getColor());
    }

    /**
     * Applies the color to the selected marker icon.
     */
    public void applySelectedClusterIcon(final com.google.android.gms.maps.model.Marker marker, final int color) {
        com.google.maps.android.clustering.Cluster<ClusterMarkerItem> cluster = getCluster(marker);
        String text = "";

        if (cluster != null) {
            text = String.valueOf(cluster.getSize());
            if (isSamePosition(cluster)) {
                applyIcon(marker, selectedClusterIcon.createIcon(text, color));
                return;
            }
        }

        applyIcon(marker, selectedMarkerIcon.createIcon(text, color));
    }

    @Override
    protected void onBeforeClusterItemRendered(final ClusterMarkerItem item, final MarkerOptions markerOptions) {
        // Single items carry no text, so IconFactory shows its white inner layer instead of a
        // count.
        final String text = "";
        final int color = item.getColor();
        final Bitmap icon = item.isHighlighted() ?
                selectedMarkerIcon.createIcon(text, color) :
                markerIcon.createIcon(text, item.getColor());
        markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(icon));
    }

    @Override
    public void onClustersChanged(final Set<? extends com.google.maps.android.clustering.Cluster<ClusterMarkerItem>> clusters) {
        // After the library's own handling, the map is rebuilt from scratch, so items from
        // clusters that no longer exist drop out.
        super.onClustersChanged(clusters);
        // Map each item to its cluster.
        markersByItem.clear();
        for (final com.google.maps.android.clustering.Cluster<ClusterMarkerItem> cluster : clusters) {
            for (final ClusterMarkerItem item : cluster.getItems()) {
                markersByItem.put(item, cluster);
            }
        }
    }

}
