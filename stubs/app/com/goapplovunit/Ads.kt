/*
 * STAND-IN for the ad wrapper com.goapplovunit (Google and AppLovin units), which no registry
 * serves. Every request answers "loaded" on the main thread: full-screen and app-open units show a
 * toast naming the unit, native and banner units hand back a plain view that says it is an ad.
 * Only a test's own call to failUnit makes a unit answer "failed" instead.
 */
package com.goapplovunit

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

private val failingUnits = HashSet<String>()
private var appOpenLoaded = false

/**
 * For tests only: the unit answers "failed" from now on.
 */
fun failUnit(id: String) {
    failingUnits.add(id)
}

private fun answer(id: String, callback: (String) -> Unit) =
    Handler(Looper.getMainLooper()).post { callback(if (id in failingUnits) "failed" else "loaded") }

private fun fullScreen(activity: Activity, id: String, callback: (String) -> Unit) = answer(id) {
    if (it == "loaded") Toast.makeText(activity, "Ad $id", Toast.LENGTH_SHORT).show()
    callback(it)
}

private fun adView(context: Context, text: String, colors: IntArray? = null) = LinearLayout(context).apply {
    setBackgroundColor(colors?.let { context.getColor(it[0]) } ?: Color.LTGRAY)
    addView(TextView(context).apply {
        this.text = text
        setTextColor(colors?.let { context.getColor(it[2]) } ?: Color.BLACK)
    })
}

fun requestAppOpen(context: Context, id: String, callback: (String) -> Unit) = answer(id) {
    appOpenLoaded = it == "loaded"
    callback(it)
}

fun requestApplovinAppOpen(context: Context, id: String, callback: (String) -> Unit) =
    requestAppOpen(context, id, callback)

fun isLoadedAppOpen() = appOpenLoaded

fun showAppOpen(activity: Activity, callback: () -> Unit) {
    appOpenLoaded = false
    Toast.makeText(activity, "App open ad", Toast.LENGTH_SHORT).show()
    Handler(Looper.getMainLooper()).post { callback() }
}

fun request(activity: Activity, id: String, callback: (String) -> Unit) = fullScreen(activity, id, callback)
fun requestSplash(activity: Activity, id: String, callback: (String) -> Unit) = fullScreen(activity, id, callback)
fun requestExit(activity: Activity, id: String, callback: (String) -> Unit) = fullScreen(activity, id, callback)
fun requestApplovin(activity: Activity, id: String, callback: (String) -> Unit) = fullScreen(activity, id, callback)
fun requestApplovinSplash(activity: Activity, id: String, callback: (String) -> Unit) = fullScreen(activity, id, callback)
fun requestApplovinExit(activity: Activity, id: String, callback: (String) -> Unit) = fullScreen(activity, id, callback)

/**
 * colors: colour resources; the first is the ad's background, the third its text.
 */
fun requestNative(context: Context, colors: IntArray, id: String, callback: (LinearLayout?, String) -> Unit) =
    answer(id) { callback(if (it == "loaded") adView(context, "Ad · $id", colors) else null, it) }

fun requestNativeApplovin(context: Context, id: String, callback: (LinearLayout?, String) -> Unit) =
    answer(id) { callback(if (it == "loaded") adView(context, "Ad · $id") else null, it) }

fun requestBanner(context: Context, id: String, callback: (View?, String) -> Unit) =
    answer(id) { callback(if (it == "loaded") adView(context, "Banner ad · $id") else null, it) }

fun requestAppLovinBanner(context: Context, id: String, callback: (View?, String) -> Unit) =
    requestBanner(context, id, callback)
