package com.applovin.impl.listeners

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import org.json.JSONObject

/**
 * Fetches the OpenID keys document at url, stores the key named kid in result, then signals
 * condition under lock so that the waiting caller wakes.
 */
class e_2(
    private val url: URL,
    private val result: kotlin.jvm.internal.Ref.ObjectRef<String>,
    private val kid: String,
    private val lock: ReentrantLock,
    private val condition: Condition,
    private val kind: Int
) : Runnable {
    override fun run() {
        val connection = url.openConnection() as HttpURLConnection
        try {
            val data = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
            result.element = JSONObject(data).optString(kid)
        } catch (e: Exception) {
            android.util.Log.d("OidcSecurityUtil", e.message ?: "Error getting public key")
        } finally {
            connection.disconnect()
            lock.withLock { condition.signal() }
        }
    }
}
