package com.velmeria.cocosplayer.bridge

/**
 * Account, pay, pages and store: what the game asks of the user center.
 */
interface UserCenterBridge {
    fun showPrivacyPolicy()
    fun showUserAgreement()
    fun showFeedback()
    fun doGetVerifiedInfo()
    fun doGetUserInfo()
    fun doLogin()
    fun doGetTokenAndSsoid()
    fun doExit()
    fun doPay(jsonStringParams: String)
    fun doMiPay(price: Int, productCode: String, productCount: Int)
    fun queryPurchases()
    fun queryPlatform(): String
    fun jumpLeisureSubject()
    fun openStoreReviewPage(): Boolean
}
