/*
 * Reports whether the app's active network is connected. Having no active network gives false
 * through the == true comparison.
 */
package net.lanranor.util

import android.content.Context
import android.net.ConnectivityManager
import net.lanranor.AppgradeApplication

object Reachability {
    fun isConnected(): Boolean {
        val manager = AppgradeApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
