/*
 * Runs real traffic through the VPN service, with DatagramSockets on loopback standing in for the
 * backend's servers at 127.0.0.1. system.tunPeer is the far end of the tunnel: bytes written to it
 * enter the tunnel, and what the tunnel delivers back can be read from it. Each test connects
 * through the UI or through Core. It then checks traffic, the home screen's counters and dialogs,
 * and the states the service reports. The sockets are kept in servers and closed after every test,
 * so the next test can bind the same ports.
 */
package com.quanetro.enjoyvpnservice

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import com.quanetro.enjoyvpnservice.aidl.IShadowsocksService
import com.quanetro.enjoyvpnservice.aidl.ShadowsocksConnection
import com.quanetro.enjoyvpnservice.aidl.TrafficStats
import com.quanetro.enjoyvpnservice.bg.BaseService.State
import com.quanetro.enjoyvpnservice.bg.JoyVpnService
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.preference.DataStore
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

class VpnTest : AppTest() {

    /**
     * A server as the backend names it (127.0.0.1 and its port), receiving what the tunnel sends.
     */
    private fun server(port: Int) = DatagramSocket(port, InetAddress.getLoopbackAddress()).apply { soTimeout = 10_000 }
        .also { servers += it }

    /**
     * Every socket server() has opened, closed after each test so the next test can bind the same
     * port.
     */
    private val servers = ArrayList<DatagramSocket>()

    @After
    fun closeServers() = servers.forEach { it.close() }

    /**
     * The size of the next datagram, after answering it with answer bytes to where it came from.
     */
    private fun DatagramSocket.receivedBytes(answer: Int = 0) = DatagramPacket(ByteArray(2000), 2000).also {
        // Blocks until a datagram arrives, for at most the 10-second soTimeout, after which
        // receive throws.
        receive(it)
        // The answer is zero-filled and sent back to the datagram's source address, so it comes
        // back through the tunnel.
        if (answer > 0) send(DatagramPacket(ByteArray(answer), answer, it.socketAddress))
    }.length

    /**
     * Writes a zero-filled packet of the given size into the tunnel from its far end.
     */
    private fun sendThroughTun(bytes: Int) = FileOutputStream(system.tunPeer!!.fileDescriptor).write(ByteArray(bytes))

    private fun JoyHomeActivity.connect() {
        // Granting notifications first lets the tap go straight on to connecting. The disconnect
        // layout becoming visible marks the connected screen.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        homeFragment().actionConnection!!.click()
        system.waitFor("the connected layout") { homeFragment().layoutDisConnection!!.visibility == View.VISIBLE }
    }

    @Test
    fun connectAsksPermissionAndConsentThenTunnelsToTheChosenServer() {
        val server = server(18388)
        val home = launchHome()
        // prepare now returns a consent intent, so the app must start it and wait for its result
        // before connecting.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.CONSENT"))
        home.homeFragment().actionConnection!!.click()
        // The first tap asks for notification permission only.
        val permission = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), permission.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        home.onRequestPermissionsResult(
            permission.requestCode, permission.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        system.idle()
        val consent = shadowOf(home).nextStartedActivityForResult
        assertEquals("android.net.vpn.CONSENT", consent.intent.action)
        // No service has been started before consent is given.
        assertNull(shadowOf(app).peekNextStartedService())
        shadowOf(home).receiveResult(consent.intent, Activity.RESULT_OK, null)
        system.waitFor("the connected dialog") { home.state == State.Connected }
        home.dialog("connected_dialog")
        assertEquals("srv-de", PrivateDatabase.profileDao[DataStore.profileId]!!.idServer)
        // Row 12 reads "1" while connected, and disconnecting sets it back to "0".
        assertEquals("1", PrivateDatabase.appConfigDao.getData(12))

        sendThroughTun(1200)
        // 1200 bytes written into the tunnel reach the default server on port 18388 unchanged. The
        // 1234-byte answer then raises the download counter and can be read back out of the
        // tunnel.
        assertEquals(1200, server.receivedBytes(answer = 1234))
        system.waitFor("the upload counter") {
            home.homeFragment().actionUploadDisplayText!!.text == Formatter.formatFileSize(app, 1200)
        }
        system.waitFor("the download counter") {
            home.homeFragment().actionDownloadDisplayText!!.text == Formatter.formatFileSize(app, 1234)
        }
        assertEquals(1234, FileInputStream(system.tunPeer!!.fileDescriptor).read(ByteArray(2000)))
    }

