// Stand-in for the AdMob SDK (an ad service, not rebuilt here): the members that the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
