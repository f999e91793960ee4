/*
 * Caches ad placement settings fetched from a server and uses them to choose which ad unit to
 * show; also provides small helpers for custom tabs, bitmaps, network state, blur and permissions.
 * getVersionData replaces the placement rows in the local database. adsBuilder then reads a
 * placement, applies a skip counter kept in the ALTERNATIVE SharedPreferences file, picks one
 * sub-entry, records it through adsLoadedIdDao and returns it as a three-item list of keyword, id
 * and sub-entry name. adsFailToLoads reads those recorded rows to choose another entry. While the
 * placement table is empty, every lookup finds nothing and callers get the NO_DATA_FOUND marker.
 */
package com.quanetro.enjoyvpnservice

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.gson.JsonObject
import com.quanetro.enjoyvpnservice.database.AdsCounts
import com.quanetro.enjoyvpnservice.database.AdsLoadedId
import com.quanetro.enjoyvpnservice.database.AdsPlacement
import com.quanetro.enjoyvpnservice.database.AdsPlacementInfo
import com.quanetro.enjoyvpnservice.database.AppConfig
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.rest.Api
import com.quanetro.enjoyvpnservice.rest.getNodeConnection
import com.quanetro.enjoyvpnservice.rest.getRestService

import kotlin.math.roundToInt

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The string flags "1" and "0"; isVpnConnected compares config row 12 against the same "1" value.
 */
const val isVpnActive = "1"
const val isVpnDeActive = "0"

const val APPLOVIN = "applovin"
const val FACEBOOK = "facebook"
const val GOOGLE = "google"

/**
 * Sub-entry keywords that adsBuilder treats specially: an enabled CUSTOM entry yields the custom
 * marker, and an enabled ALTERNATIVE entry starts rotation over the other entries. ALTERNATIVE
 * also names the SharedPreferences file that holds the skip counters and rotation cursors.
 * NO_DATA_FOUND fills all three slots of the empty result.
 */
const val CUSTOM = "CUSTOM"
const val ALTERNATIVE = "ALTERNATIVE"
const val NO_DATA_FOUND = "NO_DATA_FOUND"

/**
 * showGame sets this to true before it tries to launch; nothing in this file sets it back to
 * false.
 */
var isOpenGames = false


const val SUMMARY = 1
const val CONNECTED = 2
const val EXIT = 3
const val HOME = 4

const val LOW = 0
const val MID = 500
const val HIGH = 100

/**
 * While this is IS_PRIME, adsBuilder returns the NO_DATA_FOUND marker for every placement and
 * changes no counters.
 */
var isVpnPrime: VpnPrime = VpnPrime.IS_FREE


// live ads
const val SPLASH_SCREEN_FULL = "splash_screen_full"
/**
 * These are placement names used as lookup keys into adsPlacementDao. adsBuilder handles
 * SPLASH_SCREEN_FULL, BEFORE_CONNECT_FULL and AFTER_CONNECT_FULL specially.
 */
const val BEFORE_CONNECTED_NATIVE = "before_connected_native"
const val BEFORE_SUMMARY_NATIVE = "before_summary_native"
const val EXIT_NATIVE = "exit_native"
const val AFTER_CONNECTED_NATIVE = "after_connected_native"
const val AFTER_HOME_NATIVE = "after_home_native"
const val BEFORE_HOME_NATIVE = "before_home_native"
const val BANNER_HOME_ADS = "banner_home_ads"
const val BANNER_SERVER_ADS = "banner_server_ads"
const val BEFORE_CONNECT_FULL = "before_connect_full"
const val AFTER_CONNECT_FULL = "after_connect_full"
const val EXIT_SCREEN_FULL = "exit_screen_full"
const val ADS_APP_OPEN = "app_open"
const val GOOGLE_NATIVE = "google_native"
const val GOOGLE_REWARDED_INTERSTITIAL = "rewarded_interstitial"
const val APPLOVIN_APP_OPEN = "applovin_app_open"
const val APP_OPEN = "google_app_open"
const val PREMIUM_VPN_REWARD_VIDEO = "premium_vpn_reward_video"

