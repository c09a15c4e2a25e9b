// Stand-in for the LT SDK's ad listener: what its ad service reports of a shown ad.
package com.lt.sdk.base.listener

interface IAdListener {
    fun onIntersClose()
    fun onVideoReward()
    fun onVideoClose()
}
