// Stand-in for Google's ads SDK, which no registry here serves; there is no ad network here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
