// Stand-in for Google's ads SDK, which no registry here serves; there is no ad network here.
package com.google.android.gms.ads;

/** A banner or interstitial request; it carries nothing. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
