/*
 * A queued job whose work runs in onAdded rather than onRun: it fetches Firebase Remote Config,
 * parses the "live" object from the joy_live JSON string, and copies appSecret, main_node and flag
 * into the global secret, nodeConnection and FLAG_CONNECTION. Each value is also encrypted with
 * Action.encryptMsg and saved as an AppConfig row under ids 6, 8 and 9. After that, InstallTask
 * and GameDataTask are queued, either directly or, when isUpdate is set, only after getVersionData
 * reports back. Because the globals are assigned before the follow-up jobs are queued,
 * GameDataTask sees the new node on a successful parse.
 */
package com.quanetro.enjoyvpnservice.job

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.quanetro.enjoyvpnservice.HIGH
import com.quanetro.enjoyvpnservice.MyJoyApp
import com.quanetro.enjoyvpnservice.OnVersion
import com.quanetro.enjoyvpnservice.database.AppConfig
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.getVersionData
import com.quanetro.enjoyvpnservice.rest.FLAG_CONNECTION
import com.quanetro.enjoyvpnservice.rest.nodeConnection
import com.quanetro.enjoyvpnservice.rest.secret
import com.quanetro.enjoyvpnservice.utils.Action
import org.json.JSONException
import org.json.JSONObject

class RemoteConfigDataTask(private val isUpdate : Boolean) : Job(Params(HIGH).requireNetwork().persist()) {


    override fun onAdded() {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // The listener runs whether the fetch succeeded or failed, so a failed fetch still reads
        // whatever joy_live value is currently active.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener {
            val appLive = mFirebaseRemoteConfig.getString("joy_live")
            try {
                val jsonLive = JSONObject(appLive).getJSONObject("live")
                val appConfig = AppConfig()
                // Each global is set before its row is written, so a JSONException partway through
                // leaves the earlier values updated; for example, if "flag" is missing, secret and
                // nodeConnection are updated and stored, but FLAG_CONNECTION keeps its previous
                // value.
                secret = jsonLive.getString("appSecret")
                appConfig.id = 6
                appConfig.data = Action.encryptMsg(secret).toString()
                PrivateDatabase.appConfigDao.insert(appConfig)
                nodeConnection = jsonLive.getString("main_node")
                val appConfigNode = AppConfig()
                appConfigNode.id = 8
                appConfigNode.data = Action.encryptMsg(nodeConnection).toString()
                PrivateDatabase.appConfigDao.insert(appConfigNode)
                FLAG_CONNECTION = jsonLive.getString("flag")
                val appConfigFlag = AppConfig()
                appConfigFlag.id = 9
                appConfigFlag.data = Action.encryptMsg(FLAG_CONNECTION).toString()
                PrivateDatabase.appConfigDao.insert(appConfigFlag)
            }catch (ex: JSONException){
            }finally {
                // Follow-up jobs are queued whether or not the remote config could be read
                if (isUpdate){
                    // In the update path, the follow-up jobs are queued only from the
                    // getVersionData callback; if onCancel is called instead, neither job is
                    // queued.
                    getVersionData(object : OnVersion {
                        override fun getVersionData() {
                            MyJoyApp.jobInstance?.addJobInBackground(InstallTask())
                            MyJoyApp.jobInstance?.addJobInBackground(GameDataTask())
                        }

                        override fun onCancel() {

                        }

                    })
                }else{
                    MyJoyApp.jobInstance?.addJobInBackground(InstallTask())
                    MyJoyApp.jobInstance?.addJobInBackground(GameDataTask())
                }
            }
        }

    }

    /**
     * Empty because the fetch was already started in onAdded; when the queue runs this job, it
     * completes immediately.
     */
    override fun onRun() {
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) = Unit

    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint? = null

}
