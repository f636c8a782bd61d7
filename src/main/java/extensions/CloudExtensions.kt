package extensions

import ae.ncm.android.worldweather.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import models.CloudShape

/**
 * The screen width in pixels; 0 without a context.
 */
fun screenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * One of the four light cloud images by day (ic_cloud_13 to 16) or the four dark ones by night
 * (ic_cloud_17 to 20), picked at random. Each call returns its own copy, so changing its alpha or
 * bounds leaves other users of the image alone.
 */
fun cloudDrawable(context: Context, isDay: Boolean): Drawable {
    val images = if (isDay) {
        intArrayOf(R.drawable.ic_cloud_13, R.drawable.ic_cloud_14, R.drawable.ic_cloud_15, R.drawable.ic_cloud_16)
    } else {
        intArrayOf(R.drawable.ic_cloud_17, R.drawable.ic_cloud_18, R.drawable.ic_cloud_19, R.drawable.ic_cloud_20)
    }
    return ContextCompat.getDrawable(context, images.random())!!.mutate()
}

/**
 * A particle shape of the image, flattened by a factor drawn from minFactor up to (not including)
 * maxFactor; see CloudShape.
 */
fun cloudShape(context: Context, drawableRes: Int, minFactor: Int, maxFactor: Int): CloudShape =
    CloudShape(ContextCompat.getDrawable(context, drawableRes)!!.mutate(), minFactor, maxFactor)
