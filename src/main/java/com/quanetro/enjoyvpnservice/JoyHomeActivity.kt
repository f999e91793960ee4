/*
 * Runs the app's main screen. It hosts a home or premium fragment, a side drawer, ad containers
 * and a list of game rows, and keeps a binding to the VPN service through ShadowsocksConnection.
 * Service state and traffic callbacks update the shared `state` field and are passed on to
 * JoyHomeFragment whenever that fragment fills the container. Chosen servers are turned into
 * stored Profile rows, then the service is switched or started. Play Billing results are saved as
 * InAppPurchaseData rows, which set `isVpnPrime`. onCreate binds the service and registers a
 * listener and a polling task, and onDestroy undoes all three.
 */
package com.quanetro.enjoyvpnservice

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.DisplayMetrics
import android.util.Log
import android.util.LongSparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceDataStore

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList
import com.google.gson.JsonSyntaxException
import com.quanetro.enjoyvpnservice.aidl.IShadowsocksService
import com.quanetro.enjoyvpnservice.aidl.ShadowsocksConnection
import com.quanetro.enjoyvpnservice.aidl.TrafficStats
import com.quanetro.enjoyvpnservice.bg.BaseService
import com.quanetro.enjoyvpnservice.database.InAppPurchaseData
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.database.Profile
import com.quanetro.enjoyvpnservice.fragment.JoyHomeFragment
import com.quanetro.enjoyvpnservice.fragment.JoyNavigateScreen
import com.quanetro.enjoyvpnservice.fragment.JoyPremiumFragment
import com.quanetro.enjoyvpnservice.fragment.JoyPrivacyDialog
import com.quanetro.enjoyvpnservice.fragment.JoySelectionServerDialog
import com.quanetro.enjoyvpnservice.fragment.LoaderDialog
import com.quanetro.enjoyvpnservice.fragment.RatingDialog
import com.quanetro.enjoyvpnservice.preference.DataStore
import com.quanetro.enjoyvpnservice.preference.OnPreferenceDataStoreChangeListener
import com.quanetro.enjoyvpnservice.rest.FLAG_CONNECTION
import com.quanetro.enjoyvpnservice.rest.isCheckLoader
import com.quanetro.enjoyvpnservice.utils.StartService

import java.util.Calendar
import java.util.Collections

import kotlin.math.roundToLong

import org.json.JSONObject

/**
 * Receives callbacks from four places: the service connection (state, traffic, binder death), the
 * public preference store, the billing client's purchase updates and the UI listeners set up in
 * onCreate.
 */
class JoyHomeActivity : BaseRootActivity(), ShadowsocksConnection.Callback, OnPreferenceDataStoreChangeListener,PurchasesUpdatedListener {
    var mDrawerLayout: DrawerLayout? = null
    var layoutAdsContainerMain: LinearLayout? = null
    var layoutHomeBannerAdsContainer: LinearLayout? = null
    var layoutAdsContainerVpnConnected: LinearLayout? = null
    var layoutAdsContainerVpnDisConnected: LinearLayout? = null
    var layoutAdsContainerVpnSummary: LinearLayout? = null
    var layoutGameContainer: LinearLayout? = null
    var actionHomeView: View? = null
    var actionPremiumView: View? = null
    var actionProfileView: View? = null
    var actionHomeText: AppCompatTextView? = null
    var actionPremiumText: AppCompatTextView? = null
    var actionProfileText: AppCompatTextView? = null
    var actionHomeIcon: AppCompatImageView? = null
    var actionPremiumIcon: AppCompatImageView? = null
    var actionProfileIcon: AppCompatImageView? = null
    var dialogExitNative: Dialog? = null
    /**
     * The screen last chosen by navigationFragment. The premium buttons and onKeyDown read it to
     * decide what to do, so it tracks the newest navigation request, not the fragment found in the
     * container.
     */
    var fragment: Fragment? = null
    /**
     * Passed as the fragment tag in navigationFragment's replace transaction and set together with
     * `fragment`.
     */
    var tag: String = ""

