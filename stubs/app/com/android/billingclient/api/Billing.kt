/*
 * STAND-IN for Google Play Billing (com.android.billingclient.api), which no registry serves, with
 * only the members the app calls. The store it plays knows every product the app asks about,
 * offers each with one subscription offer, and never takes payment: a launched purchase flow ends
 * cancelled, and the purchase history is empty unless a test adds to purchaseHistory itself.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import org.json.JSONObject

/**
 * Imitates the Play Billing client for the app's subscription screens: a BillingClient built from
 * its Builder answers each state, product and history listener straight back inside the call
 * itself, and only the purchase result is posted later to the main looper. The result types and
 * parameter builders just carry values, and enablePendingPurchases changes nothing here.
 */
class BillingResult(val responseCode: Int)

class Purchase(val originalJson: String, @Suppress("unused") val signature: String) {
    private val json = JSONObject(originalJson)
    val purchaseTime get() = json.optLong("purchaseTime")
    val purchaseState get() = json.optInt("purchaseState", PurchaseState.PURCHASED)

    object PurchaseState {
        const val PURCHASED = 1
    }
}

class ProductDetails(val productId: String) {
    val subscriptionOfferDetails = listOf(SubscriptionOfferDetails("$productId-offer"))

    class SubscriptionOfferDetails(val offerToken: String)
}

class QueryProductDetailsParams(val productList: List<Product>) {
    class Product(val productId: String, val productType: String) {
        class Builder {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var productList = emptyList<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams(val productDetails: ProductDetails, val offerToken: String) {
        class Builder {
            private var productDetails: ProductDetails? = null
            private var offerToken = ""
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }
            fun build() = ProductDetailsParams(productDetails!!, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var list = emptyList<ProductDetailsParams>()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        fun build() = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingServiceDisconnected()
    fun onBillingSetupFinished(billingResult: BillingResult)
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(billingResult: BillingResult, purchases: List<Purchase>?)
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object ProductType {
        const val SUBS = "subs"
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener!!)
    }

    fun startConnection(listener: BillingClientStateListener) =
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(
            BillingResult(BillingResponseCode.OK), params.productList.map { ProductDetails(it.productId) }
        )

    /**
     * productType is ignored, so every purchase in purchaseHistory comes back, whereas Play
     * Billing answers only for the product type asked for.
     */
    fun queryPurchaseHistoryAsync(productType: String, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(BillingResult(BillingResponseCode.OK), purchaseHistory.toList())

    /**
     * Shows a toast where Play Billing would open its purchase screen, naming only the first
     * product; the listener later hears USER_CANCELED with null purchases.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val productId = params.productDetailsParamsList.first().productDetails.productId
        Toast.makeText(activity, "Purchase of $productId not completed", Toast.LENGTH_LONG).show()
        Handler(Looper.getMainLooper()).post {
            listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    companion object {
        /**
         * The subscriptions the store says were bought: empty unless a test adds to it.
         */
        @JvmField
        val purchaseHistory = ArrayList<Purchase>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}
