package com.zennetec.mobilesky.utils

import kh.addTo
import oh.Schedulers
import qg.AndroidSchedulers
import rg.Completable
import rg.Single
import rg.r_2
import sg.CompositeDisposable
import sg.Disposable

/**
 * Upstream work runs on the IO pool and results arrive on the main thread, so callbacks may touch
 * views.
 */
fun Completable.subscribeIoObserveMain(): Completable {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T> r_2<T>.subscribeIoObserveMain(): r_2<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.subscribeIoObserveMain(): Single<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Ties the subscription's lifetime to the composite, so disposing the composite cancels it.
 */
fun Disposable.disposeWith(compositeDisposable: CompositeDisposable)  { addTo(compositeDisposable) }
