/*
 * Hosts a Cocos game and connects the game's script to the U8Sdk singleton in both directions.
 * onCreate hands this activity to the two bridge containers and starts the ad-config sync and the
 * SDK login. A successful login goes through hideLogoPage to checkIsWebGame, which decides
 * isWebViewGame from a bundled asset. Lifecycle and activity-result callbacks are forwarded to
 * U8Sdk. Ad, payment and info replies go back to the script through callCocosJS, which queues
 * JavaScript text on the GL thread.
 */
package com.velmeria.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.Toast
import com.velmeria.cocosplayer.bridge.BridgeContainer
import com.velmeria.cocosplayer.bridge.CadBridge
import com.velmeria.cocosplayer.bridge.CallInfo
import com.velmeria.cocosplayer.bridge.FunctionBridgeContainer
import com.velmeria.cocosplayer.bridge.PrimitiveBridge
import com.velmeria.cocosplayer.bridge.UserCenterBridge
import com.velmeria.sdk.CAdConfSyncManager
import com.velmeria.sdk.SdkBase
import com.velmeria.sdk.U8Sdk
import com.velmeria.tools.LogTool
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import java.io.IOException
import java.io.InputStream

class CocosGameMainActivity : AppActivity(), UserCenterBridge, CadBridge, PrimitiveBridge {
    /**
     * Written only by checkIsWebGame: true when the web/index.html asset reads as non-empty text,
     * false when it is empty or cannot be opened.
     */
    private var isWebViewGame = false
    private var webView: WebView? = null

    /**
     * Set by the first initAd call and never cleared, so initAd's work runs at most once per
     * activity instance; checkInit exposes it.
     */
    private var initFlag = false

    fun checkInit(): Boolean {
        return initFlag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both containers receive this activity before super.onCreate, so they already hold it
        // when the engine's own creation code runs.
        BridgeContainer.init(this)
        FunctionBridgeContainer.init(this)
        super.onCreate(savedInstanceState)
        //控制
        CAdConfSyncManager.S_INSTANCE.init(this)

        // Only a successful login moves on to hideLogoPage; on failure the callback does nothing,
        // so the web-game check is not made.
        U8Sdk.S_INSTANCE.init(this, object : U8Sdk.LoginCallBack {
            override fun call(isSuccess: Boolean) {
                if (isSuccess) {
                    hideLogoPage(true)
                }
            }
        })

    }

    private fun initAd() {
        // A second call returns here because initFlag is already true.
        if (checkInit()) return
        initFlag = true
    }

    private fun showColdStartSplashAd() {
    }

    fun checkIsWebGame() {
        val webUrl = readAssetsTextReturnStr()
        // An empty result covers both a missing or unreadable asset and an empty file, because
        // readAssetsTextReturnStr returns "" on IOException.
        if (webUrl == "") {
            isWebViewGame = false
        } else {
            isWebViewGame = true
        }
    }


