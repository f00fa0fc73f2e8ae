/*
 * Learning menu screen: it loads a banner ad and opens either Haritaserbest or Bilgiekrani from
 * its two buttons, without passing extras.
 */
package com.lanberel.SehirBulmaOyunu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.lanberel.yapbozbulmaca.R;

public class Ogren_g extends AppCompatActivity {
    boolean bosmu=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ogren_g);

        AdView reklamim = findViewById(R.id.adView);
        YardimciSinif yardim = new YardimciSinif();
        // The ad request comes from YardimciSinif; both buttons work whether or not the banner
        // loads.
        reklamim.loadAd(yardim.admob_reklam_request());
        Button harita_btn=findViewById(R.id.btn_harita);
        // Lambda listeners; each click starts a new Intent to the target screen.
        harita_btn.setOnClickListener(view -> {
            Intent harita =new Intent(Ogren_g.this, Haritaserbest.class);
            startActivity(harita);
        });

        Button bilgi_btn=findViewById(R.id.btn_bilgi);
        bilgi_btn.setOnClickListener(view -> {
            Intent bilgi =new Intent(Ogren_g.this, Bilgiekrani.class);
            startActivity(bilgi);
        });
    }
}
