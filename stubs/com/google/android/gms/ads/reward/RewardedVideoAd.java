// Stand-in for the AdMob SDK (an ad service, not rebuilt here): the members that the app calls.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAd;

public class RewardedVideoAd extends StandInAd {

    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        load();
    }

    @Override
    protected void play() {
        listener.onRewardedVideoAdOpened();
        listener.onRewarded(new RewardItem() {
        });
        listener.onRewardedVideoAdClosed();
    }
}
