/*
 * Keeps a screen-off receiver registered for as long as the service lives. Each screen-off starts
 * the lock screen through Utils when a PIN is stored, and does nothing otherwise.
 */
package com.prinetec.watchpass.system;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.prinetec.watchpass.data.LockDataManager;
import com.prinetec.watchpass.other.Utils;

/**
 * Brings the lock screen back each time the screen goes off, once a PIN is stored.
 */
public class ScreenService extends Service {

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LockDataManager.getInstance(context).getPinCode() != null) {
                Utils.startLockScreen(context);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // ACTION_SCREEN_OFF is delivered only to receivers registered at runtime, which is why
        // registration happens here and not in a manifest.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, so the receiver
        // is registered again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate. Leaving the receiver registered past destroy
        // would leak it.
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is only ever started.
        return null;
    }
}
