package com.velmeria.tools

import android.app.Activity
import android.os.Process

object AppTool {
    /**
     * Finishes the game's activity, then ends its process.
     */
    fun exitGameProcess(activity: Activity) {
        activity.finish()
        Process.killProcess(Process.myPid())
    }
}
