// Stand-in for the ads SDK's AdView, which no registry here serves: an ad service is not rebuilt.
// A plain grey banner that holds the ad's place; asked to load, it says so and serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	
	/**
	 * Unlike the SDK's AdView, this reads no adSize or adUnitId attribute.
	 */
	public AdView(Context _context, AttributeSet _attrs) {
		super(_context, _attrs);
		setBackgroundColor(Color.parseColor("#E0E0E0"));
		setTextColor(Color.parseColor("#424242"));
		setGravity(Gravity.CENTER);
	}
	
	public void loadAd(AdRequest _request) {
		setText("Ad (stand-in: no ad served)");
	}
}
