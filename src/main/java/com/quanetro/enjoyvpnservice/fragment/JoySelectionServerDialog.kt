/*
 * Full-screen server list: ServerAdapter shows the profileSettingsDao rows and calls back through
 * OnVpnChangeListener. onChangeVpn either opens the reward offer, or saves the choice, starts the
 * VPN through the home activity, refreshes the home fragment and closes. onSelected only closes.
 * Both paths cast the host to JoyHomeActivity.
 */
package com.quanetro.enjoyvpnservice.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.quanetro.enjoyvpnservice.BANNER_SERVER_ADS
import com.quanetro.enjoyvpnservice.JoyHomeActivity
import com.quanetro.enjoyvpnservice.R
import com.quanetro.enjoyvpnservice.VpnPrime
import com.quanetro.enjoyvpnservice.adapter.OnVpnChangeListener
import com.quanetro.enjoyvpnservice.adapter.ServerAdapter
import com.quanetro.enjoyvpnservice.database.AppConfig
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.database.ProfileSettings
import com.quanetro.enjoyvpnservice.databinding.FragmentServerSelectionJoyBinding
import com.quanetro.enjoyvpnservice.isAdsEnable
import com.quanetro.enjoyvpnservice.isVpnPrime

/**
 * The enabled servers. Choosing one stores it in AppConfig row 1 and connects to it, unless it is
 * locked for a free user (the lock ServerAdapter shows), which offers RewardDialog instead.
 */
class JoySelectionServerDialog : DialogFragment(), OnVpnChangeListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentServerSelectionJoyBinding.inflate(inflater, container, false)
        binding.actionBackground.setOnClickListener { dismiss() }
        binding.listServer.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets its own copy of the profile rows; a null result from the DAO shows an
        // empty list.
        binding.listServer.adapter = ServerAdapter(ArrayList(PrivateDatabase.profileSettingsDao.getData().orEmpty()), this)
        // Loaded only when the banner placement is enabled; otherwise the container stays empty.
        if (isAdsEnable(BANNER_SERVER_ADS)) {
            (requireActivity() as JoyHomeActivity).bannerAdsLoading(BANNER_SERVER_ADS, binding.layoutHomeBannerAdsContainer, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onChangeVpn(profile: ProfileSettings) {
        // Nothing is saved or started in this case, so the current server stays in force.
        if (isVpnPrime == VpnPrime.IS_FREE && profile.free == 1) {
            RewardDialog().show(parentFragmentManager, "reward_dialog")
            return
        }
        // Row 1 keeps the chosen profile id. Row 2 keeps the connect time in milliseconds as text,
        // which JoySumDialog later subtracts from the current time.
        PrivateDatabase.appConfigDao.insert(AppConfig(1, profile.id))
        PrivateDatabase.appConfigDao.insert(AppConfig(2, System.currentTimeMillis().toString()))
        val activity = requireActivity() as JoyHomeActivity
        // Started before the home fragment is refreshed, so updateVpnData sees the new selection;
        // the as? cast skips the refresh when another fragment is in the container.
        activity.startVpnServer(profile.id)
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? JoyHomeFragment)?.updateVpnData()
        dismiss()
    }

    /**
     * Closes without saving or connecting.
     */
    override fun onSelected() = dismiss()
}
