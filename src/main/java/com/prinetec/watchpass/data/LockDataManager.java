/*
 * Wraps one private SharedPreferences file with typed getters and setters for the intro flag, the
 * chosen clock, the ad-blocking flag, test mode and the PIN. Callers share one instance through
 * getInstance. Each setter writes with apply(), which updates the in-memory values at once and
 * saves to disk in the background, so a read right after a write already sees the new value.
 */
package com.prinetec.watchpass.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored state, kept in its SharedPreferences.
 */
public class LockDataManager {

    private static LockDataManager instance;

    private final Context context;
    private final SharedPreferences prefs;

    private LockDataManager(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file to this app. It is opened once per instance.
        prefs = context.getSharedPreferences("lock_data", Context.MODE_PRIVATE);
    }

    // One instance per application.
    public static synchronized LockDataManager getInstance(Context context) {
        // The instance is keyed by the application context, not the caller's. Activities, services
        // and receivers all get the same one, and a different application context replaces it.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new LockDataManager(app);
        }
        return instance;
    }

    public void setIsSetBackground(boolean isSetBackground) {
        prefs.edit().putBoolean("is_set_background", isSetBackground).apply();
    }

    public boolean getIntro() {
        return prefs.getBoolean("intro", false);
    }

    public void setIntro(boolean intro) {
        prefs.edit().putBoolean("intro", intro).apply();
    }

    public int getClockNumber() {
        // Gives 0, the first clock, until one is chosen.
        return prefs.getInt("clock_number", 0);
    }

    public void setClockNumber(int clockNumber) {
        prefs.edit().putInt("clock_number", clockNumber).apply();
    }

    public boolean getAdBlocking() {
        return prefs.getBoolean("ad_blocking", false);
    }

    public void putAdBlocking(boolean adBlocking) {
        prefs.edit().putBoolean("ad_blocking", adBlocking).apply();
    }

    public boolean getTestMode() {
        return prefs.getBoolean("test_mode", false);
    }

    // Null while none is stored.
    public String getPinCode() {
        return prefs.getString("pin_code", null);
    }

    /**
     * Passing null removes the key, so getPinCode returns null again.
     */
    public void setPinCode(String pinCode) {
        prefs.edit().putString("pin_code", pinCode).apply();
    }
}
