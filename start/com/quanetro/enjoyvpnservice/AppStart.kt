package com.quanetro.enjoyvpnservice

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quanetro.enjoyvpnservice.backend.BackendServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): starts the backend replacement on this machine, points the
 * remote-config stand-in at it, runs the launcher until the home screen shows the server chosen
 * from the backend's data, then prints what the screen shows and saves it as target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h840dp")
class AppStart {
    @Test
    fun start() = BackendServer(BackendServer.DEFAULT_DATA).use { backend ->
        System.setProperty(FirebaseRemoteConfig.SOURCE, backend.remoteConfigUrl())
        println("Backend replacement at ${backend.baseUrl()}")
        val system = AndroidSystem()
        val home = system.launchApp()
        system.waitFor("the home screen to show the chosen server") {
            // Any text but "Select a server" counts as chosen; a missing view keeps waiting.
            home.findViewById<AppCompatTextView>(R.id.countryName)?.text?.toString()
                ?.takeIf { it != "Select a server" }
        }
        system.waitFor("the game slots") { home.findViewById<View>(R.id.actionGameOne).visibility == View.VISIBLE }
        println("Backend events: ${backend.events()}")
        println("Home screen shows:")
        printTexts(home.window.decorView)
        val root = home.window.decorView
        // Native graphics mode makes draw() paint real pixels; a zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Relative to the working directory; the target folder must already exist.
        val file = File("target/home.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    private fun printTexts(view: View) {
        // isShown is false under a hidden ancestor too, so a hidden subtree prints nothing.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
