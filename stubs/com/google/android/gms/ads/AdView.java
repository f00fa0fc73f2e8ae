// Stand-in for Google's ads SDK, which no registry here serves; there is no ad network here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The banner: an empty view that layouts inflate; it never loads an ad, so it shows nothing. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the SDK's AdView, which requests a banner and shows it.
     */
    public void loadAd(AdRequest request) {
    }
}
