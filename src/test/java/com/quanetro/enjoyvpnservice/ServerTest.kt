/*
 * Checks the server picker, both as reached through the home screen's dialog and as a bare
 * ServerAdapter. Which row is highlighted comes from config row 1 or, when that is empty, the
 * default server. Which rows are locked comes from each server's free field and isVpnPrime. Taps
 * go through OnVpnChangeListener: onSelected for the current row, onChangeVpn for another one. On
 * the home screen this either stores and connects or, for a locked row, opens the reward dialog.
 */
package com.quanetro.enjoyvpnservice

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.quanetro.enjoyvpnservice.adapter.OnVpnChangeListener
import com.quanetro.enjoyvpnservice.adapter.ServerAdapter
import com.quanetro.enjoyvpnservice.adapter.ServerHolder
import com.quanetro.enjoyvpnservice.bg.BaseService.State
import com.quanetro.enjoyvpnservice.database.AppConfig
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.database.ProfileSettings
import com.quanetro.enjoyvpnservice.preference.DataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ServerTest : AppTest() {

    /**
     * The drawable resource a row's background was inflated from, which tells the selected row
     * from the others.
     */
    private fun ServerHolder.background() = shadowOf(actionRowVpnSelection.background).createdFromResId

    @Test
    fun choosingAServerStoresItAndConnectsUnlessItIsLockedForAFreeUser() {
        val home = launchHome()
        home.findViewById<View>(R.id.server_list).click()
        val list = home.dialog("server_selection").requireView().findViewById<RecyclerView>(R.id.listServer)
        val rows = system.waitFor("the server rows") {
            (0 until 3).map { list.findViewHolderForAdapterPosition(it) as? ServerHolder }.takeIf { null !in it }
        }.map { it!! }
        assertEquals(listOf("Germany", "Netherlands", "United States"), rows.map { it.rowCountryTitle.text.toString() })
        // Germany, the default server, is highlighted, and only the United States row is locked
        // for a free user.
        assertEquals(listOf(R.drawable.ic_bg_btn_connect1, R.drawable.ic_bg_non_selection, R.drawable.ic_bg_non_selection), rows.map { it.background() })
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), rows.map { it.lock.visibility })

        // Tapping the locked row opens the reward dialog. Row 1 keeps srv-de, and no profile is
        // made for srv-us.
        rows[2].actionRowVpnSelection.click()
        home.dialog("reward_dialog")
        assertEquals("srv-de", PrivateDatabase.appConfigDao.getData(1))
        assertNull(PrivateDatabase.profileDao.getSelectedServerId("srv-us"))

        // Tapping the unlocked Netherlands row saves it in row 1, connects, records it as the
        // profile's server and shows it on the home screen.
        rows[1].actionRowVpnSelection.click()
        assertEquals("srv-nl", PrivateDatabase.appConfigDao.getData(1))
        system.waitFor("the connection") { home.state == State.Connected }
        assertEquals("srv-nl", PrivateDatabase.profileDao[DataStore.profileId]!!.idServer)
        assertEquals("Netherlands", home.text(R.id.countryName))
    }

    @Test
    fun serverRowsHighlightTheSavedOrDefaultServerAndLockPaidOnesForFreeUsers() {
        // b's free field is 1, and it is b that gets the lock and the prime badge, while a and c
        // show the free badge. c is the default.
        val servers = listOf("a" to 0, "b" to 1, "c" to 0).map { (id, free) ->
            ProfileSettings().apply { this.id = id; title = id; this.free = free; default = if (id == "c") 1 else 0 }
        }
        val chosen = ArrayList<String>()
        val adapter = ServerAdapter(ArrayList(servers), object : OnVpnChangeListener {
            override fun onChangeVpn(profile: ProfileSettings) {
                chosen += profile.id
            }

            override fun onSelected() {
                chosen += "selected"
            }
        })
        fun bind() = servers.indices.map { position ->
            adapter.onCreateViewHolder(FrameLayout(app), 0).also { adapter.onBindViewHolder(it, position) }
        }

        var rows = bind()
        // With row 1 empty, the default server c is highlighted.
        assertEquals(listOf(R.drawable.ic_bg_non_selection, R.drawable.ic_bg_non_selection, R.drawable.ic_bg_btn_connect1), rows.map { it.background() })
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), rows.map { it.lock.visibility })
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), rows.map { it.vpnPrime.visibility })
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), rows.map { it.free.visibility })

        // Saving a in row 1 and making the user prime moves the highlight to a and removes every
        // lock.
        PrivateDatabase.appConfigDao.insert(AppConfig(1, "a"))
        isVpnPrime = VpnPrime.IS_PRIME
        rows = bind()
        assertEquals(listOf(R.drawable.ic_bg_btn_connect1, R.drawable.ic_bg_non_selection, R.drawable.ic_bg_non_selection), rows.map { it.background() })
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), rows.map { it.lock.visibility })

        // Tapping the highlighted row reports onSelected. Tapping another row reports onChangeVpn
        // with that row's server.
        rows[0].actionRowVpnSelection.performClick()
        rows[1].actionRowVpnSelection.performClick()
        assertEquals(listOf("selected", "b"), chosen)
    }
}
