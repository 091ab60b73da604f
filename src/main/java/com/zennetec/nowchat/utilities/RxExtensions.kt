package com.zennetec.nowchat.utilities

import java.util.concurrent.TimeUnit
import kh.addTo
import oh.Schedulers
import qg.AndroidSchedulers
import rg.Completable
import rg.Flowable
import rg.Observable
import rg.Single
import sg.CompositeDisposable
import sg.Disposable

fun <T> Observable<T>.defaultSchedulers(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
fun Disposable.into(compositeDisposable: CompositeDisposable) {
    addTo(compositeDisposable)
}

/**
 * Any error whose message contains 400, 401 or 403 makes the source be subscribed again after a
 * delay; any other error ends the stream.
 */
fun Completable.retryIfAuthTokenExpired(): Completable {
    // Retry delay starts at one second and grows by half a second per retry
    var delay = 1000L
    return this.retryWhen { errorObservable ->
        errorObservable.flatMap { error ->
            if (error.message?.contains("403") == true
                || error.message?.contains("401") == true
                || error.message?.contains("400") == true) {
                // also hands over the current delay before adding 500 to it.
                Flowable.timer(delay.also { delay += 500 }, TimeUnit.MILLISECONDS)
            } else {
                throw error
            }
        }
    }
}

fun <T> Single<T>.defaultSchedulers(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.defaultSchedulers(): Completable = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
