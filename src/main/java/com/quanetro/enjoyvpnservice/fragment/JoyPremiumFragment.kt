package com.quanetro.enjoyvpnservice.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quanetro.enjoyvpnservice.JoyHomeActivity
import com.quanetro.enjoyvpnservice.R
import com.quanetro.enjoyvpnservice.adapter.PremiumAdapter
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.database.SkuDetails

/**
 * Lists purchasable products from the local SkuDetails table.
 */
class JoyPremiumFragment : Fragment() {
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_premium_joy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The 500 ms delay gives the host activity time to load product data before the list is
        // read; rows still missing after that are not shown. It is dropped with the view.
        handler.postDelayed({
            // This cast throws if the fragment is hosted by any activity other than
            // JoyHomeActivity.
            if ((requireActivity() as JoyHomeActivity).inApp != null) {
                (requireActivity() as JoyHomeActivity).inAppDetail()
            } else {
                (requireActivity() as JoyHomeActivity).inAppData()
            }

            // The view is captured by the delayed task, which onDestroyView cancels.
            val premiumRcv=view.findViewById<RecyclerView>(R.id.premiumRcv)
            premiumRcv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // The database read runs on the main thread here.
            val adapter= PremiumAdapter(
                activity as JoyHomeActivity,
                PrivateDatabase.skuDetailsDao.getData() as ArrayList<SkuDetails>
            )
            premiumRcv.adapter=adapter
        },500)

    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
