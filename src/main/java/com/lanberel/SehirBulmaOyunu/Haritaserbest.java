/*
 * A touch listener on the map frame turns each ACTION_DOWN into a 1-based box number and passes it
 * to ilGoster. ilGoster finds each province's kutu array by resource name at run time and looks
 * for the box. On the first match it shows the province's name with its two-digit number and its
 * hh overlay drawable.
 */
package com.lanberel.SehirBulmaOyunu;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanberel.yapbozbulmaca.R;

/**
 * Free map. A tap names the province under it and lays its overlay on the map; a tap on no
 * province's box clears both. Taps are judged as in Sehirdokun: a 32x24 grid over the map and the
 * kutu_1..kutu_81 arrays of 1-based box numbers.
 */
public class Haritaserbest extends AppCompatActivity {
    TextView tv_il;
    ImageView iv_il;
    String[] ulkeDizisi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.haritaserbest);
        ulkeDizisi = getResources().getStringArray(R.array.sehiradlari);
        tv_il = findViewById(R.id.tv_il);
        iv_il = findViewById(R.id.iv_il);
        FrameLayout harita = findViewById(R.id.frm_harita);
        harita.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The map is stretched over the whole frame, so the grid is laid over the frame.
                int sutun = (int) event.getX() * 32 / v.getWidth();
                // The cast binds to the coordinate alone, before the product is divided. Example:
                // on a frame 320 wide, x 100.7 gives 100*32/320 = 10, and at row 2 the box is
                // 2*32+10+1 = 75.
                int satir = (int) event.getY() * 24 / v.getHeight();
                ilGoster(satir * 32 + sutun + 1);
            }
            return true;
        });
    }

    private void ilGoster(int kutu) {
        // Index i pairs ulkeDizisi[i] with kutu_(i+1) and hh(i+1), so the name array must follow
        // the same order. When two provinces share a box, the lower number wins.
        for (int i = 0; i < ulkeDizisi.length; i++) {
            int diziId = getResources().getIdentifier("kutu_" + (i + 1), "array", getPackageName());
            for (int ilinKutusu : getResources().getIntArray(diziId)) {
                if (ilinKutusu == kutu) {
                    tv_il.setText(ulkeDizisi[i] + "   ( " + String.format("%02d", i + 1) + " )");
                    iv_il.setImageResource(getResources().getIdentifier("hh" + (i + 1), "drawable", getPackageName()));
                    return;
                }
            }
        }
        tv_il.setText("");
        iv_il.setImageDrawable(null);
    }
}
