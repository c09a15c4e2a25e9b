/*
 * Stores one pending callback per ad kind. A new registration replaces an earlier pending one of
 * the same kind, which then never hears back.
 */
package com.velmeria.sdk.listener

import com.lt.sdk.base.listener.IAdListener
import com.lt.sdk.base.pub.SDKAdPlatform
import com.velmeria.sdk.SdkBase

/**
 * The SDK's ad listener: shows each requested ad and hands its outcome to the pending call, once.
 */
class AdListenerFactory private constructor() : IAdListener {
    companion object {
        val S_INSTANCE: AdListenerFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdListenerFactory()
        }
    }

    private var intersCall: SdkBase.AdResultCall? = null
    private var videoCall: SdkBase.AdResultCall? = null
    /**
     * Reset on each video request and set by the reward event, so a video that closes without a
     * reward reports false.
     */
    private var rewarded = false

    fun registerIntersAdListener(call: SdkBase.AdResultCall) {
        intersCall = call
        SDKAdPlatform.getInstance().showInters()
    }

    fun registerVideoAdListener(call: SdkBase.AdResultCall) {
        videoCall = call
        rewarded = false
        SDKAdPlatform.getInstance().showVideo()
    }

    override fun onIntersClose() {
        // The pending call is cleared before it is invoked, so a repeated close event finds null
        // and calls nothing. An interstitial close reports true.
        intersCall.also { intersCall = null }?.call(true)
    }

    override fun onVideoReward() {
        rewarded = true
    }

    override fun onVideoClose() {
        videoCall.also { videoCall = null }?.call(rewarded)
    }
}
