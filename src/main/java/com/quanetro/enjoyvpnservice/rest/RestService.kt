package com.quanetro.enjoyvpnservice.rest

import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.utils.Action
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The backend's address (main_node of the remote config), kept in AppConfig row 8 as well.
 */
@get:JvmName("nodeConnectionValue")
var nodeConnection = ""

/**
 * Where flag and game images are fetched from (flag of the remote config, AppConfig row 9).
 */
var FLAG_CONNECTION = ""

/**
 * The app secret of the remote config, kept in AppConfig row 6 as well.
 */
var secret = ""

/**
 * Set while the home screen waits on its loading dialog; the back key is not taken then.
 */
var checkLoader = false

fun isCheckLoader() = checkLoader

/**
 * The backend's address of this run, else the one stored by an earlier run.
 */
fun getNodeConnection(): String =
    nodeConnection.ifEmpty { PrivateDatabase.appConfigDao.getData(8)?.let { Action.decryptMsg(it) } ?: "" }

/**
 * Null while no backend address is known or the address is not an http(s) URL.
 */
fun getRestService(url: String): Api? = try {
    Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Api::class.java)
} catch (_: IllegalArgumentException) {
    null
}
