/*
 * Applies each animation frame by kind: 0 scales a ScalableView's view equally on X and Y from a
 * Float value; any other kind stores the Int value in a NestedProgress's p and invalidates it.
 */
package app.progress

import android.animation.ValueAnimator
import com.sn.lib.NestedProgress

class ScaleProgressListener(val kind: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> with(target as ScalableView) {
                val scale = valueAnimator.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
            }
            else -> with(target as NestedProgress) {
                p = valueAnimator.animatedValue as Int
                invalidate()
            }
        }
    }
}
