package app.weather.map

import ae.gov.ixmero.models.maps.layers.MapLayerItem
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.common.FlagStyleables
import app.ui.AnalyticsLogger

/**
 * Wraps an existing fragment so it can be passed wherever a fragment producer function is
 * expected.
 */
internal class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

/**
 * The produced object must be a ViewModelStoreOwner; anything else throws ClassCastException.
 */
internal class ViewModelOwnerSupplier(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}

internal class ViewModelStoreSupplier(private val lazyOwner: Lazy<*>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = FlagStyleables.ownerOf(lazyOwner as Lazy<ViewModelStoreOwner>)
        return owner.viewModelStore
    }
}

internal class ViewModelCreationExtrasSupplier(private val lazyOwner: Lazy<*>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = FlagStyleables.ownerOf(lazyOwner as Lazy<ViewModelStoreOwner>)
        val hasDefault = owner as? HasDefaultViewModelProviderFactory
        // Owners without a default factory get CreationExtras.Empty instead of null.
        return hasDefault?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

internal class ViewModelFactorySupplier(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<*>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = FlagStyleables.ownerOf(lazyOwner as Lazy<ViewModelStoreOwner>)
        val hasDefault = owner as? HasDefaultViewModelProviderFactory
        // Owners without their own default factory fall back to the fragment's default factory.
        return hasDefault?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}

internal object NoopViewAction : (View) -> Unit {
    override fun invoke(it: View) {
    }
}

internal object IgnoreViewAction : (View) -> Unit {
    override fun invoke(it: View) {
    }
}

internal object EmptyViewAction : (View) -> Unit {
    override fun invoke(it: View) {
    }
}

// Steps the selected layer through its frames on each tick, wrapping back to the first frame.
internal class LayerPlaybackTimer(
    interval: Long,
    private val mapsFragment: MapsFragment,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, interval) {
    /**
     * Blocks the callback thread for two seconds, then restarts playTimer, so playback pauses at
     * the end of each pass before looping.
     */
    override fun onFinish() {
        try {
            Thread.sleep(2000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        mapsFragment.playTimer?.start()
    }

    override fun onTick(millisUntilFinished: Long) {
        try {
            // Advances one frame per tick and wraps at the end, e.g. with minIndex 0 and maxIndex
            // 5, index 5 goes back to 0.
            if (mapsFragment.selectedIndex < mapsFragment.maxIndex) {
                mapsFragment.selectedIndex++
            } else {
                mapsFragment.selectedIndex = mapsFragment.minIndex
            }
            // An unknown layer key redraws nothing, but the index still advances and the seek bar
            // still moves.
            when (mapsFragment.selectedLayerKey) {
                "STATION_ID" -> {
                    val currentMode = mapsFragment.selectedIndex
                    MapsFragment.updateStationLayer(
                        mapsFragment,
                        currentMode,
                        AnalyticsLogger.currentMode() == "AWS_WIND",
                        true,
                        2,
                    )
                }

                "CLOUDS-SAT-LAYER" -> {
                    mapsFragment.loadSatelliteLayer(false)
                }

                "TROPICAL_CYCLONE_ID" -> {
                    mapsFragment.showCyclone(mapsFragment.cycloneId, true)
                }

                "TILES_ID" -> {
                    // A tiles layer must have selectedLayer set while playing; a null throws
                    // NullPointerException, which the catch below does not handle.
                    val layer: MapLayerItem = mapsFragment.selectedLayer!!
                    if (mapsFragment.isNwpLayer) {
                        MapsFragment.loadLayerTiles(mapsFragment, layer, mapsFragment.selectedIndex, true, true, 8)
                    } else {
                        MapsFragment.loadLayerTiles(mapsFragment, layer, mapsFragment.selectedIndex, true, true, 8)
                    }
                }

                "ARIES_TILES_ID" -> {
                    val layer: MapLayerItem = mapsFragment.selectedLayer!!
                    mapsFragment.loadAriesLayer(layer, true)
                }
            }
            // Runs after the layer update so the seek bar shows the frame just loaded.
            mapsFragment.playerSeekBar.progress = mapsFragment.selectedIndex
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
