/*
 * RxJava 3 extensions: defaultSchedulers subscribes on the io scheduler and delivers on the
 * Android main thread, into adds a Disposable to a CompositeDisposable, and
 * retryIfAuthTokenExpired resubscribes after errors mentioning 400, 401 or 403.
 */
package com.zennetec.nowchat.utilities

import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

fun <T> Observable<T>.defaultSchedulers(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
fun Disposable.into(compositeDisposable: CompositeDisposable) {
    addTo(compositeDisposable)
}

fun Completable.retryIfAuthTokenExpired(): Completable {
    // Retry delay starts at one second and grows by half a second per retry
    var delay = 1000L
    // delay lives in this closure, so waits run 1000, 1500, 2000 ms and keep growing across every
    // matching error of the returned Completable, with no retry cap.
    return this.retryWhen { errorObservable ->
        errorObservable.flatMap { error ->
            if (error.message?.contains("403") == true
                || error.message?.contains("401") == true
                || error.message?.contains("400") == true) {
                Flowable.timer(delay.also { delay += 500 }, TimeUnit.MILLISECONDS)
            } else {
                // Rethrowing ends the retries and sends this error downstream.
                throw error
            }
        }
    }
}

fun <T> Single<T>.defaultSchedulers(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.defaultSchedulers(): Completable = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
