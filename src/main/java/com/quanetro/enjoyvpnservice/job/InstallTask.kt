/*
 * onRun builds the body {"event_name":"install"} and posts it asynchronously through Api.postData.
 * Both callback branches are empty, so neither a reply nor an error changes anything.
 */
package com.quanetro.enjoyvpnservice.job

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.google.gson.JsonObject
import com.quanetro.enjoyvpnservice.HIGH
import com.quanetro.enjoyvpnservice.rest.getRestService
import com.quanetro.enjoyvpnservice.rest.nodeConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Persistent, network-gated job that tells the backend about this install; like GameDataTask it
 * only enqueues the request, and the answer carries nothing to store.
 */
class InstallTask() : Job(Params(HIGH).requireNetwork().persist()) {

    override fun onRun() {
        // Null while no backend address is set or it is not a valid URL; the job then ends without
        // posting.
        val service = getRestService(nodeConnection)
        if (service != null) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("event_name", "install")
            // enqueue returns at once, so onRun finishes and the job counts as run before any
            // reply arrives.
            service.postData(jsonObject).enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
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
