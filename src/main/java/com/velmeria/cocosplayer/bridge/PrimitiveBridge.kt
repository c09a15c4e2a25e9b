/*
 * Device calls routed through BridgeContainer: toast text, the shock pair and a list of addresses.
 */
package com.velmeria.cocosplayer.bridge

import android.location.Address

/**
 * Device functions.
 */
interface PrimitiveBridge {
    fun showToast(cont: String?)
    fun shock(shock: Int, shockInt: Int)
    fun getAddress(): List<Address>?
}
