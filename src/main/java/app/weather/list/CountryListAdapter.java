/*
 * Binds CountryInfo entries into the same city_list_item rows the city list uses, showing a
 * localized country name and either a world icon or a country flag. The parts of that layout this
 * list does not use (detail line, check mark, favourite label) are hidden once, when each holder
 * is built. A click anywhere on a row goes through a ClickHandler of kind 0, which forwards the
 * country and its position to the onCountryClick callback given at construction. Fonts are applied
 * again to the row on every bind.
 */
package app.weather.list;

import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.ncmviews.FlagImageView;
import ae.ncm.android.worldweather.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.cities.CountryPickedAction;
import app.common.ViewUtils;
import app.data.CountryInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import app.ui.AppUtils;
import app.ui.FontCache;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class CountryListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Function2<? super CountryInfo, ? super Integer, Unit> onCountryClick;
    /**
     * Held by reference; changes a caller makes show up only after the adapter is notified.
     */
    public List<CountryInfo> countries;

    /**
     * Only the flag views and the name are kept as fields. The other views are looked up just to
     * hide them, because this list has no detail line, selection mark or favourite label.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final FlagImageView ivFlagCountry;
        public final CardView cvFlag;
        public final ImageView ivFlagWorld;
        public final TextView tvCity;

        public ViewHolder(Context context, View view) {
            super(view);
            Intrinsics.checkNotNullParameter(context, "context");
            View findViewById = view.findViewById(R.id.ivFlagCountry);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.ivFlagCountry)");
            this.ivFlagCountry = (FlagImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.cvFlag);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.cvFlag)");
            this.cvFlag = (CardView) findViewById2;
            View findViewById3 = view.findViewById(R.id.ivFlagWorld);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.ivFlagWorld)");
            this.ivFlagWorld = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tvCity);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.tvCity)");
            this.tvCity = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.tvCityDetail);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.tvCityDetail)");
            TextView tvCityDetail = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.tvFavourite);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.tvFavourite)");
            TextView textView = (TextView) findViewById6;
            View findViewById7 = view.findViewById(R.id.ivChecked);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.ivChecked)");
            ((ImageView) findViewById7).setVisibility(View.GONE);
            tvCityDetail.setVisibility(View.GONE);
            textView.setVisibility(View.INVISIBLE);
            if (AppUtils.isTablet(context)) {
                textView.setText(context.getString(R.string.already_favourite_n));
            } else {
                textView.setText(context.getString(R.string.already_favourite_n));
            }
            // The detail view is hidden but is still passed to the alignment along with the name.
            AppUtils.alignTextViews(context, this.tvCity, tvCityDetail);
        }
    }

    /**
     * countryPickedAction becomes the onCountryClick callback that ClickHandler calls.
     */
    public CountryListAdapter(Context context, ArrayList arrayList, CountryPickedAction countryPickedAction) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "countries");
        this.context = context;
        this.countries = arrayList;
        this.onCountryClick = countryPickedAction;
    }

    @Override
    public final int getItemCount() {
        return this.countries.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CardView cardView;
        ViewHolder viewHolder = (ViewHolder) holder;
        CountryInfo countryInfo = this.countries.get(i);
        String name = countryInfo.nameEn;
        String localName = countryInfo.nameAr;
        String pickLocalizedName = AppUtils.pickLocalizedName(this.context, name, localName);
        View view = viewHolder.itemView;
        // With kind 0, ClickHandler casts back to this adapter and to CountryInfo and calls
        // onCountryClick; the listener covers the whole row.
        view.setOnClickListener(new ClickHandler(this, countryInfo, i, 0));
        TextView textView = viewHolder.tvCity;
        textView.setText(pickLocalizedName);
        // The marker code "countryCodeWorld" selects the world icon instead of a flag.
        boolean isWorld = Intrinsics.areEqual(countryInfo.code, "countryCodeWorld");
        ImageView imageView = viewHolder.ivFlagWorld;
        // Both views are set on each bind, one shown and one hidden, so a recycled holder never
        // keeps the previous row's choice.
        if (isWorld) {
            ViewUtils.visible(imageView);
            cardView = viewHolder.cvFlag;
            ViewUtils.invisible(cardView);
        } else {
            ViewUtils.invisible(imageView);
            cardView = viewHolder.cvFlag;
            ViewUtils.visible(cardView);
            String countryCode = countryInfo.code;
            // A null or empty code, or "stationType", falls back to the "AE" flag, as in the city
            // list.
            if (countryCode == null || countryCode.length() == 0 || Intrinsics.areEqual(countryInfo.code, "stationType")) {
                viewHolder.ivFlagCountry.setCountryCode("AE");
            } else {
                viewHolder.ivFlagCountry.setCountryCode(countryInfo.code);
            }
        }
        Context applicationContext = NCMSApplication.appContext;
        Context appContext = NCMSApplication.AppContextHolder.getAppContext();
        // Arabic picks Cairo-Regular and everything else sf-ui-text-regular, judged on the
        // application context.
        String fontPath = AppUtils.isArabic(appContext) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-text-regular.otf";
        HashMap typefaces = FontCache.typefaceCache;
        FontCache.FontApplier.applyFont(appContext, fontPath, view);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // Reuses city_list_item, which is why the holder has to hide the city-only views.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.city_list_item, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ViewHolder(this.context, inflate);
    }
}
