/*
 * Keeps one interstitial and one rewarded video ad loaded for the whole app. init must run before
 * the check and show methods, because those use the ads it creates. setContext names the gallery
 * that a reward reaches. Closing the interstitial both grants the reward and loads the next ad,
 * while the rewarded video grants it on onRewarded and reloads only once it is closed.
 */
package com.prinetec.watchpass.manager;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.prinetec.watchpass.activity.GalleryActivity;

/**
 * An interstitial and a rewarded video, each loaded again once shown; closing the first or earning
 * the second's reward opens the chosen clock through GalleryActivity.reward().
 */
public class AdmobManager {

    private static final String REWARDED_VIDEO_AD_UNIT_ID = "rewarded_video";

    private static AdmobManager instance;

    private Context context;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;

    /**
     * Created on the first call. It is synchronized so two threads cannot make two instances.
     */
    public static synchronized AdmobManager getInstance() {
        if (instance == null) {
            instance = new AdmobManager();
        }
        return instance;
    }

    public void init(Context appContext) {
        interstitialAd = new InterstitialAd(appContext);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Any close of the interstitial grants the reward, and then the next ad is
                // requested so isInterstitialAdOpen can turn true again.
                reward();
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(appContext);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The reward comes from the earned-reward callback, not from opening or closing
                // the video.
                reward();
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Each close requests the next video so isRewardedVideoAd can turn true again.
                rewardedVideoAd.loadAd(REWARDED_VIDEO_AD_UNIT_ID, new AdRequest.Builder().build());
            }
        });
        rewardedVideoAd.loadAd(REWARDED_VIDEO_AD_UNIT_ID, new AdRequest.Builder().build());
    }

    // The gallery that a reward goes to.
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * A context that is null or is not a GalleryActivity is ignored, since instanceof is false for
     * null.
     */
    private void reward() {
        if (context instanceof GalleryActivity) {
            ((GalleryActivity) context).reward();
        }
    }

    public boolean isInterstitialAdOpen() {
        // True only once an ad has finished loading, so check it before showing.
        return interstitialAd.isLoaded();
    }

    public void showInterstitialAdOpen() {
        interstitialAd.show();
    }

    public boolean isRewardedVideoAd() {
        return rewardedVideoAd.isLoaded();
    }

    public void showRewardedVideoAd() {
        rewardedVideoAd.show();
    }
}
