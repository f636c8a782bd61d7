/*
 * Binds a list of prayer entries to recycled rows, showing each entry's key as the name and its
 * value as the time. Rows are inflated and given a language-dependent font once per holder in
 * onCreateViewHolder, while onBindViewHolder sets text, colour and weight on every bind because
 * holders are reused for other positions. Each bind gives the row a new PrayerClickListener that
 * carries the adapter, the item and its position.
 */
package app.weather.list;

import ae.gov.ixmero.models.prayer.KeyValueObject;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.ncm.android.worldweather.R;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.data.City;
import app.prayers.PrayerItemCallback;
import app.ui.FontCache;
import app.ui.AppUtils;
import kotlin.jvm.functions.Function2;

/**
 * The rows of the prayers screen: each row shows a prayer (or sunrise) name and its time; the
 * current prayer's row is highlighted. A tap reports the row to {@link #onPrayerClick}.
 * Row layout {@code R.layout.adapter_prayer_item} with {@code tvPrayerName} and {@code tvPrayerTime}.
 */
public final class PrayerAdapter extends RecyclerView.Adapter<PrayerAdapter.PrayerViewHolder> {
    public final MainActivity activity;
    public final ArrayList<KeyValueObject> items;
    public final City city;
    /**
     * Always PrayerItemCallback.INSTANCE; the constructor has no way to pass a different handler.
     */
    public final Function2<? super KeyValueObject, ? super Integer, ?> onPrayerClick = PrayerItemCallback.INSTANCE;

    public PrayerAdapter(MainActivity activity, ArrayList<KeyValueObject> items, City city) {
        this.activity = activity;
        // The adapter keeps the caller's list itself, so later changes to that list only reach the
        // screen once the adapter is notified.
        this.items = items;
        this.city = city;
    }

    @Override
    public PrayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_prayer_item, parent, false);
        // The font is applied when a row is created, not when it is bound, so a recycled row keeps
        // the font chosen when it was created.
        String font = AppUtils.isArabic(activity) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-text-regular.otf";
        FontCache.FontApplier.INSTANCE.applyFont(activity, font, view);
        return new PrayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PrayerViewHolder holder, int position) {
        KeyValueObject item = items.get(position);
        holder.nameView.setText(item.getKey());
        holder.timeView.setText(item.getValue());
        // Colour and weight are set in both branches so that a reused row that was highlighted
        // before is reset to white and normal.
        int color = ContextCompat.getColor(activity, item.isSelected() ? R.color.colorAccent : R.color.colorWhite);
        holder.nameView.setTextColor(color);
        holder.timeView.setTextColor(color);
        holder.nameView.setTypeface(Typeface.create(holder.nameView.getTypeface(), item.isSelected() ? Typeface.BOLD : Typeface.NORMAL));
        // The listener takes the item and position as they are at this bind.
        holder.itemView.setOnClickListener(new PrayerClickListener(this, item, position, 0));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return items.size();
    }

    public static final class PrayerViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView timeView;

        public PrayerViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tvPrayerName);
            timeView = view.findViewById(R.id.tvPrayerTime);
        }
    }
}
