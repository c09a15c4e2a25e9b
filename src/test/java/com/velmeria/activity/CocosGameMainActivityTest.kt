/*
 * Robolectric tests that build and start CocosGameMainActivity before every test, then drive it
 * through direct calls, the SDK listener, static bridge entry points and lifecycle steps. Effects
 * are read back from messages logged under the ad-platform, SDK-platform and JS-bridge tags, from
 * toasts, and from lines captured on stderr. U8Sdk's login state and the static ad flags live
 * outside the activity, so each setup resets them before launching. Tests that flip a flag rely on
 * that reset for the tests after them.
 */
package com.velmeria.activity

import android.app.Activity
import android.content.Intent
import android.os.Process
import android.view.KeyEvent
import com.lt.sdk.base.pub.SDKAdPlatform
import com.lt.sdk.base.pub.SDKPlatform
import com.velmeria.cocosplayer.bridge.BridgeContainer
import com.velmeria.cocosplayer.bridge.CallInfo
import com.velmeria.cocosplayer.bridge.FunctionBridgeContainer
import com.velmeria.sdk.SdkBase
import com.velmeria.sdk.U8Sdk
import com.velmeria.sdk.listener.AdListenerFactory
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class CocosGameMainActivityTest {
    /**
     * Kept so tests can drive the remaining lifecycle steps after setup, as lifecycleReachesSdk
     * does.
     */
    private lateinit var controller: ActivityController<CocosGameMainActivity>
    private lateinit var activity: CocosGameMainActivity
    /**
     * Number of web/index.html lines written to stderr while the activity was built and started;
     * launch expects exactly 1.
     */
    private var webGameChecksAtLaunch = 0

    @Before
    fun launchApp() {
        // U8Sdk outlives the activity, as in one process; each test starts a new process's login.
        U8Sdk::class.java.getDeclaredField("loginState").apply { isAccessible = true }.set(U8Sdk.S_INSTANCE, false)
        // Both flags are static, so they go back to true before every launch; a test that sets one
        // false would otherwise carry that failure into the next test.
        SDKAdPlatform.videoFlag = true
        SDKAdPlatform.intersFlag = true
        // Setup runs inside the stderr capture so the check made during launch is counted.
        webGameChecksAtLaunch = webGameChecks {
            controller = Robolectric.buildActivity(CocosGameMainActivity::class.java).setup()
        }
        activity = controller.get()
    }

    /** The web-game check reports the missing web/index.html on stderr: counts it, and passes that line on. */
    private fun webGameChecks(block: () -> Unit): Int {
        val err = ByteArrayOutputStream()
        val stderr = System.err
        // Autoflush is on so every line the block writes is in the buffer before it is read.
        System.setErr(PrintStream(err, true))
        try {
            block()
        } finally {
            // Restored in finally so a throwing block does not leave stderr redirected for later
            // tests.
            System.setErr(stderr)
        }
        // Only matching lines are counted and echoed to the real stderr; one matching line among
        // three gives 1.
        return err.toString().lines().filter { "web/index.html" in it }.onEach(stderr::println).size
    }

    /**
     * Message text only, in the order logged under the tag since the last clear.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    /**
     * Data is inserted raw, so strings must come already quoted; data "1" yields ...\"data\":1});
     * and "null" yields ...\"data\":null});.
     */
    private fun js(action: String, data: String) = "window.onNativeCall({\"action\":\"$action\",\"data\":$data});"

    /**
     * Scripts the activity asked the JS bridge to evaluate, as logged under the bridge's tag.
     */
    private fun scripts() = logs(Cocos2dxJavascriptJavaBridge.TAG)

    @Test
    fun launch() {
        // The banner shown at launch is logged with position 0; a later login result of 80 must
        // not cause another web-game check.
        assertTrue("showBanner:0" in logs(SDKAdPlatform.TAG))
        assertEquals(1, webGameChecksAtLaunch)
        assertEquals(0, webGameChecks { SDKPlatform.listener!!.onLoginResult(80, null) })
    }

    @Test
    fun gameControlConfGivesStoredValueElseDefault() {
        // intersAdInterval is expected to be stored as 30; an absent or empty code falls back to
        // the given default.
        assertEquals("30", activity.obtainGameControlConf("intersAdInterval", "0"))
        assertEquals("0", activity.obtainGameControlConf("missing", "0"))
        assertEquals("0", activity.obtainGameControlConf("", "0"))
    }

    @Test
    fun webGameCheckReadsNothingWithoutIndex() {
        // With no web/index.html asset the reader gives an empty string rather than throwing.
        assertEquals("", activity.readAssetsTextReturnStr())
    }

    @Test
    fun permissionResultSetsAdsUp() {
        // checkInit stays false until a granted permission result arrives.
        assertFalse(activity.checkInit())
        activity.requestPermissionsResult(true)
        assertTrue(activity.checkInit())
    }

    @Test
    fun clipboardCopiesAndPastes() {
        // Before any copy the paste reads empty; copy also shows a fixed confirmation toast.
        assertEquals("", activity.pasteClicks())
        activity.copy("abc")
        assertEquals("abc", activity.pasteClicks())
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun toastIsSkippedOnceFinishing() {
        // Once finish has been called, a later showToast leaves the latest toast unchanged.
        activity.showToast("hi")
        activity.finish()
        activity.showToast("late")
        assertEquals("hi", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rewardVideoReportsCloseThenResult() {
        activity.showRewardVideoAd()
        SDKAdPlatform.videoFlag = false
        activity.showRewardVideoAd()
        // Each reward video reports close with the flag's value, then 1 on success or -1 on
        // failure.
        assertEquals(listOf(js("rewardVideoClose", "true"), js("rewardVideoResult", "1"),
            js("rewardVideoClose", "false"), js("rewardVideoResult", "-1")), scripts())
    }

    @Test
    fun interstitialReportsCloseOrFailedThenResult() {
        activity.showInterstitialAd(0)
        SDKAdPlatform.intersFlag = false
        activity.showIntersAdMisTouch(0)
        // Close with null then 1 while the flag is true, failed with null then -1 once it is
        // false; showIntersAdMisTouch takes the same path.
        assertEquals(listOf(js("interstitialClose", "null"), js("intersResult", "1"),
            js("interstitialFailed", "null"), js("intersResult", "-1")), scripts())
    }

    @Test
    fun bannerCallsReachAdPlatform() {
        // Cleared first so the launch-time showBanner entry is not counted.
        ShadowLog.clear()
        activity.showBannerAd(0)
        activity.closeBannerAd()
        assertEquals(listOf("showBanner:0", "hideBanner"), logs(SDKAdPlatform.TAG))
    }

    @Test
    fun adResultReachesItsCallOnce() {
        val results = mutableListOf<Boolean>()
        U8Sdk.S_INSTANCE.showRewardVideoAd(object : SdkBase.AdResultCall {
            override fun call(success: Boolean) {
                results += success
            }
        })
        // One onVideoClose delivers a single true to the pending AdResultCall.
        AdListenerFactory.S_INSTANCE.onVideoClose()
        assertEquals(listOf(true), results)
    }

    @Test
    fun answersReachTheGame() {
        BridgeContainer.doGetVerifiedInfo()
        BridgeContainer.doPay("{}")
        BridgeContainer.queryPurchases()
        BridgeContainer.queryCollectionGameSwitch()
        val unpaid = js("doPay", "{\"success\":false,\"result\":\"\"}")
        // Verified info answers -1, doPay and queryPurchases both answer an unpaid result with
        // empty text, and the collection switch answers 1.
        assertEquals(listOf(js("getVerifiedInfo", "-1"), unpaid, unpaid, js("checkCollectionGameSwitch", "1")), scripts())
    }

    @Test
    fun staticEntryPointsReachActivity() {
        BridgeContainer.showToast("hi")
        assertEquals("hi", ShadowToast.getTextOfLatestToast())
        // Static bridge calls reach the running activity; rewardAdType is expected to read 1.
        assertEquals("1", FunctionBridgeContainer.obtainGameControlConf("rewardAdType", "0"))
    }

    @Test
    fun callKeepsQuotedTextOneString() {
        // Quotes, a closing paren-semicolon and a backslash must survive as one JSON string, so
        // the script parses back to the same result.
        val call = CallInfo.doPayAction(true, "a\"b');\\").toCall()
        val message = JSONObject(call.removePrefix("window.onNativeCall(").removeSuffix(");"))
        assertEquals("a\"b');\\", message.getJSONObject("data").getString("result"))
    }

    @Test
    fun backExitsThroughSdk() {
        // Back both finishes the activity and kills the current process.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun payResultConsumesOnlyPaidOrders() {
        val sdk = SDKPlatform.listener!!
        // Only payResult 0 consumes its order; payResult 1 and unparsable text consume nothing.
        sdk.onPayResult(0, "{\"orderId\":\"o1\",\"payResult\":0}")
        sdk.onPayResult(0, "{\"orderId\":\"o2\",\"payResult\":1}")
        sdk.onPayResult(0, "not json")
        assertEquals(listOf("consumeOrder:o1"), logs(SDKPlatform.TAG).filter { it.startsWith("consumeOrder") })
    }

    @Test
    fun lifecycleReachesSdk() {
        // Cleared after launch so only the forwarded result and later lifecycle steps are
        // compared; -1 is RESULT_OK, and restart is followed by start.
        ShadowLog.clear()
        activity.startActivityForResult(Intent("pick"), 7)
        shadowOf(activity).receiveResult(Intent("pick"), Activity.RESULT_OK, null)
        controller.pause().stop().restart().resume().pause().stop().destroy()
        assertEquals(listOf("onActivityResult:7,-1", "onPause", "onStop", "onRestart", "onStart", "onResume",
            "onPause", "onStop", "onDestroy"), logs(SDKPlatform.TAG))
    }
}
