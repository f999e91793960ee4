/*
 * startRunner reads the profile id from DataStore, loads that Profile and enters the foreground.
 * It then builds a TUN that takes all IPv4 traffic of other apps and starts a PacketTunnel on it
 * with the decrypted host and password. Every state change is pushed by ordinal to each registered
 * AIDL callback, and a main-thread task sends byte counts only to callbacks that asked for them.
 * Start commands, broadcasts and revocation all lead to startRunner or stopRunner, and
 * state.canStop decides which of them take effect.
 */
package com.quanetro.enjoyvpnservice.bg

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.RemoteCallbackList
import android.os.RemoteException
import androidx.core.app.NotificationCompat
import com.quanetro.enjoyvpnservice.R
import com.quanetro.enjoyvpnservice.aidl.IShadowsocksService
import com.quanetro.enjoyvpnservice.aidl.IShadowsocksServiceCallback
import com.quanetro.enjoyvpnservice.aidl.TrafficStats
import com.quanetro.enjoyvpnservice.bg.BaseService.State
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.database.Profile
import com.quanetro.enjoyvpnservice.preference.DataStore
import com.quanetro.enjoyvpnservice.utils.Action
import java.net.InetAddress

/**
 * Runs the profile that Core.switchProfile selected: establishes the TUN, starts the packet tunnel
 * on it and reports state and traffic to the bound ShadowsocksConnection. Action.CLOSE stops it,
 * Action.RELOAD restarts it on the newly selected profile.
 */
class JoyVpnService : VpnService() {
    /**
     * Only Connecting and Connected have canStop set, so this value gates start, reload and close.
     */
    private var state = State.Idle
    private var profile: Profile? = null
    private var tun: ParcelFileDescriptor? = null
    private var tunnel: PacketTunnel? = null
    private val handler = Handler(Looper.getMainLooper())
    private val callbacks = RemoteCallbackList<IShadowsocksServiceCallback>()
    /**
     * Maps each bandwidth listener's binder to its requested interval in ms. It is touched only on
     * the main handler, because the binder methods post their changes there.
     */
    private val bandwidthListeners = HashMap<IBinder, Long>()

    private val binder = object : IShadowsocksService.Stub() {
        override fun getState() = this@JoyVpnService.state.ordinal

        override fun registerCallback(cb: IShadowsocksServiceCallback) {
            callbacks.register(cb)
        }

        override fun startListeningForBandwidth(cb: IShadowsocksServiceCallback, timeout: Long) {
            // AIDL methods run on binder threads, so the map update and the rescheduling are
            // posted to the main handler, where trafficTask also runs.
            handler.post {
                bandwidthListeners[cb.asBinder()] = timeout
                // Removing first leaves a single pending trafficTask. The newest listener's
                // interval sets the next run; after that, trafficTask reschedules at the smallest
                // interval.
                handler.removeCallbacks(trafficTask)
                handler.postDelayed(trafficTask, timeout)
            }
        }

        override fun stopListeningForBandwidth(cb: IShadowsocksServiceCallback) {
            handler.post { bandwidthListeners.remove(cb.asBinder()) }
        }

        override fun unregisterCallback(cb: IShadowsocksServiceCallback) {
            stopListeningForBandwidth(cb)
            callbacks.unregister(cb)
        }
    }

    private val trafficTask = object : Runnable {
        override fun run() {
            val tunnel = tunnel
            val profile = profile
            // Counts go out only while Connected, and only to callbacks whose binder has an entry
            // in bandwidthListeners. Registered callbacks that never asked for bandwidth get only
            // state changes.
            if (state == State.Connected && tunnel != null && profile != null) broadcast {
                if (it.asBinder() in bandwidthListeners) {
                    it.trafficUpdated(profile.id, TrafficStats(tunnel.txTotal, tunnel.rxTotal))
                }
            }
            // Reschedules at the smallest interval still requested: listeners at 1000 and 500 ms
            // give a 500 ms period. Once the map is empty the task stops until a new listener
            // starts it.
            bandwidthListeners.values.minOrNull()?.let { handler.postDelayed(this, it) }
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // Acts only while Connecting or Connected. The tunnel is torn down without leaving
                // the foreground and started again with whatever profile id DataStore now holds.
                Action.RELOAD -> if (state.canStop) {
                    stopTunnel()
                    startRunner()
                }
                Action.CLOSE -> if (state.canStop) stopRunner()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Registered for the service's whole life and unregistered in onDestroy.
        registerReceiver(receiver, IntentFilter(Action.RELOAD).apply { addAction(Action.CLOSE) })
    }

    override fun onBind(intent: Intent): IBinder? =
        if (intent.action == Action.SERVICE) binder else super.onBind(intent)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start while Connecting or Connected does nothing. START_NOT_STICKY stops the system
        // from recreating the service with a null intent after it is killed.
        if (!state.canStop) startRunner()
        return START_NOT_STICKY
    }

