package app.weather

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Holds the snow back: weatherView is made transparent, and after delayMs it fades in over one
 * second. The completion argument is unused; the coroutine is started through launch.
 */
class RainDelayBlock(
    private val delayMs: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val view = WeatherSkyController.weatherView
        view.animate().cancel()
        view.alpha = 0f
        delay(delayMs)
        view.animate().alpha(1f).setDuration(1000L).start()
    }
}
