// Stand-in for the ad SDK's InterstitialAd: no network; an ad loads blank at once, show() logs and uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;
	private AdRequest loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = adRequest;
	}

	public boolean isLoaded() {
		return loaded != null;
	}

	public void show() {
		if (loaded != null) {
			Log.i("InterstitialAd", "Showing a blank interstitial ad for " + adUnitId);
			loaded = null;
		}
	}
}
