/*
 * Holds one point on the map for the clustering library: a fixed position plus a mutable title,
 * snippet, color, rank, highlight flag and item id. The renderer reads the color and highlight
 * flag to pick and tint marker icons. It compares these positions to decide whether a cluster is
 * drawn as a badge.
 */
package app.map.cluster;

import com.google.android.gms.maps.model.LatLng;

/**
 * Cluster item of the marker.
 */

public class ClusterMarkerItem implements com.google.maps.android.clustering.ClusterItem {
    /**
     * Final and set only in the constructor, so an item's position never changes after it is
     * built.
     */
    private final LatLng position;
    private String title;
    private String snippet;
    private int color;
    private int rank;
    private boolean highlighted;
    private String itemId;

    public ClusterMarkerItem(LatLng position) {
        this.position = position;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getSnippet() {
        return snippet;
    }

    public int getColor() {
        return color;
    }

    public int getRank() {
        return rank;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String a() {
        return null;
    }

    public void setSubtitle(String text) {
    }
}
