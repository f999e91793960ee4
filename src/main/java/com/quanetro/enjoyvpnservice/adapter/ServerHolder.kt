package com.quanetro.enjoyvpnservice.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.quanetro.enjoyvpnservice.R

/**
 * Each row's views are looked up once here, not on every bind. row_server_joy must contain all six
 * ids, because these non-null properties are set when the holder is built.
 */
class ServerHolder(ProfileView: View) : RecyclerView.ViewHolder(ProfileView) {
    val rowCountryIcon: AppCompatImageView = ProfileView.findViewById(R.id.rowCountryIcon)
    val rowCountryTitle: AppCompatTextView = ProfileView.findViewById(R.id.rowCountryTitle)
    val lock: AppCompatImageView = ProfileView.findViewById(R.id.lock)
    val vpnPrime: AppCompatTextView = ProfileView.findViewById(R.id.vpnPrime)
    val free: AppCompatTextView = ProfileView.findViewById(R.id.free)
    val actionRowVpnSelection: View = ProfileView.findViewById(R.id.actionRowVpnSelection)
}
