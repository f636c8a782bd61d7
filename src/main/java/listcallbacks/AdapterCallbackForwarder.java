package listcallbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n_2;

/**
 * Passes n_2.d callbacks on to a ListCallback; b and g do nothing.
 */
public final class AdapterCallbackForwarder extends n_2.d {
    public final ListCallback callback;

    public AdapterCallbackForwarder(ListCallback listCallback) {
        this.callback = listCallback;
    }

    @Override // androidx.recyclerview.widget.n_2.d
    public void b() {
    }

    @Override // androidx.recyclerview.widget.n_2.d
    public void e(RecyclerView.b0_2 source, RecyclerView.b0_2 target) {
        this.callback.onItemMoved(source.d(), target.d());
    }

    @Override // androidx.recyclerview.widget.n_2.d
    public void f(int i) {
        // Only state 0 reaches onIdle; all other values are ignored.
        if (i == 0) {
            this.callback.onIdle();
        }
    }

    @Override // androidx.recyclerview.widget.n_2.d
    public void g() {
    }
}