    companion object {
        /**
         * A single static callback shared by every instance of this activity. changeState calls it
         * on each state change, so only the last assignment is notified.
         */
        var stateListener: ((BaseService.State) -> Unit)? = null
    }

    /**
     * Service-pushed state changes pass animate = true, while the other callers below use the
     * default of false.
     */
    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) = changeState(state, msg, true)

    /**
     * The service reports its state as an ordinal into BaseService.State. If the remote call
     * fails, the screen falls back to Idle instead of crashing.
     */
    override fun onServiceConnected(service: IShadowsocksService) = changeState(try {
        BaseService.State.values()[service.state]
    } catch (_: RemoteException) {
        BaseService.State.Idle
    })
    override fun onServiceDisconnected() = changeState(BaseService.State.Idle)
    /**
     * When the service process dies, the old binding is dropped and a new one is made with this
     * activity as the callback again, so state updates resume.
     */
    override fun onBinderDied() {
        connection.disconnect(this)
        connection.connect(this, this)
    }

    private val statsCache = LongSparseArray<TrafficStats>()
    override fun trafficUpdated(profileId: Long, stats: TrafficStats) {
        // Traffic updates are ignored while the service is stopping. Otherwise they reach the home
        // fragment only if it is the one currently in the container.
        if (state != BaseService.State.Stopping) {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? JoyHomeFragment
            fragment?.onTrafficUpdated(profileId, stats)
        }
    }


    private val connection = ShadowsocksConnection(true)
    /**
     * Main-thread handler used for the game-data polling loop. onDestroy clears all of its pending
     * callbacks so the loop cannot outlive the activity.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Collects ProductDetails from one asynchronous query per stored product. Items are only
     * appended and never cleared here, so a second call to inAppDetail adds duplicates.
     */
    var listDetailsMain = ArrayList<ProductDetails>()
    var inApp: BillingClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen flag is set before setContentView so the first layout pass already has no
        // status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_home_joy)
        layoutHomeBannerAdsContainer = findViewById(R.id.layoutHomeBannerAdsContainer)
        // Only makes the banner container visible. The banner itself is loaded by bannerLoading.
        if (isAdsEnable(BANNER_HOME_ADS)) {
            layoutHomeBannerAdsContainer?.visibility = View.VISIBLE
        }
        layoutGameContainer = findViewById(R.id.layoutGameContainer)
        mDrawerLayout = findViewById(R.id.mDrawerLayout)
        // The native ad slot depends on whether the VPN is already connected when the screen is
        // created. The returned layout is only stored, not added to any view here.
        loadingNativeAds(if (isVpnConnected()) AFTER_HOME_NATIVE else BEFORE_HOME_NATIVE, false) { layout ->
            layoutAdsContainerMain = layout
        }
        // Toggles the drawer. Each tap also re-reads the config entry, so a change to it shows up
        // on the next tap without restarting the screen.
        findViewById<AppCompatImageView>(R.id.menu).setOnClickListener {
            if (mDrawerLayout?.isOpen == true) {
                mDrawerLayout?.close()
            } else {
                mDrawerLayout?.open()
            }
            // app config entry 11 decides whether the games list is shown
            val showGames = PrivateDatabase.appConfigDao.getData(11)?.toBoolean() ?: false
            layoutGameContainer?.visibility = if (!showGames) View.GONE else View.VISIBLE
        }
        findViewById<AppCompatImageView>(R.id.premium).setOnClickListener {
            // Does nothing before the first navigation, or when premium is already the last screen
            // chosen. Otherwise a full-screen ad may run before the switch.
            if (fragment != null && fragment !is JoyPremiumFragment) {
                showAdsLoadingDialog {
                    navigationFragment(JoyNavigateScreen.PREMIUM)
                }
            }
        }
        findViewById<ConstraintLayout>(R.id.server_list).setOnClickListener {
            mDrawerLayout?.close()
            changeServer()
        }
        findViewById<AppCompatTextView>(R.id.navVersion).text = "version 4"
        findViewById<ConstraintLayout>(R.id.actionShare).setOnClickListener {
            mDrawerLayout?.close()
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    ("\n        " +
                            "\nLet me recommend you this application\n\n" +
                            "https://play.google.com/store/apps/details?id=com.quanetro.enjoyvpnservice\n        ").trimIndent()
                )
                startActivity(Intent.createChooser(intent, "choose one"))
            } catch (e: Exception) {
            }
        }
        findViewById<ConstraintLayout>(R.id.actionRate).setOnClickListener {
            mDrawerLayout?.close()
            // The dialog is shown 250 ms after the drawer starts closing, on the main thread. The
            // empty transaction committed before it carries no operations.
            Handler(Looper.getMainLooper()).postDelayed({
                val ratingDialog = RatingDialog()
                val fm: FragmentManager = supportFragmentManager
                val ft = fm.beginTransaction()
                ft.commitAllowingStateLoss()
                ratingDialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0)
                ratingDialog.show(fm, "rate_dialog")
            }, 250)
        }
        findViewById<ConstraintLayout>(R.id.actionPP).setOnClickListener {
            mDrawerLayout?.close()
            Handler(Looper.getMainLooper()).postDelayed({
                val privacyDialog = JoyPrivacyDialog()
                val fm: FragmentManager = supportFragmentManager
                val ft = fm.beginTransaction()
                ft.commitAllowingStateLoss()
                privacyDialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0)
                privacyDialog.show(fm, "pp_dialog")
            }, 250)
        }
        findViewById<ConstraintLayout>(R.id.actionPremium1).setOnClickListener {
            mDrawerLayout?.close()
            if (fragment != null && fragment !is JoyPremiumFragment) {
                navigationFragment(JoyNavigateScreen.PREMIUM)
            }
        }
        // Start-up order: load servers, show Idle until the service reports its real state, then
        // bind. onServiceConnected then replaces Idle with the state the service reports.
        getServer(true)
        changeState(BaseService.State.Idle)
        connection.connect(this, this)
        // Lets onPreferenceDataStoreChanged rebind when the service mode changes. It is
        // unregistered in onDestroy.
        DataStore.publicStore.registerChangeListener(this)
        // Only polls when the shared list is empty. Example: the first check runs after 1000 ms;
        // if it still finds 0 items it retries every 500 ms; once items arrive they are shuffled
        // and one game row is added.
        if (gameDataList.size == 0) {
            // poll until the game data is available, then show it; onDestroy stops it
            handler.postDelayed(object : Runnable {
                override fun run() {
                    gameDataList = getGameData()
                    if (gameDataList.size == 0) {
                        handler.postDelayed(this, 500)
                    } else {
                        Collections.shuffle(gameDataList)
                        setGameData()
                    }
                }
            }, 1000)
        }
        navigationFragment(JoyNavigateScreen.HOME)
        // When exit ads are disabled, the exit dialog is built now. Otherwise onKeyDown builds it
        // right before the exit ad loader is shown.
        if (!isAdsEnable(EXIT_SCREEN_FULL)) {
            exitNativeDialogAds()
        }
        // The billing client is created once per activity instance. inAppData both builds it and
        // runs the product and purchase queries.
        if (inApp == null) {
            inAppData()
        }
    }

    /**
     * Shows and fills the home banner container with the server-screen banner when that ad is
     * enabled, and hides the container otherwise.
     */
    fun bannerLoading() {
        if (isAdsEnable(BANNER_SERVER_ADS)) {
            layoutHomeBannerAdsContainer?.visibility = View.VISIBLE
            bannerAdsLoading(
                BANNER_SERVER_ADS,
                layoutHomeBannerAdsContainer,
                false
            )
        } else {
            layoutHomeBannerAdsContainer?.visibility = View.GONE
        }
    }

    /**
     * Runs the callback either at once or after a full-screen ad. The ad slot is chosen by the
     * current VPN connection state.
     */
    fun showAdsLoadingDialog(callback: () -> Unit) {
        val adsName: String =
            if (isVpnConnected()) AFTER_CONNECT_FULL else BEFORE_CONNECT_FULL
        // Both the enable flag and the count check must pass for the ad to show. In every other
        // case the callback runs immediately with no dialog.
        if (isAdsEnable(adsName) && isAdsCountReached(adsName)) { // show ads
            val bundle = Bundle()
            bundle.putInt("isExit", 0)
            bundle.putString("ads_name", adsName)
            val loader = LoaderDialog()
            val fm: FragmentManager = supportFragmentManager
            val ft = fm.beginTransaction()
            ft.commitAllowingStateLoss()
            loader.arguments = bundle
            loader.setStyle(DialogFragment.STYLE_NO_FRAME, 0)
            // The callback is handed to LoaderDialog and runs only when that dialog fires its
            // listener. "isExit" = 0 separates this from the exit flow in onKeyDown, which passes
            // 1.
            loader.setListener {
                callback()
            }
            loader.show(fm, "ProgressDialog")
        } else { // not show ads
            callback()
        }
    }

    /**
     * The activity itself is the PurchasesUpdatedListener, so new purchases arrive in
     * onPurchasesUpdated. inAppDetail must run after the client is built because it uses `inApp`.
     */
    fun inAppData() {
        inApp = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        inAppDetail()
    }
    /**
     * Connects to billing only when the database holds product definitions. On successful setup it
     * queries product details, then purchase history, then works out premium status from the
     * stored purchase rows.
     */
    fun inAppDetail() {
        try {
            val productList = PrivateDatabase.skuDetailsDao.getData()
            // With no stored products, no connection is started at all. That leaves
            // listDetailsMain empty and isVpnPrime untouched.
            if (productList != null && productList.isNotEmpty()) {
                inApp?.startConnection(object : BillingClientStateListener {
                    override fun onBillingServiceDisconnected() {
                    }
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // Any setup response other than OK skips all queries. The disconnect
                        // callback does nothing, so no reconnect is attempted.
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // Each stored product is queried on its own, always as a subscription
                            // type. Results arrive asynchronously and in any order.
                            for (products in productList) {
                                inApp?.queryProductDetailsAsync(
                                    QueryProductDetailsParams.newBuilder()
                                        .setProductList(
                                            ImmutableList.of(
                                                QueryProductDetailsParams.Product.newBuilder()
                                                    .setProductId(products.sku)
                                                    .setProductType(BillingClient.ProductType.SUBS)
                                                    .build()
                                            )
                                        )
                                        .build()
                                ) { billingResult, productDetailsList ->
                                    if (productDetailsList.size > 0) {
                                        listDetailsMain.addAll(productDetailsList)
                                    }
                                }
                            }
                            // Each past subscription purchase is compared against every stored
                            // product whose sku matches its productId. A match still inside its
                            // validity window is saved as a purchase row.
                            inApp?.queryPurchaseHistoryAsync(
                                BillingClient.ProductType.SUBS
                            ) { billingResult, list ->
                                if (list != null) for (purchases in list) {
                                    val currentTime = Calendar.getInstance().timeInMillis
                                    val millisecondsResult = currentTime - purchases.purchaseTime
                                    // Elapsed time is rounded to whole days. Example: a purchase
                                    // 36 hours ago gives 1.5, which rounds to 2 days. With
                                    // skuValidity "30", 2 <= 30, so a row is inserted.
                                    val days =
                                        ((millisecondsResult.toFloat()) / (24 * 60 * 60 * 1000)).roundToLong()

                                    // The productId is read from the purchase's raw JSON.
                                    // getString throws JSONException if the key is missing.
                                    val json = JSONObject(purchases.originalJson)
                                    val packageId = json.getString("productId")
                                    for (gotPurchasesFromServer in productList) {
                                        if (packageId == gotPurchasesFromServer.sku) {
                                            val gotTotalDays =
                                                gotPurchasesFromServer.skuValidity.toInt()
                                            // The boundary counts as valid: days equal to the
                                            // validity still inserts a row. skuValidity must parse
                                            // as an Int or toInt throws.
                                            if (days <= gotTotalDays) { // check Subscription exist
                                                val data = InAppPurchaseData()
                                                data.orderId = packageId
                                                data.purchaseTime = purchases.purchaseTime
                                                data.dayPending = gotTotalDays
                                                PrivateDatabase.inAppPurchaseDataDao.insert(data)
                                            } else {
                                                Log.e(
                                                    "totalDays ",
                                                    "else days=$days totalDays=$gotTotalDays"
                                                )
                                            }
                                        }
                                    }

                                }
                            }
                            // Reads the stored purchase rows inside the same setup callback and
                            // rounds days the same way as above.
                            val gotPurchases = PrivateDatabase.inAppPurchaseDataDao.getData()
                            if (gotPurchases != null && gotPurchases.isNotEmpty()) {
                                for (purchases in gotPurchases) {
                                    val currentTime = Calendar.getInstance().timeInMillis
                                    val days =
                                        ((currentTime - purchases.purchaseTime).toFloat() / (24 * 60 * 60 * 1000)).roundToLong()
                                    // Once any row sets IS_PRIME, later rows cannot lower it.
                                    // Example: rows with 5 of 30 days used and 40 of 30 used give
                                    // IS_PRIME in either order. A single expired row gives
                                    // IS_FREE.
                                    if (isVpnPrime != VpnPrime.IS_PRIME) {
                                        isVpnPrime = if (days > purchases.dayPending) {
                                            VpnPrime.IS_FREE
                                        } else {
                                            VpnPrime.IS_PRIME
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Adds one game row for the entry at gameCount, then advances gameCount. Because gameDataList
     * and gameCount are shared, each call shows the next game.
     */
    fun setGameData() {
        val gameData = gameDataList[gameCount]
        val inflater = layoutInflater
        // Inflated without a parent, so the row's root layout params come from addView's defaults.
        @SuppressLint("InflateParams") val row = inflater.inflate(
            R.layout.row_game_joy,
            null
        )

        val rowIcon = row.findViewById<AppCompatImageView>(R.id.rowIcon)
        val rowTitle = row.findViewById<AppCompatTextView>(R.id.rowTitle)
        val rowDesc = row.findViewById<AppCompatTextView>(R.id.rowDesc)
        val layoutRow = row.findViewById<RelativeLayout>(R.id.layoutRow)
        layoutRow.setOnClickListener {
            mDrawerLayout?.close()
            showGame(this, gameData.install)
        }
        // The icon URL is built from FLAG_CONNECTION plus an "AD/" folder and the game's icon
        // name. The disk cache keeps the decoded resource.
        Glide.with(this).load(FLAG_CONNECTION + "AD/" + gameData.icon)
            .apply(
                RequestOptions()
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false)
            )
            .thumbnail(0.20f).into(rowIcon)
        rowTitle.text = gameData.gameTitle
        rowDesc.text = gameData.gameDesc
        layoutGameContainer?.addView(row)
        // The index wraps to 0 after the last item. Example: with 3 games, gameCount 2 becomes 0
        // and gameCount 1 becomes 2.
        gameCount = if (gameDataList.size - 1 == gameCount) {
            0
        } else {
            gameCount + 1
        }
    }

    /**
     * Only the "serviceMode" key matters. The service is unbound and rebound so the connection
     * reflects the new mode, and every other key is ignored.
     */
    override fun onPreferenceDataStoreChanged(store: PreferenceDataStore, key: String) {
        if (key == "serviceMode") {
            connection.disconnect(this)
            connection.connect(this, this)
        }
    }
    /**
     * Registered as a property initializer because AndroidX requires activity-result launchers to
     * be registered before the activity starts. The result is ignored.
     */
    private val connect = registerForActivityResult(StartService()) {
    }



    /**
     * Updates the bottom-action indicators, sets `fragment` and `tag`, then replaces the
     * container. Screens other than HOME and PREMIUM change nothing and re-commit whatever
     * `fragment` already holds.
     */
    fun navigationFragment(navigationScreen: JoyNavigateScreen) {
        when (navigationScreen) {
            JoyNavigateScreen.HOME -> {
                actionHomeView?.visibility = View.VISIBLE
                actionPremiumView?.visibility = View.GONE
                actionProfileView?.visibility = View.GONE
                actionHomeText?.visibility = View.VISIBLE
                actionPremiumText?.visibility = View.GONE
                actionProfileText?.visibility = View.GONE
                actionHomeIcon?.visibility = View.GONE
                actionProfileIcon?.visibility = View.VISIBLE
                actionPremiumIcon?.visibility = View.VISIBLE
                fragment = JoyHomeFragment()
                tag="JoyHomeFragment"
                connection.bandwidthTimeout = connection.bandwidthTimeout
            }
            JoyNavigateScreen.PREMIUM -> {
                actionHomeView?.visibility = View.GONE
                actionPremiumView?.visibility = View.VISIBLE
                actionProfileView?.visibility = View.GONE
                actionHomeText?.visibility = View.GONE
                actionPremiumText?.visibility = View.VISIBLE
                actionProfileText?.visibility = View.GONE
                actionHomeIcon?.visibility = View.VISIBLE
                actionProfileIcon?.visibility = View.VISIBLE
                actionPremiumIcon?.visibility = View.GONE
                fragment = JoyPremiumFragment()
                tag="JoyPremiumFragment"
            }
            else -> {
            }
        }
        // Every navigation is added to the back stack. commitAllowingStateLoss lets this run after
        // onSaveInstanceState without throwing, although the change may then be lost on restore.
        try {
            if (null != fragment) supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.slide_up,
                R.anim.slide_down
            ).replace(R.id.fragmentContainer, fragment!!,tag).addToBackStack(null).commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

     /**
      * Opens the server picker as a frameless dialog. The empty transaction committed before show
      * adds nothing.
      */
     fun changeServer() {
        val changeServerFragment = JoySelectionServerDialog()
        val fm: FragmentManager = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.commitAllowingStateLoss()
        changeServerFragment.setStyle(DialogFragment.STYLE_NO_FRAME, 0)
        changeServerFragment.show(fm, "server_selection")
    }

    /**
     * Stores the new state on the activity, tells the static listener, then tells the home
     * fragment if it is in the container. The order matters because the fragment may read the
     * activity's state.
     */
    private fun changeState(state: BaseService.State, msg: String? = null, animate: Boolean = false) {
        this.state = state
        stateListener?.invoke(state)
        val fragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? JoyHomeFragment
        fragment?.changeState(state, msg)
        fragment?.updateVpnData()
    }

    /**
     * If the current state allows stopping, the service is stopped. Otherwise the StartService
     * launcher is started, which goes through the activity-result flow.
     */
    fun toggle() {
        if (state.canStop) Core.stopService() else connect.launch(null)
    }

    /**
     * A 500 ms bandwidth timeout while visible makes the service send trafficUpdated callbacks.
     * onStop sets it back to 0.
     */
    override fun onStart() {
        super.onStart()
        connection.bandwidthTimeout = 500
    }

    /**
     * Zero stops traffic callbacks while the screen is hidden. It is set before super.onStop.
     */
    override fun onStop() {
        connection.bandwidthTimeout = 0
        super.onStop()
    }

    /**
     * Undoes everything onCreate set up: the polling callbacks, the preference listener and the
     * service binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        DataStore.publicStore.unregisterChangeListener(this)
        connection.disconnect(this)
    }

    /**
     * Turns the stored settings for server `id` into a Profile (a new one, or an update of the
     * existing one), selects it and starts or reloads the VPN. When no settings exist, only the
     * select-and-start step runs.
     */
    fun startVpnServer(id: String) {
        val profileSettings = PrivateDatabase.profileSettingsDao.getProfileData(id)
        if (profileSettings != null) {

            // A null result means no profile exists yet for this server, so a new one is created.
            // Otherwise the existing selected profile is overwritten.
            if (PrivateDatabase.profileDao.getServerId(id) == null) {
                val editProfile = Profile()
                editProfile.idServer = profileSettings.id
                editProfile.name = profileSettings.title
                editProfile.host = profileSettings.serverIp
                // The port is stored as a string and must parse as an integer; otherwise parseInt
                // throws and the method stops here.
                editProfile.remotePort = Integer.parseInt(profileSettings.serverPortNumber)
                editProfile.password = profileSettings.vpnPassword
                editProfile.method = profileSettings.encryptionMethod
                editProfile.route = "all"
                editProfile.remoteDns = "dns.google"
                editProfile.proxyApps = false
                editProfile.bypass = false
                editProfile.udpdns = false
                editProfile.ipv6 = false
                editProfile.metered = false
                editProfile.individual = ""
                editProfile.plugin = null
                editProfile.udpFallback = null
                editProfile.subscription = Profile.SubscriptionStatus.UserConfigured
                editProfile.tx = 0
                editProfile.rx = 0
                editProfile.dirty = false
                // New profiles go to the end of the order. When the database returns null for the
                // next order, 0 is used.
                val nextOrder = PrivateDatabase.profileDao.nextOrder()
                editProfile.userOrder = nextOrder ?: 0L
                PrivateDatabase.profileDao.create(editProfile)
            } else {
                // A null or zero id skips the update, so the existing profile keeps its old
                // values.
                val profileId = PrivateDatabase.profileDao.getSelectedServerId(id)
                val profileId1 = profileId ?: 0L

                if (profileId1 != 0L) {
                    val profileInfo = PrivateDatabase.profileDao.get(profileId1)

                    val editProfile = Profile()
                    editProfile.id = profileId1
                    editProfile.idServer = profileSettings.id
                    editProfile.name = profileSettings.title
                    editProfile.host = profileSettings.serverIp
                    editProfile.remotePort = Integer.parseInt(profileSettings.serverPortNumber)
                    editProfile.password = profileSettings.vpnPassword
                    editProfile.method = profileSettings.encryptionMethod
                    editProfile.route = "all"
                    editProfile.remoteDns = "dns.google"
                    editProfile.proxyApps = false
                    editProfile.bypass = false
                    editProfile.udpdns = false
                    editProfile.ipv6 = false
                    editProfile.metered = false
                    editProfile.individual = ""
                    editProfile.plugin = null
                    editProfile.udpFallback = null
                    editProfile.subscription = Profile.SubscriptionStatus.UserConfigured
                    editProfile.tx = 0
                    editProfile.rx = 0
                    editProfile.dirty = false
                    // Keeps the profile's place in the user order. All other fields are rewritten,
                    // and traffic counters tx and rx are reset to 0.
                    editProfile.userOrder = profileInfo?.userOrder ?: 0L
                    PrivateDatabase.profileDao.update(editProfile)
                }

            }
        }

        // Runs after the create or update, so a newly created profile can be found here. If none
        // is found, nothing is switched or started.
        val profileIdGot = PrivateDatabase.profileDao.getSelectedServerId(id)
        if (profileIdGot != null) {
            val profileId1 = PrivateDatabase.profileDao.getSelectedServerId(id)
            Core.switchProfile(profileId1 ?: 0L)
            // A running service is reloaded to pick up the new profile. A stopped one is started
            // through the launcher.
            if (state.canStop) Core.reloadService() else connect.launch(null)
        }
    }

    /**
     * The outcome depends only on the drawer and the last chosen screen; keyCode is not examined.
     * An open drawer always takes priority and is simply closed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (mDrawerLayout?.isOpen == true) {
            mDrawerLayout?.close()
            return true
        } else {
            when (fragment) {
                is JoyHomeFragment -> {
                    // While isCheckLoader() is true, the event returns false and no exit dialog
                    // appears.
                    return if (!isCheckLoader()) {
                        // With exit ads enabled, the dialog is rebuilt each time and shown only
                        // after LoaderDialog fires its listener. "isExit" = 1 marks this as the
                        // exit flow.
                        if (isAdsEnable(EXIT_SCREEN_FULL)) {
                            exitNativeDialogAds()
                            val bundle = Bundle()
                            bundle.putInt("isExit", 1)
                            bundle.putString("ads_name", EXIT_SCREEN_FULL)
                            val loader = LoaderDialog()
                            val fm: FragmentManager = supportFragmentManager
                            val ft = fm.beginTransaction()
                            ft.commitAllowingStateLoss()
                            loader.arguments = bundle
                            loader.setStyle(DialogFragment.STYLE_NO_FRAME, 0)
                            loader.setListener {
                               dialogExitNative?.show()
                            }
                            loader.show(fm, "ProgressDialog")
                        } else {
                            dialogExitNative?.show()
                        }
                        true
                    } else {
                        false
                    }
                }
                is JoyPremiumFragment -> {
                    // From premium, the key returns to home and falls through to return true.
                    navigationFragment(JoyNavigateScreen.HOME)

                }
                else -> {
                    return super.onKeyDown(keyCode, event)
                }
            }
        }
        return true
    }
    /**
     * Builds a new full-screen exit dialog each call and replaces the previous one in
     * dialogExitNative. "No" only dismisses the dialog, and "Yes" closes the whole task.
     */
    fun exitNativeDialogAds() {
        dialogExitNative = Dialog(this, R.style.CustomDialog)
        dialogExitNative?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogExitNative?.window!!.setBackgroundDrawableResource(R.color.dialogbg)
        dialogExitNative?.setCanceledOnTouchOutside(false)
        // Can be cancelled by the back key but not by touching outside, so a stray tap cannot
        // dismiss the exit prompt.
        dialogExitNative?.setCancelable(true)
        dialogExitNative?.setContentView(R.layout.exit_dialog_joy)
        dialogExitNative?.setOnCancelListener { dialogExitNative?.dismiss() }

        val btnNoExit = dialogExitNative?.findViewById<AppCompatButton>(R.id.no)
        btnNoExit?.setOnClickListener {
            dialogExitNative?.dismiss()
        }
        val btnYesExit = dialogExitNative?.findViewById<AppCompatButton>(R.id.yes)
        btnYesExit?.setOnClickListener {
            dialogExitNative?.dismiss()
            // finishAffinity finishes this activity and every activity below it in the same task.
            finishAffinity()
        }

        // dialog layout set natve ads work here
        val adsContainerExit = dialogExitNative?.findViewById<LinearLayout>(R.id.adsContainerExit)
        // The native ad is loaded only if the dialog layout has the container. Any old ad view is
        // removed first so the container holds one ad.
        if (adsContainerExit != null) {
            loadingNativeAds(EXIT_NATIVE, false) { adsLayout ->
                if (adsLayout != null) {
                    try {
                        adsContainerExit?.let {
                            it.removeAllViews()
                            try {
                                it.addView(adsLayout)
                            } catch (e: IllegalStateException) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        // The window is set to match the screen in both directions. This happens after
        // setContentView because the dialog window exists only once it is set up.
        dialogExitNative?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    /**
     * Handles purchases made while this client is active. Only an OK response with a non-null list
     * is processed, and each completed purchase matching a stored sku becomes a purchase row.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            val listSKU = PrivateDatabase.skuDetailsDao.getData()
            if (listSKU != null && listSKU.isNotEmpty()) {
                for (purchase in purchases) {
                    // Pending and unspecified purchases are skipped, so only completed ones are
                    // recorded.
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                        continue
                    }
                    // The productId from the raw JSON is matched against every stored sku.
                    // Duplicate skus in the stored list produce one row each.
                    val json = JSONObject(purchase.originalJson)
                    val packageId = json.getString("productId")
                    for (products in listSKU) {
                        if (packageId == products.sku) {
                            val data = InAppPurchaseData()
                            data.orderId = packageId
                            data.purchaseTime = purchase.purchaseTime
                            // Validity days come from the stored product, and skuValidity must
                            // parse as an Int. isVpnPrime is not changed here; it is only worked
                            // out in inAppDetail.
                            data.dayPending = products.skuValidity.toInt()
                            PrivateDatabase.inAppPurchaseDataDao.insert(data)
                        }
                    }
                }
            }
        }
    }
}
