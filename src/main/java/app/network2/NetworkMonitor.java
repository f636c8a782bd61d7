package app.network2;

import android.annotation.TargetApi;

import app.ui.base.BaseActivity;

@TargetApi(21)
public final class NetworkMonitor {

    public interface Listener {
        void onAvailable();
        void onLost();
    }

    public final Listener listener;
    /**
     * The callback holds this monitor and forwards each network event to listener.
     */
    public final NetworkCallbackImpl networkCallback;

    public NetworkMonitor(BaseActivity.NetworkListener listener) {
        this.listener = listener;
        this.networkCallback = new NetworkCallbackImpl(this);
    }
}
