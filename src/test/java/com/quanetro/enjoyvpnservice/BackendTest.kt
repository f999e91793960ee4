/*
 * Drives the app's backend requests against the local backend replacement and checks what the
 * app's database keeps afterwards. Before each request, answer rewrites the backend's stored reply
 * for one event in place. versionResult turns the callback-based version request into a plain
 * string by waiting on it, and settle gives a reply time to be stored. Tests that count
 * backend.events() first wait for the request to arrive, then settle, so the database checks run
 * after the app has handled the answer. Each test sends good answers and then refused, empty and
 * partly malformed ones, and checks that only a fully valid, non-empty answer replaces the earlier
 * rows.
 */
package com.quanetro.enjoyvpnservice

import com.quanetro.enjoyvpnservice.adapter.itemSelected
import com.quanetro.enjoyvpnservice.database.AppConfig
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.job.GameDataTask
import com.quanetro.enjoyvpnservice.rest.nodeConnection
import com.quanetro.enjoyvpnservice.utils.Action
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * What the app keeps from the backend's answers, and what it keeps when an answer is refused,
 * empty or malformed.
 */
class BackendTest : AppTest() {

    /**
     * The backend's own JSONObject for this event is emptied and refilled rather than replaced, so
     * later requests for the event get the new contents. The keys are copied to a list first, so
     * nothing is removed while keys() is still being iterated.
     */
    private fun answer(event: String, json: String) {
        val answer = backend.answerOf(event)
        answer.keys().asSequence().toList().forEach { answer.remove(it) }
        JSONObject(json).let { new -> new.keys().forEach { answer.put(it, new.get(it)) } }
    }

    /**
     * Time for an answer the server has sent to reach the app.
     */
    private fun settle() {
        // Sleeps on the test thread so the reply can arrive over the socket, then lets the system
        // run whatever the app posted in response.
        Thread.sleep(300)
        system.idle()
    }

    /**
     * result stays empty until one of the two callbacks fires, and ifEmpty turns empty into null.
     * waitFor therefore gets null until the app answers, then "stored" or "cancelled".
     */
    private fun versionResult(): String {
        var result = ""
        getVersionData(object : OnVersion {
            override fun getVersionData() {
                result = "stored"
            }

            override fun onCancel() {
                result = "cancelled"
            }
        })
        return system.waitFor("the version answer") { result.ifEmpty { null } }
    }

    private fun placements() = listOf("app_open", "gated").filter { PrivateDatabase.adsPlacementDao.getData(it) != null }

    @Test
    fun versionStoresPlacementsAndOtherwiseKeepsThem() {
        // The setup resets nodeConnection to empty, so the app needs the backend's address before
        // it can make a request.
        nodeConnection = backend.baseUrl()
        assertEquals("stored", versionResult())
        // The default version answer stores only the app_open placement, with one sub-entry,
        // app_open_0, and sets config row 11 to "true".
        assertEquals(listOf("app_open"), placements())
        assertEquals("true", PrivateDatabase.appConfigDao.getData(11))
        assertEquals(listOf("app_open_0"), PrivateDatabase.adsPlacementDao.getData("app_open")!!.subList.map { it.name })

        // Four answers the app must refuse: a non-200 code, an empty list, no list at all, and a
        // list whose second entry has only a name. Each one must cancel and leave app_open in
        // place, so the well-formed "gated" entry in the last answer is not stored on its own.
        for (refused in listOf(
            """{"code": 500}""",
            """{"code": 200, "data": {"is_game": 0, "joyvpn_version": []}}""",
            """{"code": 200, "data": {}}""",
            """{"code": 200, "data": {"joyvpn_version": [
                {"placment_name": "gated", "count": "1", "enable": 1, "sub": []}, {"placment_name": "broken"}]}}""",
        )) {
            answer("version", refused)
            assertEquals(refused, "cancelled", versionResult())
            assertEquals(listOf("app_open"), placements())
        }
        // Row 11 reads "false" after the refused answers, even though the placements were kept.
        assertEquals("false", PrivateDatabase.appConfigDao.getData(11))

        // A non-numeric count does not cause a refusal: "gated" replaces app_open, and its count
        // reads back as 0.
        answer("version", """{"code": 200, "data": {"joyvpn_version": [
            {"placment_name": "gated", "count": "x", "enable": 1, "sub": []}]}}""")
        assertEquals("stored", versionResult())
        assertEquals(listOf("gated"), placements())
        assertEquals(0, PrivateDatabase.adsPlacementDao.getCount("gated"))

        // With the backend closed, the request fails, and the failure is also reported through
        // onCancel.
        backend.close()
        assertEquals("cancelled", versionResult())
    }

