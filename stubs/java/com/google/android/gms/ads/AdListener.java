/*
 * Stand-in for Google Mobile Ads, which no registry here serves: the ad callbacks, of which only
 * onAdClosed is used.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
