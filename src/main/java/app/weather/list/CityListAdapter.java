/*
 * Binds a list of City objects into city_list_item rows, each showing a localized name, a country
 * flag, a region line and a check mark for selected cities. Each bind attaches a new
 * CityClickListener, which toggles City.selected and forwards the click to the onCityClick
 * callback given at construction. Fonts are applied again to the whole row on every bind, chosen
 * by whether the app context is Arabic. The list is held by reference, so a caller that changes it
 * has to notify the adapter.
 */
package app.weather.list;

import androidx.core.content.ContextCompat;
import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.ncmviews.FlagImageView;
import ae.ncm.android.worldweather.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cities.CityClickHandler;
import app.common.ViewUtils;
import app.data.City;

import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import app.ui.AppUtils;
import app.ui.FontCache;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class CityListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Called with the clicked city and its adapter position after the city's selected flag has
     * been flipped.
     */
    public final Function2<? super City, ? super Integer, Unit> onCityClick;
    public List<City> cities;
    public final boolean filterEnabled;
    /**
     * Prefix matched case-insensitively against the names when filtering; it starts empty.
     */
    public String query;

    /**
     * Looks up the row views once per inflated row. The favourite label is found only here, made
     * invisible and given its text, and is not kept as a field.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvCity;
        public final TextView tvCityDetail;
        public final ImageView ivChecked;
        public final FlagImageView ivFlagCountry;
        public final LinearLayout llMain;

        public ViewHolder(Context context, View view) {
            super(view);
            Intrinsics.checkNotNullParameter(context, "context");
            View findViewById = view.findViewById(R.id.tvCity);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tvCity)");
            this.tvCity = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvCityDetail);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tvCityDetail)");
            this.tvCityDetail = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvFavourite);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tvFavourite)");
            TextView textView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.ivChecked);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.ivChecked)");
            this.ivChecked = (ImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.ivFlagCountry);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.ivFlagCountry)");
            this.ivFlagCountry = (FlagImageView) findViewById5;
            View findViewById6 = view.findViewById(R.id.llMain);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.llMain)");
            this.llMain = (LinearLayout) findViewById6;
            textView.setVisibility(View.INVISIBLE);
            if (AppUtils.isTablet(context)) {
                textView.setText(context.getString(R.string.already_favourite_n));
            } else {
                textView.setText(context.getString(R.string.already_favourite_n));
            }
            // Both name lines are passed together to AppUtils.alignTextViews.
            AppUtils.alignTextViews(context, this.tvCity, this.tvCityDetail);
        }
    }

    /**
     * cityTypes is checked for null but not stored. list is stored without a null check, so a null
     * list fails at the first getItemCount.
     */
    public CityListAdapter(Context context, List<City> list, CityTypes cityTypes, CityClickHandler cityClickHandler) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cityTypes, "cityType");
        this.context = context;
        this.cities = list;
        this.query = "";
        this.filterEnabled = false;
        this.onCityClick = cityClickHandler;
    }

    @Override
    public final int getItemCount() {
        // The row count follows whatever list cities holds at the moment, so replacing it needs a
        // notify call before the view refreshes.
        return this.cities.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        City city = this.cities.get(i);
        String name = city.nameEn;
        String localName = city.nameAr;
        Context context = this.context;
        // Default row text, chosen between nameEn and nameAr by AppUtils.pickLocalizedName for the
        // adapter's context.
        String localizedName = AppUtils.pickLocalizedName(context, name, localName);
        String displayName = localizedName;
        // While filtering, show whichever name matches the query.
        if (this.filterEnabled) {
            boolean nameEmpty = false;
            if (name == null || name.length() == 0) {
                nameEmpty = true;
            }
            // The plain name wins when it is non-empty and starts with the query (ignoring case). The local name
            // is used only when the plain name fails and the local name passes. Otherwise the
            // picked localized name stays.
            if (!nameEmpty && StringsKt.startsWith(name, this.query, true)) {
                displayName = name;
            } else if ((localName == null || localName.length() == 0) || !StringsKt.startsWith(localName, this.query, true)) {
                displayName = localizedName;
            } else {
                displayName = localName;
            }
        }
        String countryCode = city.countryCode;
        // A null or empty code, or the marker value "stationType", falls back to the "AE" flag, so
        // every row shows a flag.
        if (countryCode != null && countryCode.length() != 0 && !Intrinsics.areEqual(countryCode, "stationType")) {
            viewHolder.ivFlagCountry.setCountryCode(countryCode);
        } else {
            viewHolder.ivFlagCountry.setCountryCode("AE");
        }
        String detail = AppUtils.pickLocalizedName(context, city.countryEn, city.countryAr);
        TextView textView = viewHolder.tvCity;
        textView.setText(displayName);
        // The detail row is hidden when removing spaces leaves the region text empty. Otherwise it is shown and
        // refilled, because holders are reused.
        if (StringsKt.replace(detail, " ", "", false).length() == 0) {
            ViewUtils.gone(viewHolder.tvCityDetail);
        } else {
            ViewUtils.visible(viewHolder.tvCityDetail);
            viewHolder.tvCityDetail.setText(detail);
        }
        boolean selected = city.selected;
        ImageView imageView = viewHolder.ivChecked;
        // Selected rows show the check mark and draw the name in colorPrimaryDark; the others hide
        // it and use colorAppGrayLight. Both branches set both views, so a reused holder does not
        // keep the previous row's state.
        if (selected) {
            ViewUtils.visible(imageView);
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            ViewUtils.gone(imageView);
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorAppGrayLight));
        }
        // A new listener on each bind captures the current city and position i. It is set on
        // llMain, not on the whole itemView.
        viewHolder.llMain.setOnClickListener(new CityClickListener(city, this, i));
        View view = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "vh.itemView");
        Context applicationContext = NCMSApplication.appContext;
        Context appContext = NCMSApplication.AppContextHolder.getAppContext();
        // Arabic picks Cairo-Regular and everything else sf-ui-text-regular; the check uses the
        // application context, not the adapter's context.
        String fontPath = AppUtils.isArabic(appContext) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-text-regular.otf";
        HashMap typefaces = FontCache.typefaceCache;
        // Applied to itemView so every text view in the row gets the font on each bind.
        FontCache.FontApplier.applyFont(appContext, fontPath, view);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the holder gets the
        // adapter's context, not the parent's.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.city_list_item, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ViewHolder(this.context, inflate);
    }
}
