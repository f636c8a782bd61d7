/*
 * Shows a PopupWindow over an anchor view and dims the window behind it. It runs as a Runnable so
 * callers can post it to the anchor's queue and let it run after the current work. Mode 0 places
 * the popup at the start edge; any other mode centers it and applies the locale's font to its
 * content.
 */
package app.weather.map

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.view.GravityCompat
import app.ui.AppUtils
import app.ui.FontCache

internal class PopupShowTask(
    private val popupWindow: PopupWindow,
    private val anchorView: View,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                popupWindow.showAtLocation(anchorView, GravityCompat.START, 0, 0)
                val container = popupWindow.contentView.rootView
                val context = popupWindow.contentView.context
                val wm = context.getSystemService("window") as WindowManager
                val params = container.layoutParams as WindowManager.LayoutParams
                // Flag bit 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND. With dimAmount 0.5 the
                // screen behind the popup is darkened by half, and updateViewLayout applies this
                // to the popup's root view.
                params.flags = params.flags or 2
                params.dimAmount = 0.5f
                wm.updateViewLayout(container, params)
            }

            else -> {
                popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0)
                val container = popupWindow.contentView.rootView
                val context = popupWindow.contentView.context
                val wm = context.getSystemService("window") as WindowManager
                val params = container.layoutParams as WindowManager.LayoutParams
                params.flags = params.flags or 2
                params.dimAmount = 0.5f
                wm.updateViewLayout(container, params)
                val fontPath = if (AppUtils.isArabic(anchorView.context)) {
                    "fonts/Cairo-Regular.ttf"
                } else {
                    "fonts/sf-ui-text-regular.otf"
                }
                FontCache.FontApplier.applyFont(
                    anchorView.context,
                    fontPath,
                    popupWindow.contentView,
                )
            }
        }
    }
}
