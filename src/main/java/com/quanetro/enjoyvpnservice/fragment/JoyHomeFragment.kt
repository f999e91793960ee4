/*
 * Runs the home screen of a VPN client. It binds the views half a second after they are created,
 * then reflects the connection state passed in through changeState and the traffic counts passed
 * in through onTrafficUpdated. It also opens the connect, disconnect, server-choice and summary
 * dialogs. Most actions go through the host JoyHomeActivity, which loads native and banner ads and
 * holds the ad layouts that later dialogs reuse. One main-looper Handler carries the delayed
 * binding and two polls, and onDestroyView cancels all of them. State shared with the rest of the
 * program lives in PrivateDatabase config rows and the global checkLoader flag.
 */
package com.quanetro.enjoyvpnservice.fragment

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.quanetro.enjoyvpnservice.AFTER_CONNECTED_NATIVE
import com.quanetro.enjoyvpnservice.AFTER_HOME_NATIVE
import com.quanetro.enjoyvpnservice.BEFORE_CONNECTED_NATIVE
import com.quanetro.enjoyvpnservice.BEFORE_HOME_NATIVE
import com.quanetro.enjoyvpnservice.BEFORE_SUMMARY_NATIVE
import com.quanetro.enjoyvpnservice.BaseRootActivity
import com.quanetro.enjoyvpnservice.Core
import com.quanetro.enjoyvpnservice.EXIT_SCREEN_FULL
import com.quanetro.enjoyvpnservice.JoyHomeActivity
import com.quanetro.enjoyvpnservice.R
import com.quanetro.enjoyvpnservice.aidl.TrafficStats
import com.quanetro.enjoyvpnservice.bg.BaseService
import com.quanetro.enjoyvpnservice.database.AppConfig
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.rest.FLAG_CONNECTION
import com.quanetro.enjoyvpnservice.rest.checkLoader
import com.quanetro.enjoyvpnservice.hasPermissions
import com.quanetro.enjoyvpnservice.isAdsEnable
import com.quanetro.enjoyvpnservice.isVpnConnected
import com.quanetro.enjoyvpnservice.showGame

class JoyHomeFragment : Fragment() {

    /**
     * View references start null and are filled in by the delayed block in onViewCreated, so every
     * use goes through ?. or a null check.
     */
    var homeGameIcon: AppCompatImageView? = null
    var homeGameTitle: AppCompatTextView? = null
    var actionGameOne: AppCompatImageView? = null
    var homeGameIconTwo: AppCompatImageView? = null
    var homeGameTitleTwo: AppCompatTextView? = null
    var actionGameTwo: AppCompatImageView? = null
    var actionDownloadDisplayText: AppCompatTextView? = null
    var actionUploadDisplayText: AppCompatTextView? = null
    var actionConnection: ConstraintLayout? = null
    var layoutDisConnection: ConstraintLayout? = null
    var layoutGames: ConstraintLayout? = null
    var la3: ConstraintLayout? = null
    var lay2: ConstraintLayout? = null
    var lay1 : ConstraintLayout? = null
    var animationUploadingData: LottieAnimationView? = null
    var vpnIcon: AppCompatImageView? = null
    var countryName: AppCompatTextView? = null
    var layoutNativeAdsContainer: LinearLayout? = null
    var serverSectionLayout: CardView? = null
    /**
     * Bound to the main looper, so everything posted here runs on the UI thread, and onDestroyView
     * can cancel all of it with one call.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Registered as a property initializer so that it exists before the fragment is created, as
     * the Activity Result API requires. The result arrives after loadSplashData asks for
     * notification permission.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult<String, Boolean>(
            ActivityResultContracts.RequestPermission(),
            fun(isGranted: Boolean) {
                if (isGranted) {
                    // On grant this repeats the granted branch of loadSplashData: it stores the
                    // current time in milliseconds, as text, under config key 2, then starts the
                    // VPN.
                    PrivateDatabase.appConfigDao.insert(AppConfig(2, System.currentTimeMillis().toString()))
                    val acId = PrivateDatabase.appConfigDao.getData(1)
                    // If config key 1 has no value, nothing starts and no message is shown, even
                    // though the permission was granted.
                    if (acId != null) {
                        (activity as JoyHomeActivity).startVpnServer(acId)
                    }
                } else {
                    // On refusal only a toast appears; the connection is not attempted, and the
                    // user must tap connect again to be asked again.
                    Toast.makeText(requireContext(), "Please Allow Permission", Toast.LENGTH_LONG).show()
                }
            }
        )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home_joy, container, false)
    }

    /**
     * Shows the cumulative rxTotal and txTotal byte counts as readable size strings, replacing the
     * "-" placeholders. Calls with profile id 0 are ignored, and nothing is written before the
     * views are bound.
     */
    fun onTrafficUpdated(profileId: Long, stats: TrafficStats) {
        if (profileId != 0L) {
            if (actionDownloadDisplayText != null) {
                actionDownloadDisplayText?.text = Formatter.formatFileSize(requireContext(), stats.rxTotal)
                actionUploadDisplayText?.text = Formatter.formatFileSize(requireContext(), stats.txTotal)
            }
        }
    }

