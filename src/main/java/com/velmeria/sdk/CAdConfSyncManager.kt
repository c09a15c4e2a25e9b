/*
 * Loads ad_control.json from assets into a code-to-AdControl map held by one lazily created shared
 * instance; before init runs, every lookup returns null.
 */
package com.velmeria.sdk

import android.content.Context
import org.json.JSONObject

/**
 * The ad-control settings: code -> value, read from the app's assets.
 */
class CAdConfSyncManager private constructor() {
    class AdControl(val value: String?)

    companion object {
        val S_INSTANCE: CAdConfSyncManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CAdConfSyncManager()
        }
    }

    private var adControls = mapOf<String, AdControl>()

    fun init(context: Context) {
        val json = JSONObject(context.assets.open("ad_control.json").bufferedReader().use { it.readText() })
        adControls = json.keys().asSequence().associateWith {
            // A JSON null keeps its key with a null value, unlike an absent code, which returns
            // null itself; other values become strings.
            AdControl(if (json.isNull(it)) null else json.getString(it))
        }
    }

    fun readAdControlByCode(code: String): AdControl? = adControls[code]
}
