/* Stand-in for Google Mobile Ads (an ad service, not served here): it never fills. */
package com.google.android.gms.ads;

public class AdError {
}
