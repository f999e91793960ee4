/*
 * Keeps an app-open ad loaded and tries to show it each time the whole app process comes to the
 * foreground. The constructor registers the object for activity callbacks, which record the
 * started or resumed activity, and as a process lifecycle observer, whose ON_START runs the show
 * attempt. Loading goes through appOpenRequest, which takes a network and unit pair from
 * adsBuilder first and from adsFailToLoads after any result other than "loaded". After a show
 * attempt, the callback passed to showAppOpen or the else branch calls fetchAd for the next ad.
 */
package com.quanetro.enjoyvpnservice

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.goapplovunit.isLoadedAppOpen
import com.goapplovunit.requestAppOpen
import com.goapplovunit.showAppOpen

class AppOpenAd(private val app: MyJoyApp) : LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    private var currentActivity: Activity? = null

    private var isShowingAd = false

    private var loadTime: Long = 0

    private val TAG = "AppOpenAd"

    init {
        // Both registrations run in the constructor, so currentActivity is being tracked before
        // the first process ON_START reads it.
        app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showAdIfAvailable()
        Log.e(TAG, "onStart")
    }

    fun fetchAd() {
        // An ad that is already loaded is never replaced, so repeated calls from onStart and show
        // callbacks send no extra requests.
        if (isLoadedAppOpen()) return
        appOpenRequest(false)
    }

    private fun appOpenRequest(isFail: Boolean) {
        // move to fallback id
        val allCodes = if (isFail) {
            adsFailToLoads(app, ADS_APP_OPEN)
        } else {
            adsBuilder(app, ADS_APP_OPEN)
        }

        // allCodes[0] names the network and allCodes[1] the unit id. Only GOOGLE triggers a
        // request.
        when (allCodes[0]) {
            GOOGLE -> {
                requestAppOpen(app, allCodes[1]) {
                    println("AppOpenAd.appOpenRequest::$it")
                    // Any other result asks again with the fallback codes from adsFailToLoads.
                    if (it != "loaded") {
                        appOpenRequest(true)
                    }
                }
            }
        }
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    private fun showAdIfAvailable() {
        if (!isShowingAd && isLoadedAppOpen()) {
            when (currentActivity) {
                is JoySplashActivity -> {
                    Log.e(TAG, "Can not show ad.")
                }
                else -> {
                    // A null activity, for example after onActivityDestroyed, skips both the show
                    // and the refetch.
                    currentActivity?.apply {
                        showAppOpen(this) {
                            fetchAd()
                        }
                    }
                }
            }
        } else {
            Log.e(TAG, "Can not show ad.")
            fetchAd()
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // The process ON_START comes after the first activity's onStart, so this assignment is
        // what the show attempt sees.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared when any activity is destroyed, even one that is not current.
        currentActivity = null
    }
}