    /**
     * The system revoked the VPN; stopping without a message ends in Idle.
     */
    override fun onRevoke() = stopRunner()

    override fun onDestroy() {
        unregisterReceiver(receiver)
        stopTunnel()
        handler.removeCallbacks(trafficTask)
        // Unregisters every callback so that no later broadcast reaches any client.
        callbacks.kill()
        super.onDestroy()
    }

    private fun startRunner() {
        val profile = PrivateDatabase.profileDao[DataStore.profileId]
        this.profile = profile
        // Foreground is entered before anything can fail, so a service started through
        // startForegroundService meets that requirement even on the error path.
        startForeground(profile?.name)
        changeState(State.Connecting)
        try {
            // A missing profile, or a null TUN below, throws inside the try, so both end in
            // stopRunner with the message as the Stopped reason.
            checkNotNull(profile) { "No server selected" }
            val tun = Builder()
                .setSession(profile.name ?: "")
                .setMtu(PacketTunnel.MTU)
                .addAddress(InetAddress.getByName(PRIVATE_VLAN4_CLIENT), 30)
                .addDnsServer(InetAddress.getByName(PRIVATE_VLAN4_ROUTER))
                .addRoute(InetAddress.getByName("0.0.0.0"), 0)
                .addDisallowedApplication(packageName)
                .establish()
            // establish returns null when this app is not the prepared VPN, for example when
            // permission was never granted or another VPN took over.
            checkNotNull(tun) { "VPN permission not granted" }
            this.tun = tun
            // Host and password pass through Action.decryptMsg before use; port and method go in
            // unchanged.
            tunnel = PacketTunnel(
                tun, Action.decryptMsg(profile.host), profile.remotePort,
                Action.decryptMsg(profile.password), profile.method
            ).apply { start() }
            changeState(State.Connected)
        } catch (e: Exception) {
            // Any failure becomes a Stopped state carrying the exception's message, or its class
            // name when the message is null.
            stopRunner(e.message ?: e.javaClass.name)
        }
    }

    /**
     * A stop the user asked for ends Idle; a failure ends Stopped with its message.
     */
    private fun stopRunner(msg: String? = null) {
        changeState(State.Stopping)
        stopTunnel()
        // Removes the ongoing notification before stopSelf ends the service.
        stopForeground(STOP_FOREGROUND_REMOVE)
        changeState(if (msg == null) State.Idle else State.Stopped, msg)
        stopSelf()
    }

    private fun stopTunnel() {
        // The tunnel stops before its descriptor closes. Both are nulled, so a second call, such
        // as onDestroy after stopRunner, does nothing.
        tunnel?.stop()
        tunnel = null
        tun?.close()
        tun = null
    }

    private fun changeState(state: State, msg: String? = null) {
        this.state = state
        // The state goes out as its ordinal, which ShadowsocksConnection maps back with
        // State.values().
        broadcast { it.stateChanged(state.ordinal, profile?.name, msg) }
    }

    private fun broadcast(work: (IShadowsocksServiceCallback) -> Unit) {
        // beginBroadcast snapshots the registered callbacks. Each begin must be matched by
        // finishBroadcast, which the finally guarantees even if work throws something other than
        // RemoteException.
        val count = callbacks.beginBroadcast()
        try {
            repeat(count) {
                // A client whose process died throws RemoteException; it is skipped so the others
                // still get the update.
                try {
                    work(callbacks.getBroadcastItem(it))
                } catch (_: RemoteException) {
                }
            }
        } finally {
            callbacks.finishBroadcast()
        }
    }

    private fun startForeground(name: String?) {
        // Notification channels exist only from API 26, and creating the same channel again
        // changes nothing.
        if (Build.VERSION.SDK_INT >= 26) getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
        )
        // Id 1 is reused by every call, so a reload updates the title on the same single
        // notification.
        startForeground(
            1, NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_bg_btn_connect1)
                .setContentTitle(name ?: getString(R.string.app_name))
                .setOngoing(true)
                .build()
        )
    }

    companion object {
        private const val CHANNEL = "service-vpn"
        private const val PRIVATE_VLAN4_CLIENT = "172.19.0.1"
        private const val PRIVATE_VLAN4_ROUTER = "172.19.0.2"
    }
}
