/*
 * Callback contract for reacting to a profile change and to a selection.
 */
package com.quanetro.enjoyvpnservice.adapter

import com.quanetro.enjoyvpnservice.database.ProfileSettings

interface OnVpnChangeListener {
    fun onChangeVpn(profile: ProfileSettings)
    fun onSelected()
}