    @Test
    fun serversAndPlansAreReplacedOnlyByANonEmptyAnswer() {
        val home = launchHome()
        val germany = PrivateDatabase.profileSettingsDao.getProfileData("srv-de")!!
        // launchHome has already loaded the default server and plan answers. The address and
        // password are stored in a form that decryptMsg turns back into the backend's values.
        assertEquals("127.0.0.1", Action.decryptMsg(germany.serverIp))
        assertEquals("de-password", Action.decryptMsg(germany.vpnPassword))
        assertEquals("plan-year", itemSelected)

        val sweden = """{"_id": "srv-se", "Title": "Sweden", "server_IP": "10.0.0.9",
            "server_port_number": "8388", "contry_flag": "se.png", "local_port_number": "1080", "vpn_password": "se",
            "encryption_method": "aes-256-gcm", "position": 1, "enable": 1, "is_free": 0, "default": 1}"""
        val week = """{"_id": "plan-week", "button_txt": "1 Week", "price_txt": "$1.99",
            "desc": "", "discount": "", "sku": "joy_week", "sku_d_v": "1.99", "sku_vld": "7", "enable": 1}"""
        // refused, empty, then malformed after a good row
        listOf(
            """{"code": 404, "data": []}""" to """{"code": 200, "data": []}""",
            """{"code": 200, "data": [$sweden, {"_id": "srv-x"}]}""" to """{"code": 200, "data": [$week, {"_id": "plan-x"}]}""",
        ).forEachIndexed { i, (servers, plans) ->
            answer("server", servers)
            answer("sku", plans)
            home.getServer(true)
            // Each pass waits for one more request of each kind than before. launchHome made the
            // first request, so pass 0 waits for 2 and pass 1 for 3. The three servers and two
            // plans from launchHome must survive both passes.
            system.waitFor("both answers") { backend.events().count { it == "server" } == i + 2 && backend.events().count { it == "sku" } == i + 2 }
            settle()
            assertEquals(3, PrivateDatabase.profileSettingsDao.getData()!!.size)
            assertEquals(2, PrivateDatabase.skuDetailsDao.getData()!!.size)
        }

        // Saves srv-nl in row 1 before a list that no longer contains it, to show that replacing
        // the servers leaves row 1 as it was.
        PrivateDatabase.appConfigDao.insert(AppConfig(1, "srv-nl"))
        answer("server", """{"code": 200, "data": [$sweden]}""")
        answer("sku", """{"code": 200, "data": [$week]}""")
        // Cleared so the final check can show that nothing is picked again. The week plan's JSON
        // has no default field and is stored with default 0.
        itemSelected = ""
        home.getServer(true)
        // Only a valid, non-empty pair of answers replaces the rows. waitFor covers the delay
        // between the request and the store.
        system.waitFor("the new servers") { PrivateDatabase.profileSettingsDao.getData()!!.map { it.id } == listOf("srv-se") }
        system.waitFor("the new plans") { PrivateDatabase.skuDetailsDao.getData()!!.map { it.id } == listOf("plan-week") }
        assertEquals("srv-nl", PrivateDatabase.appConfigDao.getData(1))
        assertEquals(0, PrivateDatabase.skuDetailsDao.getData()!!.single().default)
        assertEquals("", itemSelected)
    }

    @Test
    fun gamesAreReplacedOnlyByANonEmptyAnswer() {
        nodeConnection = backend.baseUrl()
        // Queues the game job and waits until the backend has seen the given total of game_link
        // requests, so each call passes the running count: 1, 2, 3 and so on.
        fun fetchGames(times: Int) {
            MyJoyApp.jobInstance!!.addJobInBackground(GameDataTask())
            system.waitFor("the game answer") { backend.events().count { it == "game_link" } == times }
            settle()
        }
        fetchGames(1)
        assertEquals(setOf("Space Runner", "Puzzle Box"), PrivateDatabase.appGameDao.getData()!!.map { it.gameTitle }.toSet())

        // Neither an empty list nor a 401 with a row changes the stored games.
        answer("game_link", """{"code": 200, "data": []}""")
        fetchGames(2)
        answer("game_link", """{"code": 401, "data": [{"_id": "x"}]}""")
        fetchGames(3)
        val racer = """{"_id": "game-3", "add_title": "Racer", "add_desc": "Fast",
            "icon": "r.png", "banner": "rb.png", "install": "https://games.example/racer", "color": "#000", "enable": 1}"""
        // One good row and one bare row are refused together, so the two default games are still
        // there after this fetch.
        answer("game_link", """{"code": 200, "data": [$racer, {"_id": "game-x"}]}""")
        fetchGames(4)
        assertEquals(2, PrivateDatabase.appGameDao.getData()!!.size)

        // Only a list in which every row is valid replaces the games.
        answer("game_link", """{"code": 200, "data": [$racer]}""")
        fetchGames(5)
        system.waitFor("the new games") { PrivateDatabase.appGameDao.getData()!!.map { it.install } == listOf("https://games.example/racer") }
    }
}