    /**
     * Maps a service state onto the layout. Connected takes one of two paths: a direct switch when
     * isVpnConnected() already reports true, or a path gated by a loading dialog and an ad dialog.
     * Stopping only hides the games. Every other state restores the disconnected layout and
     * reloads the home ads.
     */
    fun changeState(
        state: BaseService.State,
        msg: String? = null
    ) {
        when (state) {
            BaseService.State.Connecting -> {
                actionConnection?.visibility = View.GONE
                serverSectionLayout?.visibility = View.INVISIBLE
            }
            BaseService.State.Connected -> {
                // On the direct path, updateVpnDataConnected(true) loads the flag and opens the
                // connect dialog right away.
                if (isVpnConnected()){
                    actionConnection?.visibility = View.GONE
                    layoutDisConnection?.visibility = View.VISIBLE
                    serverSectionLayout?.visibility = View.GONE
                    lay2?.setBackgroundResource(R.drawable.round_btn_bg2)
                    // Config key 11 is read as text. toBoolean() is true only for "true" in any
                    // letter case, so a missing value or any other text hides the games block and
                    // both game buttons.
                    val gameVisibility = PrivateDatabase.appConfigDao.getData(11)
                    val isGame =
                        gameVisibility?.toBoolean() ?: false
                    layoutGames?.visibility = if (isGame) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    actionGameOne?.visibility = if (isGame) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    actionGameTwo?.visibility = if (isGame) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    updateVpnDataConnected(true)
                } else {
                    // The global checkLoader flag stays true, and the three layouts stay hidden,
                    // until the ad dialog's callback below runs.
                    checkLoader = true
                    lay2?.visibility = View.GONE
                    la3?.visibility = View.GONE
                    lay1?.visibility = View.GONE
                    showLoadingDialog()
                    // The fragment's ad container is emptied here, and this branch does not refill
                    // it. The loaded layout is stored on the activity as the connected-dialog ad.
                    layoutNativeAdsContainer?.removeAllViews()
                    (requireActivity() as JoyHomeActivity).loadingNativeAds(
                        if (isVpnConnected()) AFTER_CONNECTED_NATIVE else BEFORE_CONNECTED_NATIVE,
                        false
                    ) { layout: LinearLayout? ->
                        try {
                            (requireActivity() as JoyHomeActivity).layoutAdsContainerVpnConnected?.removeAllViews()
                            (requireActivity() as JoyHomeActivity).layoutAdsContainerVpnConnected = layout
                            (requireActivity() as JoyHomeActivity).showAdsLoadingDialog({
                                // Runs only after the activity's ad dialog completes. It reverses
                                // the hiding above, removes the loading dialog, clears
                                // checkLoader, and then applies the same connected layout as the
                                // direct path.
                                lay2?.visibility = View.VISIBLE
                                la3?.visibility = View.VISIBLE
                                lay1?.visibility = View.VISIBLE
                                hideLoadingDialog()
                                checkLoader = false
                                actionConnection?.visibility = View.GONE
                                layoutDisConnection?.visibility = View.VISIBLE
                                serverSectionLayout?.visibility = View.GONE
                                lay2?.setBackgroundResource(R.drawable.round_btn_bg2)
                                val gameVisibility = PrivateDatabase.appConfigDao.getData(11)
                                val isGame = gameVisibility?.toBoolean() ?: false
                                layoutGames?.visibility = if (isGame) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                                actionGameOne?.visibility = if (isGame) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                                actionGameTwo?.visibility = if (isGame) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                                updateVpnDataConnected(true)
                            })

                        } catch (e: IllegalStateException) {
                            // requireActivity() throws IllegalStateException if the ad arrives
                            // after the fragment has detached. Either handler only logs, so the
                            // layout stays hidden and no connect dialog appears.
                            Log.e("TAG", "changeState IllegalStateException out: $e")
                            e.printStackTrace()
                        } catch (e: Exception) {
                            Log.e("TAG", "changeState Exception out: $e")
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Only the games are hidden here; the disconnect button and traffic texts keep their
            // connected look until a later state arrives.
            BaseService.State.Stopping -> {
                layoutGames?.visibility = View.GONE
            }
            else -> {
                // Writes "0" under config key 12. updateVpnDataConnected writes "1" under the same
                // key.
                PrivateDatabase.appConfigDao.insert(AppConfig(12, "0"))
                actionConnection?.visibility = View.VISIBLE
                serverSectionLayout?.visibility = View.VISIBLE
                layoutGames?.visibility = View.GONE
                layoutDisConnection?.visibility = View.GONE

                if (animationUploadingData != null) {
                    animationUploadingData?.visibility = View.GONE
                }
                // round_btn_bg1 is the disconnected background; both Connected paths set
                // round_btn_bg2.
                lay2?.setBackgroundResource(R.drawable.round_btn_bg1)
                // The container is cleared first so that it never shows the previous ad while the
                // home ad loads.
                layoutNativeAdsContainer?.removeAllViews()
                (requireActivity() as JoyHomeActivity).loadingNativeAds(
                    if (isVpnConnected()) AFTER_HOME_NATIVE else BEFORE_HOME_NATIVE,
                    false
                ) {
                    try {
                        // The ad can arrive after the fragment has left its activity, so the
                        // container swap happens only while the fragment is still attached.
                        if (activity != null && isAdded) {
                            (requireActivity() as JoyHomeActivity).layoutAdsContainerMain?.removeAllViews()
                            (requireActivity() as JoyHomeActivity).layoutAdsContainerMain = it
                            if ((requireActivity() as JoyHomeActivity).layoutAdsContainerMain != null)
                                // addView throws IllegalStateException if the layout already has a
                                // parent; the catch below absorbs that as well as a detached
                                // activity.
                                layoutNativeAdsContainer?.addView((requireActivity() as JoyHomeActivity).layoutAdsContainerMain)
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
                (requireActivity() as JoyHomeActivity).bannerLoading()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are looked up 500 ms after the view is created, not right away. Until this runs,
        // every view field is null, so the ?. calls in changeState and onTrafficUpdated do nothing
        // in that window. This and the polls it starts are dropped with the view.
        handler.postDelayed({
            // Binds the views inside the delayed block. Until this runs, changeState and
            // onTrafficUpdated find null fields and change nothing.
            actionGameTwo = view.findViewById(R.id.actionGameTwo)
            actionGameOne = view.findViewById(R.id.actionGameOne)
            actionDownloadDisplayText = view.findViewById(R.id.actionDownloadDisplayText)
            actionUploadDisplayText = view.findViewById(R.id.actionUploadDisplayText)
            actionConnection = view.findViewById(R.id.actionConnection)
            layoutDisConnection = view.findViewById(R.id.layoutDisConnection)
            layoutGames = view.findViewById(R.id.layoutGames)
            la3 = view.findViewById(R.id.la3)
            lay1= view.findViewById(R.id.lay1)
            vpnIcon = view.findViewById(R.id.vpnIcon)
            countryName = view.findViewById(R.id.countryName)
            layoutNativeAdsContainer = view.findViewById(R.id.layoutNativeAdsContainer)
            lay2 = view.findViewById(R.id.lay2)
            // This polls every 250 ms on the main looper until config key 1 holds a profile id,
            // then fills in the flag and country once. If the key never gets a value, it keeps
            // rescheduling until the view is destroyed.
            val checkProfileRunnable = object : Runnable {
                override fun run() {
                    try {
                        // Check if data is null
                        val profileData = PrivateDatabase.appConfigDao.getData(1)
                        if (profileData == null) {
                            // If not found, check again after a delay
                            handler.postDelayed(this, 250)
                        } else {
                            updateVpnData()
                        }
                    } catch (e: Exception) {

                    }
                }
            }

            // Start the runnable after a delay on the main thread
            handler.postDelayed(checkProfileRunnable, 250)

            // Connect goes through loadSplashData, which may ask for notification permission
            // before starting.
            view.findViewById<View>(R.id.actionConnection).clickWithDebounce {
                loadSplashData()
            }

            // Disconnect first waits for the activity's ad dialog, then asks for confirmation. A
            // true answer stops the VPN. A false answer puts the disconnected-dialog ad, preloaded
            // by updateVpnDataConnected, back into the dialog.
            view.findViewById<View>(R.id.layoutDisConnection).clickWithDebounce {
                (requireActivity() as JoyHomeActivity).showAdsLoadingDialog({
                    val disconnectedDialog = JoyDisConnectionDialog()
                    val fr = requireActivity().supportFragmentManager
                    val fragTransaction = fr.beginTransaction()
                    fragTransaction.commitAllowingStateLoss()
                    disconnectedDialog.callback = {
                        if (it) {
                            disConnectVpnServer()
                        } else {
                            disconnectedDialog.adsContainer?.removeAllViews()
                            if ((requireActivity() as JoyHomeActivity).layoutAdsContainerVpnDisConnected != null) {
                                disconnectedDialog.adsContainer?.addView((requireActivity() as JoyHomeActivity).layoutAdsContainerVpnDisConnected)
                            }
                        }
                    }
                    disconnectedDialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0)
                    disconnectedDialog.show(fr, "disconnected_dialog")

                })
            }

            // Opens the server-choice dialog after an ad; see changeServer.
            view.findViewById<View>(R.id.vpnChangeConnection).clickWithDebounce {
                changeServer()
            }
            // Starts the game-list poll once each time the view is bound.
            setGameData()
            // States passed to changeState during the first 500 ms met null views, so the layout
            // is rebuilt here from the activity's current state. updateVpnDataConnected(false)
            // skips the connect dialog because this is a restore, not a fresh connection.
            if ((requireActivity() as JoyHomeActivity).state.canStop) {
                actionConnection?.visibility = View.GONE
                layoutDisConnection?.visibility = View.VISIBLE
                serverSectionLayout?.visibility = View.GONE
                val gameVisibility = PrivateDatabase.appConfigDao.getData(11)
                val isGame = gameVisibility?.toBoolean() ?: false
                layoutGames?.visibility = if (isGame) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                actionGameOne?.visibility = if (isGame) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                actionGameTwo?.visibility = if (isGame) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                updateVpnDataConnected(false)
            } else {
                actionConnection?.visibility = View.VISIBLE
                serverSectionLayout?.visibility = View.VISIBLE
                layoutGames?.visibility = View.GONE
                layoutDisConnection?.visibility = View.GONE
                // The "-" placeholders stay until onTrafficUpdated gets a non-zero profile id.
                actionDownloadDisplayText?.text = "-"
                actionUploadDisplayText?.text = "-"
            }
        }, 500)

    }

    /**
     * Ignores a click that comes within debounceTime ms of the last accepted click. With the 600
     * ms default, an accepted click whose action ends at t=1000 blocks clicks until t=1600; a
     * click at 1400 is dropped and one at 1700 runs.
     */
    fun View.clickWithDebounce(debounceTime: Long = 600L, action: () -> Unit) {
        // The timestamp lives in this call's closure, so each view has its own window. Calling
        // this again on the same view replaces the listener and starts again from 0.
        var lastClickTime: Long = 0

        this.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) {
                return@setOnClickListener
            }

            action()
            // The time is recorded after action() returns, so a slow action pushes the window
            // later. If action() throws, no time is recorded.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Starts the VPN with the profile id from config key 1 when notification permission is held.
     * Otherwise it asks for the permission, and requestPermissionLauncher finishes the start on
     * grant.
     */
    private fun loadSplashData() {
        if (hasPermissions(
                requireContext(),
                arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            )
        ) {
            PrivateDatabase.appConfigDao.insert(AppConfig(2, System.currentTimeMillis().toString()))
            val acId = PrivateDatabase.appConfigDao.getData(1)
            if (acId != null) {
                (activity as JoyHomeActivity).startVpnServer(acId)
            }
        } else {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * The service is stopped only when the activity state allows it, but the summary dialog is
     * shown after the ad either way.
     */
    fun disConnectVpnServer() {
        if ((requireActivity() as JoyHomeActivity).state.canStop) {
            Core.stopService()
        }
        (requireActivity() as JoyHomeActivity).showAdsLoadingDialog({
            val disconnectSummaryDialog = JoySumDialog()
            val fr = requireActivity().supportFragmentManager
            val fragTransaction = fr.beginTransaction()
            fragTransaction.commitAllowingStateLoss()

            // The current texts are copied into the arguments before they are reset to "-". A
            // screen showing "12 MB" passes "12 MB" to the summary. A view that was never bound
            // passes the string "null".
            val bundle = Bundle()
            bundle.putString("download", actionDownloadDisplayText?.text.toString())
            bundle.putString("upload", actionUploadDisplayText?.text.toString())
            bundle.putString("location", countryName?.text.toString())
            disconnectSummaryDialog.arguments = bundle
            actionDownloadDisplayText?.text = "-"
            actionUploadDisplayText?.text = "-"
            // The dialog callback puts the summary ad, preloaded by updateVpnDataConnected, into
            // the dialog's container.
            disconnectSummaryDialog.setCallback(callback = {
                disconnectSummaryDialog.adsContainer?.removeAllViews()
                if ((requireActivity() as JoyHomeActivity).layoutAdsContainerVpnSummary != null) {
                    disconnectSummaryDialog.adsContainer?.addView((requireActivity() as JoyHomeActivity).layoutAdsContainerVpnSummary)
                }
            })
            disconnectSummaryDialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0)
            disconnectSummaryDialog.show(fr, "summary_dialog")

        })
    }

    /**
     * Fills two game slots from the activity's shared list and advances the shared gameCount by
     * two, wrapping at the end. Successive calls, even from other screens using the same activity,
     * therefore show different entries.
     */
    fun setGameData() {
        // This waits in 500 ms steps until the activity's gameDataList is non-empty, then fills
        // both game slots once. It casts activity to BaseRootActivity on every run; the view's
        // destruction stops the polling before the fragment leaves that activity.
        val checkGameDataRunnable = object : Runnable {
            override fun run() {
                if ((activity as BaseRootActivity).gameDataList.size == 0) {
                    handler.postDelayed(this, 500)
                } else {
                    activity?.runOnUiThread {
                        // gameCount must be below the list size here, or the lookup throws. The
                        // wrapping below keeps it in range as long as the list does not shrink.
                        val data1 = (activity as BaseRootActivity).gameDataList[(activity as BaseRootActivity).gameCount]
                        homeGameIcon?.let {
                            Glide.with(activity as BaseRootActivity)
                                .load(FLAG_CONNECTION + "AD/" + data1.icon)
                                .apply(
                                    RequestOptions()
                                        .placeholder(R.drawable.btn_game_ad_1)
                                        .skipMemoryCache(false)
                                )
                                .into(it)
                        }
                        actionGameOne?.setOnClickListener {
                            showGame(requireContext(), data1.install)
                        }
                        homeGameTitle?.text = data1.gameTitle
                        homeGameTitle?.isSelected = true
                        // Wraps the index to the start after the last entry. With 3 entries and
                        // gameCount 2, slot one shows entry 2 and the count becomes 0, so slot two
                        // shows entry 0 and the count ends at 1.
                        if (((activity as BaseRootActivity).gameDataList.size - 1) == (activity as BaseRootActivity).gameCount) {
                            (activity as BaseRootActivity).gameCount = 0
                        } else {
                            (activity as BaseRootActivity).gameCount += 1
                        }

                        val data2 =
                            (activity as BaseRootActivity).gameDataList[(activity as BaseRootActivity).gameCount]
                        homeGameIconTwo?.let {
                            Glide.with(activity as BaseRootActivity)
                                .load(FLAG_CONNECTION + "AD/" + data2.icon)
                                .apply(
                                    RequestOptions()
                                        .placeholder(R.drawable.btn_game_ad_1)
                                        .skipMemoryCache(false)
                                )
                                .into(it)
                        }
                        actionGameTwo?.setOnClickListener {
                            showGame(requireContext(), data2.install)
                        }
                        homeGameTitleTwo?.text = data2.gameTitle
                        homeGameTitleTwo?.isSelected = true
                        actionGameOne?.visibility = View.VISIBLE
                        actionGameTwo?.visibility = View.VISIBLE
                        // A second advance means each run consumes two entries. With a one-entry
                        // list, both slots show entry 0 and the count stays 0.
                        if (((activity as BaseRootActivity).gameDataList.size - 1) == (activity as BaseRootActivity).gameCount) {
                            (activity as BaseRootActivity).gameCount = 0
                        } else {
                            (activity as BaseRootActivity).gameCount += 1
                        }

                    }
                }
            }
        }

        handler.postDelayed(checkGameDataRunnable, 500)
    }

    /**
     * Clears every pending post, including the delayed binding and both polls, so none of them can
     * touch the views after destruction.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Shows an ad first, then the server-choice dialog. The attachment check is needed because the
     * ad callback can run after the fragment has left its activity.
     */
    fun changeServer() {
        try {
            (requireActivity() as JoyHomeActivity).showAdsLoadingDialog({
                if (activity != null && isAdded) {
                    val serverSelectionDialog = JoySelectionServerDialog()
                    val fr = requireActivity().supportFragmentManager
                    val fragTransaction = fr.beginTransaction()
                    fragTransaction.commitAllowingStateLoss()
                    serverSelectionDialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0)
                    serverSelectionDialog.show(fr, "server_selection")

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Switches the screen to the connected look and prepares ads for the dialogs that follow. It
     * loads the main native ad, writes config key 12, and then, only if the views are bound, loads
     * the flag, optionally opens the connect dialog, and preloads the ads for the disconnect and
     * summary dialogs.
     */
    fun updateVpnDataConnected(isShowDialog: Boolean) {
        requireActivity().runOnUiThread(Runnable {
            (requireActivity() as JoyHomeActivity).loadingNativeAds(
                if (isVpnConnected()) AFTER_CONNECTED_NATIVE else BEFORE_CONNECTED_NATIVE,
                false
            ) {
                try {
                    (requireActivity() as JoyHomeActivity).layoutAdsContainerMain?.removeAllViews()
                    (requireActivity() as JoyHomeActivity).layoutAdsContainerMain = it
                    if ((requireActivity() as JoyHomeActivity).layoutAdsContainerMain != null)
                        layoutNativeAdsContainer?.addView((requireActivity() as JoyHomeActivity).layoutAdsContainerMain)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Key 12 is written even when the views are not bound yet; the rest of the work below
            // is skipped in that case.
            PrivateDatabase.appConfigDao.insert(AppConfig(12, "1"))
            if (vpnIcon != null) {
                // Check if data is null
                val acId = PrivateDatabase.appConfigDao.getData(1)
                // A missing config key 1 becomes the text "null" through toString(), and then no
                // profile is expected to match.
                val profileData =
                    PrivateDatabase.profileSettingsDao.getProfileData(acId.toString())
                if (profileData != null) {
                    // Glide shows a 20 % size thumbnail first, caches the decoded image on disk,
                    // and keeps it in the memory cache. vpnIcon was checked non-null just above.
                    Glide.with(requireActivity())
                        .load(FLAG_CONNECTION + "Flag/" + profileData.countryFlag)
                        .apply(
                            RequestOptions()
                                .priority(Priority.IMMEDIATE)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .skipMemoryCache(false)
                        )
                        .thumbnail(0.2f)
                        .into(vpnIcon!!)
                }
                // onViewCreated passes false so that a restored screen does not reopen the dialog;
                // a finishing activity also skips it.
                if (isShowDialog && !requireActivity().isFinishing) {
                    val connectDialog = JoyConnectionDialog()
                    val fr = requireActivity().supportFragmentManager
                    val fragTransaction = fr.beginTransaction()
                    fragTransaction.commitAllowingStateLoss()
                    connectDialog.setCallback(callback = {
                        connectDialog.adsContainer?.removeAllViews()
                        if ((requireActivity() as JoyHomeActivity).layoutAdsContainerVpnConnected != null) {
                            connectDialog.adsContainer?.addView((requireActivity() as JoyHomeActivity).layoutAdsContainerVpnConnected)
                        }
                    })
                    connectDialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0)
                    try {
                        connectDialog.show(fr, "connected_dialog")
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        // If show() fails, the whole runnable ends here, so the banner, the ad
                        // preloads and the exit-ad setup below do not run.
                        return@Runnable
                    }
                }
                (requireActivity() as JoyHomeActivity).bannerLoading()
                (requireActivity() as JoyHomeActivity).loadingNativeAds(
                    if (isVpnConnected()) {
                        AFTER_CONNECTED_NATIVE
                    } else {
                        BEFORE_CONNECTED_NATIVE
                    },
                    false
                ) {
                    // Preloads the ad that the disconnect confirmation later inserts. The old
                    // layout is emptied before it is replaced.
                    try {
                        (requireActivity() as JoyHomeActivity).layoutAdsContainerVpnDisConnected?.removeAllViews()
                        (requireActivity() as JoyHomeActivity).layoutAdsContainerVpnDisConnected =
                            it
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
                (requireActivity() as JoyHomeActivity).loadingNativeAds(
                    BEFORE_SUMMARY_NATIVE, false
                ) {
                    // Preloads the ad that disConnectVpnServer later puts into the summary dialog.
                    try {
                        (requireActivity() as JoyHomeActivity).layoutAdsContainerVpnSummary?.removeAllViews()
                        (requireActivity() as JoyHomeActivity).layoutAdsContainerVpnSummary = it
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
                // Sets up the activity's exit-dialog native ad only when the full-screen exit ad
                // is not enabled.
                if (!isAdsEnable(EXIT_SCREEN_FULL)){
                    (requireActivity() as JoyHomeActivity).exitNativeDialogAds()
                }
            }
        })
    }

    /**
     * Called once by the profile poll when config key 1 has a value. It loads the profile's flag
     * and title, and does nothing if the views are unbound or the profile is missing.
     */
    fun updateVpnData() {
        requireActivity().runOnUiThread {
            if (vpnIcon != null) {
                // Check if data is null
                val acId = PrivateDatabase.appConfigDao.getData(1)
                val profileData =
                    PrivateDatabase.profileSettingsDao.getProfileData(acId.toString())
                if (profileData != null) {
                    Glide.with(requireActivity())
                        .load(FLAG_CONNECTION + "Flag/" + profileData.countryFlag)
                        .apply(
                            RequestOptions()
                                .priority(Priority.IMMEDIATE)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .skipMemoryCache(false)
                        )
                        .thumbnail(0.2f)
                        .into(vpnIcon!!)
                    countryName?.text = profileData.title
                }
            }
        }
    }

    /**
     * Adds a non-cancelable loading dialog under the tag "LoadingFragment" unless one with that
     * tag is already present. commitAllowingStateLoss lets it run after the activity has saved its
     * state.
     */
    fun showLoadingDialog() {
        val loadingFragment = activity?.supportFragmentManager?.findFragmentByTag(
            "LoadingFragment"
        )
        if (loadingFragment == null) {
            val newFragment = LoadingDialogFragment()
            newFragment.isCancelable = false
            activity?.let {
                it.supportFragmentManager.beginTransaction().add(
                    newFragment, "LoadingFragment"
                ).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Removes the tagged loading dialog if it is found, and does nothing otherwise; it is the
     * counterpart of showLoadingDialog in the Connected path.
     */
    fun hideLoadingDialog() {
        val loadingFragment = activity?.supportFragmentManager?.findFragmentByTag(
            "LoadingFragment"
        )
        if (loadingFragment != null) {
            activity?.let {
                it.supportFragmentManager.beginTransaction().remove(
                    loadingFragment
                ).commitAllowingStateLoss()
            }
        }
    }



}
