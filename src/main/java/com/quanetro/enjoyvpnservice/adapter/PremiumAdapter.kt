/*
 * Shows each SkuDetails entry as a plan row and turns a tap into a purchase. The shared
 * itemSelected decides which row is highlighted, and a tap writes the row's id there and rebinds
 * every row. The purchase looks up the stored product for that id in
 * PrivateDatabase.skuDetailsDao, finds the matching entry in activity.listDetailsMain and launches
 * billing through activity.inApp. If those details are not loaded yet, a tap only asks the
 * activity to load them, so the user has to tap again.
 */
package com.quanetro.enjoyvpnservice.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.BillingFlowParams
import com.quanetro.enjoyvpnservice.JoyHomeActivity
import com.quanetro.enjoyvpnservice.R
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.database.SkuDetails

/**
 * Lists purchasable plans. activity is read with !! on tap, so it must be non-null then.
 */
class PremiumAdapter(
        var activity: JoyHomeActivity?,
        val list: ArrayList<SkuDetails>
) : RecyclerView.Adapter<PremiumHolder>() {


    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumHolder {
        // Passing parent with attachToRoot false gives the row correct layout params and leaves
        // attaching it to RecyclerView.
        return PremiumHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.row_premium_joy, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PremiumHolder, position: Int) {
        // && binds tighter than ||: highlight the tapped row, or, before any tap, the default row.
        // Any other row, rebound after a tap, loses its highlight.
        if (itemSelected.isEmpty() && list[position].default == 1
                || itemSelected == list[position].id) {
            holder.rowDiscount1.setBackgroundColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.selectitem))
        } else {
            // The background must be cleared because holders are recycled and may still carry an
            // earlier highlight.
            holder.rowDiscount1.background = null
        }
        holder.rowTitle.text = list[position].title
        holder.rowTitleSub.text ="/ ${list[position].title}"
        holder.rowPrice.text = list[position].price
        // A blank description hides the discount badge, even though the text shown there comes
        // from discount.
        if (list[position].description.trim().isNotEmpty()) {
            holder.rowDiscount.text = list[position].discount
            holder.rowDiscount.visibility = View.VISIBLE
        } else {
            // INVISIBLE, unlike GONE, keeps the badge's space so rows line up, and this text is
            // never seen.
            holder.rowDiscount.text = "50000"
            holder.rowDiscount.textSize = 13f
            holder.rowDiscount.visibility = View.INVISIBLE
            // This white fill replaces any highlight set above, so a row with a blank description
            // never looks selected.
            holder.rowDiscount1.setBackgroundColor(Color.WHITE)
        }
        holder.actionVpnConnect.setOnClickListener {
            itemSelected = list[position].id
            notifyDataSetChanged()

            if (itemSelected.isNotEmpty()) {
                if (activity!!.listDetailsMain.isNotEmpty()) {
                    // Launch the purchase flow for the product stored for the selected item
                    activity!!.listDetailsMain.forEach {
                        // A null result means no product is stored for the selected id, and
                        // nothing launches for this entry.
                        val productId = PrivateDatabase.skuDetailsDao.getProduct(itemSelected)

                        if (productId != null && productId == it.productId) {
                            // Only the first subscription offer is used, and with no offers the
                            // token falls back to an empty string.
                            val offerToken = it.subscriptionOfferDetails?.get(0)?.offerToken ?: ""
                            val billingParamList = listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(it)
                                    .setOfferToken(offerToken)
                                    .build()
                            )
                            val billingFlow = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(billingParamList)
                                    .build()

                            // If inApp is null, nothing launches and no message is shown.
                            activity!!.inApp
                                    ?.launchBillingFlow(activity!!, billingFlow)
                        }
                    }
                } else {
                    // inAppDetail runs when a billing client already exists, and inAppData runs
                    // otherwise.
                    Toast.makeText(activity, "Please Wait...", Toast.LENGTH_LONG).show()
                    if (activity!!.inApp != null) {
                        activity!!.inAppDetail()
                    } else {
                        activity!!.inAppData()
                    }
                }
            } else Toast.makeText(activity, "Something Wrong...", Toast.LENGTH_LONG).show()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
