/*
 * RecyclerView adapter that lists tropical cyclones, one card per item. Each card shows the
 * storm's short name, plus a category code and background color derived from its wind speed. The
 * card at HomeCountryHelper.selectedIndex gets the active colors and the others the inactive ones.
 * Clicks go through a ClickHandler given the position, this adapter and the item. The constructor
 * keeps the caller's list itself rather than a copy, so changes to that list must be followed by
 * adapter notifications.
 */
package app.weather.map;

import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.models.aeristropical.Details;
import ae.gov.ixmero.models.aeristropical.Position;
import ae.gov.ixmero.models.aeristropical.TropicalCycloneItem;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.ncm.android.worldweather.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;
import app.ui.FontCache;
import app.weather.list.ClickHandler;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.card.MaterialCardView;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.home.HomeCountryHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TropicalCycloneAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<TropicalCycloneItem> items;
    public final Function2<? super TropicalCycloneItem, ? super Integer, Unit> onItemClick;

    public TropicalCycloneAdapter(MainActivity mainActivity, ArrayList arrayList, Function2<? super TropicalCycloneItem, ? super Integer, Unit> callback) {
        Intrinsics.checkNotNullParameter(mainActivity , "context");
        Intrinsics.checkNotNullParameter(arrayList , "list");
        this.context = mainActivity;
        this.items = arrayList;
        this.onItemClick = callback;
    }

    /**
     * Adds the leading "#" that Color.parseColor expects, e.g. "c316ce" becomes "#c316ce".
     */
    public static String hexColor(String str) {
        return "#".concat(str);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup , int i) {
        Intrinsics.checkNotNullParameter(viewGroup , "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_tropical_storm , viewGroup , false);
        Intrinsics.checkNotNullExpressionValue(inflate , "view");
        return new TropicalCycloneViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder , int i) {
        TropicalCycloneViewHolder tropicalCycloneViewHolder = (TropicalCycloneViewHolder) viewHolder;
        TropicalCycloneItem tropicalCycloneItem = this.items.get(i);
        // The name is set only when position, details and short name are all non-null; otherwise
        // the TextView is left unchanged.
        Position position = tropicalCycloneItem.getPosition();
        String str = null;
        if (position != null) {
            Details details = position.getDetails();
            if (details != null) {
                String stormShortName = details.getStormShortName();
                if (stormShortName != null) {
                    tropicalCycloneViewHolder.nameView.setText(stormShortName);
                }
            }
        }
        Position position2 = tropicalCycloneItem.getPosition();
        if (position2 != null) {
            Details details2 = position2.getDetails();
            if (details2 != null) {
                Number windSpeedKTS = details2.getWindSpeedKTS();
                if (windSpeedKTS != null) {
                    double doubleValue = windSpeedKTS.doubleValue();
                    Double valueOf2 = Double.valueOf(doubleValue);
                    // The first bound the speed falls below picks the code: under 34 gives "DP",
                    // under 63 "TS", then C1 to C4 up to 136, and 136 or more gives "C5". For
                    // example, 70 gives "C1" and 100 gives "C3".
                    str = valueOf2 == null || valueOf2.doubleValue() < 34.0d ? "DP" : valueOf2.doubleValue() < 63.0d ? "TS" : valueOf2.doubleValue() < 82.0d ? "C1" : valueOf2.doubleValue() < 95.0d ? "C2" : valueOf2.doubleValue() < 112.0d ? "C3" : valueOf2.doubleValue() < 136.0d ? "C4" : "C5";
                    Double valueOf3 = Double.valueOf(doubleValue);
                    // The starting color is kept for speeds of 136 or more; each lower band
                    // replaces it, e.g. 100 falls below 112 and gives "93a9d6".
                    String str2 = "c316ce";
                    if (valueOf3 != null)
                        if (valueOf3.doubleValue() < 34.0d) {
                            str2 = "4faee9";
                        } else if (valueOf3.doubleValue() < 63.0d) {
                            str2 = "50f426";
                        } else if (valueOf3.doubleValue() < 82.0d) {
                            str2 = "fff800";
                        } else if (valueOf3.doubleValue() < 95.0d) {
                            str2 = "fcb910";
                        } else if (valueOf3.doubleValue() < 112.0d) {
                            str2 = "93a9d6";
                        } else if (valueOf3.doubleValue() < 136.0d) {
                            str2 = "e93324";
                        }
                    String withHashPrefix = TropicalCycloneAdapter.hexColor(str2);
                    // Code text and background are set only when a wind speed is present.
                    tropicalCycloneViewHolder.idView.setText(str);
                    tropicalCycloneViewHolder.idView.setBackgroundColor(Color.parseColor(withHashPrefix));
                }
            }
        }
        // Highlighting depends on a shared static index; after it changes, both the old and new
        // rows must be rebound for the cards to update.
        if (i == HomeCountryHelper.selectedIndex) {
            Object defaultKind = null;
            tropicalCycloneViewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(this.context , R.color.color_ts_card_active));
            tropicalCycloneViewHolder.cardView.setStrokeColor(ContextCompat.getColor(this.context , R.color.colorWhite));
        } else {
            Object defaultKind = null;
            tropicalCycloneViewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(this.context , R.color.color_ts_card_in_active));
            tropicalCycloneViewHolder.cardView.setStrokeColor(ContextCompat.getColor(this.context , R.color.colorWhiteAlpha));
        }
        // A new listener is attached on every bind and captures the position as it was at that
        // bind.
        tropicalCycloneViewHolder.itemView.setOnClickListener(new ClickHandler(i , this , tropicalCycloneItem));
    }

    /**
     * Caches the name, code and card views of one row layout, so binding does no view lookups.
     */
    public static final class TropicalCycloneViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView idView;
        public final MaterialCardView cardView;

        public TropicalCycloneViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tv_name);
            Intrinsics.checkNotNullExpressionValue(findViewById , "view.findViewById(R.id.tv_name)");
            this.nameView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tv_id);
            Intrinsics.checkNotNullExpressionValue(findViewById2 , "view.findViewById(R.id.tv_id)");
            this.idView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.cardView);
            Intrinsics.checkNotNullExpressionValue(findViewById3 , "view.findViewById(R.id.cardView)");
            this.cardView = (MaterialCardView) findViewById3;
            Context applicationContext = NCMSApplication.appContext;
            Context appContext = NCMSApplication.AppContextHolder.getAppContext();
            // The font follows the app context language, Cairo for Arabic and the other font
            // otherwise, and is applied to the whole row when each holder is created.
            String fontPath = AppUtils.isArabic(appContext) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-text-regular.otf";
            HashMap fontCache = FontCache.typefaceCache;
            FontCache.FontApplier.applyFont(appContext , fontPath , view);
        }
    }
}
