/*
 * Shows the layers of one group as cards in a grid. Each bind compares the layer id with
 * AnalyticsLogger.getSelectedId() to set the highlight through updateSelection. It then picks an
 * icon, sets the localized name, and attaches an OptionClickListener. A click in that listener
 * calls updateSelection, stores the id, refreshes this adapter and invokes onLayerClick.
 * updateSelection always sets both the card stroke and the name font, so recycled cards never keep
 * an earlier highlight.
 */
package ui.maplayers;

import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.models.maps.layers.MapLayerItem;
import ae.ncm.android.worldweather.R;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

import app.ui.AnalyticsLogger;
import app.ui.AppUtils;
import app.ui.FontCache;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class MapLayerOptionAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Held by reference, and getItemCount reads its size directly.
     */
    public final ArrayList<MapLayerItem> layers;
    /**
     * Invoked by OptionClickListener with the clicked layer, after any selection has been stored.
     */
    public final Function1<? super MapLayerItem, Unit> onLayerClick;

    public static final class OptionHolder extends RecyclerView.ViewHolder {
        public final MaterialCardView card;
        public final ImageView icon;
        public final TextView name;

        public OptionHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.mcvOption);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.mcvOption)");
            this.card = (MaterialCardView) findViewById;
            View findViewById2 = view.findViewById(R.id.ivMap);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.ivMap)");
            this.icon = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvName);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tvName)");
            this.name = (TextView) findViewById3;
            Context companion = NCMSApplication.appContext;
            Context appContext = NCMSApplication.AppContextHolder.getAppContext();
            AppUtils appUtils = AppUtils.INSTANCE;
            // The holder is static and has no adapter reference, so it takes the language and font
            // context from the application-wide context rather than the activity.
            String str = AppUtils.isArabic(appContext) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-text-regular.otf";
            HashMap hashMap = FontCache.typefaceCache;
            FontCache.FontApplier.applyFont(appContext, str, view);
        }
    }

    public MapLayerOptionAdapter(Activity activity, ArrayList arrayList, MapLayerGroupAdapter.GroupHolder.LayerSelectListener layerSelectListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(arrayList, "list");
        this.activity = activity;
        this.layers = arrayList;
        this.onLayerClick = layerSelectListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OptionHolder optionHolder = (OptionHolder) viewHolder;
        Object obj = this.layers.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "list[position]");
        MapLayerItem mapLayerItem = (MapLayerItem) obj;
        String id = mapLayerItem.getId();
        // The highlight is recomputed on every bind from the stored selected id. Both branches of
        // updateSelection set a colour and a font, so a reused card drops an earlier highlight.
        updateSelection(Intrinsics.areEqual(id, AnalyticsLogger.getSelectedId()), optionHolder);
        String type = mapLayerItem.getType();
        // Warnings and cloud-satellite layers use bundled drawables, and these type checks come
        // before any image lookup, so those layers load no remote image.
        boolean areEqual = Intrinsics.areEqual(type, "WARNINGS_ID");
        Activity activity = this.activity;
        ImageView imageView = optionHolder.icon;
        if (areEqual) {
            imageView.setImageResource(R.drawable.ic_warning_map);
        } else if (Intrinsics.areEqual(type, "CLOUDS-SAT-LAYER")) {
            imageView.setImageResource(R.drawable.ic_satellite_new);
        } else {
            String imageName = mapLayerItem.getImageName();
            // A non-empty imageName takes precedence over iconUrl. If both are null or empty,
            // nothing is loaded into the icon.
            if (imageName == null || imageName.length() == 0) {
                String iconUrl = mapLayerItem.getIconUrl();
                if (!(iconUrl == null || iconUrl.length() == 0)) {
                    String formatUrl = AnalyticsLogger.formatUrl(mapLayerItem.getIconUrl());
                    AppUtils.loadImage(activity, formatUrl, imageView);
                }
            } else {
                String imageName2 = mapLayerItem.getImageName();
                Intrinsics.checkNotNullParameter(imageName2, "string");
                AppUtils appUtils = AppUtils.INSTANCE;
                // The URL is the stored base, then the name, then ".jpg", with no separator added.
                // A base B and the name "rain" give B + "rain.jpg", so the base must already end
                // with any separator it needs.
                AppUtils.loadImage(activity, AppUtils.getStringPref$default(appUtils, "APP_MAP_ICON_BASE_URL") + imageName2 + ".jpg", imageView);
            }
        }
        String nameEn = mapLayerItem.getNameEn();
        // Both names must be non-null; a missing one throws here, before the text is set.
        Intrinsics.checkNotNull(nameEn);
        String nameAr = mapLayerItem.getNameAr();
        Intrinsics.checkNotNull(nameAr);
        optionHolder.name.setText(AppUtils.pickLocalizedName(activity, nameEn, nameAr));
        // A new listener is built per bind and carries this item and this holder, so a click acts
        // on the card's current layer.
        OptionClickListener optionClickListener = new OptionClickListener(mapLayerItem, this, optionHolder);
        View view = optionHolder.itemView;
        view.setOnClickListener(optionClickListener);
        String str = AppUtils.isArabic(activity) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-text-regular.otf";
        HashMap hashMap = FontCache.typefaceCache;
        FontCache.FontApplier.applyFont(activity, str, view);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_map_layer_option, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new OptionHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.layers.size();
    }

    /**
     * Applies either the selected look (selected stroke colour and bold font) or the unselected
     * look (regular font and unselected stroke colour). Either way it overwrites both properties.
     */
    public final void updateSelection(boolean z, OptionHolder optionHolder) {
        MaterialCardView materialCardView = optionHolder.card;
        TextView textView = optionHolder.name;
        Context context = this.activity;
        if (z) {
            materialCardView.setStrokeColor(context.getColor(R.color.colorSelectedMapLayer));
            String str = AppUtils.isArabic(context) ? "fonts/Cairo-Bold.ttf" : "fonts/sf-ui-display-bold.otf";
            HashMap hashMap = FontCache.typefaceCache;
            FontCache.FontApplier.applyFont(context, str, textView);
            return;
        }
        String str2 = AppUtils.isArabic(context) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-text-regular.otf";
        HashMap hashMap2 = FontCache.typefaceCache;
        FontCache.FontApplier.applyFont(context, str2, textView);
        materialCardView.setStrokeColor(context.getColor(R.color.colorUnSelectedMapLayer));
    }
}
