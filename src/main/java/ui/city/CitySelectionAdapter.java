/*
 * Binds a list of City objects into RecyclerView rows. Each row shows the localized city name with
 * a smaller parenthesized subtitle, then either the country (for WORLD lists) or the coordinates,
 * plus a delete icon that is hidden when the list has one entry or none. onCreateViewHolder
 * inflates a row and CityViewHolder looks up its views once. onBindViewHolder then fills those
 * views for each position and attaches new click listeners that carry that row's city and
 * position.
 */
package ui.city;

import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.UserLocationModel;
import ae.ncm.android.worldweather.R;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.City;
import app.ui.AppUtils;
import app.ui.FontCache;
import app.weather.list.ClickHandler;
import app.weather.list.PrayerClickListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CitySelectionAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Read directly by getItemCount and onBindViewHolder, so RecyclerView must be notified after
     * this list is changed or replaced, or the rows and the count drift apart.
     */
    public List<City> cities;
    public final CityTypes cityType;
    public final Function2<? super City, ? super Integer, Unit> onItemClick;
    public final Function2<? super City, ? super Integer, Unit> onDeleteClick;

    /**
     * Only context, cities and type are null-checked. Either callback may be passed as null.
     */
    public CitySelectionAdapter(Context context, ArrayList cities, CityTypes type, Function2<? super City, ? super Integer, Unit> onDeleteClick, Function2<? super City, ? super Integer, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cities, "cities");
        Intrinsics.checkNotNullParameter(type, "cityType");
        this.context = context;
        this.cities = cities;
        this.cityType = type;
        this.onItemClick = onItemClick;
        this.onDeleteClick = onDeleteClick;
    }

    /**
     * Each findViewById result is checked, so a row layout missing any of the four ids throws at
     * construction rather than at bind time.
     */
    public final static class CityViewHolder extends RecyclerView.ViewHolder {
        public final TextView cityName;
        public final TextView temperature;
        public final ImageView deleteButton;

        public CityViewHolder(Context context, View view) {
            super(view);
            View view2 = view.findViewById(R.id.tvCityName);
            Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.tvCityName)");
            this.cityName = (TextView) view2;
            View view3 = view.findViewById(R.id.tvTemp);
            Intrinsics.checkNotNullExpressionValue(view3, "view.findViewById(R.id.tvTemp)");
            this.temperature = (TextView) view3;
            View view4 = view.findViewById(R.id.ivDelete);
            Intrinsics.checkNotNullExpressionValue(view4, "view.findViewById(R.id.ivDelete)");
            this.deleteButton = (ImageView) view4;
            View view5 = view.findViewById(R.id.ivCurrentLocation);
            Intrinsics.checkNotNullExpressionValue(view5, "view.findViewById(R.id.ivCurrentLocation)");
            ImageView ivCurrentLocation = (ImageView) view5;
            AppUtils.alignTextViews(context, new TextView[]{cityName, temperature});
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the layout params resolve.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_setting_city, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        // Passes the adapter's context, not the parent's, so the text alignment uses the same
        // context as the binding code.
        return new CityViewHolder(this.context, inflate);
    }

    @Override
    public final int getItemCount() {
        return this.cities.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityViewHolder holder2 = (CityViewHolder) holder;
        City city = this.cities.get(position);
        UserLocationModel userLocationModel = new UserLocationModel();
        String lat = city.latitude != null ? String.valueOf(city.latitude) : null;
        boolean latEmpty = true;
        if (lat != null && lat.length() != 0) {
            latEmpty = false;
        }
        if (!latEmpty) {
            String lat2 = city.latitude != null ? String.valueOf(city.latitude) : null;
            Intrinsics.checkNotNull(lat2);
            Double.parseDouble(lat2);
        }
        Context context = this.context;
        String localizedName = AppUtils.pickLocalizedName(context, city.nameEn, city.nameAr);
        String localizedName2 = AppUtils.pickLocalizedName(context, city.subtitleEn, city.subtitleAr);
        // Only plain spaces are stripped. A subtitle such as "Old Town" becomes "(Old Town)",
        // while an empty or all-space subtitle is left unwrapped, so no empty "()" appears.
        String withoutSpaces = StringsKt.replace(localizedName2, " ", "", false);
        boolean isEmpty = withoutSpaces.length() == 0;
        String subtitle = !isEmpty ? "(" + localizedName2 + ")" : localizedName2;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(subtitle, "text2");

        // Both sizes are resolved to pixels because AbsoluteSizeSpan's one-argument constructor
        // takes pixels.
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.font_14);
        int textSize2 = context.getResources().getDimensionPixelSize(R.dimen.font_11);

// Create SpannableStrings for each part of the text with the respective text sizes
        SpannableString ch1 = new SpannableString(localizedName);
        // The name is drawn at font_14 and the subtitle at font_11. Each span covers the whole of
        // its own string.
        ch1.setSpan(new AbsoluteSizeSpan(textSize), 0, localizedName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        SpannableString ch2 = new SpannableString(subtitle);
        ch2.setSpan(new AbsoluteSizeSpan(textSize2), 0, subtitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

// Concatenate the two SpannableStrings to create the final text
        CharSequence ch = TextUtils.concat(ch1, " ", ch2);

// Set the text to the TextView
        Intrinsics.checkNotNullExpressionValue(ch, "ch");
        holder2.cityName.setText(ch);
        // The end-side drawable is set on every bind, including 0 to clear it, because a recycled
        // holder may still show the icon from a previous city.
        holder2.cityName.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,AppUtils.isCurrentLocation(city) ? R.drawable.ic_current_location : 0,0);

        String cityName = "";
        // Coordinate rows require non-null latitude and longitude, or the checks throw. For
        // example, 25.2 and 55.3 are shown as "25.2 , 55.3".
        if (this.cityType == CityTypes.WORLD) {
            cityName = AppUtils.pickLocalizedName(context, city.countryEn, city.countryAr);
        } else {
            Double latitude = city.latitude;
            Intrinsics.checkNotNull(latitude);
            Double longitude = city.longitude;
            Intrinsics.checkNotNull(longitude);
            cityName = latitude.doubleValue() + " , " + longitude.doubleValue();
        }

        holder2.temperature.setText(cityName);

        // Both branches set visibility because holders are reused. With a single city, the delete
        // icon disappears.
        if (getItemCount() <= 1) {
            holder2.deleteButton.setVisibility(View.GONE);
        } else {
            holder2.deleteButton.setVisibility(View.VISIBLE);
        }

        // Listeners are rebuilt on every bind so that they capture this row's current city and
        // position, not those of a recycled holder.
        holder2.deleteButton.setOnClickListener(new ClickHandler(this, city, position, 2));
        holder2.itemView.setOnClickListener(new PrayerClickListener(this, city, position, 1));

        // Arabic locales use the Cairo font, others the SF UI font
        Context appContext = NCMSApplication.AppContextHolder.getAppContext();
        String fontPath = AppUtils.isArabic(appContext) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-text-regular.otf";
        FontCache.FontApplier.applyFont(appContext, fontPath, holder2.itemView);
    }
}
