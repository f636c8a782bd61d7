/*
 * RecyclerView holder base that keeps the item view in rootView and leaves subclasses to implement
 * bindItem(int).
 */
package app.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;

    public abstract void bindItem(int i);

    public BindableViewHolder(View view) {
        super(view);
        this.rootView = view;
    }
}
