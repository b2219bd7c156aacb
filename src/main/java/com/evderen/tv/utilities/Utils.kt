/*
 * Top-level helpers for logging errors, turning a Bundle into a map and tying a disposable to a
 * composite.
 */
package com.evderen.tv.utilities

import android.os.Bundle
import android.util.Log
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

private const val LOG_TAG = "EvderenTV"

/**
 * Logs an error with its stack trace.
 */
fun log(t: Throwable) {
    Log.e(LOG_TAG, t.message, t)
}

/**
 * Logs an error under the simple name of the class where it happened, with what was being done.
 */
fun log(t: Throwable, clazz: Class<*>, message: String) {
    Log.e(clazz.simpleName, message, t)
}

/**
 * This JVM name keeps the extension from clashing with the top-level log function, which has the
 * same parameters once compiled.
 */
@JvmName("logThrowable")
fun Throwable.log(clazz: Class<*>, message: String) {
    log(this, clazz, message)
}

/**
 * Each key of the bundle with its value; a null bundle gives an empty map.
 */
@Suppress("DEPRECATION")
fun bundleToMap(bundle: Bundle?): Map<String, Any?> {
    if (bundle == null) return emptyMap()
    // Reads every value through the untyped Bundle.get, so each value keeps the type it was stored
    // with.
    return bundle.keySet().associateWith { bundle.get(it) }
}

/**
 * Adds this disposable to [compositeDisposable], so it is disposed with it.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    // Returns the same disposable so the call can end a chain.
    return this
}
