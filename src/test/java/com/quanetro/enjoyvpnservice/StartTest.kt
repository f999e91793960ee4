/*
 * Checks the app's start: the first launch to the home screen, a second launch once ad placements
 * are stored, an offline start with its retry dialog, and the remote-config job on its own. The
 * assertions read the results through the app's own stores: config rows, the game table, the
 * ALTERNATIVE preferences and the backend's event log.
 */
package com.quanetro.enjoyvpnservice

import android.content.Context
import android.widget.TextView
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.job.RemoteConfigDataTask
import com.quanetro.enjoyvpnservice.utils.Action
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class StartTest : AppTest() {

    @Test
    fun startShowsHomeWithTheBackendsDefaultServer() {
        val home = launchHome()
        val config = PrivateDatabase.appConfigDao
        // After a first start, row 1 holds the default server, row 3 the privacy HTML and row 11
        // "true". All three servers are stored.
        assertEquals("srv-de", config.getData(1))
        assertEquals("<h1>Privacy policy</h1><p>The VPN keeps no logs of your traffic.</p>", config.getData(3))
        assertEquals("true", config.getData(11))
        assertEquals(3, PrivateDatabase.profileSettingsDao.getData()!!.size)
        assertEquals("Connect", (home.homeFragment().actionConnection!!.getChildAt(0) as TextView).text)

        // a second start, the placements stored: the splash ad before the home screen, and the
        // connect placements' frequency counters begin again
        system.waitFor("the placements") { isAdsEnable(SPLASH_SCREEN_FULL) }
        val gates = app.getSharedPreferences(ALTERNATIVE, Context.MODE_PRIVATE)
        val connectGates = listOf(BEFORE_CONNECT_FULL, AFTER_CONNECT_FULL)
        // Each adsBuilder call for a connect placement raises its counter under
        // "<placement>_count" in the ALTERNATIVE preferences; one call each leaves 1.
        connectGates.forEach { adsBuilder(app, it) }
        assertEquals(listOf(1, 1), connectGates.map { gates.getInt("${it}_count", -1) })
        ShadowToast.reset()
        // The relaunch shows the splash ad's toast and sets both counters back to 0.
        system.launchApp()
        assertTrue(ShadowToast.showedToast("Ad splash-google-1"))
        assertEquals(listOf(0, 0), connectGates.map { gates.getInt("${it}_count", -1) })
    }

    @Test
    fun offlineStartOffersRetryThatGoesOnOnceOnline() {
        // With the network off, the splash screen shows its retry dialog and sends no request.
        system.network(false)
        val splash = Robolectric.buildActivity(JoySplashActivity::class.java).setup().get()
        system.idle(1000)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(backend.events().isEmpty())
        system.network(true)
        dialog.findViewById<TextView>(R.id.actionRetry).performClick()
        // Once the network is back, Retry continues to the home screen and closes the dialog.
        val intent = system.waitFor("the home screen") { shadowOf(splash).nextStartedActivity }
        assertEquals(JoyHomeActivity::class.java.name, intent.component!!.className)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun remoteConfigJobStoresEncryptedSettingsAndQueuesTheDataJobs() {
        // The remote-config job alone fills the game table, so it queues the game job too.
        MyJoyApp.jobInstance!!.addJobInBackground(RemoteConfigDataTask(false))
        system.waitFor("the game data") { PrivateDatabase.appGameDao.getData()!!.size == 2 }
        val config = PrivateDatabase.appConfigDao
        // Rows 6, 8 and 9 never hold the plain value, and decryptMsg recovers it: the secret in
        // row 6, the backend address in rows 8 and 9.
        for ((row, value) in mapOf(6 to "local-backend-secret", 8 to backend.baseUrl(), 9 to backend.baseUrl())) {
            assertNotEquals(value, config.getData(row))
            assertEquals(value, Action.decryptMsg(config.getData(row)!!))
        }
        // The job sends the install event but not version, so no ad placement is stored.
        system.waitFor("the install event") { "install" in backend.events() }
        assertFalse("version" in backend.events())
        assertNull(PrivateDatabase.adsPlacementDao.getData("app_open"))
    }
}