const val TEST_ID_FULL = "/6499/example/interstitial"
const val TEST_ID_GOOGLE_BANNER = "/6499/example/banner"
const val TEST_ID_GOOGLE_NATIVE = "/6499/example/native"
const val TEST_ID_APP_OPEN = "/6499/example/app-open"


/**
 * Opens the link in a Custom Tab with the app's primary colour and a close icon rendered by
 * bitmapFromDrawable.
 */
fun showGame(context: Context, link: String) {
    isOpenGames = true
    try {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
        builder.setCloseButtonIcon(
            context.bitmapFromDrawable(
                R.drawable.ic_navigation_close
            )
        )
        val customTabsIntent = builder.build()
        // Because the intent is pinned to the Chrome package, launchUrl throws
        // ActivityNotFoundException when no such activity exists. The empty catch swallows that
        // exception, and isOpenGames stays true.
        customTabsIntent.intent.setPackage("com.android.chrome")
        customTabsIntent.launchUrl(context, Uri.parse(link))
    } catch (e: ActivityNotFoundException) {
    }
}

/**
 * A VectorDrawable is drawn into a new bitmap. Any other drawable is cast to BitmapDrawable, and
 * its existing bitmap is returned. A drawable of another type, or a missing one, makes the cast
 * throw.
 */
fun Context.bitmapFromDrawable(drawableId: Int): Bitmap {
    val iconDrawable = ContextCompat.getDrawable(this, drawableId)

    return if (iconDrawable is VectorDrawable) {
        bitmapFromVectorDrawable(iconDrawable)
    } else {
        val iconBitmapDrawable = iconDrawable as BitmapDrawable
        iconBitmapDrawable.bitmap
    }
}

/**
 * Draws the vector at its intrinsic size into an ARGB_8888 bitmap, which keeps transparency.
 * setBounds is required because a drawable's default bounds are empty, and a drawable with empty
 * bounds draws nothing.
 */
fun bitmapFromVectorDrawable(vectorDrawable: VectorDrawable): Bitmap {

    val bitmap = Bitmap.createBitmap(
        vectorDrawable.intrinsicWidth,
        vectorDrawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
    vectorDrawable.draw(canvas)
    return bitmap
}

/**
 * Posts a "version" event and rebuilds the placement tables from the reply. For each request sent,
 * exactly one of onResponse.getVersionData or onResponse.onCancel runs: a non-200 code, a JSON
 * error, an HTTP error, a transport failure or an empty version list all lead to onCancel.
 */
fun getVersionData(onResponse: OnVersion) {
    val obj = JsonObject()
    obj.addProperty("event_name", "version")
    obj.addProperty("code", "4")
    // If getRestService returns null, no request is made and neither callback is ever invoked.
    val webService: Api? = getRestService(getNodeConnection())
    webService?.postData(obj)?.enqueue(object : Callback<JsonObject?> {
        override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
            if (response.isSuccessful) {
                try {
                    // The Gson body is converted to text and parsed again with org.json. A null
                    // body becomes the text "null", which the constructor rejects with a
                    // JSONException, so that case also ends in onCancel.
                    val mainObject = JSONObject("${response.body()}")
                    if (mainObject.getInt("code") == 200) {
                        val jsonArray =
                            mainObject.getJSONObject("data").getJSONArray("joyvpn_version")
                        // The is_game flag is stored before the version list is examined, so it is
                        // saved even when the list is empty and onCancel follows. A value of 1 is
                        // stored as "true"; any other integer is stored as "false".
                        if (mainObject.getJSONObject("data").has("is_game")) {
                            val appConfig = AppConfig()
                            appConfig.id = 11
                            appConfig.data =
                                if (mainObject.getJSONObject("data").getInt("is_game") == 1) "true" else "false"
                            PrivateDatabase.appConfigDao.insert(appConfig)
                        }
                        // An empty version list leaves the stored placements untouched and reports
                        // cancel. A non-empty list replaces every placement at once, in one
                        // transaction, so a JSON error part way through the loop keeps the old
                        // placements.
                        if (jsonArray.length() > 0) {
                            PrivateDatabase.runInTransaction {
                                PrivateDatabase.adsPlacementDao.delete()
                                for (i in 0 until jsonArray.length()) {
                                    val adsPlacement = AdsPlacement()
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    adsPlacement.name = jsonObject.getString("placment_name")
                                    var adsCount = 0
                                    // A count of "0" or a non-numeric string gives 0; for example,
                                    // "3" gives 3. A placement count of 0 turns off adsBuilder's
                                    // skip counter for that placement.
                                    if (jsonObject.getString("count") != "0") {
                                        val count: Int = try {
                                            jsonObject.getString("count").toInt()
                                        } catch (e: NumberFormatException) {
                                            0
                                        }
                                        adsCount = count
                                    }
                                    adsPlacement.count = adsCount
                                    adsPlacement.enable = jsonObject.getInt("enable")
                                    val subList = jsonObject.getJSONArray("sub")
                                    if (subList.length() > 0) {
                                        for (j in 0 until subList.length()) {
                                            val innerObject = subList.getJSONObject(j)
                                            val adsPlacementInfo = AdsPlacementInfo()
                                            // Each sub-entry is named after its placement plus its
                                            // index, for example "exit_native_0" and
                                            // "exit_native_1". This name is returned as item 2 by
                                            // adsBuilder and adsFailToLoads and is stored as
                                            // failId.
                                            adsPlacementInfo.name =
                                                jsonObject.getString("placment_name") + "_" + j
                                            adsPlacementInfo.id = innerObject.getString("placment_key")
                                            adsPlacementInfo.keyword =
                                                innerObject.getString("placment_keyword")
                                            adsPlacementInfo.enable = innerObject.getInt("enable")
                                            adsPlacement.subList?.add(adsPlacementInfo)
                                        }
                                    }
                                    PrivateDatabase.adsPlacementDao.insert(adsPlacement)
                                }
                            }
                            // This runs only after the whole list has been stored. An exception
                            // inside the transaction skips this call.
                            onResponse.getVersionData()
                        } else {
                            onResponse.onCancel()
                        }
                    } else {
                        onResponse.onCancel()
                    }
                } catch (e: JSONException) {
                    onResponse.onCancel()
                }
            } else {
                onResponse.onCancel()
            }
        }

        // Transport errors and exceptions raised while handling the call both end here with
        // onCancel.
        override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
            onResponse.onCancel()
        }
    })
}

