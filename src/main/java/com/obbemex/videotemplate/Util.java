package com.obbemex.videotemplate;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

public class Util {

	/**
	 * The tint of the plain, not-liked heart: a fixed grey, unlike the liked one, which takes the
	 * theme colour or black.
	 */
	public static ColorFilter changeImageColor(ImageView imageView) {
		return new PorterDuffColorFilter(Color.parseColor("#9e9e9e"), PorterDuff.Mode.SRC_IN);
	}
}
