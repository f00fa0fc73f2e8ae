/*
 * Drives two screens of the learning menu as a user would: the free map by touches on grid boxes,
 * and the info screen by a spinner selection.
 */
package com.lanberel.SehirBulmaOyunu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.lanberel.yapbozbulmaca.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class OgrenTest {

    @Test
    public void serbestHaritadaDokunulanIlAdlanir() {
        Haritaserbest harita = Robolectric.buildActivity(Haritaserbest.class).setup().get();
        View cerceve = harita.findViewById(R.id.frm_harita);
        // Collects every box owned by any province, so that a box outside all of them can be
        // found.
        Set<Integer> ilKutulari = new HashSet<>();
        for (int i = 1; i <= 81; i++) {
            for (int k : harita.getResources().getIntArray(harita.getResources().getIdentifier("kutu_" + i, "array", harita.getPackageName()))) {
                ilKutulari.add(k);
            }
        }
        int ankara = harita.getResources().getIntArray(R.array.kutu_6)[0];
        int bos = 1;
        while (ilKutulari.contains(bos)) bos++;

        kutuyaDokun(cerceve, ankara);
        assertEquals("Ankara   ( 06 )", harita.tv_il.getText().toString());
        assertNotNull(harita.iv_il.getDrawable());
        kutuyaDokun(cerceve, bos);
        assertEquals("", harita.tv_il.getText().toString());
        assertNull(harita.iv_il.getDrawable());
    }

    /** Taps the middle of a 1-based box of the 32x24 grid over the map. */
    private static void kutuyaDokun(View cerceve, int kutu) {
        // Example: on a 640x480 frame, box 75 gives column 74%32 = 10 and row 74/32 = 2, so x =
        // 10.5*20 = 210 and y = 2.5*20 = 50. Tapping the centre keeps Haritaserbest's integer
        // division on that same box.
        float x = ((kutu - 1) % 32 + 0.5f) * cerceve.getWidth() / 32;
        float y = ((kutu - 1) / 32 + 0.5f) * cerceve.getHeight() / 24;
        cerceve.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void secilenIlinBilgileriGorunur() {
        Bilgiekrani bilgi = Robolectric.buildActivity(Bilgiekrani.class).setup().get();
        Spinner iller = bilgi.findViewById(R.id.sp_iller);
        assertEquals(81, iller.getCount());
        iller.setSelection(5);
        // The selection is reported through the main looper, so the looper must run before
        // tv_bilgi is read. Position 5 is the sixth province, checked by plate 06 and one
        // district.
        shadowOf(Looper.getMainLooper()).idle();
        String metin = bilgi.tv_bilgi.getText().toString();
        assertTrue(metin, metin.contains("Plaka: 06") && metin.contains("Çankaya"));
    }
}
