/*
 * Lets rows be reordered by dragging through ItemTouchHelper. Each drag step reports its source
 * and target positions to the ListCallback. When the touch state returns to idle, the callback
 * hears that the drag is over.
 */
package listcallbacks;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes ItemTouchHelper callbacks on to a ListCallback; rows are dragged up and down, swiping does
 * nothing.
 */
public final class AdapterCallbackForwarder extends ItemTouchHelper.Callback {
    public final ListCallback callback;

    public AdapterCallbackForwarder(ListCallback listCallback) {
        this.callback = listCallback;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was accepted, so it keeps dragging from
        // the new position.
        this.callback.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // State 0 is ItemTouchHelper's idle state, which is reached when the user lets go of the
        // row.
        if (i == 0) {
            this.callback.onIdle();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
