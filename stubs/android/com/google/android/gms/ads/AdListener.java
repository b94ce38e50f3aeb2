/*
 * Stand-in for Google Mobile Ads' AdListener (the ads SDK is not served by Maven Central).
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called when a shown full-screen ad is closed. */
    public void onAdClosed() {
    }
}
