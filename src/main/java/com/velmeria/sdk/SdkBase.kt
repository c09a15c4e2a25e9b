/*
 * Holds the callback type through which an ad reports success or failure.
 */
package com.velmeria.sdk

interface SdkBase {
    interface AdResultCall {
        fun call(success: Boolean)
    }
}