/**
 * Returns true when any sub-entry has the CUSTOM keyword. Neither that entry's enable value nor
 * the placement's enable value is checked. A missing placement, or one with no sub-list, gives
 * false.
 */
fun isPlacementEnable(name: String): Boolean {
    val adsPlacement = PrivateDatabase.adsPlacementDao.getData(name)
    if (adsPlacement != null) {
        if (adsPlacement.subList != null) {
            for (adsInfo in adsPlacement.subList!!) {
                if (adsInfo.keyword == CUSTOM) return true
            }
        }
    }
    return false
}

/**
 * return True if want to show ads
 * return False if Don't want to show ads
 */
fun isAdsCountReached(name: String): Boolean {
    // The counter comes from adsCountsDao and starts at 0 when no row exists. Example with a
    // placement count of 2: the first call stores 1 and returns false, the second stores 2 and
    // returns false, and the third finds 2 <= 2, resets the counter to 0 and returns true. So one
    // call in every count+1 returns true, and a count of 0 returns true on every call. A disabled
    // or missing placement returns false and leaves the counter unchanged.
    val countInit = PrivateDatabase.adsCountsDao.getData(name) ?: 0
    if (isAdsEnable(name)) {
        val count = PrivateDatabase.adsPlacementDao.getCount(name)
        if (count <= countInit) {
            PrivateDatabase.adsCountsDao.insert(AdsCounts(name, 0))
            return true
        } else {
            PrivateDatabase.adsCountsDao.insert(AdsCounts(name, countInit + 1))
            return false
        }
    }
    return false
}

/**
 * Only the placement-level enable value of 1 counts as enabled; 0, -1 or a missing placement all
 * give false.
 */
fun isAdsEnable(name: String): Boolean {
    val adsPlacement = PrivateDatabase.adsPlacementDao.getData(name)
    if (adsPlacement != null) {
        return adsPlacement.enable == 1
    }
    return false
}

