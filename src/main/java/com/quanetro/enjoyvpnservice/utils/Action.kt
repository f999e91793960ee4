package com.quanetro.enjoyvpnservice.utils

import android.content.Context
import android.util.Base64
import com.quanetro.enjoyvpnservice.Core
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Action names the VPN service answers to, and the cipher for the values the app stores
 * encrypted: server addresses and passwords, and AppConfig rows 6, 8 and 9. The AES key is made
 * once per install and kept in the app's private preferences.
 */
object Action {
    const val SERVICE = "com.quanetro.enjoyvpnservice.SERVICE"
    const val CLOSE = "com.quanetro.enjoyvpnservice.CLOSE"
    const val RELOAD = "com.quanetro.enjoyvpnservice.RELOAD"

    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val IV_SIZE = 12

    /**
     * Created on first use: 16 random bytes, an AES-128 key, saved as Base64. If the preferences
     * are cleared, a new key is made and every stored value decrypts to an empty string.
     */
    private val key by lazy {
        val preferences = Core.app.getSharedPreferences("action", Context.MODE_PRIVATE)
        val stored = preferences.getString("key", null)
        val bytes = if (stored != null) Base64.decode(stored, Base64.NO_WRAP) else ByteArray(16).also {
            SecureRandom().nextBytes(it)
            // apply() writes later; the key is used at once either way.
            preferences.edit().putString("key", Base64.encodeToString(it, Base64.NO_WRAP)).apply()
        }
        SecretKeySpec(bytes, "AES")
    }

    fun encryptMsg(msg: String): String {
        // A new random 12-byte IV per message; GCM must never reuse one with the same key.
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        // Output is Base64 of IV, ciphertext and 16-byte tag: a 5-byte message gives 12 + 5 + 16 =
        // 33 bytes, 44 characters.
        return Base64.encodeToString(iv + cipher.doFinal(msg.toByteArray()), Base64.NO_WRAP)
    }

    /**
     * An empty string for anything encryptMsg did not make with this install's key.
     */
    fun decryptMsg(msg: String): String = try {
        val bytes = Base64.decode(msg, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The IV is read back from the first 12 bytes. Bad Base64 or too few bytes raise
        // IllegalArgumentException; a wrong key or changed bytes fail the tag check.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, IV_SIZE))
        String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE))
    } catch (_: GeneralSecurityException) {
        ""
    } catch (_: IllegalArgumentException) {
        ""
    }
}
