// Stand-in for the AdMob SDK (an ad service, not rebuilt here): the members that the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        load();
    }

    @Override
    protected void play() {
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
