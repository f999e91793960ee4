/*
 * Owns one binding to JoyVpnService through connect and disconnect, registers an AIDL callback
 * when the binder arrives, and forwards each remote event to the client's Callback by posting it
 * to the main looper. bandwidthTimeout may be set before or after binding: the setter applies it
 * to a live service, and onServiceConnected replays a positive stored value. disconnect undoes the
 * registration, the binding and the death link and drops the Callback, after which connect works
 * again.
 */
package com.quanetro.enjoyvpnservice.aidl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import com.quanetro.enjoyvpnservice.bg.BaseService
import com.quanetro.enjoyvpnservice.bg.JoyVpnService
import com.quanetro.enjoyvpnservice.utils.Action

/**
 * Binds the VPN service and hands its state changes and traffic to a Callback on the main thread.
 * listenForDeath also reports a dead service process through Callback.onBinderDied.
 */
class ShadowsocksConnection(private val listenForDeath: Boolean = false) : ServiceConnection,
    IBinder.DeathRecipient {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun trafficUpdated(profileId: Long, stats: TrafficStats)
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected()
        fun onBinderDied()
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Makes connect bind only once and lets disconnect unbind only what was bound.
     */
    private var connectionActive = false
    /**
     * True only after registerCallback succeeded, so unregisterCallback skips a service it never
     * registered with.
     */
    private var callbackRegistered = false
    private var callback: Callback? = null
    private var binder: IBinder? = null
    private var service: IShadowsocksService? = null

    private val serviceCallback = object : IShadowsocksServiceCallback.Stub() {
        override fun stateChanged(state: Int, profileName: String?, msg: String?) {
            // Runs on a binder thread. The callback is copied locally so a concurrent disconnect
            // cannot null it between the check and the post. The Int is an ordinal, mapped back
            // through State.values().
            val callback = callback ?: return
            handler.post { callback.stateChanged(BaseService.State.values()[state], profileName, msg) }
        }

        override fun trafficUpdated(profileId: Long, stats: TrafficStats) {
            val callback = callback ?: return
            handler.post { callback.trafficUpdated(profileId, stats) }
        }
    }

    /**
     * How often, in ms, the service reports traffic; 0 stops the reports.
     */
    var bandwidthTimeout = 0L
        set(value) {
            // A RemoteException here is swallowed and the value is still stored, so a later
            // onServiceConnected applies it.
            try {
                if (value > 0) service?.startListeningForBandwidth(serviceCallback, value)
                else service?.stopListeningForBandwidth(serviceCallback)
            } catch (_: RemoteException) {
            }
            field = value
        }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
        this.binder = binder
        val service = IShadowsocksService.Stub.asInterface(binder)
        this.service = service
        try {
            // Linked only when listenForDeath is set, so binderDied runs if the service process
            // dies.
            if (listenForDeath) binder.linkToDeath(this, 0)
            service.registerCallback(serviceCallback)
            callbackRegistered = true
            if (bandwidthTimeout > 0) service.startListeningForBandwidth(serviceCallback, bandwidthTimeout)
        } catch (_: RemoteException) {
        }
        // Called even when a remote call above threw.
        callback?.onServiceConnected(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        unregisterCallback()
        callback?.onServiceDisconnected()
        service = null
        binder = null
    }

    override fun binderDied() {
        // A dead binder cannot be unregistered from, so only the flag is cleared. connectionActive
        // stays set, leaving disconnect to unbind.
        service = null
        callbackRegistered = false
        callback?.also { handler.post { it.onBinderDied() } }
    }

    private fun unregisterCallback() {
        val service = service
        if (service != null && callbackRegistered) try {
            service.unregisterCallback(serviceCallback)
        } catch (_: RemoteException) {
        }
        callbackRegistered = false
    }

    fun connect(context: Context, callback: Callback) {
        // A second connect while active is ignored, and its callback is not swapped in.
        if (connectionActive) return
        connectionActive = true
        this.callback = callback
        val intent = Intent(context, JoyVpnService::class.java).setAction(Action.SERVICE)
        context.bindService(intent, this, Context.BIND_AUTO_CREATE)
    }

    fun disconnect(context: Context) {
        unregisterCallback()
        if (connectionActive) try {
            context.unbindService(this)
        } catch (_: IllegalArgumentException) {
        }
        connectionActive = false
        if (listenForDeath) try {
            // unlinkToDeath throws NoSuchElementException when the link was never made, for
            // example when linkToDeath threw earlier.
            binder?.unlinkToDeath(this, 0)
        } catch (_: NoSuchElementException) {
        }
        binder = null
        try {
            service?.stopListeningForBandwidth(serviceCallback)
        } catch (_: RemoteException) {
        }
        service = null
        callback = null
    }
}
