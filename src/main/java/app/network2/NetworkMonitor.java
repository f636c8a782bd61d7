/*
 * Turns ConnectivityManager callbacks into Listener calls through one NetworkCallbackImpl that the
 * monitor owns. startMonitoring registers that callback: on API 24 and up it follows the default
 * network, and below that any network with internet capability. stopMonitoring unregisters the
 * same object. Both methods return quietly when the activity gives no ConnectivityManager, and
 * they print registration errors instead of throwing them.
 */
package app.network2;

import android.annotation.TargetApi;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

@TargetApi(21)
public final class NetworkMonitor {

    public interface Listener {
        void onAvailable();
        void onLost();
    }

    public final Listener listener;
    public final NetworkCallbackImpl networkCallback;

    public NetworkMonitor(Listener listener) {
        this.listener = listener;
        // Built once, so register and unregister always pass the same callback object, which
        // unregisterNetworkCallback needs in order to find the registration.
        this.networkCallback = new NetworkCallbackImpl(this);
    }

    /** Starts calling the listener when the default network comes or goes. */
    public final void startMonitoring(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                manager.registerDefaultNetworkCallback(this.networkCallback);
            } else {
                // Below API 24 the request matches every network with internet capability, so the
                // listener can hear about networks that are not the default one.
                manager.registerNetworkCallback(new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), this.networkCallback);
            }
        } catch (RuntimeException e) {
            // Already registered.
            e.printStackTrace();
        }
    }

    /**
     * Meant to pair with startMonitoring; calling it without a prior registration only prints the
     * error.
     */
    public final void stopMonitoring(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            manager.unregisterNetworkCallback(this.networkCallback);
        } catch (RuntimeException e) {
            // Not registered.
            e.printStackTrace();
        }
    }
}
