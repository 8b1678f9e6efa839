/*
 * Runs a block on the RxJava IO scheduler without blocking the caller, then switches to the main
 * thread for its ignored result.
 */
package com.sytaria.ui.attendance.offline_attendance

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun subscribeOnBackground(function: () -> Unit) {
    Single.fromCallable(function)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe()
}
