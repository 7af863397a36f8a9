package com.google.android.gms.ads;

/** Stand-in for the AdMob ad listener: the stand-in ad never calls it. */
public abstract class AdListener {

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
