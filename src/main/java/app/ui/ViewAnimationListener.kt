/*
 * Per frame, kind 0 sets a View's height from an Int value; other kinds set an AlphaAnimatedView's
 * view alpha from a Float.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View
import app.progress.AlphaAnimatedView

class ViewAnimationListener(val kind: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> with(target as View) {
                with(layoutParams) {
                    height = valueAnimator.animatedValue as Int
                    // Reassigning the params makes the view lay out again with the new height.
                    layoutParams = this
                }
            }
            else -> (target as AlphaAnimatedView).view.alpha = valueAnimator.animatedValue as Float
        }
    }
}
