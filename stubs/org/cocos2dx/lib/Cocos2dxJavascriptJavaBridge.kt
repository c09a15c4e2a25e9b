// Stand-in for the Cocos engine's JS VM: logs each script the game would evaluate.
package org.cocos2dx.lib

import android.util.Log

object Cocos2dxJavascriptJavaBridge {
    const val TAG = "Cocos2dxJsVm"

    fun evalString(script: String) {
        Log.d(TAG, script)
    }
}
