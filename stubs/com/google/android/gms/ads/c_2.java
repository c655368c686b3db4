/*
 * Stand-in for the ads SDK's request builder, under the obfuscated name that the app calls.
 * No ad network: the request carries nothing.
 */
package com.google.android.gms.ads;

public final class c_2 {
	/** Builds the request. */
	public c_2 a() {
		return this;
	}
}
