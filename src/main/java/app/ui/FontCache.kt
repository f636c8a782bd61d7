/*
 * Loads font assets into a shared Typeface cache keyed by asset path and pushes them through view
 * trees. applyFont loads one path and hands it to applyTypefaceToView, which recurses through
 * ViewGroups, restyles TextViews by their current style and patches TextInputLayout labels.
 * defaultTypeface and getFontPath choose Arabic or Latin files by AppUtils.isArabic, and every
 * load goes through loadTypeface.
 */
package app.ui

import ae.gov.ixmero.application.NCMSApplication
import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

object FontCache {

    /**
     * Filled by loadTypeface, keyed by asset path.
     */
    @JvmField val typefaceCache: HashMap<String, Typeface?> = HashMap()

    object FontApplier {

        @JvmStatic fun applyFont(context: Context, fontPath: String, view: View) {
            val typeface = loadTypeface(context, fontPath)
            applyTypefaceToView(typeface, view)
        }

        @JvmStatic fun applyTypefaceToView(typeface: Typeface?, view: View) {
            try {
                if (view is ViewGroup) {
                    val childCount = view.childCount
                    for (i in 0 until childCount) {
                        applyTypefaceToView(typeface, view.getChildAt(i))
                    }
                } else if (view is TextView) {
                    // Only NORMAL and BOLD text is changed: NORMAL takes the given typeface, BOLD
                    // gets the language's bold file with BOLD style, and other styles keep their
                    // typeface.
                    when ((view as TextView).typeface.style) {
                        Typeface.NORMAL -> (view as TextView).typeface = typeface
                        Typeface.BOLD -> (view as TextView).setTypeface(
                            loadTypeface(
                                NCMSApplication.AppContextHolder.getAppContext(),
                                if (AppUtils.isArabic(NCMSApplication.AppContextHolder.getAppContext()))
                                    "fonts/Cairo-Bold.ttf"
                                else "fonts/sf-ui-display-bold.otf"
                            )!!, Typeface.BOLD
                        )


                    }
                    (view as TextView).includeFontPadding = false
                }
                // A separate if, not else: TextInputLayout is a ViewGroup, so its children were
                // already visited above before its own typeface and its edit text are set here.
                if (view is TextInputLayout)
                {
                    (view as? TextInputLayout)?.typeface=typeface
                    (view as TextInputLayout).editText!!.typeface=typeface
                    // The collapsing label keeps its own paint, reached only through reflection.
                    try {
                        // Any lookup or cast failure in this block is swallowed, so the label
                        // simply keeps its font.
                        val labelField = view.javaClass.getDeclaredField("mCollapsingTextHelper")
                        labelField.setAccessible(true)
                        val labelObj = labelField[view]
                        val paintField = labelObj.javaClass.getDeclaredField("mTextPaint")
                        paintField.setAccessible(true)
                        val textPaint = paintField[labelObj] as TextPaint
                        textPaint.typeface=typeface
                    } catch (ignored: java.lang.Exception) {
                    }
                }

            } catch (e: Exception) {
                // Each recursive call has its own catch, so a failing child stops only its own
                // handling and its siblings are still visited.
                e.printStackTrace()
            }
        }

        // Recomputed on every read: picks the regular file for the app context's language and
        // returns it through the cache.
        @JvmStatic val defaultTypeface: Typeface?
            get() {
                val fontPath: String
                fontPath = if (AppUtils.isArabic(NCMSApplication.AppContextHolder.getAppContext())) {
                    "fonts/Cairo-Regular.ttf"
                } else {
                    "fonts/sf-ui-text-regular.otf"
                }
                return loadTypeface(NCMSApplication.AppContextHolder.getAppContext(), fontPath)
            }


        @JvmStatic fun getFontPath(context: Context, typefaceStyle: Int): String {
            val isArabic = AppUtils.isArabic(context)
            val fontPath = if (isArabic) {
                "fonts/Cairo-Regular.ttf"
            } else {
                "fonts/sf-ui-text-regular.otf"
            }

            // Codes 1, 4 and 3 select the light, bold and medium files; for example, 4 without
            // Arabic gives fonts/sf-ui-display-bold.otf. Under Arabic, 3 returns the same
            // Cairo-Regular file as any other code.
            return when (typefaceStyle) {
                1 -> {
                    if (isArabic) {
                        "fonts/Cairo-Light.ttf"
                    } else {
                        "fonts/sf-ui-display-light.otf"
                    }
                }
                4 -> {
                    if (isArabic) {
                        "fonts/Cairo-Bold.ttf"
                    } else {
                        "fonts/sf-ui-display-bold.otf"
                    }
                }
                3 -> {
                    if (isArabic) {
                        "fonts/Cairo-Regular.ttf"
                    } else {
                        "fonts/sf-ui-display-medium.otf"
                    }
                }
                else -> {
                    fontPath
                }
            }

        }

        @JvmStatic fun loadTypeface(context: Context, fontPath: String): Typeface? {
            var typeface = typefaceCache[fontPath]
            // The first request for a path reads the asset and stores the result; later calls for
            // that path skip the asset read.
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.assets, fontPath)

                typefaceCache[fontPath] = typeface
            }
            return typeface
        }
    }
}