fun isVpnConnected(): Boolean {
    val data = PrivateDatabase.appConfigDao.getData(12)
    // Config row 12 holds "1" while connected; a missing row counts as "0".
    return data ?: "0" == "1"
}

/**
 * Place List Of ads which you want to show
 * and if return NO_DATA_FOUND then display normal data
 */
fun adsBuilder(context: Context, name: String): ArrayList<String> {
    // Both early exits happen before any counter or cursor is touched, so calls made while offline
    // or prime do not advance anything.
    if (!context.isNetworkConnected()) return setNoDataFound()
    if (isVpnPrime == VpnPrime.IS_PRIME) return setNoDataFound()
    val sharedPreferences = context.getSharedPreferences(ALTERNATIVE, Context.MODE_PRIVATE)
    val adsPlacement = PrivateDatabase.adsPlacementDao.getData(name)
    var tempArray = ArrayList<AdsPlacementInfo>()
    if (adsPlacement != null) {
        // The splash placement never skips itself. Instead it resets the BEFORE_CONNECT_FULL and
        // AFTER_CONNECT_FULL skip counters to 0 whenever those placements have a non-zero count,
        // so their next skip cycle starts fresh after a splash.
        if (name == SPLASH_SCREEN_FULL) {
            if (PrivateDatabase.adsPlacementDao.getCount(BEFORE_CONNECT_FULL) != 0) {
                sharedPreferences.edit().also {
                    it.putInt(BEFORE_CONNECT_FULL + "_count", 0)
                }.apply()
            }
            if (PrivateDatabase.adsPlacementDao.getCount(AFTER_CONNECT_FULL) != 0) {
                sharedPreferences.edit().also {
                    it.putInt(AFTER_CONNECT_FULL + "_count", 0)
                }.apply()
            }
        } else {
            // Skip gate example with placement count 2 and a stored value of 0: the first call
            // stores 1 and returns no data, the second stores 2 and returns no data, and the third
            // finds 2 > 2 false, resets the value to 0 and goes on to choose an entry. The counter
            // advances even if no entry turns out to be chosen below.
            if (adsPlacement.count != 0) {
                val count = sharedPreferences.getInt("${name}_count", 0)
                val editCount: SharedPreferences.Editor = sharedPreferences.edit()
                if (adsPlacement.count > count) {
                    editCount.putInt("${name}_count", count + 1)
                    editCount.apply()
                    return setNoDataFound()
                } else {
                    editCount.putInt("${name}_count", 0)
                    editCount.apply()
                }
            }
        }
        // The rotation pool holds copies of every entry that is neither CUSTOM nor ALTERNATIVE and
        // whose enable value is not -1. This includes entries with enable 0, which the direct
        // branch below never picks.
        for (adsInfo in adsPlacement.subList) {
            if (adsInfo.keyword != CUSTOM && adsInfo.keyword != ALTERNATIVE && adsInfo.enable != -1) {
                tempArray.add(AdsPlacementInfo().also {
                    it.name = adsInfo.name
                    it.id = adsInfo.id
                    it.keyword = adsInfo.keyword
                    it.enable = adsInfo.enable
                })
            }
        }
        val finalArray = ArrayList<String>()
        // The first sub-entry with enable 1 decides the result; entries with any other enable
        // value are passed over. If the pool is empty, every entry is skipped and the result is
        // NO_DATA_FOUND, even when an enabled CUSTOM entry exists.
        for (adsInfo in adsPlacement.subList) {
            if (adsInfo.enable == 1 && tempArray.size > 0) {
                when (adsInfo.keyword) {
                    CUSTOM -> {
                        return setCustomData()
                    }
                    ALTERNATIVE -> {
                        val editor: SharedPreferences.Editor = sharedPreferences.edit()
                        // Stored cursor under the bare placement name, starting at 1; the branch
                        // for n uses tempArray[n-1]. Each branch only grows the cursor when the
                        // pool is larger than n, so with 3 entries it cycles 1, 2, 3 and back to
                        // 1; a cursor past a pool that has since shrunk starts again at 1. It is a
                        // different key from the "<name>_count" frequency counter.
                        when (sharedPreferences.getInt(name, 1).takeIf { it <= tempArray.size } ?: 1) {
                            1 -> {
                                if (tempArray.size == 1) {
                                    // Every pick is recorded in adsLoadedIdDao before the method
                                    // returns. The row holds the placement name and uses the
                                    // sub-entry name as failId.
                                    val adsLoadedId = AdsLoadedId()
                                    adsLoadedId.keyword = tempArray[0].keyword
                                    adsLoadedId.failId = tempArray[0].name
                                    adsLoadedId.id = tempArray[0].id
                                    adsLoadedId.name = name
                                    PrivateDatabase.adsLoadedIdDao.insert(adsLoadedId)
                                    editor.putInt(name, 1)
                                    editor.apply()
                                    finalArray.add(0, tempArray[0].keyword)
                                    finalArray.add(1, tempArray[0].id)
                                    finalArray.add(2, tempArray[0].name)
                                } else {
                                    val adsLoadedId = AdsLoadedId()
                                    adsLoadedId.keyword = tempArray[0].keyword
                                    adsLoadedId.failId = tempArray[0].name
                                    adsLoadedId.id = tempArray[0].id
                                    adsLoadedId.name = name
                                    PrivateDatabase.adsLoadedIdDao.insert(adsLoadedId)
                                    editor.putInt(name, 2)
                                    editor.apply()
                                    finalArray.add(0, tempArray[0].keyword)
                                    finalArray.add(1, tempArray[0].id)
                                    finalArray.add(2, tempArray[0].name)
                                }
                                return finalArray
                            }
                            2 -> {
                                if (tempArray.size == 2) {
                                    val adsLoadedId = AdsLoadedId()
                                    adsLoadedId.keyword = tempArray[1].keyword
                                    adsLoadedId.failId = tempArray[1].name
                                    adsLoadedId.id = tempArray[1].id
                                    adsLoadedId.name = name
                                    PrivateDatabase.adsLoadedIdDao.insert(adsLoadedId)
                                    editor.putInt(name, 1)
                                    editor.apply()
                                    finalArray.add(0, tempArray[1].keyword)
                                    finalArray.add(1, tempArray[1].id)
                                    finalArray.add(2, tempArray[1].name)
                                } else {
                                    val adsLoadedId = AdsLoadedId()
                                    adsLoadedId.keyword = tempArray[1].keyword
                                    adsLoadedId.failId = tempArray[1].name
                                    adsLoadedId.id = tempArray[1].id
                                    adsLoadedId.name = name
                                    PrivateDatabase.adsLoadedIdDao.insert(adsLoadedId)
                                    editor.putInt(name, 3)
                                    editor.apply()
                                    finalArray.add(0, tempArray[1].keyword)
                                    finalArray.add(1, tempArray[1].id)
                                    finalArray.add(2, tempArray[1].name)
                                }
                                return finalArray
                            }
                            3 -> {
                                if (tempArray.size == 3) {
                                    val adsLoadedId = AdsLoadedId()
                                    adsLoadedId.keyword = tempArray[2].keyword
                                    adsLoadedId.failId = tempArray[2].name
                                    adsLoadedId.id = tempArray[2].id
                                    adsLoadedId.name = name
                                    PrivateDatabase.adsLoadedIdDao.insert(adsLoadedId)
                                    editor.putInt(name, 1)
                                    editor.apply()
                                    finalArray.add(0, tempArray[2].keyword)
                                    finalArray.add(1, tempArray[2].id)
                                    finalArray.add(2, tempArray[2].name)
                                } else {
                                    val adsLoadedId = AdsLoadedId()
                                    adsLoadedId.keyword = tempArray[2].keyword
                                    adsLoadedId.failId = tempArray[2].name
                                    adsLoadedId.id = tempArray[2].id
                                    adsLoadedId.name = name
                                    PrivateDatabase.adsLoadedIdDao.insert(adsLoadedId)
                                    editor.putInt(name, 4)
                                    editor.apply()
                                    finalArray.add(0, tempArray[2].keyword)
                                    finalArray.add(1, tempArray[2].id)
                                    finalArray.add(2, tempArray[2].name)
                                }
                                return finalArray
                            }
                            4 -> {
                                if (tempArray.size == 4) {
                                    val adsLoadedId = AdsLoadedId()
                                    adsLoadedId.keyword = tempArray[3].keyword
                                    adsLoadedId.failId = tempArray[3].name
                                    adsLoadedId.id = tempArray[3].id
                                    adsLoadedId.name = name
                                    PrivateDatabase.adsLoadedIdDao.insert(adsLoadedId)
                                    editor.putInt(name, 1)
                                    editor.apply()
                                    finalArray.add(0, tempArray[3].keyword)
                                    finalArray.add(1, tempArray[3].id)
                                    finalArray.add(2, tempArray[3].name)
                                } else {
                                    val adsLoadedId = AdsLoadedId()
                                    adsLoadedId.keyword = tempArray[3].keyword
                                    adsLoadedId.failId = tempArray[3].name
                                    adsLoadedId.id = tempArray[3].id
                                    adsLoadedId.name = name
                                    PrivateDatabase.adsLoadedIdDao.insert(adsLoadedId)
                                    editor.putInt(name, 5)
                                    editor.apply()
                                    finalArray.add(0, tempArray[3].keyword)
                                    finalArray.add(1, tempArray[3].id)
                                    finalArray.add(2, tempArray[3].name)
                                }
                                return finalArray
                            }
                            // The cursor reaches 5 only when the pool has at least five entries,
                            // and this branch always resets it to 1. For example, with six pool
                            // entries the sixth is never picked by rotation.
                            5 -> {
                                val adsLoadedId = AdsLoadedId()
                                adsLoadedId.keyword = tempArray[4].keyword
                                adsLoadedId.failId = tempArray[4].name
                                adsLoadedId.id = tempArray[4].id
                                adsLoadedId.name = name
                                PrivateDatabase.adsLoadedIdDao.insert(adsLoadedId)
                                editor.putInt(name, 1)
                                editor.apply()
                                finalArray.add(0, tempArray[4].keyword)
                                finalArray.add(1, tempArray[4].id)
                                finalArray.add(2, tempArray[4].name)
                                return finalArray
                            }
                        }
                    }
                    else -> {
                        // An enabled entry of any other keyword is returned directly, in sub-list
                        // order, and is recorded like a rotation pick.
                        val adsLoadedId = AdsLoadedId()
                        adsLoadedId.keyword = adsInfo.keyword
                        adsLoadedId.failId = adsInfo.name
                        adsLoadedId.id = adsInfo.id
                        adsLoadedId.name = name
                        PrivateDatabase.adsLoadedIdDao.insert(adsLoadedId)
                        finalArray.add(0, adsInfo.keyword)
                        finalArray.add(1, adsInfo.id)
                        finalArray.add(2, adsInfo.name)
                        return finalArray
                    }
                }
            }
        }
    }
    // This is reached when the placement is missing, the pool is empty, or no sub-entry has enable
    // 1.
    return setNoDataFound()
}

