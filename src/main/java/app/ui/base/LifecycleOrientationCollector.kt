/*
 * Sets the activity's requested orientation from live window-layout updates and whether the device
 * is a tablet. The suspending extension must run in a coroutine. repeatOnLifecycle collects layout
 * updates while the activity is at least STARTED and restarts the collection on each return to
 * STARTED, so every new layout reassigns requestedOrientation.
 */
package app.ui.base

import android.content.pm.ActivityInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import app.ui.AppUtils
import kotlinx.coroutines.flow.collect

suspend fun BaseActivity.addScreenOrientation(){
    this.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val layoutInfo = WindowInfoTracker.getOrCreate(this@addScreenOrientation)
        layoutInfo.windowLayoutInfo(this@addScreenOrientation).collect {
            try {
                // first folding feature of the current layout, if any
                val layoutInfo = it.displayFeatures.filterIsInstance<FoldingFeature>().firstOrNull()
                if(layoutInfo==null) {
                    // With no fold reported, phones are held in portrait and tablets get
                    // UNSPECIFIED, which leaves rotation to the system.
                    requestedOrientation = if (!AppUtils.isTablet(this@addScreenOrientation))
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    else
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    // This ends only the current emission, and collection goes on with the next
                    // layout.
                    return@collect
                }
                // A FLAT fold, or a HALF_OPENED fold with a horizontal or vertical hinge, counts
                // as book.
                val isBook = layoutInfo.state == FoldingFeature.State.HALF_OPENED && layoutInfo.orientation == FoldingFeature.Orientation.HORIZONTAL
                        || layoutInfo.state == FoldingFeature.State.FLAT
                        || layoutInfo.state == FoldingFeature.State.HALF_OPENED && layoutInfo.orientation == FoldingFeature.Orientation.VERTICAL
                // A book posture forces portrait even on a tablet.
                requestedOrientation = if (isBook || !AppUtils.isTablet(this@addScreenOrientation)) {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }catch (e: Exception){
                // A failure is printed for this emission only, and collection continues.
                e.printStackTrace()
            }
        }
    }
}
