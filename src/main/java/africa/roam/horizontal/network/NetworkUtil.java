package africa.roam.horizontal.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * Reports whether a network is up, and posts NetworkConnected or NetworkDisconnected on the
 * EventBus as connectivity changes.
 */
public class NetworkUtil extends ConnectivityManager.NetworkCallback {

    private ConnectivityManager connectivityManager;

    public NetworkUtil(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), this);
    }

    public boolean hasNetwork() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onAvailable(Network network) {
        EventBus.getDefault().post(new NetworkConnected());
    }

    @Override
    public void onLost(Network network) {
        // Another network may still be up, e.g. mobile data after wifi drops.
        if (!hasNetwork()) {
            EventBus.getDefault().post(new NetworkDisconnected());
        }
    }
}
