/*
 * Thin wrappers over android.util.Log for debug messages and for errors with a throwable.
 */
package com.velmeria.tools

import android.util.Log

object LogTool {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String, msg: String, throwable: Throwable) {
        Log.e(tag, msg, throwable)
    }
}
