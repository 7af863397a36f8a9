package com.google.android.gms.ads;

/** Stand-in for the AdMob ad listener: the stand-in ad never calls it. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
