/*
 * Each test builds an activity with Robolectric, clicks a button through tikla and checks the
 * class named in the intent that the click started. The last test also reads the size and bosmu
 * extras that the two start buttons attach.
 */
package com.lanberel.SehirBulmaOyunu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanberel.yapbozbulmaca.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Which screen each menu and start button opens, and what it hands on. */
@RunWith(RobolectricTestRunner.class)
public class EkranGecisleriTest {

    /**
     * performClick runs the listener at once, and getNextStartedActivity takes the oldest intent
     * not yet read, so clicks on one activity are matched in order. If a click started nothing,
     * the result is null and getComponent throws.
     */
    private static Intent tikla(Activity ekran, int dugme_id, Class<?> beklenen) {
        ekran.findViewById(dugme_id).performClick();
        Intent acilan = shadowOf(ekran).getNextStartedActivity();
        assertEquals(beklenen.getName(), acilan.getComponent().getClassName());
        return acilan;
    }

    @Test
    public void anamenuDortOyunuAcar() {
        Anamenu menu = Robolectric.buildActivity(Anamenu.class).setup().get();
        tikla(menu, R.id.btn_test, Haritatest_g.class);
        tikla(menu, R.id.btn_yapboz, Haritayapboz_g.class);
        tikla(menu, R.id.btn_dokun, Sehirdokun.class);
        tikla(menu, R.id.btn_ogren, Ogren_g.class);
    }

    @Test
    public void ogrenMenusuHaritaVeBilgiyiAcar() {
        Ogren_g ogren = Robolectric.buildActivity(Ogren_g.class).setup().get();
        tikla(ogren, R.id.btn_harita, Haritaserbest.class);
        tikla(ogren, R.id.btn_bilgi, Bilgiekrani.class);
    }

    @Test
    public void baslaDugmeleriHaritaBoyutunuGonderir() {
        Intent test = tikla(Robolectric.buildActivity(Haritatest_g.class).setup().get(), R.id.basla1, Haritatest1.class);
        Intent yapboz = tikla(Robolectric.buildActivity(Haritayapboz_g.class).setup().get(), R.id.basla2, Ulkebulyapboz.class);
        for (Intent git : new Intent[]{test, yapboz}) {
            // The defaults are 0 and true, so each check also fails when the extra is missing.
            assertTrue(git.getIntExtra("enimiz", 0) > 0);
            assertTrue(git.getIntExtra("boyumuz", 0) > 0);
            assertFalse(git.getBooleanExtra("bosmu", true));
        }
    }
}
