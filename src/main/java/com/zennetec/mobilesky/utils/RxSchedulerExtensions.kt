package com.zennetec.mobilesky.utils

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Upstream work runs on the IO pool and results arrive on the main thread, so callbacks may touch
 * views.
 */
fun Completable.subscribeIoObserveMain(): Completable {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Observable<T>.subscribeIoObserveMain(): Observable<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Single<T>.subscribeIoObserveMain(): Single<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Ties the subscription's lifetime to the composite, so disposing the composite cancels it.
 */
fun Disposable.disposeWith(compositeDisposable: CompositeDisposable)  { addTo(compositeDisposable) }