/** Use for set Custom Data in placment
 *
 */
fun setCustomData(): ArrayList<String> {
    // The custom marker uses the same three-slot shape as a real pick, so callers can read indexes
    // 0 to 2 without checking the size first.
    val finalArray = ArrayList<String>()
    finalArray.add(0, CUSTOM)
    finalArray.add(1, CUSTOM)
    finalArray.add(2, CUSTOM)
    return finalArray
}

/** Use for set No Data Found in placment
 *
 */
fun setNoDataFound(): ArrayList<String> {
    // The empty result also fills all three slots, so callers can test any index against
    // NO_DATA_FOUND.
    val finalArray = ArrayList<String>()
    finalArray.add(0, NO_DATA_FOUND)
    finalArray.add(1, NO_DATA_FOUND)
    finalArray.add(2, NO_DATA_FOUND)
    return finalArray
}

/** Use for return what ads load has false
 * ContainArray[0] shows keyword
 * ContainArray[1] shows id
 * ContainArray[2] shows adsId
 */
fun adsFailToLoads(context: Context, name: String): ArrayList<String> {
    // Picks the first sub-entry that has enable 0, is not ALTERNATIVE, and for which
    // checkAdsIsFailed finds no row under its name. The chosen entry is inserted with that name as
    // failId. Unlike adsBuilder, this method makes no prime check and does not exclude CUSTOM
    // entries.
    val finalArray = ArrayList<String>()
    if (!context.isNetworkConnected()) return setNoDataFound()
    // A single row object is reused for the whole scan. At most one insert happens, because the
    // return inside the inline forEach leaves the whole function at the first match.
    val adsLoadedId = AdsLoadedId()
    PrivateDatabase.adsPlacementDao.getData(name)?.let {
        if (it.subList.isNotEmpty()) {
            it.subList.forEach { adsInfo ->
                if (!checkAdsIsFailed(adsInfo.name) && adsInfo.enable == 0 && adsInfo.keyword != ALTERNATIVE) {
                    adsLoadedId.keyword = adsInfo.keyword
                    adsLoadedId.failId = adsInfo.name
                    adsLoadedId.id = adsInfo.id
                    adsLoadedId.name = name
                    PrivateDatabase.adsLoadedIdDao.insert(adsLoadedId)
                    finalArray.add(0, adsInfo.keyword)
                    finalArray.add(1, adsInfo.id)
                    finalArray.add(2, adsInfo.name)
                    return finalArray
                }
            }
        }
    }
    return setNoDataFound()
}

