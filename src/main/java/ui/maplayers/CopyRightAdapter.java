package ui.maplayers;

import ae.gov.ixmero.models.MapCopyRightModel;
import ae.ncm.android.worldweather.R;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.DialogClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

import ui.popup.CopyRightSelectionHandler;

import app.ui.AppUtils;
import app.ui.FontCache;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CopyRightAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Kept by reference, not copied, and positions passed to onBindViewHolder index straight into
     * it.
     */
    public final ArrayList<MapCopyRightModel> copyRights;
    public final Function1<? super MapCopyRightModel, Unit> onCopyRightClick;

    public static final class CopyRightHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public CopyRightHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvValue);
            // Fails with an exception at creation time if the inflated row has no tvValue view.
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tvValue)");
            this.text = (TextView) findViewById;
        }
    }

    public CopyRightAdapter(Activity activity, ArrayList arrayList, CopyRightSelectionHandler copyRightSelectionHandler) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The list must be non-null, but the selection handler is not checked here.
        Intrinsics.checkNotNullParameter(arrayList, "list");
        this.activity = activity;
        this.copyRights = arrayList;
        this.onCopyRightClick = copyRightSelectionHandler;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CopyRightHolder copyRightHolder = (CopyRightHolder) viewHolder;
        Object obj = this.copyRights.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "list[position]");
        MapCopyRightModel mapCopyRightModel = (MapCopyRightModel) obj;
        String name = mapCopyRightModel.getName();
        copyRightHolder.text.setText(name);
        View view = copyRightHolder.itemView;
        // A new listener is attached on every bind, so a recycled row always points at the model
        // for its current position.
        view.setOnClickListener(new DialogClickListener(2, this, mapCopyRightModel));
        Activity activity = this.activity;
        // Picked on every bind from the activity's language: Cairo for Arabic, otherwise SF UI
        // Text. It is applied to the whole row view.
        String str = AppUtils.isArabic(activity) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-text-regular.otf";
        HashMap hashMap = FontCache.typefaceCache;
        FontCache.FontApplier.applyFont(activity, str, view);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_text, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new CopyRightHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.copyRights.size();
    }
}
