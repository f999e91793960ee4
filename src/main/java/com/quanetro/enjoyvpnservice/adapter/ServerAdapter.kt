/*
 * Shows a list of ProfileSettings server entries as RecyclerView rows, each with a Glide-loaded
 * flag, a title, tier badges and a selection background. Which row counts as selected is read from
 * appConfigDao at key 1, both when a row is bound and when it is clicked. A click passes the entry
 * to the listener, either as a re-selection or as a change of server.
 */
package com.quanetro.enjoyvpnservice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.quanetro.enjoyvpnservice.R
import com.quanetro.enjoyvpnservice.VpnPrime
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.database.ProfileSettings
import com.quanetro.enjoyvpnservice.isVpnPrime
import com.quanetro.enjoyvpnservice.rest.FLAG_CONNECTION

/**
 * Reads rows from list by index, so getItemCount and onBindViewHolder stay consistent only while
 * this list is the one the adapter was given.
 */
class ServerAdapter(
    val list: ArrayList<ProfileSettings>, val listener: OnVpnChangeListener
) : RecyclerView.Adapter<ServerHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerHolder {

        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        val viewServer =
            LayoutInflater.from(parent.context).inflate(R.layout.row_server_joy, parent, false)
        return ServerHolder(viewServer)
    }

    override fun onBindViewHolder(holder: ServerHolder, position: Int) {


        // The URL is FLAG_CONNECTION followed by "Flag/" and the entry's countryFlag.
        // thumbnail(0.2f) shows a fifth-size copy until the full image arrives.
        Glide.with(holder.itemView.context).load(FLAG_CONNECTION + "Flag/" + list[position].countryFlag)
            .apply(
            RequestOptions().priority(Priority.IMMEDIATE).diskCacheStrategy(
                DiskCacheStrategy.RESOURCE
            ).skipMemoryCache(false)
        )
            .thumbnail(0.2f).into(holder.rowCountryIcon)

        holder.rowCountryTitle.text = list[position].title

        // The if expression sets free and lock as side effects and returns the vpnPrime
        // visibility. On the free tier, an entry with free == 1 shows lock and vpnPrime and hides
        // free. Every other case shows free only.
        holder.vpnPrime.visibility =
            if (isVpnPrime == VpnPrime.IS_FREE && list[position].free == 1) {
                holder.free.isVisible = false
                holder.lock.isVisible = true
                View.VISIBLE
            } else {
                holder.free.isVisible = true
                holder.lock.isVisible = false
                View.GONE
            }

        // Highlight the saved server, or the default one when nothing is saved yet
        if (PrivateDatabase.appConfigDao.getData(1) == null) {
            if (list[position].default == 1) {
                holder.actionRowVpnSelection.setBackgroundResource(R.drawable.ic_bg_btn_connect1)
            } else {
                holder.actionRowVpnSelection.setBackgroundResource(
                    R.drawable.ic_bg_non_selection
                )
            }
        } else {
            // Compares the stored value with the entry's id through equals, so the highlight needs
            // both to be equal values of the same type.
            if (PrivateDatabase.appConfigDao
                    .getData(1).equals(list[position].id)
            ) {
                holder.actionRowVpnSelection.setBackgroundResource(R.drawable.ic_bg_btn_connect1)
            } else {
                holder.actionRowVpnSelection.setBackgroundResource(R.drawable.ic_bg_non_selection)
            }
        }

        // A click on the row already stored at key 1 calls onSelected. Any other row calls
        // onChangeVpn with its entry.
        holder.actionRowVpnSelection.setOnClickListener {
            if (PrivateDatabase.appConfigDao.getData(1).equals(list[position].id)) {
                listener.onSelected()
            } else {
                listener.onChangeVpn(list[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


}
