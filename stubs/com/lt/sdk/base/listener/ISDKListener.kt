// Stand-in for the LT SDK's listener: the callbacks its sign-in and pay service reports to.
package com.lt.sdk.base.listener

import com.lt.sdk.base.model.UserInfo
import com.lt.sdk.base.verify.UToken

interface ISDKListener {
    fun onInitResult(stateCode: Int, msg: String)
    fun onLoginResult(code: Int, info: UserInfo?)
    fun onLogout()
    fun onPayResult(code: Int, objString: String)
    fun onRedeemResult(objString: String)
    fun onResult(stateCode: Int, objString: String)
    fun onSwitchAccount(token: UToken)
}
