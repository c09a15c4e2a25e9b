// Stand-in for the LT SDK's ad service: its ads are ready at once (a test may clear the flags),
// and a shown ad reports to the kept listener at once: an interstitial closes, a video is
// rewarded, then closes.
package com.lt.sdk.base.pub

import android.app.Activity
import android.util.Log
import com.lt.sdk.base.listener.IAdListener

object SDKAdPlatform {
    const val TAG = "SDKAdPlatform"
    var videoFlag = true
    var intersFlag = true
    private var listener: IAdListener? = null

    fun getInstance() = this

    fun init(activity: Activity) {
        Log.d(TAG, "init:${activity.localClassName}")
    }

    fun addAdListener(listener: IAdListener) {
        this.listener = listener
    }

    fun showBanner(position: Int) {
        Log.d(TAG, "showBanner:$position")
    }

    fun hideBanner() {
        Log.d(TAG, "hideBanner")
    }

    fun showInters() {
        Log.d(TAG, "showInters")
        listener?.onIntersClose()
    }

    fun showVideo() {
        Log.d(TAG, "showVideo")
        listener?.onVideoReward()
        listener?.onVideoClose()
    }
}
