/*
 * Base activity that pulls server, SKU and privacy-policy data from a REST endpoint into
 * PrivateDatabase, and runs the chains of ad requests that subclasses start. Each fetch posts a
 * JsonObject with an "event_name" to the service from getRestService(nodeConnection), re-parses
 * the body with org.json and, on code 200, rewrites its rows; failures are dropped silently. The
 * ad loaders get a network and unit id for a placement from adsBuilder and call the matching
 * request function. On any status other than "loaded" they call themselves again with isFail true,
 * so adsFailToLoads supplies the next choice. customAds builds a house ad from gameDataList and
 * steps gameCount forward for each one it builds.
 */
package com.quanetro.enjoyvpnservice

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.goapplovunit.requestAppOpen
import com.goapplovunit.requestApplovinAppOpen
import com.goapplovunit.requestBanner
import com.goapplovunit.requestAppLovinBanner
import com.goapplovunit.requestExit
import com.goapplovunit.requestSplash
import com.goapplovunit.requestApplovinExit
import com.goapplovunit.requestApplovinSplash
import com.goapplovunit.request
import com.goapplovunit.requestApplovin
import com.goapplovunit.requestNative
import com.goapplovunit.requestNativeApplovin
import com.google.gson.JsonObject
import com.quanetro.enjoyvpnservice.adapter.itemSelected
import com.quanetro.enjoyvpnservice.bg.BaseService
import com.quanetro.enjoyvpnservice.database.AppConfig
import com.quanetro.enjoyvpnservice.database.AppGame
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.database.ProfileSettings
import com.quanetro.enjoyvpnservice.database.SkuDetails
import com.quanetro.enjoyvpnservice.databinding.DialogRetryBinding
import com.quanetro.enjoyvpnservice.rest.getRestService
import com.quanetro.enjoyvpnservice.rest.nodeConnection
import com.quanetro.enjoyvpnservice.utils.Action

