/*
 * Builds the single script line that delivers a native result to the game. The action and payload
 * are serialized as one JSON object inside a window.onNativeCall invocation, and the companion has
 * one factory per reported action.
 */
package com.velmeria.cocosplayer.bridge

import org.json.JSONObject

/**
 * One message to the game: an action and its data, handed to the game's receiver function.
 */
class CallInfo<T>(private val action: String, private val data: T) {
    fun toCall(): String {
        // JSONObject.wrap turns maps into nested objects, and null data becomes JSON null. Because
        // JSONObject escapes the text, quotes in a result cannot end the script's string literal.
        val message = JSONObject().put("action", action).put("data", JSONObject.wrap(data))
        return "window.onNativeCall($message);"
    }

    companion object {
        fun getVerifiedInfoAction(code: Int) = CallInfo("getVerifiedInfo", code)

        fun doPayAction(success: Boolean, result: String) =
            CallInfo("doPay", mapOf("success" to success, "result" to result))

        fun checkCollectionGameSwitchAction(switch: Int) = CallInfo("checkCollectionGameSwitch", switch)

        fun interstitialCloseAction() = CallInfo("interstitialClose", null)

        fun interstitialFailedAction() = CallInfo("interstitialFailed", null)

        fun intersResultAction(result: Int) = CallInfo("intersResult", result)

        fun rewardVideoCloseAction(rewarded: Boolean) = CallInfo("rewardVideoClose", rewarded)

        fun rewardVideoResultAction(result: Int) = CallInfo("rewardVideoResult", result)
    }
}
