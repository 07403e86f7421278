package network

import android.net.ConnectivityManager

/** Tells whether the device is online. */
class ConnectivityObserver(private val connectivityManager: ConnectivityManager?) {
    @Suppress("DEPRECATION")
    fun isOnline(): Boolean = connectivityManager?.activeNetworkInfo?.isConnected ?: false
}
