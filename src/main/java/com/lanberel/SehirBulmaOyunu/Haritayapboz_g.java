/*
 * Start screen for the puzzle game, built the same way as the quiz start screen. It loads a banner
 * and an interstitial ad. On start it measures the ilk_harita image, passes its width, height and
 * the bosmu flag to Ulkebulyapboz, then shows the interstitial if one is loaded, or else requests
 * another. The load callback, the full-screen callback and the show method all share the
 * gecisreklamim field, which is null whenever no unused ad is available.
 */
package com.lanberel.SehirBulmaOyunu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lanberel.yapbozbulmaca.R;

public class Haritayapboz_g extends AppCompatActivity {

    InterstitialAd gecisreklamim;
    private static final String TAG = "GEÇİŞREKLAMI";
    /**
     * Sent to Ulkebulyapboz as the "bosmu" extra; nothing in this class changes it from false.
     */
    boolean bosmu=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.haritayapboz_g);

        AdView reklamim = findViewById(R.id.adView);
        YardimciSinif yardim = new YardimciSinif();
        reklamim.loadAd(yardim.admob_reklam_request());
        gecisReklamiHazirla();
        Button basla_btn=findViewById(R.id.basla2);
        basla_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView resim =findViewById(R.id.ilk_harita);
                // The size is read at click time, once the image has been laid out. It tells the
                // next screen how large its map area is.
                int enimiz = resim.getWidth();
                int boyumuz = resim.getHeight();
                Intent git = new Intent(Haritayapboz_g.this, Ulkebulyapboz.class);
                git.putExtra("enimiz",enimiz);
                git.putExtra("boyumuz",boyumuz);
                git.putExtra("bosmu",bosmu);
                startActivity(git);
                // Runs after startActivity. When no ad is loaded yet, it falls through to a fresh
                // load request.
                gecis_reklami_goster();
            }
        });
    }
    private void gecisReklamiHazirla() {
        AdRequest adrequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.gecis_reklam_id_sehirler), adrequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The ad is stored before its callback is attached, because
                // gecisReklamiDinleyicisi returns early on a null field.
                gecisreklamim = interstitialAd;
                gecisReklamiDinleyicisi();
                Log.i("geçişreklamı","onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                Log.d("geçişreklamı",loadAdError.toString());
                // A failed load leaves the field null, so the next show attempt starts another
                // load.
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
                // A dismissed ad can't be reused, so dropping it makes the next click request a
                // new one.
                gecisreklamim = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {

                Log.e(TAG, "Ad failed to show fullscreen content.");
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
            gecisreklamim.show(Haritayapboz_g.this);
        } else {
            Log.d("GEÇİŞREKLAMI", "The interstitial ad wasn't ready yet.");
            gecisReklamiHazirla();
        }
    }
}
