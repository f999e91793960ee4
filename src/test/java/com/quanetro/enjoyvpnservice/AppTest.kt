package com.quanetro.enjoyvpnservice

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.room.RoomDatabase
import com.android.billingclient.api.BillingClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quanetro.enjoyvpnservice.adapter.itemSelected
import com.quanetro.enjoyvpnservice.backend.BackendServer
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.fragment.JoyHomeFragment
import com.quanetro.enjoyvpnservice.rest.FLAG_CONNECTION
import com.quanetro.enjoyvpnservice.rest.checkLoader
import com.quanetro.enjoyvpnservice.rest.nodeConnection
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Each test is a fresh install on a fresh process: the backend replacement with its data file,
 * and the system's part (AndroidSystem). Robolectric keeps the app's classes, and so its
 * process-wide state, from one test to the next; that state is put back to a new process's here.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: BackendServer
    lateinit var system: AndroidSystem
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun newProcess() {
        backend = BackendServer(BackendServer.DEFAULT_DATA)
        // Remote config is read from this test's backend, which is new in each test, so the
        // property is set again every time.
        System.setProperty(FirebaseRemoteConfig.SOURCE, backend.remoteConfigUrl())
        // Top-level state outlives a test under Robolectric, so each value is put back to what a
        // new process starts with.
        nodeConnection = ""
        FLAG_CONNECTION = ""
        checkLoader = false
        isVpnPrime = VpnPrime.IS_FREE
        itemSelected = ""
        BillingClient.purchaseHistory.clear()
        // Reading the lazy delegate's field, not the property, so a database that no test has
        // opened yet is not created here.
        val database = PrivateDatabase::class.java.getDeclaredField("instance\$delegate")
            .apply { isAccessible = true }.get(null) as Lazy<*>
        // Only rows are deleted. SQLite's, Room's and Android's own tables keep the schema
        // bookkeeping Room checks on open.
        if (database.isInitialized()) (database.value as RoomDatabase).openHelper.writableDatabase.apply {
            query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%' AND name NOT LIKE 'room%' AND name NOT LIKE 'android%'").use {
                while (it.moveToNext()) execSQL("DELETE FROM `${it.getString(0)}`")
            }
        }
        system = AndroidSystem()
    }

    @After
    fun closeBackend() = backend.close()

    /**
     * The app from its launcher to the home screen showing the backend's default server.
     */
    fun launchHome(): JoyHomeActivity {
        val home = system.launchApp()
        // Germany is the default server in the backend's default data, so a launch ends only once
        // home shows it.
        system.waitFor("the home screen's server") { home.text(R.id.countryName) == "Germany" }
        return home
    }

    fun JoyHomeActivity.homeFragment() =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer) as JoyHomeFragment

    /**
     * Waits until the dialog is showing, not only until its fragment has been added.
     */
    fun JoyHomeActivity.dialog(tag: String) = system.waitFor("dialog $tag") {
        (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.takeIf { it.dialog?.isShowing == true }
    }

    fun JoyHomeActivity.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    /**
     * Frames of this view for ms, as the renderer draws them, so its animations run on.
     */
    fun View.frames(ms: Long = 600) = repeat((ms / 16).toInt()) {
        system.idle(16)
        computeScroll()
    }

    fun View.click() {
        performClick()
        // The 700 ms let work that the click posts with a delay run before the test goes on.
        system.idle(700)
    }
}