/**
 * If is in database then return True otherwise return False
 */
fun checkAdsIsFailed(adsId: String): Boolean {
    // Looks up a recorded row by the sub-entry name passed in.
    return PrivateDatabase.adsLoadedIdDao
        .getData(adsId) != null
}

/**
 * Returns true only when the active network reports NET_CAPABILITY_VALIDATED, meaning the system
 * has confirmed internet access on it. A missing active network or missing capabilities both give
 * false.
 */
fun Context.isNetworkConnected(): Boolean {
    val cm = getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager
    val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
    return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
}

/**
 * Shrinks the image, blurs it in several RenderScript passes, and then lightens it with a white
 * wash. The result stays at the reduced size.
 */
fun Context.blur(image: Bitmap): Bitmap? {
    return try {
        val BITMAP_SCALE = 0.20f
        // Scaling by 0.20 turns, for example, a 1080x1920 image into 216x384, which makes the blur
        // passes cheaper.
        val width = (image.width * BITMAP_SCALE).roundToInt()
        val height = (image.height * BITMAP_SCALE).roundToInt()
        val inputBitmap = Bitmap.createScaledBitmap(image, width, height, false)
        val outputBitmap = Bitmap.createBitmap(inputBitmap)
        val rs = RenderScript.create(this)
        val intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

        // The same allocation is used as both input and output, so the seven passes blur in place
        // with decreasing radii. 25 is the largest radius ScriptIntrinsicBlur accepts.
        val radiusList = floatArrayOf(25f, 18f, 7f, 4f, 2.5f, 1.5f, .1f)
        val allOutput = Allocation.createFromBitmap(rs, outputBitmap)
        intrinsicBlur.setInput(allOutput)
        radiusList.indices.forEach { index ->
            intrinsicBlur.setRadius(radiusList[index])
            intrinsicBlur.forEach(allOutput)
        }
        // The result is copied back into the bitmap before the RenderScript objects are destroyed.
        allOutput.copyTo(outputBitmap)
        allOutput.destroy()
        intrinsicBlur.destroy()
        rs.destroy()

        val canvas = Canvas(outputBitmap)
        // A white overlay with alpha 100 out of 255 is composited over the blurred pixels to
        // lighten them.
        canvas.drawColor(Color.argb(100, 255, 255, 255), PorterDuff.Mode.SRC_OVER)
        val paint = Paint()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        canvas.drawBitmap(outputBitmap, 0f, 0f, paint)
        outputBitmap
    } catch (ex: NullPointerException) {
        ex.printStackTrace()
        null
    }
}

/**
 * Permissions are checked only on API 33 and above; on earlier versions this returns true without
 * any check. An empty array also gives true, and a NullPointerException gives false.
 */
fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            for (permission in permissions) if (ActivityCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) return false
            return true
        } else true
    } catch (ex: NullPointerException) {
        ex.printStackTrace()
        false
    }
}
