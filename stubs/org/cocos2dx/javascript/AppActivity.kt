// Stand-in for the Cocos engine's activity: a plain Activity; there is no GL thread here, so
// runOnGLThread runs the block on the UI thread.
package org.cocos2dx.javascript

import android.app.Activity

open class AppActivity : Activity() {
    fun runOnGLThread(runnable: Runnable) {
        runOnUiThread(runnable)
    }
}