    private fun startLogin() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed and routed to the SDK exit flow; returning true keeps super from
        // handling it, so Back alone does not finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        U8Sdk.S_INSTANCE.onStart()
    }

    override fun onRestart() {
        super.onRestart()
        U8Sdk.S_INSTANCE.onRestart()
    }

    override fun onResume() {
        super.onResume()
        U8Sdk.S_INSTANCE.onResume()
    }

    override fun onPause() {
        // On pause, stop and destroy the SDK is told before the activity's own handling, the
        // reverse of onStart, onRestart and onResume, which call super first.
        U8Sdk.S_INSTANCE.onPause()
        super.onPause()
    }

    override fun onStop() {
        U8Sdk.S_INSTANCE.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        U8Sdk.S_INSTANCE.onDestroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        U8Sdk.S_INSTANCE.onActivityResult(requestCode, resultCode, data)
    }

    override
    fun showPrivacyPolicy() {
    }

    override
    fun doMiPay(price: Int, productCode: String, productCount: Int) {
    }

    override fun showUserAgreement() {
    }

    override fun showFeedback() {
    }

    override fun doGetVerifiedInfo() {
        // Replies to the script at once with the verified-info action carrying -1.
        callCocosJS(CallInfo.getVerifiedInfoAction(-1))
    }

    override fun doGetUserInfo() {
    }

    override fun doLogin() {
    }

    override fun doGetTokenAndSsoid() {
    }

    override fun doExit() {
        U8Sdk.S_INSTANCE.showExitGame(this)
    }

    override fun jumpLeisureSubject() {
    }

    override fun doPay(jsonStringParams: String) {
        // Answers the script at once with doPayAction(false, ""); the JSON parameters are not
        // read.
        callCocosJS(CallInfo.doPayAction(false, ""))
    }

    override fun showToast(cont: String?) {
        // Skips the toast once the activity is finishing or destroyed, so no toast is shown with a
        // dying context.
        if (!isFinishing && !isDestroyed) {
            Toast.makeText(this, cont, Toast.LENGTH_LONG).show()
        }
    }

    override fun queryPlatform(): String {
        return ""
    }

    override fun ordinaryEvent(event: String?) {
    }

    override fun ordinaryEvent(event: String?, param: String?) {
    }

    override fun gameOverEvent(gameName: String, time: Long) {
    }

    override fun enterGameEvent(gameName: String) {
    }

    override fun startNoOperatorTimer() {
    }

    override fun stopNoOperatorTimer() {
    }

    override fun gameLevelEvent(
        gameLevelKey: String,
        levelIndex: Int,
        isWin: Long,
        userLevel: String
    ) {
    }

    override fun openStoreReviewPage(): Boolean {
        return false
    }

    override fun shock(shock: Int, shockInt: Int) {
    }

    override fun getAddress(): List<Address>? {
        return null
    }

    override fun queryPurchases() {
        // Sends the same reply as doPay: doPayAction(false, "").
        callCocosJS(CallInfo.doPayAction(false, ""))
    }

    override fun queryCollectionGameSwitch() {
        // Replies with the collection-game switch action carrying 1.
        callCocosJS(CallInfo.checkCollectionGameSwitchAction(1))
    }

    /**
     * toCall builds the JavaScript text, and evalString is run inside runOnGLThread so the script
     * engine is entered on the GL thread. runCatching wraps only the queuing call, so isSuccess
     * means the block was queued, not that the script ran; an exception thrown later inside
     * evalString does not reach this result.
     */
    private fun callCocosJS(call: CallInfo<*>) {
        LogTool.d("ZTag", "callCocosJS:onSuccess:data:${call.toCall()}")
        val result = runCatching {
            runOnGLThread {
                Cocos2dxJavascriptJavaBridge.evalString(call.toCall())
            }
        }
        if (result.isSuccess) {
            LogTool.d("ZTag", "callCocosJS:onSuccess:data:${call.toCall()}")
        }
        result.exceptionOrNull()?.let {
            LogTool.e("ZTag", "callCocosJS:onFailure", it)
        }
    }

    override fun gameContentShow() {
    }

    fun obtainGameControlConf(key: String, defValue: String): String {
        var conf = defValue
        if (!TextUtils.isEmpty(key)) {
            // Empty key gives defValue; otherwise the synced record's value, falling back to
            // defValue when no record exists or its value is null. Example: defValue "0" with no
            // record for the key returns "0".
            conf = CAdConfSyncManager.S_INSTANCE.readAdControlByCode(key)?.value ?: defValue
        }
        return conf
    }

    val oaid: String
        get() = ""

    fun requestPermissionsResult(isCheck: Boolean) {
        // initAd runs before startLogin; initAd's flag keeps repeated permission results from
        // repeating its work. isCheck is not read.
        initAd()
        startLogin()
    }

    fun showSplashAd() {
    }

    fun hideLogoPage(isShowContent: Boolean) {
        // isShowContent is not read; the splash step runs before the web-game check.
        showColdStartSplashAd()
        checkIsWebGame()
    }

    fun showSplashAd(useSplashAd: Boolean) {
    }

    fun checkSwitchOfSplashAdDisplay(): Boolean {
        return false
    }

    fun loadNativeAd(scaleWidth: Int, scaleHeight: Int, scaleX: Int, scaleY: Int) {
    }

    fun showNativeAd(scaleWidth: Int, scaleHeight: Int, scaleX: Int, scaleY: Int) {
        // Four-argument form fixes adType to 1.
        showNativeAd(scaleWidth, scaleHeight, scaleX, scaleY, 1)
    }

    fun showNativeAd(x: Int, y: Int, showWidth: Int, showHeight: Int, adType: Int, alpha: Float) {
    }

    fun showNativeIconAd(
        x: Int,
        y: Int,
        showWidth: Int,
        showHeight: Int,
        isShow: Boolean,
        alpha: Float
    ) {
        // Fills in adType 1 and passes the rest through unchanged.
        showNativeIconAd(x, y, showWidth, showHeight, 1, isShow, alpha)
    }

    fun showNativeIconAd(
        x: Int,
        y: Int,
        showWidth: Int,
        showHeight: Int,
        adType: Int,
        isShow: Boolean,
        alpha: Float
    ) {
    }

    fun closeNativeIconAdMisTouch() {
    }

    fun useRewardAdType(): Int {
        return 1
    }

    /**
     * 展示banner广告
     */
    fun showBannerAd(position: Int) {
        // position is not passed on; the SDK shows its banner the same way for every position.
        U8Sdk.S_INSTANCE.showBanner()
    }

    fun closeBannerAd() {
        U8Sdk.S_INSTANCE.closeBanner()
    }

    fun bannerAdIsShow(): Boolean {
        return true
    }

    /**
     * 插屏相关
     */
    fun loadInterstitialAd() {
    }

    fun showInterstitialAd(position: Int) {
        // The script gets two calls in order: success sends the close action then result 1,
        // failure sends the failed action then result -1. Each call is queued on the GL thread
        // separately, in that order.
        U8Sdk.S_INSTANCE.showInterstitialAd(object : SdkBase.AdResultCall {
            override fun call(success: Boolean) {
                if (success) {
                    callCocosJS(CallInfo.interstitialCloseAction())
                    callCocosJS(CallInfo.intersResultAction(1))
                } else {
                    callCocosJS(CallInfo.interstitialFailedAction())
                    callCocosJS(CallInfo.intersResultAction(-1))
                }
            }
        })
    }

    fun showIntersAdMisTouch(position: Int) {
        // Same SDK call and the same two-step reply as showInterstitialAd; position is not read
        // here either.
        U8Sdk.S_INSTANCE.showInterstitialAd(object : SdkBase.AdResultCall {
            override fun call(success: Boolean) {
                if (success) {
                    callCocosJS(CallInfo.interstitialCloseAction())
                    callCocosJS(CallInfo.intersResultAction(1))
                } else {
                    callCocosJS(CallInfo.interstitialFailedAction())
                    callCocosJS(CallInfo.intersResultAction(-1))
                }
            }
        })
    }

    fun interstitialIsReady(position: Int): Boolean {
        return true
    }

    fun interstitialAdIsShow(): Boolean {
        return false
    }

    /**
     * 激励视频相关
     */
    fun loadRewardVideoAd() {
    }

    fun showRewardVideoAd() {
        // Both outcomes send a close action first, so the script sees a close event either way.
        // Success sends close(true) and result 1; failure sends close(false) and result -1.
        U8Sdk.S_INSTANCE.showRewardVideoAd(object : SdkBase.AdResultCall {
            override fun call(success: Boolean) {
                if (success) {
                    callCocosJS(CallInfo.rewardVideoCloseAction(success))
                    callCocosJS(CallInfo.rewardVideoResultAction(1))
                } else {
                    callCocosJS(CallInfo.rewardVideoCloseAction(false))
                    callCocosJS(CallInfo.rewardVideoResultAction(-1))
                }
            }
        })
    }

    fun rewardVideoIsReady(): Boolean {
        return true
    }

    fun loadNativeAd() {
    }

    fun showNativeAd(
        scaleWidth: Int,
        scaleHeight: Int,
        scaleX: Int,
        scaleY: Int,
        adType: Int
    ) {
    }

    fun clickNativeAd() {
    }

    fun nativeAdIsShow(): Boolean {
        return false
    }

    fun closeNativeAd() {
    }

    fun closeNativeAdMisTouch() {
    }

    fun closeNativeAdMisTouch2(): Boolean {
        return false
    }

    fun allowShowAdWhenSettlement(): Boolean {
        return false
    }

    fun showNative(style: Int) {
    }

    fun closeNativeAdEx() {
    }

    fun loadNativeAdEx(scaleWidth: Int, scaleHeight: Int, scaleX: Int, scaleY: Int) {
    }

    fun showNativeAdEx(
        scaleWidth: Int,
        scaleHeight: Int,
        scaleX: Int,
        scaleY: Int,
        adType: Int
    ) {
    }

    fun nativeAdExIsShow(): Boolean {
        return false
    }

    fun showNativeIcon(
        style: Int,
        isShow: Boolean,
        alpha: Float
    ) {
    }

    fun closeNativeIconAd() {
    }

    fun closeNativeIconAdMisTouch2(): Boolean {
        return false
    }

    /** 其他公共方法 */
    fun readAssetsTextReturnStr(): String {
        // The buffer is sized from available() and filled by a single read; the decoded UTF-8 text
        // is returned. Any IOException from open or read is printed and "" is returned.
        var result = ""
        try {
            val inputStream: InputStream = assets.open("web/index.html")
            val length: Int = inputStream.available()
            val bytes = ByteArray(length)
            inputStream.read(bytes)
            inputStream.close()
            result = String(bytes, Charsets.UTF_8)
            return result
        } catch (e: IOException) {
            e.printStackTrace()
            return result
        }
    }

    fun pasteClicks(): String {
        val clipboardManager = this.applicationContext
            .getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // primaryClip is null when the clipboard holds nothing, and then the result stays "".
        val primaryClip = clipboardManager.primaryClip
        var resultText = ""
        if (primaryClip != null && primaryClip.itemCount > 0) {
            // items such as URIs or intents carry no text
            resultText = primaryClip.getItemAt(0).text?.toString() ?: ""
        }
        return resultText
    }

    fun copy(copyText: String?) {
        val context = this.applicationContext
        val clipboardManager =
            context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is created with a null label; only the text is set.
        val clipData = ClipData.newPlainText(null, copyText)
        clipboardManager.setPrimaryClip(clipData)
        // Shown through the application context, so the toast does not depend on this activity's
        // state.
        Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT)
            .show()
    }
}
