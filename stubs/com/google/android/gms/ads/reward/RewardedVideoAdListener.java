// Stand-in for the AdMob SDK (an ad service, not rebuilt here): the members that the app calls.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    void onRewardedVideoAdOpened();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdClosed();
}
