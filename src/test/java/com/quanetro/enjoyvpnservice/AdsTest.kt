/*
 * Robolectric tests of ad placement. Helpers insert AdsPlacement rows, and the tests check which
 * unit adsBuilder returns, how a count gates repeated calls, how CUSTOM and ALTERNATIVE keywords
 * change the pick, when no ad is offered, and how failed units fall back. adsBuilder's result
 * holds the keyword at index 0, the unit id at index 1 and the unit name at index 2.
 */
package com.quanetro.enjoyvpnservice

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.goapplovunit.failUnit
import com.quanetro.enjoyvpnservice.database.AdsPlacement
import com.quanetro.enjoyvpnservice.database.AdsPlacementInfo
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class AdsTest : AppTest() {

    /**
     * A placement whose units are (keyword, enable) pairs; unit i is named "<name>_i" as
     * getVersionData names them, and its id is "<name>-i".
     */
    private fun placement(name: String, count: Int, vararg units: Pair<String, Int>, enable: Int = 1) =
        PrivateDatabase.adsPlacementDao.insert(AdsPlacement().also { placement ->
            placement.name = name
            placement.count = count
            placement.enable = enable
            units.forEachIndexed { i, (keyword, unitEnable) ->
                placement.subList.add(AdsPlacementInfo().also {
                    it.name = "${name}_$i"
                    it.id = "$name-$i"
                    it.keyword = keyword
                    it.enable = unitEnable
                })
            }
        })

    /**
     * Each call counts toward the placement's gate, so the list shows the pattern over successive
     * calls.
     */
    private fun picks(name: String, times: Int) = (1..times).map { adsBuilder(app, name)[1] }

    /**
     * Collects every TextView text in the tree, depth first, to read what the ad views show.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun adsShowWhereThePlacementsSay() {
        val home = launchHome()
        system.waitFor("the home banner") {
            home.findViewById<LinearLayout>(R.id.layoutHomeBannerAdsContainer).texts() == listOf("Banner ad · banner-applovin-1")
        }

        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        home.homeFragment().actionConnection!!.click()
        val connected = home.dialog("connected_dialog").requireView()
        assertEquals(listOf("Ad · native-google-3"), connected.findViewById<View>(R.id.adsContainerConnect).texts())

        // the process goes to the background and comes back, twice: the first return loads the
        // app-open ad (if it was not yet), the second shows it
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        repeat(2) {
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            process.handleLifecycleEvent(Lifecycle.Event.ON_START)
            system.idle()
        }
        assertEquals("App open ad", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun frequencyGateLetsOneCallInCountPlusOneThroughAndSplashResetsTheConnectGates() {
        placement("gated", 2, "google" to 1)
        placement("every", 0, "google" to 1)
        // With count 2, calls 1 and 2 return NO_DATA_FOUND and call 3 returns the unit; the cycle
        // then restarts at call 4.
        assertEquals(listOf(NO_DATA_FOUND, NO_DATA_FOUND, "gated-0", NO_DATA_FOUND), picks("gated", 4))
        assertEquals(listOf("every-0", "every-0"), picks("every", 2))

        placement(BEFORE_CONNECT_FULL, 1, "google" to 1)
        placement(AFTER_CONNECT_FULL, 1, "applovin" to 1)
        placement(SPLASH_SCREEN_FULL, 5, "google" to 1)
        assertEquals(listOf(NO_DATA_FOUND), picks(BEFORE_CONNECT_FULL, 1))
        assertEquals(listOf(NO_DATA_FOUND), picks(AFTER_CONNECT_FULL, 1))
        // The splash placement returns its unit on the first call even with count 5.
        assertEquals(listOf("$SPLASH_SCREEN_FULL-0"), picks(SPLASH_SCREEN_FULL, 1))
        // Without the reset this would be the second of count+1 = 2 calls and return the unit;
        // after the reset the cycle starts over.
        assertEquals(listOf(NO_DATA_FOUND), picks(BEFORE_CONNECT_FULL, 1))
        assertEquals(listOf(NO_DATA_FOUND), picks(AFTER_CONNECT_FULL, 1))
    }

    @Test
    fun customShortCutsAndAlternativeRotatesOverTheNetworkUnits() {
        placement("house", 0, "CUSTOM" to 1, "google" to 0)
        // An enabled CUSTOM unit in first place fills all three fields with CUSTOM.
        assertEquals(listOf(CUSTOM, CUSTOM, CUSTOM), adsBuilder(app, "house"))
        placement("house-only", 0, "CUSTOM" to 1)
        // CUSTOM with no other unit to fall back on yields no ad.
        assertEquals(NO_DATA_FOUND, adsBuilder(app, "house-only")[0])

        placement("rotating", 0, "ALTERNATIVE" to 1, "google" to 0, "applovin" to 0, "google" to -1, "google" to 0)
        // ALTERNATIVE rotates over units 1 to 4 in turn and skips unit 3, whose enable is -1, so
        // four calls give 1, 2, 4 and then 1 again.
        assertEquals(listOf("rotating-1", "rotating-2", "rotating-4", "rotating-1"), picks("rotating", 4))
        // The fifth call lands on unit 2, the applovin one.
        assertEquals("applovin", adsBuilder(app, "rotating")[0])
        // The unit picked third was recorded under its name.
        assertNotNull(PrivateDatabase.adsLoadedIdDao.getData("rotating_4"))
        // the backend's pool shrinks below the stored turn
        placement("rotating", 0, "ALTERNATIVE" to 1, "google" to 0, "applovin" to 0)
        // With only units 1 and 2 left, the next picks alternate between them, starting from unit
        // 1.
        assertEquals(listOf("rotating-1", "rotating-2", "rotating-1"), picks("rotating", 3))

        placement("plain", 0, "google" to 0, "applovin" to 1)
        // Without either keyword, the unit with enable 1 is picked even when it is not first.
        assertEquals(listOf("applovin", "plain-1", "plain_1"), adsBuilder(app, "plain"))
    }

    @Test
    fun noAdsForPrimeUsersOfflineOrForADisabledPlacement() {
        placement("shown", 0, "google" to 1)
        placement("off", 0, "google" to 1, enable = 0)
        // A disabled placement, a prime user and a missing network each give NO_DATA_FOUND.
        assertEquals(NO_DATA_FOUND, adsBuilder(app, "off")[0])
        isVpnPrime = VpnPrime.IS_PRIME
        assertEquals(NO_DATA_FOUND, adsBuilder(app, "shown")[0])
        isVpnPrime = VpnPrime.IS_FREE
        system.network(false)
        assertEquals(NO_DATA_FOUND, adsBuilder(app, "shown")[0])
        // The failure fallback also gives no ad while offline.
        assertEquals(NO_DATA_FOUND, adsFailToLoads(app, "shown")[0])
        system.network(true)
        assertEquals("shown-0", adsBuilder(app, "shown")[1])
    }

    @Test
    fun adsCountShowsOneCallInCountPlusOne() {
        placement("counted", 2, "google" to 1)
        placement("off", 0, "google" to 1, enable = 0)
        // With count 2, every third call reaches the count: calls 3 and 6.
        assertEquals(listOf(false, false, true, false, false, true), (1..6).map { isAdsCountReached("counted") })
        // A disabled placement reports false.
        assertEquals(false, isAdsCountReached("off"))
    }

    @Test
    fun failedUnitsFallBackToEachUntriedUnitOnce() {
        placement("chain", 0, "google" to 1, "applovin" to 0, "google" to 0)
        assertEquals("chain-0", adsBuilder(app, "chain")[1])
        // Each failure moves to the next untried unit; once all three have been tried, none is
        // left.
        assertEquals(listOf("chain-1", "chain-2", NO_DATA_FOUND), (1..3).map { adsFailToLoads(app, "chain")[1] })

        val home = launchHome()
        placement("full", 0, "google" to 1, "applovin" to 0, "google" to 0)
        failUnit("full-0")
        failUnit("full-1")
        home.loadingAds("full", false)
        system.idle()
        // With the first two units set to fail, loadingAds ends up showing the third.
        assertEquals("Ad full-2", ShadowToast.getTextOfLatestToast())

        placement("dead", 0, "google" to 1, "applovin" to 0, "google" to 0)
        (0..2).forEach { failUnit("dead-$it") }
        home.loadingAds("dead", false)
        system.idle()
        // When every unit fails, each one still gets a row in adsLoadedIdDao.
        assertEquals(3, (0..2).count { PrivateDatabase.adsLoadedIdDao.getData("dead_$it") != null })
    }
}
