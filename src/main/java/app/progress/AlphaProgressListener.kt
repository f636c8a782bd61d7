/*
 * Applies each animation frame by kind: 0 sets a ScalableView's view alpha from a Float value; any
 * other kind stores the Int value in a NestedProgress's q and invalidates it.
 */
package app.progress

import android.animation.ValueAnimator
import com.sn.lib.NestedProgress

class AlphaProgressListener(val kind: Int, val target: Any) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> with(target as ScalableView) {
                view.alpha = valueAnimator.animatedValue as Float
            }
            else -> with(target as NestedProgress) {
                q = valueAnimator.animatedValue as Int
                invalidate()
            }
        }
    }
}
