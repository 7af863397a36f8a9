package com.facebook.ads;

/** Stand-in for the Facebook interstitial listener: the stand-in ad never calls it. */
public interface InterstitialAdListener {

    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void e(Ad ad);
}
