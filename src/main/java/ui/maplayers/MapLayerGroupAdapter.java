/*
 * Builds a two-level layer picker. Each outer row is one group with a heading and a nested grid
 * RecyclerView, and the grid is driven by a MapLayerOptionAdapter over that group's layers. A
 * selection travels from OptionClickListener to the option adapter's onLayerClick. That callback
 * is a LayerSelectListener, which forwards the chosen item together with the group's localized
 * name to onLayerSelected. onBindViewHolder calls bindItem first and then applies the
 * language-dependent font over the row.
 */
package ui.maplayers;

import ae.gov.ixmero.models.aeris.MapLayerListItem;
import ae.gov.ixmero.models.maps.layers.MapLayerItem;
import ae.ncm.android.worldweather.R;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BindableViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

import maplayers.LayerActionCallback;

import kotlin.Unit;

import app.ui.AppUtils;
import app.ui.FontCache;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapLayerGroupAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Unlike the activity, this list is not null-checked in the constructor, so a null list only
     * fails later, in getItemCount.
     */
    public final ArrayList<MapLayerListItem> layers;
    /**
     * Receives the chosen layer and the localized name of the group it came from.
     */
    public final Function2<? super MapLayerItem, ? super String, Unit> onLayerSelected;

    /**
     * Common base for outer rows. onCreateViewHolder only ever creates GroupHolder, so the cast in
     * onBindViewHolder holds for every view type.
     */
    public abstract class BaseGroupHolder extends BindableViewHolder {
        public BaseGroupHolder(final View view) {
            super(view);
        }
    }

    public MapLayerGroupAdapter(Activity activity, ArrayList arrayList, LayerActionCallback layerActionCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.layers = arrayList;
        this.onLayerSelected = layerActionCallback;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BaseGroupHolder baseGroupHolder = (BaseGroupHolder) viewHolder;
        ((GroupHolder) baseGroupHolder).bindItem(i);
        View view = baseGroupHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "vh.itemView");
        Activity activity = this.activity;
        String str = AppUtils.isArabic(activity) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-text-regular.otf";
        HashMap hashMap = FontCache.typefaceCache;
        // Runs after bindItem, so the font is applied over the row once the heading text is set.
        FontCache.FontApplier.applyFont(activity, str, view);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_map_layer, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …map_layer, parent, false)");
        return new GroupHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.layers.size();
    }

    public final class GroupHolder extends BaseGroupHolder {
        public final RecyclerView layerList;
        public final TextView title;

        /**
         * Adapts the one-argument option callback to the two-argument group callback by fixing the
         * group name captured at bind time.
         */
        public final class LayerSelectListener extends Lambda implements Function1 {
            public final MapLayerGroupAdapter adapter;
            public final String title;

            public LayerSelectListener(MapLayerGroupAdapter mapLayerGroupAdapter, String str) {
                // Declares an arity of 1, matching the single MapLayerItem argument that invoke
                // receives.
                super(1);
                this.adapter = mapLayerGroupAdapter;
                this.title = str;
            }

            @Override
            public final Object invoke(Object obj) {
                MapLayerItem mapLayerItem = (MapLayerItem) obj;
                Intrinsics.checkNotNullParameter(mapLayerItem, "mapLayerItem");
                // Forwards to the adapter's callback with the group name taken when this grid was
                // bound.
                this.adapter.onLayerSelected.invoke(mapLayerItem, this.title);
                return Unit.INSTANCE;
            }
        }

        public GroupHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvHeading);
            Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById(R.id.tvHeading)");
            this.title = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.recyclerView);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "v.findViewById(R.id.recyclerView)");
            this.layerList = (RecyclerView) findViewById2;
        }

        @Override
        public final void bindItem(int i) {
            MapLayerGroupAdapter mapLayerGroupAdapter = MapLayerGroupAdapter.this;
            Object obj = mapLayerGroupAdapter.layers.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "list[position]");
            MapLayerListItem mapLayerListItem = (MapLayerListItem) obj;
            String nameEn = mapLayerListItem.getNameEn();
            String nameAr = mapLayerListItem.getNameAr();
            Activity activity = mapLayerGroupAdapter.activity;
            // Localized group name handed to the LayerSelectListener, so selections report the
            // group's display name in the current language.
            String pickLocalizedName = AppUtils.pickLocalizedName(activity, nameEn, nameAr);
            this.title.setText(mapLayerListItem.getNameEn());
            this.title.setText(AppUtils.pickLocalizedName(activity, mapLayerListItem.getNameEn(), mapLayerListItem.getNameAr()));
            int size = mapLayerListItem.getLayers().size();
            // Four columns only on a tablet that is not in landscape, otherwise three
            int i2;
            if (AppUtils.isLandscape(activity) || !AppUtils.isTablet(activity)) {
                i2 = 3;
            } else {
                i2 = 4;
            }
            // The span count shrinks to the item count for small groups. For example, two layers
            // on a phone give 2 columns instead of 3. The size > 0 test keeps the span count at
            // least 1, which GridLayoutManager requires, so an empty group keeps the default.
            if (size > 0 && size < i2) {
                i2 = size;
            }
            // A fresh layout manager and adapter are set on every bind, which replaces whatever
            // group a recycled nested list showed before.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, i2);
            RecyclerView recyclerView = this.layerList;
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(new MapLayerOptionAdapter(activity, mapLayerListItem.getLayers(), new LayerSelectListener(mapLayerGroupAdapter, pickLocalizedName)));
        }
    }
}
