/*
 * STAND-IN for Firebase Remote Config, which no registry serves, with only the members the app
 * calls. fetchAndActivate() reads a JSON object of string values (such as "joy_live") from the URL
 * that the system property joy.remoteconfig.url names: a file: or http: URL on this machine. It
 * fetches on every call, whatever the minimum fetch interval.
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.net.URL
import java.util.concurrent.Executors
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {
    @Volatile
    private var values = emptyMap<String, String>()
    private val executor = Executors.newSingleThreadExecutor()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /**
     * Always true here; the real call gives false when the fetch activated nothing new.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.call(executor) {
        val source = System.getProperty(SOURCE) ?: throw IOException("$SOURCE is not set")
        val json = JSONObject(URL(source).readText())
        values = json.keys().asSequence().associateWith { json.getString(it) }
        true
    }

    /**
     * The activated value, or "" for a key the last fetch did not bring.
     */
    fun getString(key: String) = values[key] ?: ""

    companion object {
        const val SOURCE = "joy.remoteconfig.url"
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance() = shared
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var minimumFetchIntervalInSeconds = 0L

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchIntervalInSeconds = seconds }
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
