/*
 * Each test starts a fresh puzzle screen and drags its piece with synthetic touches. The piece is
 * dragged onto its place, away from it, and once with a second finger lifted first. Results are
 * read from the score text, the province label, the sound player and the piece's drawing matrix.
 */
package com.lanberel.SehirBulmaOyunu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class YapbozTest {
    Ulkebulyapboz yapboz;

    @Before
    public void hazirla() {
        // The device's part: the sound file has media info.
        ShadowMediaPlayer.setMediaInfoProvider(kaynak -> new ShadowMediaPlayer.MediaInfo(200, 0));
        yapboz = Robolectric.buildActivity(Ulkebulyapboz.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The start point is fixed at 100,100, so only dx and dy matter. The halfway MOVE gives the
     * listener a step between the down and up events.
     */
    private static void surukle(View parca, float dx, float dy) {
        parca.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        parca.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + dx / 2, 100 + dy / 2, 0));
        parca.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    @Test
    public void yerineBirakilanParcaSayilir() {
        String ilk = yapboz.tv_ulkeAdi.getText().toString();
        assertFalse(yapboz.hrtLyt.getDrawingCache().isRecycled());
        assertTrue(ilk.endsWith(String.format("( %02d )", yapboz.mevcutUlke + 1)));
        // Moving by the negatives of xx and yy must land the piece on its place, so these two
        // fields hold its offset from there.
        surukle(yapboz.iv, -yapboz.xx, -yapboz.yy);
        assertEquals("1 / 81", yapboz.tvKackaldi.getText().toString());
        assertTrue(yapboz.mp.isPlaying());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(ilk, yapboz.tv_ulkeAdi.getText().toString());
    }

    @Test
    public void uzagaBirakilanParcaSayilmaz() {
        String ilk = yapboz.tv_ulkeAdi.getText().toString();
        // Dragged farther from its place, whichever side it starts on.
        surukle(yapboz.iv, (yapboz.xx < 0 ? -3 : 3) * yapboz.yakinlikPayi, 0);
        // Idling first means a posted move to the next province would already have changed the
        // label.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0 / 81", yapboz.tvKackaldi.getText().toString());
        assertEquals(ilk, yapboz.tv_ulkeAdi.getText().toString());

        // Two fingers lifted one after the other move the piece once, where it is drawn.
        yapboz.iv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        yapboz.iv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 150, 0));
        yapboz.iv.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_POINTER_UP, 100, 150, 0));
        yapboz.iv.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, 150, 0));
        float[] cizilen = new float[9];
        yapboz.matrix.getValues(cizilen);
        // yy must agree with the matrix's Y translation to within half a pixel.
        assertEquals(cizilen[Matrix.MTRANS_Y], yapboz.yy, 0.5f);
    }
}
