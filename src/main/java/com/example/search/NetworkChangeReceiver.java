/*
 * Reloads SearchActivity's data through initJson when a connectivity change leaves mobile or Wi-Fi
 * connected. The shared mStarting flag lets the first such broadcast pass without a reload.
 */
package com.example.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkChangeReceiver
  extends BroadcastReceiver
{
  final SearchActivity activity;

  NetworkChangeReceiver(SearchActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    // Any exception, such as a null action, is printed and the broadcast ignored.
    try
    {
      if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
      {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Needs an active network, a connected mobile or Wi-Fi network, and mStarting false.
        if ((connectivityManager.getActiveNetworkInfo() != null) && ((mobileInfo != null && mobileInfo.isConnected()) || (wifiInfo != null && wifiInfo.isConnected())) && (!activity.mStarting)) {
          activity.initJson();
        }
        // Cleared after every connectivity broadcast, connected or not, so only the first one is
        // skipped.
        activity.mStarting = false;
      }
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
