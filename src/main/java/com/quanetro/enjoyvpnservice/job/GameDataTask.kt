/*
 * A queued background job that asks the node service for the game list with an event_name of
 * game_link, and on a code 200 reply stores the returned games in PrivateDatabase. onRun only
 * enqueues the request and returns at once, so the job finishes before any reply arrives; all
 * parsing and storage happen later in the Retrofit callback. The base URL comes from
 * nodeConnection, which RemoteConfigDataTask may update before queuing this job. Network failures
 * and parse errors are ignored, so the stored games stay as they were.
 */
package com.quanetro.enjoyvpnservice.job

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.google.gson.JsonObject
import com.quanetro.enjoyvpnservice.HIGH
import com.quanetro.enjoyvpnservice.database.AppGame
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.rest.getRestService
import com.quanetro.enjoyvpnservice.rest.nodeConnection
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * HIGH sets the queue priority, requireNetwork holds the job until the device is online, and
 * persist keeps it queued across process restarts.
 */
class GameDataTask() : Job(Params(HIGH).requireNetwork().persist()) {


    override fun onRun() {
        // If no service can be built for the current nodeConnection, the job ends without sending
        // anything.
        val service = getRestService(nodeConnection)
        if (service!=null){
            val jsonObject = JsonObject()
            jsonObject.addProperty("event_name", "game_link")
            service.postData(jsonObject).enqueue(object : Callback<JsonObject?>{
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    // Non-2xx HTTP replies are skipped; only a successful reply body is parsed.
                    if (response.isSuccessful) try {
                        // Builds org.json from the Gson body's string form; a null body becomes
                        // the text "null" and makes this constructor throw into the catch below.
                        val jsonObject = JSONObject(response.body().toString())
                        // getInt throws JSONException when "code" is missing or not numeric, and
                        // the catch below swallows it, so nothing is stored.
                        val status = jsonObject.getInt("code")
                        if (status == 200) {
                            val arrayData = jsonObject.getJSONArray("data")
                            // An empty data array leaves the stored games untouched instead of
                            // clearing them, and a malformed item rolls the replacement back.
                            if (arrayData.length() > 0) PrivateDatabase.runInTransaction {
                                // Replace the stored game list with the fresh one
                                PrivateDatabase.appGameDao.delete()
                                for (i in 0 until arrayData.length()) {
                                    val itemObject = arrayData.getJSONObject(i)
                                    val appGame = AppGame()
                                    appGame.id = itemObject.getString("_id")
                                    appGame.gameTitle = itemObject.getString("add_title")
                                    appGame.gameDesc = itemObject.getString("add_desc")
                                    appGame.icon = itemObject.getString("icon")
                                    appGame.banner = itemObject.getString("banner")
                                    appGame.install = itemObject.getString("install")
                                    appGame.color = itemObject.getString("color")
                                    // getInt also accepts a numeric string such as "1", while a
                                    // missing or non-numeric "enable" throws and cancels the whole
                                    // replacement.
                                    appGame.enable = itemObject.getInt("enable")
                                    PrivateDatabase.appGameDao.insert(appGame)
                                }
                            }
                        }
                    } catch (e: JSONException) {
                    }

                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {

                }

            })
        }
    }

    override fun onAdded() {
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) = Unit

    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint? = null

}
