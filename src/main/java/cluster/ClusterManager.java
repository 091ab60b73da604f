/*
 * Connects a GoogleMap to a clustering algorithm and a renderer. Items are added to or cleared
 * from the algorithm under a write lock, and cluster() then starts an AsyncTask that reads
 * clusters for the current zoom under the read lock on a background thread and hands them to the
 * renderer on the UI thread. Map callbacks feed in here: camera idle re-clusters on a zoom change,
 * while marker and info-window clicks go to the MarkerManager. One lock guards the algorithm and
 * another guards the current task, and each cluster() call cancels the previous task.
 */
package cluster;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ClusterManager<T extends ClusterItem> implements com.google.android.gms.maps.GoogleMap.OnMarkerClickListener, com.google.android.gms.maps.GoogleMap.OnCameraIdleListener, com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {
    /**
     * Guards the algorithm, so add and clear calls exclude each other and any getClusters read
     * running in the background task.
     */
    private final ReadWriteLock clusterLock = new ReentrantReadWriteLock();
    /**
     * Only its write side is used, so it acts as a mutex around the cancel-and-restart in
     * cluster().
     */
    private final ReadWriteLock taskLock = new ReentrantReadWriteLock();
    private com.google.android.gms.maps.GoogleMap map;
    /**
     * Camera position recorded at the last zoom-triggered re-cluster; it is null until the first
     * idle event, which therefore always re-clusters.
     */
    private CameraPosition lastCameraPosition;
    private com.google.maps.android.clustering.view.ClusterRenderer<T> renderer;
    private com.google.maps.android.clustering.algo.Algorithm<T> algorithm;
    /**
     * Replaced on every cluster() call rather than reused, since an AsyncTask can be executed only
     * once.
     */
    private ClusterTask clusterTask;
    private final com.google.maps.android.collections.MarkerManager markerManager;
    private final com.google.maps.android.collections.MarkerManager.Collection markerCollection;
    private final com.google.maps.android.collections.MarkerManager.Collection polygonCollection;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterInfoWindowClickListener<T> infoWindowClickListener;
    private OnClusterItemClickListener<T> itemClickListener;
    private OnClusterRenderListener<T> renderListener;

    public ClusterManager(Context context, com.google.android.gms.maps.GoogleMap map) {
        this(context, map, new com.google.maps.android.collections.MarkerManager(map));
    }

    /**
     * The renderer receives this manager while the constructor is still running, so the map,
     * markerManager, collections and algorithm are assigned first and are set by the time the
     * renderer is created and onAdd() runs.
     */
    public ClusterManager(Context context, com.google.android.gms.maps.GoogleMap map, com.google.maps.android.collections.MarkerManager markerManager) {
        this.map = map;
        this.markerManager = markerManager;
        this.markerCollection = markerManager.newCollection();
        this.polygonCollection = markerManager.newCollection();
        this.renderer = new com.google.maps.android.clustering.view.DefaultClusterRenderer<>(context, map, this);
        this.algorithm = new com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator<>(new com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm<T>());
        this.clusterTask = new ClusterTask();
        this.renderer.onAdd();
    }

    /**
     * Detaches the old renderer (clearing its cluster and item click listeners, clearing both
     * marker collections, then onRemove) before attaching the new one. It then re-applies the
     * listeners kept in fields, which is why the setters store them as well as forwarding them.
     */
    public void setRenderer(com.google.maps.android.clustering.view.ClusterRenderer<T> view) {
        renderer.setOnClusterClickListener(null);
        renderer.setOnClusterItemClickListener(null);
        markerCollection.clear();
        polygonCollection.clear();
        renderer.onRemove();
        renderer = view;
        renderer.onAdd();
        renderer.setOnClusterClickListener(clusterClickListener);
        renderer.setOnClusterInfoWindowClickListener(infoWindowClickListener);
        renderer.setOnClusterItemClickListener(itemClickListener);
        renderer.f(renderListener);
        // Re-clustering makes the newly attached renderer receive a cluster set right away instead
        // of waiting for the next cluster() call.
        cluster();
    }

    // Marker click: delegated to the marker manager.
    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        return getMarkerManager().onMarkerClick(marker);
    }

    // Info window click: delegated to the marker manager.
    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        getMarkerManager().onInfoWindowClick(marker);
    }

    // Camera idle: re-clusters only when the zoom level changed.
    @Override
    public void onCameraIdle() {
        // The renderer gets the idle event first whenever it implements the listener.
        if (renderer instanceof com.google.android.gms.maps.GoogleMap.OnCameraIdleListener) {
            ((com.google.android.gms.maps.GoogleMap.OnCameraIdleListener) renderer).onCameraIdle();
        }
        CameraPosition position = this.map.getCameraPosition();
        // Only zoom is compared, so panning at the same zoom does not re-cluster: zoom 12 to 12
        // after a pan is skipped, while 12 to 13 re-clusters.
        if (lastCameraPosition == null || lastCameraPosition.zoom != position.zoom) {
            lastCameraPosition = this.map.getCameraPosition();
            cluster();
        }
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterInfoWindowClickListener<T extends ClusterItem> {
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterRenderListener<T extends ClusterItem> {
    }

    /**
     * Items are only stored in the algorithm here; the map changes only after cluster() runs.
     */
    public void addItems(Collection<T> items) {
        clusterLock.writeLock().lock();
        try {
            algorithm.addItems(items);
        } finally {
            clusterLock.writeLock().unlock();
        }
    }

    /**
     * As with addItems, the cleared state reaches the screen only after cluster().
     */
    public void clearItems() {
        clusterLock.writeLock().lock();
        try {
            algorithm.clearItems();
        } finally {
            clusterLock.writeLock().unlock();
        }
    }

    /**
     * Cancels the current task before starting a new one with the current zoom. A cancelled
     * AsyncTask skips onPostExecute, so an older run that is cancelled in time never overwrites a
     * newer result.
     */
    public void cluster() {
        taskLock.writeLock().lock();
        try {
            clusterTask.cancel(true);
            clusterTask = new ClusterTask();
            // From Honeycomb on, execute() runs tasks one at a time on a shared serial executor,
            // so the thread pool is named explicitly; executeOnExecutor does not exist below that
            // level.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                // The zoom is read before the task starts and passed in as a parameter, so the
                // background thread never touches the map.
                clusterTask.execute(map.getCameraPosition().zoom);
            } else {
                clusterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, map.getCameraPosition().zoom);
            }
        } finally {
            taskLock.writeLock().unlock();
        }
    }

    /**
     * doInBackground runs on a pool thread and holds the read lock, so adds and clears wait until
     * getClusters finishes; onPostExecute runs on the UI thread, where the renderer updates
     * markers.
     */
    private class ClusterTask extends AsyncTask<Float, Void, Set<? extends Cluster<T>>> {
        @Override
        protected Set<? extends Cluster<T>> doInBackground(Float... zoom) {
            clusterLock.readLock().lock();
            try {
                // cluster() always passes exactly one value, so zoom[0] is the only element.
                return algorithm.getClusters(zoom[0]);
            } finally {
                clusterLock.readLock().unlock();
            }
        }

        @Override
        protected void onPostExecute(Set<? extends Cluster<T>> clusters) {
            renderer.onClustersChanged(clusters);
        }
    }

    public com.google.maps.android.collections.MarkerManager.Collection getMarkerCollection() {
        return markerCollection;
    }

    public com.google.maps.android.collections.MarkerManager.Collection getPolygonCollection() {
        return polygonCollection;
    }

    public com.google.maps.android.collections.MarkerManager getMarkerManager() {
        return markerManager;
    }

    /**
     * Stored as well as passed to the renderer, so setRenderer can re-apply it to a replacement
     * renderer.
     */
    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
        renderer.setOnClusterClickListener(listener);
    }

    /**
     * Kept in a field for the same reason, re-applied on every renderer swap.
     */
    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
        renderer.setOnClusterItemClickListener(listener);
    }
}
