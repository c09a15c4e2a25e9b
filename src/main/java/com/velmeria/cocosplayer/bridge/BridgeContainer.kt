/*
 * Script-facing static calls are forwarded to three bridge fields. One object implementing all
 * three interfaces fills them through init. When a field is unset, calls that return something
 * give a fixed fallback instead.
 */
package com.velmeria.cocosplayer.bridge

/**
 * The game's scripts call static methods only: each bridge method has one here, forwarding to the
 * bridge handed to [init]. Before that they do nothing.
 */
object BridgeContainer {
    private var userCenter: UserCenterBridge? = null
    private var cad: CadBridge? = null
    private var primitive: PrimitiveBridge? = null

    /**
     * The type bound forces one object that is all three bridges, so after init the three fields
     * hold the same instance. A later call replaces all three together.
     */
    fun <T> init(bridge: T) where T : UserCenterBridge, T : CadBridge, T : PrimitiveBridge {
        userCenter = bridge
        cad = bridge
        primitive = bridge
    }

    @JvmStatic fun showPrivacyPolicy() { userCenter?.showPrivacyPolicy() }
    @JvmStatic fun showUserAgreement() { userCenter?.showUserAgreement() }
    @JvmStatic fun showFeedback() { userCenter?.showFeedback() }
    @JvmStatic fun doGetVerifiedInfo() { userCenter?.doGetVerifiedInfo() }
    @JvmStatic fun doGetUserInfo() { userCenter?.doGetUserInfo() }
    @JvmStatic fun doLogin() { userCenter?.doLogin() }
    @JvmStatic fun doGetTokenAndSsoid() { userCenter?.doGetTokenAndSsoid() }
    @JvmStatic fun doExit() { userCenter?.doExit() }
    @JvmStatic fun doPay(jsonStringParams: String) { userCenter?.doPay(jsonStringParams) }
    @JvmStatic fun doMiPay(price: Int, productCode: String, productCount: Int) { userCenter?.doMiPay(price, productCode, productCount) }
    @JvmStatic fun queryPurchases() { userCenter?.queryPurchases() }
    /**
     * With no bridge set this yields an empty string, so scripts get a String here rather than
     * null.
     */
    @JvmStatic fun queryPlatform() = userCenter?.queryPlatform() ?: ""
    @JvmStatic fun jumpLeisureSubject() { userCenter?.jumpLeisureSubject() }
    /**
     * Falls back to false when no bridge is set.
     */
    @JvmStatic fun openStoreReviewPage() = userCenter?.openStoreReviewPage() ?: false

    @JvmStatic fun ordinaryEvent(event: String?) { cad?.ordinaryEvent(event) }
    /**
     * Both overloads pass nullable strings straight through, so a null event reaches the bridge
     * unchanged.
     */
    @JvmStatic fun ordinaryEvent(event: String?, param: String?) { cad?.ordinaryEvent(event, param) }
    @JvmStatic fun gameOverEvent(gameName: String, time: Long) { cad?.gameOverEvent(gameName, time) }
    @JvmStatic fun enterGameEvent(gameName: String) { cad?.enterGameEvent(gameName) }
    @JvmStatic fun gameLevelEvent(gameLevelKey: String, levelIndex: Int, isWin: Long, userLevel: String) { cad?.gameLevelEvent(gameLevelKey, levelIndex, isWin, userLevel) }
    @JvmStatic fun startNoOperatorTimer() { cad?.startNoOperatorTimer() }
    @JvmStatic fun stopNoOperatorTimer() { cad?.stopNoOperatorTimer() }
    @JvmStatic fun gameContentShow() { cad?.gameContentShow() }
    @JvmStatic fun queryCollectionGameSwitch() { cad?.queryCollectionGameSwitch() }

    @JvmStatic fun showToast(cont: String?) { primitive?.showToast(cont) }
    @JvmStatic fun shock(shock: Int, shockInt: Int) { primitive?.shock(shock, shockInt) }
    /**
     * There is no fallback here. The result is null both when no bridge is set and when the bridge
     * returns null, so a caller cannot tell the two apart.
     */
    @JvmStatic fun getAddress() = primitive?.getAddress()
}
