/*
 * Start screen for the map quiz. It loads a banner ad and preloads an interstitial ad. The start
 * button opens Haritatest1 with the measured size of the ilk_harita view, then tries to show the
 * interstitial. gecisReklamiHazirla fills gecisreklamim asynchronously and attaches the
 * full-screen callback. The callback clears the field once the ad is dismissed or fails to show,
 * and gecis_reklami_goster starts a new load whenever no ad is ready.
 */
package com.lanberel.SehirBulmaOyunu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lanberel.yapbozbulmaca.R;

public class Haritatest_g extends AppCompatActivity {
    /**
     * The loaded interstitial, or null while loading, after a failed load, or after it was shown.
     */
    InterstitialAd gecisreklamim;
    private static final String TAG = "GEÇİŞREKLAMI";

    boolean bosmu=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.haritatest_g);

        AdView reklamim = findViewById(R.id.adView);
        YardimciSinif yardim = new YardimciSinif();
        reklamim.loadAd(yardim.admob_reklam_request());
        gecisReklamiHazirla();

        Button basla_btn=findViewById(R.id.basla1);
        basla_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bosmu=false;
                // The size is read at click time, after layout has measured the view, and is sent
                // to Haritatest1 as its downsampling target.
                int enimiz = findViewById(R.id.ilk_harita).getWidth();
                int boyumuz = findViewById(R.id.ilk_harita).getHeight();
                Intent git = new Intent(Haritatest_g.this, Haritatest1.class);
                git.putExtra("enimiz",enimiz);
                git.putExtra("boyumuz",boyumuz);
                git.putExtra("bosmu",bosmu);
                startActivity(git);
                // If no ad is ready, this call only starts a new load, which serves the next
                // click.
                gecis_reklami_goster();
            }
        });
    }

    private void gecisReklamiHazirla() {
        AdRequest adrequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.gecis_reklam_id_sehirler), adrequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                gecisreklamim = interstitialAd;
                // The callback is attached here because the ad object exists only once loading
                // succeeds.
                gecisReklamiDinleyicisi();
                Log.i("geçişreklamı","onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                Log.d("geçişreklamı",loadAdError.toString());
                gecisreklamim = null;
            }
        });
    }

    private void gecisReklamiDinleyicisi() {

        if(gecisreklamim==null){return;}
        gecisreklamim.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {

                Log.d(TAG, "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "Ad dismissed fullscreen content.");
                // Clearing the reference means a dismissed ad is never shown again; the next click
                // finds null and requests a fresh one.
                gecisreklamim = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {

                Log.e(TAG, "Ad failed to show fullscreen content.");
                // A failed show also clears the reference, so the next click triggers a reload
                // instead of retrying the same ad.
                gecisreklamim = null;
            }

            @Override
            public void onAdImpression() {

                Log.d(TAG, "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "Ad showed fullscreen content.");
            }
        });
    }
    private void gecis_reklami_goster(){
        if (gecisreklamim != null) {
            gecisreklamim.show(Haritatest_g.this);
        } else {
            Log.d("GEÇİŞREKLAMI", "The interstitial ad wasn't ready yet.");
            gecisReklamiHazirla();
        }
    }
}
