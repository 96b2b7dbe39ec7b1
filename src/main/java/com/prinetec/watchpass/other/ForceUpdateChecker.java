/*
 * Compares the installed version code with a minimum held in Firebase Remote Config. When the
 * config says an update is required and this build is older, it passes the configured store URL to
 * the listener. check() reads only values already active in FirebaseRemoteConfig and fetches
 * nothing.
 */
package com.prinetec.watchpass.other;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Tells its listener the store URL when the active remote config requires a version newer than
 * this one.
 */
public class ForceUpdateChecker {

    public static final String KEY_UPDATE_REQUIRED = "force_update_required";
    public static final String KEY_VERSION_CODE = "force_update_version_code";
    public static final String KEY_STORE_URL = "force_update_store_url";

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);
    }

    private final Context context;
    private final OnUpdateNeededListener onUpdateNeededListener;

    public ForceUpdateChecker(Context context, OnUpdateNeededListener onUpdateNeededListener) {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
    }

    public void check() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // With the flag off, the version is not even read.
        if (!remoteConfig.getBoolean(KEY_UPDATE_REQUIRED)) {
            return;
        }
        try {
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            // The comparison is strictly older: installed 1 against required 2 calls the listener,
            // and installed 2 against 2 does not.
            if (versionCode < remoteConfig.getLong(KEY_VERSION_CODE)) {
                onUpdateNeededListener.onUpdateNeeded(remoteConfig.getString(KEY_STORE_URL));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The app looks up its own package, so a failed lookup surfaces as an unchecked
            // IllegalStateException rather than a checked one that callers must handle.
            throw new IllegalStateException(e);
        }
    }
}
