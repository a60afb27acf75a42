// Stand-in for Google's mobile ads SDK, which no registry here serves: only what this app calls.
package com.google.android.gms.ads;

/**
 * Carries no dimensions, unlike the SDK's 320x50 banner.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
