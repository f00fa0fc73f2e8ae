/*
 * Sets up the tap game and gives it time for its delayed start. It then touches the map once
 * outside and once inside the asked province's boxes. After each touch it checks the score, the
 * sound and the next province, and it checks that a pause and resume keep the found mark. A second
 * test writes and reads the play area size through YardimciSinif.
 */
package com.lanberel.SehirBulmaOyunu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SehirdokunTest {
    Sehirdokun oyun;

    @Test
    public void ilinKutusunaDokunmakSayilirDisiSayilmaz() {
        // Robolectric's media player needs media info for a source before it can prepare it. Here
        // every source lasts 200 ms, with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(kaynak -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ActivityController<Sehirdokun> ekran = Robolectric.buildActivity(Sehirdokun.class).setup();
        oyun = ekran.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The snapshot leaves the view's own drawing cache usable.
        assertFalse(oyun.hrtLyt.getDrawingCache().isRecycled());
        int il = oyun.mevcutUlke;
        assertEquals(oyun.ulkeDizisi[il] + "   ( " + String.format("%02d", il + 1) + " )", oyun.tv_ulkeAdi.getText().toString());
        int[] kutular = oyun.getResources().getIntArray(
                oyun.getResources().getIdentifier("kutu_" + (il + 1), "array", oyun.getPackageName()));

        int disarida = 1;
        while (Arrays.binarySearch(kutular, disarida) >= 0) disarida++;
        kutuyaDokun(disarida);
        assertEquals("0 / 81", oyun.tvKackaldi.getText().toString());
        assertEquals(il, oyun.mevcutUlke);

        // A box inside the province counts, starts the sound and posts the move to the next
        // province, which idle() then runs.
        kutuyaDokun(kutular[0]);
        assertEquals("1 / 81", oyun.tvKackaldi.getText().toString());
        assertTrue(oyun.mp.isPlaying());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(il, oyun.mevcutUlke);

        // Leaving and coming back keeps the found province.
        ekran.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, oyun.bulunanUlkeler[il]);
    }

    private void kutuyaDokun(int kutu) {
        // kareler holds one Rect per box at index box-1, so the centre of that Rect is a tap on
        // that box.
        Rect kare = oyun.kareler[kutu - 1];
        oyun.frm_ortaResim.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, kare.exactCenterX(), kare.exactCenterY(), 0));
    }

    @Test
    public void oyunAlaniBoyutuSaklanir() {
        Context baglam = RuntimeEnvironment.getApplication();
        YardimciSinif yardim = new YardimciSinif();
        // With nothing saved, the size reads 800x600. Each Robolectric test starts with fresh app
        // state, so the default holds here.
        assertArrayEquals(new int[]{800, 600}, yardim.genislikYukseklikGetir(baglam));
        yardim.genislikYukseklikKaydet(baglam, 320, 376);
        assertArrayEquals(new int[]{320, 376}, yardim.genislikYukseklikGetir(baglam));
    }
}
