/*
 * Handles the arrival of a list of layer entries by finding the one whose name matches the
 * requested map layer, ignoring case. It stores that entry on the fragment and starts loading the
 * layer's tiles. A null or empty list instead hides the shared loading dialog and shows a generic
 * error snackbar.
 */
package app.weather.map;

import ae.gov.ixmero.models.maps.layers.MapLayerItem;
import ae.gov.ixmero.models.maps.mapservices.LayerItem;
import ae.ncm.android.worldweather.R;

import androidx.lifecycle.Observer;

import app.network2.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;

public final class LayerSearchObserver implements Observer {

    public final MapsFragment mapsFragment;

    public final MapLayerItem layerItem;

    public LayerSearchObserver(MapsFragment mapsFragment , MapLayerItem mapLayerItem) {
        this.mapsFragment = mapsFragment;
        this.layerItem = mapLayerItem;
    }

    @Override
    public final void onChanged(Object obj) {
        LayerItem layerItem;
        ArrayList arrayList = (ArrayList) obj;
        MapsFragment mapsFragment = this.mapsFragment;
        Intrinsics.checkNotNullParameter(mapsFragment , "this$0");
        MapLayerItem mapLayerItem = this.layerItem;
        Intrinsics.checkNotNullParameter(mapLayerItem , "$result");
        if (arrayList == null || arrayList.isEmpty()) {
            LoadingDialog loadingDialog = LoadingDialog.instance;
            LoadingDialog.Controller.hide();
            String string = mapsFragment.getString(R.string.some_thing_went_wrong);
            Intrinsics.checkNotNullExpressionValue(string , "getString(R.string.some_thing_went_wrong)");
            mapsFragment.showSnackbar(string);
            return;
        }
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        // Linear search that stops at the first case-insensitive name match, so with duplicate
        // names the earliest entry wins; for example "Rain" matches "rain".
        Iterator iterator1 = arrayList.iterator();
        while (true) {
            if (!iterator1.hasNext()) {
                layerItem = null;
                break;
            }
            Object next = iterator1.next();
            if (StringsKt.equals(((LayerItem) next).getName() , mapLayerItem.getName(), true)) {
                layerItem = (LayerItem) next;
                break;
            }
        }
        // layerDetails is overwritten even when nothing matched, clearing any earlier entry, and
        // tiles load only when a match was found.
        mapsFragment.layerDetails = layerItem;
        if (layerItem != null) {
            mapsFragment.loadTileLayer(mapLayerItem);
        }
    }
}
