package ae.gov.ixmero.ncmviews;

import ae.ncm.android.worldweather.R;


import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Locale;

/**
 * View that displays a flag image (drawable resource) with given country code.
 * Country code is either set by xml attribute or programmatically via {@link #setCountryCode(String)}.
 * If no country code is set this view defaults to current user locale.
 *
 * <p>Note: Calling {@link #setAdjustViewBounds(boolean)} and {@link #setScaleType(ScaleType)}
 * is not possible for this view.</p>
 */
@SuppressLint("AppCompatCustomView")
public class FlagImageView extends ImageView {

    public String countryCode;

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Goes through super because this class's own setScaleType and setAdjustViewBounds
        // overrides do nothing.
        super.setScaleType(ScaleType.CENTER_CROP);
        super.setAdjustViewBounds(true);

        // Skipped in the layout editor. With null attrs nothing is set and countryCode stays null.
        if (!isInEditMode()) {
            if (attrs != null) {
                TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.FlagImageView, 0, 0);
                try {
                    final String countryCode = array.getString(R.styleable.FlagImageView_countryCode);
                    if (countryCode == null || countryCode.isEmpty()) {
                        // if not set fallback to current locale
                        setCountryCode(Locale.getDefault().getCountry());
                    } else {
                        setCountryCode(countryCode);
                    }
                } finally {
                    // In finally so the TypedArray is recycled even if setting the code throws.
                    array.recycle();
                }
            }
        }
    }

    /**
     * Set the country for which a flag should be shown. See ISO 3166-1 alpha-2 for valid country code.
     *
     * @param countryCode string value will be converted to lower case
     */
    public void setCountryCode(String countryCode) {
        // Null and empty both become "". Locale.ROOT keeps the lowercasing from depending on the
        // device language.
        final String toLower = (countryCode == null || countryCode.isEmpty())
                ? "" :
                countryCode.toLowerCase(Locale.ROOT);
        // An unchanged code skips the lookup. The first call compares against null, so it always
        // loads.
        if (!toLower.equals(this.countryCode)) {
            this.countryCode = toLower;
            if (this.countryCode.isEmpty()) {
                // Resource 0 clears the image.
                setImageResource(0);
            } else {
                // "AE" becomes "flag_ae".
                final String resourceName = "flag_" + this.countryCode;
                final Resources resources = getResources();

                // getIdentifier returns 0 for a missing drawable, so an unknown code clears the
                // image.
                final int resource = resources.getIdentifier(resourceName, "drawable", getContext().getPackageName());
                setImageResource(resource);
            }
        }
    }

    /**
     * locale must not be null. An empty country clears the image.
     */
    public void setCountryCode(Locale locale) {
        setCountryCode(locale.getCountry());
    }

    /**
     * If not set externally this will be selected based on user locale.
     *
     * @return current country code.
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Left empty so the view keeps the bounds and scale type set in the constructor.
     */
    @Deprecated
    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
    }

    @Deprecated
    @Override
    public void setScaleType(ScaleType scaleType) {
    }
}
