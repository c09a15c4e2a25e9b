package com.velmeria.sdk

import android.app.Activity
import android.content.Intent

import com.velmeria.sdk.listener.AdListenerFactory
import com.velmeria.tools.AppTool
import com.velmeria.tools.LogTool
import com.lt.sdk.base.listener.ISDKListener
import com.lt.sdk.base.model.UserInfo
import com.lt.sdk.base.pub.SDKAdPlatform
import com.lt.sdk.base.pub.SDKPlatform
import com.lt.sdk.base.verify.UToken

import org.json.JSONObject

/**
 * Singleton wrapper that passes Activity lifecycle, login, payment, exit and ad requests on to
 * SDKPlatform and SDKAdPlatform. Obtain it only through S_INSTANCE, because the constructor is
 * private.
 */
class U8Sdk private constructor() {
    /**
     * Receives the login outcome from init: true only for the first server login success, and
     * false for every server login failure.
     */
    interface LoginCallBack {
        fun call(success: Boolean)
    }

    companion object {
        /**
         * Created on first access under a lock, so threads that race on that first access still
         * share one instance.
         */
        val S_INSTANCE: U8Sdk by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            U8Sdk()
        }
    }

    /**
     * Set true on the first success code and never reset here, so later success callbacks never
     * reach loginCallBack again.
     */
    private var loginState = false

    fun closeBanner() {
        SDKAdPlatform.getInstance().hideBanner()
    }

    /**
     * SDK初始化
     */
    fun init(activity: Activity, loginCallBack: LoginCallBack) {
        // Set-up order is config sync, then the ad manager, then the platform SDK, and finally the
        // ad listener registration at the end of this method.
        CAdConfSyncManager.S_INSTANCE.init(activity)
        AdManager.S_INSTANCE.init(activity)
        SDKPlatform.getInstance().initSDK(activity, object : ISDKListener {
            override fun onInitResult(stateCode: Int, msg: String) {
                LogTool.d(
                    U8Sdk::class.java.simpleName,
                    "onInitResult:code:$stateCode,msg:$msg",
                )
                // The banner is requested whatever stateCode reports, because the code is only
                // logged and never checked.
                showBanner()
            }

            override fun onLoginResult(code: Int, info: UserInfo?) {
                LogTool.d(U8Sdk::class.java.simpleName, "code:$code")
                // 70: server login success, 80: server login fail
                when (code) {
                    // A success code that arrives with loginState already true is ignored
                    // completely, including its log line.
                    70 -> if (!loginState) {
                        loginState = true
                        loginCallBack.call(true)
                        LogTool.d(
                            U8Sdk::class.java.simpleName,
                            "SERVER_LOGIN_SUCCESS",
                        )
                    }
                    // Failure is not guarded by loginState, so every failure reaches the callback,
                    // even after an earlier success. Codes other than 70 and 80 are ignored.
                    80 -> {
                        loginCallBack.call(false)
                        LogTool.d(U8Sdk::class.java.simpleName, "SERVER_LOGIN_FAIL")
                    }
                }
            }

            override fun onLogout() {
                LogTool.d(U8Sdk::class.java.simpleName, "onLogout:")
            }

            override fun onPayResult(code: Int, objString: String) {
                LogTool.d(U8Sdk::class.java.simpleName, "客户端支付回调")
                // These defaults stay if parsing throws, so isSuccess stays false, no item is
                // logged and the order is not consumed.
                var isSuccess = false
                var orderId = ""
                var product: String = ""
                try {
                    val jsonObject = JSONObject(objString)
                    // optString returns an empty string for a missing key instead of throwing, so
                    // only malformed JSON reaches the catch.
                    orderId = jsonObject.optString("orderId")
                    product = jsonObject.optString("productId")
                    val payResult = jsonObject.optInt("payResult")
                    // Only payResult 0 counts as success. For example,
                    // {"orderId":"A1","productId":"testProductId","payResult":0} logs the test
                    // item and then consumes order A1.
                    if (payResult == 0) {
                        isSuccess = true
                    }
                } catch (e: Exception) {
                    LogTool.e(
                        U8Sdk::class.java.simpleName,
                        "onPayResult:",
                        e,
                    )
                }
                LogTool.d(U8Sdk::class.java.simpleName, "onPayResult:$objString")
                if (isSuccess) {
                    // Products are only logged here. An unknown id falls to else, but its order is
                    // still consumed below.
                    when (product) {
                        "testProductId" -> LogTool.d(
                            U8Sdk::class.java.simpleName,
                            "下发测试道具",
                        )
                        "testProductId1" -> LogTool.d(U8Sdk::class.java.simpleName, "下发测试道具1")
                        "testProductId2" -> LogTool.d(U8Sdk::class.java.simpleName, "下发测试道具2")
                        else -> LogTool.d(U8Sdk::class.java.simpleName, "不存在该商品")
                    }
                    // Runs after the product branch for every successful payment, whether the
                    // product is known or not.
                    SDKPlatform.getInstance().consumeOrder(orderId)
                    LogTool.d(
                        U8Sdk::class.java.simpleName,
                        "确定完成订单:$orderId",
                    )
                }
            }

            override fun onRedeemResult(objString: String) {
                LogTool.d(U8Sdk::class.java.simpleName, "onRedeemResult:objString:$objString")
            }

            override fun onResult(stateCode: Int, objString: String) {
                LogTool.d(
                    U8Sdk::class.java.simpleName,
                    "onResult:code:$stateCode,msg:$objString",
                )
            }

            override fun onSwitchAccount(token: UToken) {
                LogTool.d(
                    U8Sdk::class.java.simpleName,
                    "onSwitchAccount:UToken:$token",
                )
            }
        })
        // The same shared listener object is later given per-request callbacks by
        // showInterstitialAd and showRewardVideoAd.
        SDKAdPlatform.getInstance().addAdListener(AdListenerFactory.S_INSTANCE)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SDKPlatform.getInstance().onActivityResult(
            requestCode,
            resultCode,
            data,
        )
    }

    fun onDestroy() {
        SDKPlatform.getInstance().onDestroy()
    }

    fun onPause() {
        SDKPlatform.getInstance().onPause()
    }

    fun onRestart() {
        SDKPlatform.getInstance().onRestart()
    }

    fun onResume() {
        SDKPlatform.getInstance().onResume()
    }

    fun onStart() {
        SDKPlatform.getInstance().onStart()
    }

    fun onStop() {
        SDKPlatform.getInstance().onStop()
    }

    /**
     * Reads the same videoFlag that showRewardVideoAd checks before registering a callback.
     */
    fun rewardAdIsReady() = SDKAdPlatform.getInstance().videoFlag

    fun showBanner() {
        SDKAdPlatform.getInstance().showBanner(0)
    }

    /**
     * 退出界面
     */
    fun showExitGame(activity: Activity) {
        // The lambda runs only when the platform invokes its exit callback, and it then ends the
        // game process through AppTool.
        SDKPlatform.getInstance().exit {
            LogTool.d(
                U8Sdk::class.java.simpleName,
                "exit:",
            )
            AppTool.exitGameProcess(activity)
        }
    }

    fun showInterstitialAd(adResultCall: SdkBase.AdResultCall) {
        // If the interstitial is not ready, the caller gets false at once and nothing is
        // registered.
        if (SDKAdPlatform.getInstance().intersFlag) {
            LogTool.d(U8Sdk::class.java.simpleName, "showInterstitialAd!")
            // Only registers adResultCall on the shared ad listener. The result comes back later
            // through that listener, not from this method.
            AdListenerFactory.S_INSTANCE.registerIntersAdListener(adResultCall)
        } else {
            LogTool.d(U8Sdk::class.java.simpleName, "inters is not ready!")
            adResultCall.call(false)
        }
    }

    fun showRewardVideoAd(adResultCall: SdkBase.AdResultCall) {
        if (SDKAdPlatform.getInstance().videoFlag) {
            LogTool.d(U8Sdk::class.java.simpleName, "showRewardVideoAd!")
            // Follows the same registration pattern as the interstitial path, with videoFlag as
            // the readiness check.
            AdListenerFactory.S_INSTANCE.registerVideoAdListener(adResultCall)
        } else {
            LogTool.d(U8Sdk::class.java.simpleName, "video is not ready!")
            adResultCall.call(false)
        }
    }
}
