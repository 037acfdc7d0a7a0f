/*
 * Tracks whether the device is online and calls the listener only when that state flips.
 * Construction registers a connectivity callback: on API 24 and up it follows the default network;
 * below that it follows any network with internet capability. Each available or lost event
 * re-queries NetworkLinks and compares the result with the cached `connected` flag before
 * notifying.
 */
package app.display

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

/**
 * Detect when the network state changes and notify listener.
 */
class NetworkMonitor(private val context: Context) {

    var listener: ((Boolean) -> Unit)? = null

    /**
     * Seeded with the current state, so the first callback notifies only on a real change.
     */
    private var connected: Boolean = NetworkLinks.isNetworkConnected(context)

    init {
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                val now = NetworkLinks.isNetworkConnected(context)
                // onAvailable can fire while already connected, so comparing with the cached value
                // filters out repeat notifications.
                if (connected != now) {
                    connected = now
                    listener?.invoke(now)
                }
            }

            // Losing one network can leave another still connected, so the state is queried again
            // rather than assumed false.
            override fun onLost(network: Network) {
                val now = NetworkLinks.isNetworkConnected(context)
                if (connected != now) {
                    connected = now
                    listener?.invoke(NetworkLinks.isNetworkConnected(context))
                }
            }
        }

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

            connectivityManager.registerNetworkCallback(request, networkCallback)
        }
    }
}
