/*
 * onCreate sets the menu layout, then gives dugmeyeEkranBagla each button id with the activity
 * class it opens. That helper adds a click listener that starts the class with an explicit Intent,
 * so the menu stays below it on the back stack.
 */
package com.lanberel.SehirBulmaOyunu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lanberel.yapbozbulmaca.R;

/**
 * Start screen. Its four buttons open the city quiz, the map puzzle, the tap game and the
 * learning menu.
 */
public class Anamenu extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anamenu);

        dugmeyeEkranBagla(R.id.btn_test, Haritatest_g.class);
        dugmeyeEkranBagla(R.id.btn_yapboz, Haritayapboz_g.class);
        dugmeyeEkranBagla(R.id.btn_dokun, Sehirdokun.class);
        dugmeyeEkranBagla(R.id.btn_ogren, Ogren_g.class);
    }

    /**
     * The id must exist in the layout set just before, or findViewById gives null and
     * setOnClickListener throws.
     */
    private void dugmeyeEkranBagla(int dugme_id, Class<?> ekran) {
        Button dugme=findViewById(dugme_id);
        dugme.setOnClickListener(view -> {
            Intent git =new Intent(Anamenu.this, ekran);
            startActivity(git);
        });
    }
}
