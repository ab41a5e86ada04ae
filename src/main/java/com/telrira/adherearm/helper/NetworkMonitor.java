/*
 * Listens for connectivity-change broadcasts and calls onConnectionAvailable or onConnectionLost,
 * depending on the state read when each broadcast is delivered. register must run before any
 * check, because until then isConnectionAvailable returns false. The receiver is registered and
 * unregistered through the application context.
 */
package com.telrira.adherearm.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.telrira.adherearm.utils.ConnectivityUtils;

/**
 * Reports connectivity changes to its callbacks while registered.
 */
public abstract class NetworkMonitor {
	private Context mContext;

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (isConnectionAvailable()) {
				onConnectionAvailable();
			} else {
				onConnectionLost();
			}
		}
	};

	public abstract void onConnectionAvailable();

	public abstract void onConnectionLost();

	public void register(Context context) {
		// The application context keeps an activity from being held through the receiver.
		mContext = context.getApplicationContext();
		mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public void unregister(Context context) {
		context.getApplicationContext().unregisterReceiver(mReceiver);
	}

	public boolean isConnectionAvailable() {
		return mContext != null && ConnectivityUtils.isNetworkAvailable(mContext);
	}
}
