/*
 * Waits for the first custom location that can place the user on the map, pairing each location
 * with the latest blue-dot update. Pairs are built on the computation scheduler, kept only when
 * ableToLocateUser accepts them for the controller's map and the update's nearest node, and the
 * first match is delivered on the main thread. If nothing passes within the timeout, the stream
 * ends with an error.
 */
package custommap

import app.indoor.CustomLocation
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

internal class ValidLocationSource {

    /**
     * Emits the first location that is able to locate the user (on any floor),
     * within the given timeout.
     */
    fun observeValidLocation(
        timeoutSeconds: Long,
        miMapViewController: MapViewController,
        blueDotReplaySubject: ReplaySubject<MPIBlueDotPositionUpdate>,
        locationPublisher: Publisher<CustomLocation>
    ): Flowable<CustomLocation> {
        // skip(2) drops the first two blue-dot updates. LATEST keeps only the newest update when
        // downstream is slower than the subject.
        val locationUpdates: Flowable<MPIBlueDotPositionUpdate> = blueDotReplaySubject.toFlowable(BackpressureStrategy.LATEST).skip(2)
        // combineLatest emits nothing until both sources have emitted once. After that, each new
        // value from either side is paired with the latest from the other.
        return Flowable
            .combineLatest(Flowable.fromPublisher(locationPublisher), locationUpdates, BiFunction<CustomLocation, MPIBlueDotPositionUpdate?, Pair<CustomLocation, MPIBlueDotPositionUpdate?>> {
                t1: CustomLocation, t2: MPIBlueDotPositionUpdate? ->
                combineLocationUpdate(t1, t2)
            })
            .subscribeOn(Schedulers.computation())
            .filter {
                isLocationValid(miMapViewController, it)
            }
            .map {
                extractLocation(it)
            }
            .take(1)
            .timeout(timeoutSeconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun extractLocation(it: Pair<CustomLocation, MPIBlueDotPositionUpdate?>) = it.first

    private fun combineLocationUpdate(
        t1: CustomLocation,
        t2: MPIBlueDotPositionUpdate?
    ) =
        Pair(t1, t2)

    /**
     * A null update passes a null nearest node to ableToLocateUser.
     */
    private fun isLocationValid(
        miMapViewController: MapViewController,
        it: Pair<CustomLocation, MPIBlueDotPositionUpdate?>
    ) = it.first.ableToLocateUser(miMapViewController.getMap(), it.second?.nearestNode)
}
