/*
 * A two-option segmented toggle. It inflates two text buttons into itself and labels them from XML
 * attributes. On a click it restyles the chosen button as active, then tells the listener which
 * side was picked. selectedIndex is the shared state, written only by setCellActive: 0 means the
 * first button and 1 means the second. The constructor does not call setCellActive, so until a
 * click or an outside call the index reads 0 and the buttons keep the look the layout gives them.
 */
package ae.gov.ixmero.ncmviews.toggle

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ae.ncm.android.worldweather.R
import app.ui.FontCache

class ToggleView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Exposed both as a Java field and through setListener. When it is null, clicks still restyle
     * the buttons but notify no one.
     */
    @JvmField var listener: OnToggleListener? = null
    var mContext: Context = context
    var btnOne: TextView? = null
    var btnTwo: TextView? = null

    var textFirst: String? = ""
    var textSecond: String? = ""

    @JvmField var selectedIndex = INITIAL_INDEX
    /**
     * Stays 0 when no attributes are passed. Otherwise it comes from toggleWidth or, if that is
     * unset, from 64 dp converted to pixels.
     */
    var toggleWidth = 0f
    val TOGGLE_WIDTH = 64f

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ToggleView, 0, 0)

        if (attrs != null) {
            textFirst = typeArray.getString(R.styleable.ToggleView_textFirst)
            textSecond = typeArray.getString(R.styleable.ToggleView_textSecond)
            // densityDpi / 160 is the dp-to-pixel scale, so at 480 dpi the default is 3 * 64 = 192
            // px.
            toggleWidth = typeArray.getDimension(R.styleable.ToggleView_toggleWidth, mContext.resources.displayMetrics.densityDpi / 160f * TOGGLE_WIDTH)
        }
        typeArray.recycle()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this makes the toggle itself the parent, so btnOne and btnTwo must exist in
        // that layout for the lookups below to be non-null.
        inflater.inflate(R.layout.view_toggle, this)
        btnOne = findViewById(R.id.btnOne)
        btnTwo = findViewById(R.id.btnTwo)

        btnOne?.text = textFirst
        btnTwo?.text = textSecond

        // Restyling happens before the listener fires, so the listener already sees the updated
        // selectedIndex.
        btnOne?.setOnClickListener {
            setCellActive(true)
            listener?.onToggle(true, this)
        }
        btnTwo?.setOnClickListener {
            setCellActive(false)
            listener?.onToggle(false, this)
        }
    }

    fun setCellActive(active: Boolean) {
        selectedIndex = if (active) INITIAL_INDEX else 1
        val activeBg = ContextCompat.getDrawable(context, R.drawable.ic_toggle_selected)
        val inactiveBg = ContextCompat.getDrawable(context, R.drawable.ic_toggle_un_selected)
        ContextCompat.getColor(context, R.color.colorWhite)
        ContextCompat.getColor(context, R.color.colorPrimary)
        val selectedTextColor = ContextCompat.getColor(context, R.color.colorWhite)
        val unSelectedTextColor = ContextCompat.getColor(context, R.color.colorPrimary)

        // Both buttons are first reset to the unselected background, colour and normal weight.
        // This way the previously active one loses its highlight and exactly one button ends up
        // bold.
        btnOne?.background = inactiveBg
        btnOne?.setTextColor(unSelectedTextColor)

        btnTwo?.background = inactiveBg
        btnTwo?.setTextColor(unSelectedTextColor)

        // Style 0 is Typeface.NORMAL.
        btnOne?.setTypeface(FontCache.FontApplier.defaultTypeface, 0)
        btnTwo?.setTypeface(FontCache.FontApplier.defaultTypeface, 0)
        if (active) {
            btnOne?.background = activeBg
            btnOne?.setTextColor(selectedTextColor)
            btnOne?.setTypeface(FontCache.FontApplier.defaultTypeface, Typeface.BOLD)
        } else if (!active) {
            btnTwo?.background = activeBg
            btnTwo?.setTextColor(selectedTextColor)
            btnTwo?.setTypeface(FontCache.FontApplier.defaultTypeface, Typeface.BOLD)
        }
    }

    fun setListener(onToggleListener: OnToggleListener?) {
        this.listener = onToggleListener
    }

    interface OnToggleListener {
        fun onToggle(active: Boolean, toggleView: ToggleView)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