    @Test
    fun disconnectStopsTheServiceAndSumsUpTheSession() {
        val server = server(18388)
        val home = launchHome()
        home.connect()
        // OK closes the connected dialog, so it does not hide later clicks.
        home.dialog("connected_dialog").requireView().findViewById<View>(R.id.btnOk).click()
        sendThroughTun(700)
        server.receivedBytes(answer = 900)
        system.waitFor("the counters") {
            home.homeFragment().actionDownloadDisplayText!!.text == Formatter.formatFileSize(app, 900) &&
                home.homeFragment().actionUploadDisplayText!!.text == Formatter.formatFileSize(app, 700)
        }
        home.homeFragment().layoutDisConnection!!.click()
        // Disconnecting asks for confirmation. Yes stops the service, and the summary dialog then
        // shows the session's totals and location.
        home.dialog("disconnected_dialog").requireView().findViewById<View>(R.id.yes).click()
        system.waitFor("the service to stop") { home.state == State.Idle }
        val summary = home.dialog("summary_dialog").requireView()
        assertEquals(Formatter.formatFileSize(app, 900), summary.findViewById<TextView>(R.id.actionDownTitleData).text)
        assertEquals(Formatter.formatFileSize(app, 700), summary.findViewById<TextView>(R.id.actionUpDownTitleData).text)
        assertEquals("Germany", summary.findViewById<TextView>(R.id.actionLocationTitleData).text)
        // The session time reads as two digits, a colon and two digits.
        assertTrue(summary.findViewById<TextView>(R.id.actionTimerTitleData).text.matches(Regex("\\d\\d:\\d\\d")))
        assertEquals(View.VISIBLE, home.homeFragment().actionConnection!!.visibility)
        assertEquals("0", PrivateDatabase.appConfigDao.getData(12))
    }

    @Test
    fun bootStartsTheVpnOnlyWhenItShouldPersistAcrossReboot() {
        val receiver = BootReceiver()
        receiver.onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // With persistAcrossReboot unset, a boot starts nothing and disables the receiver
        // component.
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, BootReceiver::class.java))
        )
        // With persistAcrossReboot set but directBootAware unset, only the normal boot broadcast
        // starts the service, not the locked one.
        DataStore.publicStore.putBoolean(DataStore.Key.persistAcrossReboot, true)
        receiver.onReceive(app, Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED))
        assertNull(shadowOf(app).nextStartedService)
        receiver.onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(JoyVpnService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // With directBootAware also set, it is the other way round: only the locked boot broadcast
        // starts the service.
        DataStore.publicStore.putBoolean(DataStore.Key.directBootAware, true)
        receiver.onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNull(shadowOf(app).nextStartedService)
        receiver.onReceive(app, Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED))
        assertEquals(JoyVpnService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun serviceReportsItsStatesAndReloadsOnTheNewlySelectedProfile() {
        val server = server(18389)
        val states = ArrayList<String>()
        // Binds to the service directly and records each state, with its message after a colon
        // when there is one.
        ShadowsocksConnection().connect(app, object : ShadowsocksConnection.Callback {
            override fun stateChanged(state: State, profileName: String?, msg: String?) {
                states += "$state${msg?.let { ":$it" } ?: ""}"
            }

            override fun trafficUpdated(profileId: Long, stats: TrafficStats) = Unit
            override fun onServiceConnected(service: IShadowsocksService) = Unit
            override fun onServiceDisconnected() = Unit
            override fun onBinderDied() = Unit
        })
        // A start with no profile selected goes Connecting, Stopping, then Stopped with the
        // message "No server selected".
        Core.startService()
        system.waitFor("a start without a profile to fail") { states.isNotEmpty() && states.last().startsWith("Stopped") }
        assertEquals(listOf("Connecting", "Stopping", "Stopped:No server selected"), states)

        val home = launchHome()
        home.connect()
        home.dialog("connected_dialog").requireView().findViewById<View>(R.id.btnOk).click()
        // Switching to srv-nl while connected keeps the state Connected and sends traffic to port
        // 18389.
        home.startVpnServer("srv-nl")
        system.idle()
        assertEquals("srv-nl", PrivateDatabase.profileDao[DataStore.profileId]!!.idServer)
        assertEquals(State.Connected, home.state)
        sendThroughTun(300)
        assertEquals(300, server.receivedBytes())

        states.clear()
        // Cleared first, so the list shows only a stop's states: Stopping, then Idle.
        Core.stopService()
        system.waitFor("the stop") { home.state == State.Idle }
        assertEquals(listOf("Stopping", "Idle"), states)
    }

    @Test
    fun aServerWhoseAddressChangesInTheBackendIsConnectedAtItsNewAddress() {
        val home = launchHome()
        home.connect()
        home.dialog("connected_dialog").requireView().findViewById<View>(R.id.btnOk).click()
        // The profile id from the first connection, compared after the second one.
        val profileId = DataStore.profileId
        Core.stopService()
        system.waitFor("the stop") { home.state == State.Idle }

        // Changes the default server's port in the backend's stored answer in place.
        // getServer(false) then fetches the list again.
        backend.answerOf("server").getJSONArray("data").getJSONObject(0).put("server_port_number", "18392")
        home.getServer(false)
        system.waitFor("the new server list") { PrivateDatabase.profileSettingsDao.getProfileData("srv-de")?.serverPortNumber == "18392" }
        // Listens on the new port only once the stored list has it.
        val server = server(18392)
        home.connect()
        // The second connection reuses the same profile id, yet its traffic reaches the new port.
        assertEquals(profileId, DataStore.profileId)
        sendThroughTun(500)
        assertEquals(500, server.receivedBytes())
    }
}
