package com.mopub.mobileads;

/** Stand-in for the MoPub SDK's error codes: the one that a failed ad request reports. */
public enum MoPubErrorCode {
	/**
	 * The real SDK defines many more codes.
	 */
	NO_FILL
}
