/*
 * Forwards system connectivity callbacks to the Listener of the NetworkMonitor it was built with,
 * reporting both onLost and onUnavailable as the listener's onLost.
 */
package app.network2;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;

    public NetworkCallbackImpl(NetworkMonitor networkMonitor) {
        this.monitor = networkMonitor;
    }

    @Override
    public final void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        this.monitor.listener.onAvailable();
    }

    @Override
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        this.monitor.listener.onLost();
    }

    @Override
    public final void onUnavailable() {
        // No Network is passed here, so there is nothing to check before reporting the loss.
        this.monitor.listener.onLost();
    }
}
