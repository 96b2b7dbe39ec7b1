// Stand-in for the AdMob SDK (an ad service, not rebuilt here): the members that the app calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

// An ad is ready a moment after it is loaded; showing a ready ad plays it through its listener.
public abstract class StandInAd {

    private boolean loaded;

    protected void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            play();
        }
    }

    protected abstract void play();
}
