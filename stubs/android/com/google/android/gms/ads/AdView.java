/*
 * Stand-in for Google Mobile Ads' banner AdView (the ads SDK is not served by Maven Central): a
 * plain view that a layout can hold; loading an ad shows a blank banner.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
    }
}
