// Stand-in for Google's ads SDK, which no registry here serves; there is no ad network here.
package com.google.android.gms.ads;

/** Events of a full-screen ad; the app overrides those it wants. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