import kotlin.system.exitProcess

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class BaseRootActivity : AppCompatActivity() {
    /**
     * Connection state as BaseService.State, starting at Idle; this class declares it but does not
     * change it.
     */
    var state: BaseService.State = BaseService.State.Idle
    var count = 1

    /**
     * Source of the house ads built by customAds; while it is empty, customAds reports "error"
     * with a null layout.
     */
    var gameDataList = arrayListOf<AppGame>()
    /**
     * Index into gameDataList of the next game customAds shows; it wraps, so with 3 games it runs
     * 0, 1, 2, 0.
     */
    var gameCount = 0
    var countShowTime = 0
    /**
     * Color resource ids given to requestNative for every Google native request; a copyOf goes out
     * each time, so the callee cannot change this array.
     */
    val listColor = intArrayOf(
        R.color.btn_de_active,
        R.color.white,
        R.color.black,
        R.color.gary
    )

    /**
     * Fetches the "sku" list and replaces the stored SkuDetails rows. Network failures, non-200
     * codes and malformed answers are ignored, and the old rows stay.
     */
    fun getSkuDetails() {
        // If getRestService returns null, no request is sent and the stored rows stay as they are.
        getRestService(nodeConnection)?.let { service ->
            val payloadObject = JsonObject()
            payloadObject.addProperty("event_name", "sku")
            service.postData(payloadObject).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) try {
                        // The JSON is re-parsed from the Gson body's string form. A body that is
                        // null or lacks "code" throws here, into the catch below.
                        val jsonObject = JSONObject(response.body().toString())
                        // Any code other than 200 leaves the table untouched.
                        if (jsonObject.getInt("code") == 200) {
                            val jsonArray = jsonObject.getJSONArray("data")
                            // An empty array leaves the stored rows alone; the delete happens only
                            // when there is at least one replacement, and a malformed row rolls it
                            // back.
                            if (jsonArray.length() > 0) PrivateDatabase.runInTransaction {
                                PrivateDatabase.skuDetailsDao.delete()
                                for (i in 0 until jsonArray.length()) {
                                    jsonArray.getJSONObject(i).also { item ->
                                        val skuDetails = SkuDetails()
                                        // Each getString or getInt throws JSONException when its
                                        // key is missing, which ends the whole loop.
                                        skuDetails.id = item.getString("_id")
                                        skuDetails.title = item.getString("button_txt")
                                        skuDetails.price = item.getString("price_txt")
                                        skuDetails.description = item.getString("desc")
                                        skuDetails.discount = item.getString("discount")
                                        skuDetails.sku = item.getString("sku")
                                        skuDetails.skuDefaultValue =
                                            item.getString("sku_d_v")
                                        skuDetails.skuValidity = item.getString("sku_vld")
                                        skuDetails.enable = item.getInt("enable")

                                        // "default" is optional, and a row without it is stored
                                        // with default 0.
                                        if (item.has("default")) {
                                            skuDetails.default = item.getInt("default")
                                            if (skuDetails.default == 1) {
                                                // When several rows have default 1, each one
                                                // overwrites itemSelected, so the last such row in
                                                // array order wins.
                                                itemSelected = skuDetails.id
                                            }
                                        } else {
                                            skuDetails.default = 0
                                        }
                                        PrivateDatabase.skuDetailsDao.insert(skuDetails)
                                    }
                                }
                            }

                        }
                    } catch (e: JSONException) {
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                }
            })
        }
    }

    /**
     * Fetches the server list and replaces the stored ProfileSettings rows; a malformed answer
     * leaves them as they were. isCalling also starts the SKU fetch; the two requests run
     * independently with no set order between them.
     */
    fun getServer(isCalling: Boolean) {
        if (isCalling) {
            getSkuDetails()
        }
        // Same request shape as getSkuDetails, with event_name "server".
        getRestService(nodeConnection)?.let { service ->
            val payloadObject = JsonObject()
            payloadObject.addProperty("event_name", "server")
            service.postData(payloadObject).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) try {
                        val jsonObject = JSONObject(response.body().toString())
                        if (jsonObject.getInt("code") == 200) {
                            val jsonArray = jsonObject.getJSONArray("data")
                            if (jsonArray.length() > 0) PrivateDatabase.runInTransaction {
                                PrivateDatabase.profileSettingsDao.delete()
                                for (i in 0 until jsonArray.length()) {
                                    jsonArray.getJSONObject(i).also { profile ->
                                        val profileSettings = ProfileSettings()
                                        profileSettings.id = profile.getString("_id")
                                        // server_IP and vpn_password are stored as the string form
                                        // of what Action.encryptMsg returns, not as received.
                                        profileSettings.serverIp =
                                            Action.encryptMsg(profile.getString("server_IP")).toString()
                                        profileSettings.serverPortNumber =
                                            profile.getString("server_port_number")
                                        profileSettings.countryFlag = profile.getString("contry_flag")
                                        profileSettings.localPortNumber =
                                            profile.getString("local_port_number")
                                        profileSettings.vpnPassword =
                                            Action.encryptMsg(profile.getString("vpn_password")).toString()
                                        profileSettings.encryptionMethod =
                                            profile.getString("encryption_method")
                                        profileSettings.position = profile.getInt("position")
                                        profileSettings.enable = profile.getInt("enable")
                                        profileSettings.free = profile.getInt("is_free")
                                        // A missing "default" key is stored as 0, so that server
                                        // can never seed AppConfig row 1 below.
                                        if (profile.has("default")) {
                                            profileSettings.default = profile.getInt("default")
                                        } else {
                                            profileSettings.default = 0
                                        }
                                        profileSettings.title = profile.getString("Title")
                                        PrivateDatabase.profileSettingsDao.insert(profileSettings)
                                        // Row 1 is written only while it is empty. The first
                                        // default server in array order fills it, and later
                                        // defaults, or later refreshes, leave an existing value
                                        // alone. Example: defaults at index 2 and 5 store index
                                        // 2's id. The check runs inside the same transaction, so a
                                        // row inserted for an earlier item is already seen.
                                        if (profileSettings.default == 1 && PrivateDatabase.appConfigDao.getData(
                                                1
                                            ) == null
                                        ) {
                                            val appConfig = AppConfig()
                                            appConfig.setId(1)
                                            appConfig.setData(profileSettings.id)
                                            PrivateDatabase.appConfigDao.insert(appConfig)
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: JSONException) {
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                }
            })
        }
    }

    /**
     * The cast succeeds only when the DAO returns an ArrayList instance. The result is not stored
     * in gameDataList here.
     */
    fun getGameData(): ArrayList<AppGame> {
        return PrivateDatabase.appGameDao.getData() as ArrayList<AppGame>
    }

    /**
     * Shows a full-screen retry dialog. Because it is not cancelable, back presses and outside
     * taps cannot close it, so the user must choose Retry or Exit.
     */
    fun networkError(listener: NetworkConnectionListener) {
        var dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        // The transparent window background lets only the inflated layout draw around the content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var binding = DialogRetryBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        binding.actionRetry.setOnClickListener {
            dialog.dismiss()
            // The dialog is dismissed before onRetry runs, so a retry that fails again can open a
            // fresh dialog without stacking on this one.
            listener.onRetry()
        }
        binding.actionExitApp.setOnClickListener {
            dialog.dismiss()
            // exitProcess ends the whole process with status 0, so the activity's remaining
            // lifecycle callbacks do not run.
            exitProcess(0)
        }
        val display = (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        // MATCH_PARENT in both directions makes the dialog window cover the whole screen instead
        // of wrapping its content.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.show()
    }

    /**
     * Starts or continues a full-screen ad chain for placementName. A fresh start clears the
     * stored loaded-id entry and asks adsBuilder. Each failure calls back in with isFail true, so
     * adsFailToLoads picks the next entry. listIds[0] names the network and listIds[1] the unit
     * id. The chain ends when a request reports "loaded", or when the network is CUSTOM or matches
     * no branch.
     */
    fun loadingAds(placementName: String, isFail: Boolean) {
        val listIds = if (isFail) {
            adsFailToLoads(this, placementName)
        } else {
            PrivateDatabase.adsLoadedIdDao.delete(placementName)
            adsBuilder(this, placementName)
        }
        // The when has no else, so any network value not listed here, NO_DATA_FOUND included, ends
        // the chain with nothing requested.
        when (listIds[0]) {
            APP_OPEN -> {
                requestAppOpen(this, listIds[1]) {
                    if (it != "loaded") {
                        // Only this branch prints the failing status to stdout before retrying.
                        println("BaseRootActivity.loadingAds::" + it)
                        loadingAds(placementName, true)
                    }
                }
            }
            APPLOVIN_APP_OPEN -> {
                requestApplovinAppOpen(this, listIds[1]) {
                    if (it != "loaded") {
                        loadingAds(placementName, true)
                    }
                }
            }
            GOOGLE -> {
                // Exit and splash placements use their own request functions, and every other
                // placement uses the generic request; APPLOVIN below splits the same way.
                if (placementName == EXIT_SCREEN_FULL) {
                    requestExit(this, listIds[1]) {
                        if (it != "loaded") {
                            loadingAds(placementName, true)
                        }
                    }
                } else {
                    if (placementName == SPLASH_SCREEN_FULL) {
                        requestSplash(this, listIds[1]) {
                            if (it != "loaded") {
                                loadingAds(placementName, true)
                            }
                        }

                    } else {
                        request(this, listIds[1]) {
                            if (it != "loaded") {
                                loadingAds(placementName, true)
                            }
                        }
                    }
                }
            }
            APPLOVIN -> {
                if (placementName == EXIT_SCREEN_FULL) {
                    requestApplovinExit(this, listIds[1]) {
                        if (it != "loaded") {
                            loadingAds(placementName, true)
                        }
                    }
                } else {
                    if (placementName == SPLASH_SCREEN_FULL) {
                        requestApplovinSplash(this, listIds[1]) {
                            if (it != "loaded") {
                                loadingAds(placementName, true)
                            }
                        }
                    } else {
                        requestApplovin(this, listIds[1]) {
                            if (it != "loaded") {
                                loadingAds(placementName, true)
                            }
                        }
                    }
                }
            }
            // CUSTOM makes no request, and the chain stops here.
            CUSTOM -> {
            }
        }
    }

    /**
     * Same flow as loadingAds but for native ads, delivering the loaded layout or null through
     * callBack. NO_DATA_FOUND ends the chain with null.
     */
    fun loadingNativeAds(
        placementName: String,
        isFail: Boolean,
        callBack: (LinearLayout?) -> Unit
    ) {
        // Same choice as loadingAds: a fresh start clears the stored loaded-id entry and uses
        // adsBuilder, and a retry uses adsFailToLoads.
        var listIds = if (isFail) {
            adsFailToLoads(this, placementName)
        } else {
            PrivateDatabase.adsLoadedIdDao.delete(placementName)
            adsBuilder(this, placementName)
        }
        when (listIds[0]) {
            NO_DATA_FOUND -> {
                callBack(null)
            }
            GOOGLE -> {
                requestNative(
                    this,
                    listColor.copyOf(), listIds[1]
                ) { it, loadedStatus ->
                    if (null != it && loadedStatus == "loaded") {
                        callBack(it)
                    } else {
                        // Retries happen only while the activity is not finishing. Once it is, a
                        // failed load ends the chain without calling callBack at all.
                        if (!isFinishing) {
                            loadingNativeAds(placementName, true, callBack)
                        }
                    }
                }
            }
            APPLOVIN -> {
                requestNativeApplovin(
                    this,
                    listIds[1]
                ) { it, loadedStatus ->
                    if (null != it && loadedStatus == "loaded") {
                        callBack(it)
                    } else {
                        if (!isFinishing) {
                            loadingNativeAds(placementName, true, callBack)
                        }
                    }
                }
            }
            CUSTOM -> {
                // The house native ad is shown only when AppConfig row 11 parses as true.
                // Otherwise callBack is never called for CUSTOM, and the caller gets no result.
                var customAd =
                    PrivateDatabase.appConfigDao.getData(11)
                // toBoolean is true only for "true" in any letter case, so a stored "1" keeps the
                // house ad off.
                if (customAd != null && customAd.toBoolean()) {
                    // customAds answers at once: its layout when gameDataList has entries,
                    // otherwise null through the "error" status.
                    customAds { layout, loadedStatus ->
                        if ("loaded" == loadedStatus) {
                            callBack(layout)
                        } else {
                            callBack(null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads a banner for placementName into adsContainer. On "loaded" it replaces the container's
     * content, and on any other status it retries with isFail true. A null adsContainer lets the
     * request run, but the banner is never attached.
     */
    fun bannerAdsLoading(
        placementName: String,
        adsContainer: LinearLayout?,
        isFail: Boolean
    ) {
        var listIds = if (isFail) {
            PrivateDatabase.adsLoadedIdDao.delete(placementName)
            adsFailToLoads(this, placementName)
        } else {
            adsBuilder(this, placementName)
        }
        // Only GOOGLE and APPLOVIN are handled, so any other value ends the chain without a
        // request.
        when (listIds[0]) {
            GOOGLE -> {
                requestBanner(this, listIds[1]) { it, loadedStatus ->
                    if (loadedStatus == "loaded") {
                        // Old views are removed first, so a reload shows one banner instead of
                        // stacking them.
                        adsContainer?.removeAllViews()
                        adsContainer?.addView(it)
                    } else {
                        // Unlike the native loader, this retry does not check isFinishing.
                        bannerAdsLoading(
                            placementName,
                            adsContainer, true
                        )
                    }
                }
            }
            APPLOVIN -> {
                requestAppLovinBanner(
                    this,
                    listIds[1]
                ) { it, loadedStatus ->
                    if (loadedStatus == "loaded") {
                        adsContainer?.removeAllViews()
                        adsContainer?.addView(it)
                    } else {
                        bannerAdsLoading(
                            placementName,
                            adsContainer, true
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches the privacy policy and stores data.content, with outer whitespace trimmed, as
     * AppConfig row 3. A missing "data" object or "content" key throws into the catch and writes
     * nothing.
     */
    fun getPrivacyPolicy() {
        getRestService(nodeConnection)?.let {
            var payloadObject = JsonObject()
            payloadObject.addProperty("event_name", "privacypolicy")
            it.postData(payloadObject).enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    if (response.isSuccessful) {
                        try {
                            val jsonObject = JSONObject(response.body().toString())
                            if (jsonObject.getInt("code") == 200) {
                                PrivateDatabase.appConfigDao.insert(AppConfig().also { config ->
                                    config.setId(3)
                                    config.setData(
                                        jsonObject.getJSONObject("data")
                                            .getString("content").trim()
                                    )
                                })
                            }
                        } catch (e: JSONException) {

                        }
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                }
            })
        }
    }

    /**
     * Builds one house ad for the current gameDataList[gameCount] inside a full-width, wrap-height
     * vertical LinearLayout, then moves gameCount to the next game. The status passed to callBack
     * is "loaded" with the layout, or "error" with null when the list is empty.
     */
    fun customAds(callBack: (LinearLayout?, String) -> Unit) {
        if (gameDataList.size > 0) {
            val linearLayout = LinearLayout(this)
            linearLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            linearLayout.orientation = LinearLayout.VERTICAL
            var adView = layoutInflater.inflate(R.layout.custom_native_joy, null)
            // gameCount must stay below gameDataList.size. The wrap below keeps it there only
            // while the list does not shrink between calls.
            var gameData = gameDataList[gameCount]
            var adAppIcon: AppCompatImageView = adView.findViewById(R.id.ad_app_icon)
            var adMedia: AppCompatImageView = adView.findViewById(R.id.adMedia)
            var tvAdHeadline: AppCompatTextView = adView.findViewById(R.id.ad_headline)
            var tvAdBody: AppCompatTextView = adView.findViewById(R.id.ad_body)
            var adActionLayout: AppCompatButton = adView.findViewById(R.id.ad_call_to_action)

            tvAdHeadline.text = gameData.gameTitle
            tvAdBody.text = gameData.gameDesc
            // The click handler captures this gameData, so each built ad keeps opening its own
            // game after gameCount moves on.
            adActionLayout.setOnClickListener {
                showGame(this, gameData.install)
            }
            // The image URL is the value from AppConfig row 9 passed through Action.decryptMsg,
            // then "AD/", then the game's icon name.
            Glide.with(adMedia.context).load(
                "${Action.decryptMsg(PrivateDatabase.appConfigDao.getData(9) ?: "")}AD/${gameData.icon}"
            ).dontAnimate().into(adAppIcon)

            // skipMemoryCache makes Glide fetch the banner past its memory cache on every build;
            // the icon above can still come from it.
            Glide.with(adMedia.context).load(
                "${Action.decryptMsg(PrivateDatabase.appConfigDao.getData(9) ?: "")}AD/${gameData.banner}"
            ).apply(RequestOptions().skipMemoryCache(true)).dontAnimate().into(adMedia)

            // Wraps after the last game. With 3 games and gameCount at 2, it goes back to 0;
            // otherwise it adds 1.
            if (gameDataList.size - 1 == gameCount) {
                gameCount = 0
            } else {
                gameCount++
            }
            linearLayout.addView(adView)
            adView.bringToFront()
            linearLayout.invalidate()
            // callBack runs at once, before Glide has finished loading the images, which fill in
            // later.
            callBack(linearLayout, "loaded")
        } else {
            callBack(null, "error")
        }
    }

    companion object
}
