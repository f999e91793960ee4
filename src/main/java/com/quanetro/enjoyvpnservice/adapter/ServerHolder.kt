/*
 * Holds the views of one server row, looked up by id once when the holder is created, so that
 * binding can set them without searching the layout again.
 */
package com.quanetro.enjoyvpnservice.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.quanetro.enjoyvpnservice.R

class ServerHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rowCountryIcon: AppCompatImageView = view.findViewById(R.id.rowCountryIcon)
    val rowCountryTitle: AppCompatTextView = view.findViewById(R.id.rowCountryTitle)
    val lock: AppCompatImageView = view.findViewById(R.id.lock)
    val vpnPrime: AppCompatTextView = view.findViewById(R.id.vpnPrime)
    val free: AppCompatTextView = view.findViewById(R.id.free)
    /**
     * Kept as a plain View because the adapter only sets its background and click listener.
     */
    val actionRowVpnSelection: View = view.findViewById(R.id.actionRowVpnSelection)
}
