/*
 * A lazily created, synchronized singleton whose init hands the given activity to the SDK's ad
 * platform.
 */
package com.velmeria.sdk

import android.app.Activity
import com.lt.sdk.base.pub.SDKAdPlatform

class AdManager private constructor() {
    companion object {
        val S_INSTANCE: AdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdManager()
        }
    }

    fun init(activity: Activity) {
        SDKAdPlatform.getInstance().init(activity)
    }
}
