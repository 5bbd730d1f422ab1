package com.mopub.mobileads;

import android.app.Activity;

/**
 * Stand-in for the MoPub interstitial ad SDK, which no reachable registry serves: an ad network with
 * no server behind it that always has one blank ad in stock. load() reports that ad as loaded and
 * show() reports it as shown; destroy() lets go of the listener.
 */
public class MoPubInterstitial {

	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);

		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

		void onInterstitialShown(MoPubInterstitial interstitial);

		void onInterstitialClicked(MoPubInterstitial interstitial);

		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	private InterstitialAdListener listener;

	public MoPubInterstitial(Activity activity, String adUnitId) {
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void load() {
		// Calls back at once, unlike the real SDK's asynchronous network load.
		listener.onInterstitialLoaded(this);
	}

	public void show() {
		listener.onInterstitialShown(this);
	}

	public void destroy() {
		listener = null;
	}
}
