package cluster;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ClusterManager<T extends ClusterItem> implements w2.c_2.e_2, w2.c_2.a_2, w2.c_2.c_3 {
    /**
     * Guards the algorithm: adding or clearing items waits for any running background clustering
     * read, and vice versa.
     */
    private final ReadWriteLock clusterLock = new ReentrantReadWriteLock();
    /**
     * Serializes the cancel-and-replace of clusterTask, so two concurrent cluster() calls never
     * both keep a running task.
     */
    private final ReadWriteLock taskLock = new ReentrantReadWriteLock();
    private w2.c_2 map;
    private CameraPosition lastCameraPosition;
    private k6.a_2<T> renderer;
    private j6.a_2<T> algorithm;
    private ClusterTask clusterTask;
    private final h6.a_2 markerManager;
    private final h6.a_2.a_3 markerCollection;
    private final h6.a_2.a_3 polygonCollection;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterInfoWindowClickListener<T> infoWindowClickListener;
    private OnClusterItemClickListener<T> itemClickListener;
    private OnClusterRenderListener<T> renderListener;

    public ClusterManager(Context context, w2.c_2 map) {
        this(context, map, new h6.a_2(map));
    }

    public ClusterManager(Context context, w2.c_2 map, h6.a_2 markerManager) {
        this.map = map;
        this.markerManager = markerManager;
        this.markerCollection = markerManager.d();
        this.polygonCollection = markerManager.d();
        this.renderer = new k6.b_2<>(context, map, this);
        this.algorithm = new j6.c_2<>(new j6.b_2<T>());
        this.clusterTask = new ClusterTask();
        this.renderer.c();
    }

    /**
     * The old renderer's listeners are detached and both collections cleared before the swap, so
     * its markers don't linger. Listeners are reattached from the stored fields, then the map is
     * re-clustered so the new renderer draws something.
     */
    public void setRenderer(k6.a_2<T> view) {
        renderer.d(null);
        renderer.a(null);
        markerCollection.c();
        polygonCollection.c();
        renderer.g();
        renderer = view;
        renderer.c();
        renderer.d(clusterClickListener);
        renderer.b(infoWindowClickListener);
        renderer.a(itemClickListener);
        renderer.f(renderListener);
        cluster();
    }

    // Marker click: delegated to the marker manager.
    @Override
    public boolean a(y2.c_2 marker) {
        return getMarkerManager().a(marker);
    }

    // Camera idle: re-clusters only when the zoom level changed.
    @Override
    public void b() {
        if (renderer instanceof w2.c_2.a_2) {
            ((w2.c_2.a_2) renderer).b();
        }
        CameraPosition position = this.map.d();
        // lastCameraPosition is null on the first idle, so the first idle always clusters.
        if (lastCameraPosition == null || lastCameraPosition.b != position.b) {
            lastCameraPosition = this.map.d();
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
     * Items are not drawn until cluster() is called.
     */
    public void addItems(Collection<T> items) {
        clusterLock.writeLock().lock();
        try {
            algorithm.b(items);
        } finally {
            clusterLock.writeLock().unlock();
        }
    }

    /**
     * The map keeps its current markers until cluster() runs again.
     */
    public void clearItems() {
        clusterLock.writeLock().lock();
        try {
            algorithm.c();
        } finally {
            clusterLock.writeLock().unlock();
        }
    }

    public void cluster() {
        taskLock.writeLock().lock();
        try {
            // Cancelling the previous task stops a stale result from rendering over a newer one; a
            // cancelled AsyncTask skips onPostExecute.
            clusterTask.cancel(true);
            clusterTask = new ClusterTask();
            // Before API 11 execute() already ran tasks on a pool; from 11 it runs them serially,
            // so the thread pool is chosen explicitly.
            if (Build.VERSION.SDK_INT < 11) {
                clusterTask.execute(map.d().b);
            } else {
                clusterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, map.d().b);
            }
        } finally {
            taskLock.writeLock().unlock();
        }
    }

    /**
     * Computes clusters off the main thread under the read lock; the result is rendered on the
     * main thread in onPostExecute.
     */
    private class ClusterTask extends AsyncTask<Float, Void, Set<? extends Cluster<T>>> {
        @Override
        protected Set<? extends Cluster<T>> doInBackground(Float... zoom) {
            clusterLock.readLock().lock();
            try {
                return algorithm.a(zoom[0]);
            } finally {
                clusterLock.readLock().unlock();
            }
        }

        @Override
        protected void onPostExecute(Set<? extends Cluster<T>> clusters) {
            renderer.e(clusters);
        }
    }

    public h6.a_2.a_3 getMarkerCollection() {
        return markerCollection;
    }

    public h6.a_2.a_3 getPolygonCollection() {
        return polygonCollection;
    }

    public h6.a_2 getMarkerManager() {
        return markerManager;
    }

    /**
     * Stored as well as forwarded so setRenderer can reattach it to a replacement renderer.
     */
    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
        renderer.d(listener);
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
        renderer.a(listener);
    }
}
