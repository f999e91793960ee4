package com.quanetro.enjoyvpnservice

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.IVpnManager
import android.net.NetworkCapabilities
import android.content.pm.IPackageManager
import android.os.Looper
import android.os.ParcelFileDescriptor
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.room.MultiInstanceInvalidationService
import com.quanetro.enjoyvpnservice.bg.JoyVpnService
import com.quanetro.enjoyvpnservice.utils.Action
import java.io.FileDescriptor
import java.lang.reflect.Proxy
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowVpnService

/**
 * Plays the Android system's part around the app under Robolectric, and nothing of the app's: a
 * network, the user's VPN consent, the VPN manager that hands out a TUN, the process lifecycle
 * provider, and the VPN service that the app starts and binds (created, started and bound here,
 * as the system would).
 */
class AndroidSystem(val app: Application = RuntimeEnvironment.getApplication()) {
    /**
     * One instance for the whole run: every bind gets its binder and every start command reaches
     * it.
     */
    val service = Robolectric.buildService(JoyVpnService::class.java).create().get()
    private var startId = 0

    /**
     * The other end of the latest TUN: what is written here reaches the VPN as outgoing packets,
     * and what the VPN writes into its TUN comes out here.
     */
    var tunPeer: ParcelFileDescriptor? = null
        private set

    init {
        network(true)
        // prepare() gives null, as when the user has already agreed, so the app asks for no
        // consent.
        ShadowVpnService.setPrepareResult(null)
        // Each establishVpn makes a new pair, gives the app one end and keeps the other as
        // tunPeer; every other method answers null.
        ShadowServiceManager.addBinderService(Context.VPN_MANAGEMENT_SERVICE, IVpnManager::class.java, binder<IVpnManager> { method ->
            if (method == "establishVpn") tunPair().let {
                tunPeer = it[1]
                it[0]
            } else null
        })
        // A method here that returns a primitive would fail, since the proxy answers null to
        // everything but getApplicationInfo.
        ShadowServiceManager.addBinderService("package", IPackageManager::class.java, binder<IPackageManager> { method ->
            if (method == "getApplicationInfo") app.applicationInfo else null
        })
        val serviceIntent = Intent(app, JoyVpnService::class.java).setAction(Action.SERVICE)
        // Binding with this exact intent gets the created service's binder; Robolectric does not
        // create services on bind.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            serviceIntent, serviceIntent.component, service.onBind(serviceIntent)
        )
        val roomIntent = Intent(app, MultiInstanceInvalidationService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            roomIntent, roomIntent.component,
            Robolectric.buildService(MultiInstanceInvalidationService::class.java).create().get().onBind(roomIntent)
        )
        // Sets up the provider that starts ProcessLifecycleOwner, under the authority it has in
        // the app.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "${app.packageName}.lifecycle-process")
    }

    /**
     * A connected pair of Unix-domain sockets, each end read and written both ways, as a device's
     * TUN is.
     */
    private fun tunPair(): List<ParcelFileDescriptor> {
        val address = UnixDomainSocketAddress.of(Files.createTempDirectory("tun").resolve("socket"))
        val listener = ServerSocketChannel.open(StandardProtocolFamily.UNIX).bind(address)
        // The client end connects before accept runs: the connection waits in the listener's
        // backlog, so one thread can make both ends.
        val ends = listOf(SocketChannel.open(address), listener.accept())
        listener.close()
        Files.delete(address.path)
        Files.delete(address.path.parent)
        // No public call gives a channel's FileDescriptor; each channel stays open, as the
        // descriptor belongs to it.
        val fd = Class.forName("sun.nio.ch.SocketChannelImpl").getDeclaredField("fd").apply { isAccessible = true }
        return ends.map { ParcelFileDescriptor(fd.get(it) as FileDescriptor) }
    }

    private inline fun <reified T> binder(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * The activity that launchApp opened, as the system holds it to end it.
     */
    lateinit var home: ActivityController<JoyHomeActivity>
        private set

    /**
     * Starts the launcher, as the home screen's icon does, and follows it to the activity it
     * opens once it has started up.
     */
    fun launchApp(): JoyHomeActivity {
        val splash = Robolectric.buildActivity(JoySplashActivity::class.java).setup().get()
        val intent = waitFor("the splash screen to open the home screen") { shadowOf(splash).nextStartedActivity }
        home = Robolectric.buildActivity(JoyHomeActivity::class.java, intent).setup()
        return home.get()
    }

    /**
     * A validated network, or none.
     */
    fun network(validated: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (validated) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Lets ms of the main thread's clock pass, running what falls due, and starts the services the
     * app asked for.
     */
    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        do {
            shadowOf(Looper.getMainLooper()).idle()
            // Each pass may start more services, so the loop runs until none is left.
            val intent = shadowOf(app).nextStartedService
            // Robolectric lists the intents of bindService(BIND_AUTO_CREATE) here too
            if (intent?.component?.className == JoyVpnService::class.java.name && intent.action != Action.SERVICE) {
                service.onStartCommand(intent, 0, ++startId)
            }
        } while (intent != null)
    }

    /**
     * Idles until the condition gives a value other than null or false, the main thread's clock
     * keeping pace with real time; the app's network calls and jobs run on their own threads.
     */
    fun <T> waitFor(what: String, timeoutMs: Long = 15_000, condition: () -> T?): T {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            val value = condition()
            // false counts as not yet, so a Boolean condition can be passed as is.
            if (value != null && value != false) return value
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // Both real time and the main clock move 20 ms, keeping app timers in step with the
            // other threads.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }
}
