/*
 * Starts the service after a device boot when the user chose to persist across reboots. Otherwise
 * the receiver disables its own component through the package manager, so later broadcasts no
 * longer reach it. The enabled property reads and writes that component state.
 */
package com.quanetro.enjoyvpnservice

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.quanetro.enjoyvpnservice.preference.DataStore

class BootReceiver : BroadcastReceiver() {
    companion object {
        private val componentName by lazy { ComponentName(Core.app, BootReceiver::class.java) }

        var enabled: Boolean
            get() = Core.app.packageManager.getComponentEnabledSetting(componentName) ==
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            set(value) = Core.app.packageManager.setComponentEnabledSetting(
                componentName, if (value) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                else PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
            )
    }

    override fun onReceive(context: Context, intent: Intent) = if (!DataStore.persistAcrossReboot) {
        enabled = false
    } else when (intent.action) {
        // With direct boot on, only the locked-boot broadcast starts the service; with it off,
        // only the normal boot broadcast does, so one boot never starts it twice.
        Intent.ACTION_LOCKED_BOOT_COMPLETED -> DataStore.directBootAware
        Intent.ACTION_BOOT_COMPLETED -> !DataStore.directBootAware
        else -> DataStore.directBootAware || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Core.user.isUserUnlocked
    }.let { if (it) Core.startService() }
}
