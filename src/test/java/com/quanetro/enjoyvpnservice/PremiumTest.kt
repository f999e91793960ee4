/*
 * Checks the premium screen's plan rows and how purchases decide whether the user is prime.
 * Purchases are built by hand and added to BillingClient.purchaseHistory, which the setup clears.
 * inAppDetail then reads the history, stores the purchases that still count and sets isVpnPrime.
 * The last test binds PremiumAdapter rows directly, with no activity, to check how the highlight
 * follows itemSelected or the default plan.
 */
package com.quanetro.enjoyvpnservice

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.quanetro.enjoyvpnservice.adapter.PremiumAdapter
import com.quanetro.enjoyvpnservice.adapter.PremiumHolder
import com.quanetro.enjoyvpnservice.adapter.itemSelected
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.database.SkuDetails
import com.quanetro.enjoyvpnservice.fragment.JoyPremiumFragment
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PremiumTest : AppTest() {

    /**
     * A purchase JSON with only the product id and a purchase time daysAgo days before now.
     * Whether it still counts is judged from that time.
     */
    private fun purchase(sku: String, daysAgo: Long) = Purchase(
        """{"productId":"$sku","purchaseTime":${System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo)}}""", "signature"
    )

    /**
     * The discount band's color, or null when its background is absent or is not a plain
     * ColorDrawable.
     */
    private fun PremiumHolder.color() = (rowDiscount1.background as? ColorDrawable)?.color

    @Test
    fun aPlanTapStartsItsBillingFlowAndOnlyAPurchaseMakesTheUserPrime() {
        val home = launchHome()
        home.findViewById<View>(R.id.premium).click()
        system.waitFor("the premium screen") { home.fragment is JoyPremiumFragment }
        val list = home.findViewById<RecyclerView>(R.id.premiumRcv)
        val rows = system.waitFor("the plans") {
            (0 until 2).map { list.findViewHolderForAdapterPosition(it) as? PremiumHolder }.takeIf { null !in it }
        }.map { it!! }
        assertEquals(listOf("1 Month", "1 Year"), rows.map { it.rowTitle.text.toString() })
        // Before any tap, the year plan's row carries the selection color.
        assertEquals(ContextCompat.getColor(app, R.color.selectitem), rows[1].color())

        rows[0].actionVpnConnect.click()
        // A tap selects the plan even though the billing flow reports it as not completed. Nothing
        // is stored and the user stays free.
        assertEquals("Purchase of joy_premium_month not completed", ShadowToast.getTextOfLatestToast())
        assertEquals("plan-month", itemSelected)
        assertTrue(PrivateDatabase.inAppPurchaseDataDao.getData()!!.isEmpty())
        assertEquals(VpnPrime.IS_FREE, isVpnPrime)

        // A 3-day-old monthly purchase is stored with its SKU as orderId and makes the user prime.
        // After that, the banner ad builder returns NO_DATA_FOUND.
        BillingClient.purchaseHistory += purchase("joy_premium_month", 3)
        home.inAppDetail()
        assertEquals("joy_premium_month", PrivateDatabase.inAppPurchaseDataDao.getData()!!.single().orderId)
        assertEquals(VpnPrime.IS_PRIME, isVpnPrime)
        assertEquals(NO_DATA_FOUND, adsBuilder(app, "banner_server_ads")[0])
    }

    @Test
    fun aSubscriptionCountsOnlyWithinItsValidity() {
        val home = launchHome()
        system.waitFor("the plans") { PrivateDatabase.skuDetailsDao.getData()!!.size == 2 }
        // A 31-day-old monthly purchase and one for a SKU that no plan lists: neither is stored.
        BillingClient.purchaseHistory += purchase("joy_premium_month", 31)
        BillingClient.purchaseHistory += purchase("joy_premium_unknown", 1)
        home.inAppDetail()
        assertTrue(PrivateDatabase.inAppPurchaseDataDao.getData()!!.isEmpty())
        assertEquals(VpnPrime.IS_FREE, isVpnPrime)

        BillingClient.purchaseHistory += purchase("joy_premium_year", 300)
        home.inAppDetail()
        // A 300-day-old yearly purchase counts, and its dayPending reads back as 365.
        assertEquals(365, PrivateDatabase.inAppPurchaseDataDao.getData()!!.single().dayPending)
        assertEquals(VpnPrime.IS_PRIME, isVpnPrime)
    }

    @Test
    fun planRowsHighlightTheTappedOrDefaultPlan() {
        // Three plans built directly: c is the default, and b has an empty description.
        val plans = listOf("a" to "Monthly", "b" to "", "c" to "Yearly").map { (id, description) ->
            SkuDetails().apply { this.id = id; title = id; this.description = description; default = if (id == "c") 1 else 0 }
        }
        // null is passed as the adapter's first argument; binding these rows works without it.
        val adapter = PremiumAdapter(null, ArrayList(plans))
        fun bind() = plans.indices.map { position ->
            adapter.onCreateViewHolder(FrameLayout(app), 0).also { adapter.onBindViewHolder(it, position) }
        }
        val selected = ContextCompat.getColor(app, R.color.selectitem)

        val rows = bind()
        // With itemSelected empty, the default plan c gets the selection color. b, whose
        // description is empty, gets white and hides its discount label. a has no color.
        assertEquals(listOf(null, Color.WHITE, selected), rows.map { it.color() })
        assertEquals(View.INVISIBLE, rows[1].rowDiscount.visibility)

        // a tap rebinds the same rows
        itemSelected = "a"
        // Rebinding after itemSelected is set to a moves the highlight to a, and c's band is left
        // with no background at all.
        rows.forEachIndexed { position, row -> adapter.onBindViewHolder(row, position) }
        assertEquals(listOf(selected, Color.WHITE, null), rows.map { it.color() })
        assertNull(rows[2].rowDiscount1.background)
    }
}
