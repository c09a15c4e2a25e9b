// Stand-in for the LT SDK's sign-in and pay service: init succeeds, then a guest logs in (70).
// It never reports a payment by itself; a test hands results to the kept listener.
package com.lt.sdk.base.pub

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.lt.sdk.base.listener.ISDKListener
import com.lt.sdk.base.model.UserInfo

object SDKPlatform {
    const val TAG = "SDKPlatform"
    var listener: ISDKListener? = null

    fun getInstance() = this

    fun initSDK(activity: Activity, listener: ISDKListener) {
        this.listener = listener
        listener.onInitResult(0, "init success")
        listener.onLoginResult(70, UserInfo())
    }

    fun consumeOrder(orderId: String) {
        Log.d(TAG, "consumeOrder:$orderId")
    }

    /** Stands for the exit confirmation, which the player accepts. */
    fun exit(callback: () -> Unit) {
        Log.d(TAG, "exit")
        callback()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "onActivityResult:$requestCode,$resultCode")
    }

    fun onDestroy() = Log.d(TAG, "onDestroy")
    fun onPause() = Log.d(TAG, "onPause")
    fun onRestart() = Log.d(TAG, "onRestart")
    fun onResume() = Log.d(TAG, "onResume")
    fun onStart() = Log.d(TAG, "onStart")
    fun onStop() = Log.d(TAG, "onStop")
}
