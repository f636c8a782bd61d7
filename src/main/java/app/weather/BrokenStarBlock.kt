package app.weather

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import kotlin.coroutines.Continuation
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The shooting stars of the clear night sky: while its scope is active it sends one streak
 * across the upper part of brokenStarView every 3 to 7 seconds. Each streak falls diagonally to
 * the lower left while fading out, and removes itself when done. The completion argument is
 * unused; the coroutine is started through launch.
 */
class BrokenStarBlock(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val container = WeatherSkyController.brokenStarView
        while (scope.isActive) {
            shootStar(container)
            delay(Random.nextLong(3000L, 7000L))
        }
    }

    private fun shootStar(container: RelativeLayout) {
        val density = container.resources.displayMetrics.density
        val width = container.width
        val height = container.height
        if (width <= 0 || height <= 0) return
        val streakLength = (80 * density).toInt()
        val streak = ImageView(container.context).apply {
            setImageDrawable(
                GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(0xFFFFFFFF.toInt(), 0x00FFFFFF)
                )
            )
            layoutParams = RelativeLayout.LayoutParams(streakLength, (2 * density).toInt().coerceAtLeast(1))
            // The bright head leads towards the lower left.
            rotation = -30f
            x = width / 2f + Random.nextFloat() * width / 2f
            y = Random.nextFloat() * height / 3f
        }
        container.addView(streak)
        val travelX = -260f * density
        val travelY = 150f * density
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(streak, "translationX", streak.translationX + travelX),
                ObjectAnimator.ofFloat(streak, "translationY", streak.translationY + travelY),
                ObjectAnimator.ofFloat(streak, "alpha", 1f, 0f)
            )
            duration = 900L
            interpolator = DecelerateInterpolator()
            addListener(ViewRemovalListener(container, streak))
            start()
        }
    }
}
