/*
 * Drives the home screen's drawer and its side actions through real clicks: game links, share,
 * rate and the privacy-policy dialog. It also checks how the back key moves between the drawer,
 * the premium screen and the exit dialog. Outgoing intents are read from the activity's shadow:
 * openedTab takes the next started activity and checks that it is a game page. The last test
 * rotates the device twice before the screens have finished setting up, then checks that the
 * newest home screen still loads.
 */
package com.quanetro.enjoyvpnservice

import android.content.Intent
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.quanetro.enjoyvpnservice.fragment.JoyHomeFragment
import com.quanetro.enjoyvpnservice.fragment.JoyPremiumFragment
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DrawerTest : AppTest() {
    /**
     * The install pages of the backend's two default games. openedTab accepts either one.
     */
    private val installs = mapOf("Space Runner" to "https://games.example/space", "Puzzle Box" to "https://games.example/puzzle")

    /**
     * A full down/up pair of the back key, then 700 ms of idling so the drawer and fragment
     * transitions finish before the next check.
     */
    private fun JoyHomeActivity.back() {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        system.idle(700)
    }

    /**
     * The page the custom tab opened, checked to be the one of a game.
     */
    private fun JoyHomeActivity.openedTab() = shadowOf(this).nextStartedActivity.let {
        // A game opens as a VIEW intent aimed at the Chrome package. The page is returned so the
        // caller can match it against the row that was tapped.
        assertEquals(Intent.ACTION_VIEW, it.action)
        assertEquals("com.android.chrome", it.`package`)
        it.dataString!!.also { page -> assertTrue(page in installs.values) }
    }

    @Test
    fun drawerAndHomeOfferTheBackendsGamesShareRatingAndPrivacyPolicy() {
        val home = launchHome()
        val games = home.findViewById<LinearLayout>(R.id.layoutGameContainer)
        // The drawer's container ends up with one child, although the backend sends two games.
        system.waitFor("the drawer's game") { games.childCount == 1 }
        home.findViewById<View>(R.id.menu).click()
        // frames lets the open animation run to its end, so isOpen reflects the settled drawer.
        val drawer = home.findViewById<DrawerLayout>(R.id.mDrawerLayout).apply { frames() }
        assertTrue(drawer.isOpen)
        assertEquals(View.VISIBLE, games.visibility)
        games.findViewById<View>(R.id.layoutRow).click()
        // The expected page is looked up from the row's own title, so whichever game the drawer
        // shows must open its own link.
        assertEquals(installs[games.findViewById<TextView>(R.id.rowTitle).text.toString()], home.openedTab())
        // The home fragment's game button also opens a game page; here the check is only that it
        // is one of the two.
        home.homeFragment().actionGameOne!!.click()
        home.openedTab()

        home.findViewById<View>(R.id.actionShare).click()
        // Sharing goes through a chooser whose wrapped intent carries the store link in
        // EXTRA_TEXT.
        val share = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            .contains("https://play.google.com/store/apps/details?id=com.quanetro.enjoyvpnservice"))

        home.findViewById<View>(R.id.actionRate).click()
        // Rate Now in the rate dialog opens the market URI for the package.
        home.dialog("rate_dialog").requireView().findViewById<View>(R.id.btnRateNow).click()
        assertEquals("market://details?id=com.quanetro.enjoyvpnservice", shadowOf(home).nextStartedActivity.dataString)

        home.findViewById<View>(R.id.actionPP).click()
        // The privacy text reaches the WebView as HTML data loaded with a base URL, not as a page
        // address. It is the same text StartTest finds in config row 3.
        val policy = home.dialog("pp_dialog").requireView().findViewById<WebView>(R.id.webView)
        assertEquals(
            "<h1>Privacy policy</h1><p>The VPN keeps no logs of your traffic.</p>",
            shadowOf(policy).lastLoadDataWithBaseURL.data
        )
    }

    @Test
    fun backClosesTheDrawerAsksBeforeExitingAndLeavesPremiumForHome() {
        val home = launchHome()
        val drawer = home.findViewById<DrawerLayout>(R.id.mDrawerLayout)
        home.findViewById<View>(R.id.menu).click()
        drawer.frames()
        assertTrue(drawer.isOpen)
        // With the drawer open, the first back press only closes the drawer and does not show the
        // exit dialog.
        home.back()
        drawer.frames()
        assertFalse(drawer.isOpen)
        assertFalse(home.dialogExitNative!!.isShowing)

        // With the drawer closed, back shows the exit dialog, and No dismisses it without
        // finishing the activity.
        home.back()
        assertTrue(home.dialogExitNative!!.isShowing)
        home.dialogExitNative!!.findViewById<View>(R.id.no).click()
        assertFalse(home.dialogExitNative!!.isShowing)

        home.findViewById<View>(R.id.actionPremium1).click()
        assertTrue(home.fragment is JoyPremiumFragment)
        // Back from premium returns to the home fragment rather than asking to exit.
        home.back()
        assertTrue(home.fragment is JoyHomeFragment)
        assertFalse(home.dialogExitNative!!.isShowing)

        home.back()
        home.dialogExitNative!!.findViewById<View>(R.id.yes).click()
        assertTrue(home.isFinishing)
    }

    @Test
    fun turningTheDeviceRightAfterOpeningScreensLeavesNoneOfTheirWorkBehind() {
        // no games: the home screen keeps waiting for them
        backend.answerOf("game_link").put("data", JSONArray())
        // Opens premium and idles, so both screens have started their work before the rotations.
        launchHome().findViewById<View>(R.id.actionPremium1).performClick()
        system.idle()
        // twice, each time before the screens have set themselves up
        for (orientation in listOf(Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT)) {
            // Rotates through system.home, whose get() returns the current activity. No frames are
            // run between the two changes, so each recreation begins before the previous screens
            // are set up.
            system.home.configurationChange(Configuration(app.resources.configuration).also { it.orientation = orientation })
            system.idle()
        }
        system.idle(1000)
        // The check is that the newest activity still reaches the default server after both turns,
        // with no failure from work the earlier instances left running.
        system.waitFor("the home screen's server") { system.home.get().text(R.id.countryName) == "Germany" }
    }
}
