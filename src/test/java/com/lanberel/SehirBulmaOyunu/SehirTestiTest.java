/*
 * Starts one question of the city quiz with the extras the start button sends. The question is
 * then answered wrongly, then rightly, then a second time while the next question waits. The test
 * reads the activity's fields for the asked province and the four option views. Toasts and the
 * score text judge each answer.
 */
package com.lanberel.SehirBulmaOyunu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanberel.yapbozbulmaca.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SehirTestiTest {

    @Test
    public void dortSiktanDogruVeYanlisSayilir() {
        Intent git = new Intent().putExtra("enimiz", 320).putExtra("boyumuz", 250).putExtra("bosmu", false);
        Haritatest1 test = Robolectric.buildActivity(Haritatest1.class, git).setup().get();
        List<String> adlar = Arrays.asList(test.getResources().getStringArray(R.array.sehiradlari));
        // bolgekodlari is indexed like sehiradlari, so a name's index gives its region.
        int[] bolgeler = test.getResources().getIntArray(R.array.bolgekodlari);
        // The base map and the asked province's overlay.
        assertEquals(2, test.hrt_rltv.getChildCount());

        TextView yanlis = null, dogru = null;
        Set<String> siklar = new HashSet<>();
        for (TextView sik : new TextView[]{test.a_sik, test.b_sik, test.c_sik, test.d_sik}) {
            String ad = sik.getText().toString();
            siklar.add(ad);
            // Every option must share the asked province's region. A name missing from sehiradlari
            // gives -1, and the lookup then fails with an out-of-bounds error.
            assertEquals(bolgeler[test.sorulan_sehir_kodu], bolgeler[adlar.indexOf(ad)]);
            if (ad.equals(test.sorulan_sehir)) dogru = sik; else yanlis = sik;
        }
        assertEquals(4, siklar.size());
        assertNotNull(dogru);

        yanlis.performClick();
        assertEquals("YANLIŞ", ShadowToast.getTextOfLatestToast());
        assertEquals("0/1", test.tv_ilkdugme.getText().toString());

        int sorulan = test.sorulan_sehir_kodu;
        dogru.performClick();
        assertEquals("DOĞRU", ShadowToast.getTextOfLatestToast());
        // The score reads right answers over answers given: 0/1 after the miss, 1/2 after the hit.
        assertEquals("1/2", test.tv_ilkdugme.getText().toString());
        // A second tap while the next province waits counts nothing.
        dogru.performClick();
        assertEquals("1/2", test.tv_ilkdugme.getText().toString());
        // One second lets the posted move to the next question run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(sorulan, test.sorulan_sehir_kodu);
        assertTrue(Arrays.asList(test.a_sik.getText(), test.b_sik.getText(), test.c_sik.getText(), test.d_sik.getText())
                .contains(test.sorulan_sehir));
    }
}
