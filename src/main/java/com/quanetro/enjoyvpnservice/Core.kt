/*
 * Keeps the Application passed to init and routes VPN control through it. switchProfile only
 * stores the id in DataStore, startService starts JoyVpnService in the foreground, and reload and
 * stop are broadcasts limited to this package.
 */
package com.quanetro.enjoyvpnservice

import android.app.Application
import android.content.Intent
import android.os.UserManager
import androidx.core.content.ContextCompat
import com.quanetro.enjoyvpnservice.bg.JoyVpnService
import com.quanetro.enjoyvpnservice.preference.DataStore
import com.quanetro.enjoyvpnservice.utils.Action

/**
 * The app-wide entry to the VPN service: which profile it runs, and start, reload and stop.
 */
object Core {
    /**
     * lateinit, so any member used before init throws, including the lazy user lookup.
     */
    lateinit var app: Application
    val user by lazy { app.getSystemService(UserManager::class.java)!! }

    fun init(app: Application) {
        this.app = app
    }

    fun switchProfile(id: Long) {
        DataStore.profileId = id
    }

    fun startService() = ContextCompat.startForegroundService(app, Intent(app, JoyVpnService::class.java))
    fun reloadService() = app.sendBroadcast(Intent(Action.RELOAD).setPackage(app.packageName))
    fun stopService() = app.sendBroadcast(Intent(Action.CLOSE).setPackage(app.packageName))
}
