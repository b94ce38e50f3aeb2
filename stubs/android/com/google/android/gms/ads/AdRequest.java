/*
 * Stand-in for Google Mobile Ads' AdRequest (the ads SDK is not served by Maven Central). An
 * ad request that carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
