/*
 * Event reports, the no-operator timer and the collection-switch query: BridgeContainer forwards
 * each of these to whatever implementation its init received.
 */
package com.velmeria.cocosplayer.bridge

/**
 * Game events and switches.
 */
interface CadBridge {
    fun ordinaryEvent(event: String?)
    fun ordinaryEvent(event: String?, param: String?)
    fun gameOverEvent(gameName: String, time: Long)
    fun enterGameEvent(gameName: String)
    fun gameLevelEvent(gameLevelKey: String, levelIndex: Int, isWin: Long, userLevel: String)
    fun startNoOperatorTimer()
    fun stopNoOperatorTimer()
    fun gameContentShow()
    fun queryCollectionGameSwitch()
}
