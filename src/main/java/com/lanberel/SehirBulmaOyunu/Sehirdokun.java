/*
 * An activity that runs a tap-the-map quiz over 81 entries: it lays a 32x24 grid of touch boxes
 * over the map area, shows the name of a randomly chosen unfound entry, and checks each tap's
 * 1-based box number against that entry's integer-array resource. A correct tap plays stars and
 * optionally a sound, adds the entry's overlay image and marks it found. It then snapshots the map
 * layout and replaces its children with that single flattened bitmap before asking the next
 * question. Setup waits for layout in onResume, and the first question is asked only by the
 * delayed snapshot, one second after the grid and map size are computed.
 */
package com.lanberel.SehirBulmaOyunu;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanberel.yapbozbulmaca.R;
import com.plattysoft.leonids.ParticleSystem;

import java.util.Random;

public class Sehirdokun extends AppCompatActivity {

    TextView tvKackaldi;
    TextView tv_ulkeAdi;
    ImageView iv_ortaharitaresim;
    FrameLayout frm_ortaResim;

    /**
     * Grid of 768 touch boxes in row-major order, built by kutulariYerlestir; index 0 is the
     * top-left box.
     */
    Rect[] kareler;
    /**
     * Zero-based index of the last box hit by kutununTagine, or 9999 when the touch fell outside
     * every box.
     */
    int dokunulankutuindeks = 9999;
    String[] ulkeDizisi;
    YardimciSinif yrdsnf;
    resimBoyutuSnf snfR;
    /**
     * Zero-based index into ulkeDizisi, xDizisi, yDizisi and bulunanUlkeler of the entry currently
     * asked; resource names use it plus one.
     */
    int mevcutUlke;
    MediaPlayer mp = new MediaPlayer();
    Boolean sesacik = true;


    private final Handler customHandler = new Handler();

    /**
     * One flag per entry, 1 once found and 0 otherwise; ulkeRasti skips flagged entries.
     */
    int[] bulunanUlkeler = new int[81];

    float xx = 0, yy = 0;
    /**
     * Map size in pixels set by getEkranBoyutu (full screen width, eight tenths of screen height);
     * used to crop snapshots, scale images and place stars.
     */
    int yukleklik = 0, genislik = 0;
    Boolean bosmu = false;

    CheckBox cbDuz;

    /**
     * ulkesayac counts found entries from 0 to 81; the coordinate arrays hold star positions on a
     * 480x320 reference map, scaled by yildizSac.
     */
    int ulkesayac = 0, xDizisi[], yDizisi[];

    /**
     * Posted by ilkAyarlar after a second and by sehirTamam at once; each run flattens the map and
     * asks a new question.
     */
    private Runnable resim_beklencesi = new Runnable() {
        public void run() {
            ekran_resmini_al();
        }
    };
    RelativeLayout hrtLyt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sehirdokun);

        snfR = new resimBoyutuSnf();
        yrdsnf = new YardimciSinif();

        xDizisi = getResources().getIntArray(R.array.xler);
        yDizisi = getResources().getIntArray(R.array.yler);
        ulkeDizisi = getResources().getStringArray(R.array.sehiradlari);
        // Once per game, not in ilkAyarlar, which runs again on every resume.
        setBulunanUlkeler();

        iv_ortaharitaresim = findViewById(R.id.iv_ortaharitaresim);

        frm_ortaResim = findViewById(R.id.frm_orta);
        // The box lookup runs for every event, but only ACTION_DOWN is judged, so moving a finger
        // cannot score again; returning true keeps the rest of the gesture coming to this
        // listener.
        frm_ortaResim.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int xint = (int) event.getX();
                int yint = (int) event.getY();
                int kutuindeks = kutununTagine(xint, yint);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tiklamaKontrolu(kutuindeks);
                }
                return true;
            }
        });
        tv_ulkeAdi = findViewById(R.id.textview_ulke);

        hrtLyt = findViewById(R.id.rltv_orta);

        cbDuz = findViewById(R.id.checkBoxDz);

        tvKackaldi = findViewById(R.id.tvKackaldi);
        Button b_ulkedegistir = findViewById(R.id.b_ulkedegistir);
        b_ulkedegistir.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                yeniSoru();
            }
        });
        final Button sesAcKapa = findViewById(R.id.buttonSes);
        // Only decides whether sehirTamam calls sesCal; a sound already playing is not stopped.
        sesAcKapa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (sesacik) {
                    sesacik = false;
                    sesAcKapa.setText("SES KAPALI");
                } else {
                    sesacik = true;
                    sesAcKapa.setText("SES AÇIK");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting to the frame defers setup until it has been laid out, since kutulariYerlestir
        // divides its width and height, which are 0 before the first layout pass. This runs on
        // every resume, so the grid is rebuilt and a fresh question is asked each time.
        frm_ortaResim.post(new Runnable() {
            @Override
            public void run() {
                ilkAyarlar();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player left by the last sesCal, or the initial one if no sound was played.
        mp.release();
    }

    private void ilkAyarlar() {
        kutulariYerlestir();
        getEkranBoyutu();
        // The snapshot, which also asks the first question, is taken one second later.
        customHandler.postDelayed(resim_beklencesi, 1000);
    }


    // Splits the map area into a 32x24 grid of touch boxes
    private void kutulariYerlestir() {
        int padding = 1;
        // Integer division: a 960x480 frame gives 30x20-pixel boxes.
        int kutugenislik = frm_ortaResim.getWidth() / 32;
        int kutuyukseklik = frm_ortaResim.getHeight() / 24;
        Log.i("genişil_yukseklik", kutugenislik + " " + kutuyukseklik);
        // Box coordinates start at the frame's left and top edge within its parent.
        int baslangicx = frm_ortaResim.getLeft();
        int baslangicy = frm_ortaResim.getTop();
        int sonrakix = baslangicx;
        int sonrakiy = baslangicy;
        int satir = 24;
        int sutun = 32;
        kareler = new Rect[satir * sutun];
        int kutuIndeks = 0;
        for (int i = 0; i < satir; i++) {
            sonrakix = baslangicx;
            for (int j = 0; j < sutun; j++) {
                // Each box is shifted one pixel per column and per row, leaving a one-pixel gap
                // between neighbours; with 30-pixel boxes column j spans x from left+31j up to
                // left+31j+30, and a touch in a gap matches no box.
                kareler[kutuIndeks] = new Rect(sonrakix + padding * j, sonrakiy + padding * i,
                        sonrakix + kutugenislik + padding * j,
                        sonrakiy + kutuyukseklik + padding * i);
                Log.i("kutular", kutuIndeks + ". kutu:" + sonrakix + " - " + sonrakiy);
                kutuIndeks++;
                sonrakix += kutugenislik;
            }
            sonrakiy += kutuyukseklik;
        }
    }

    /**
     * Linear scan for the first box containing the point; returns its 1-based number to match the
     * kutu_ arrays, or 10000 when none does. For example a point in row 1, column 2 hits index 34
     * and returns 35.
     */
    private int kutununTagine(int x, int y) {
        int sonuc = 0;
        for (sonuc = 0; sonuc < kareler.length; sonuc++) {
            if (kareler[sonuc].contains(x, y)) {
                break;
            }
        }
        if (sonuc >= kareler.length) {
            sonuc = 9999;
        }
        dokunulankutuindeks = sonuc;
        sonuc++;
        return sonuc;
    }

    /**
     * Looks up the integer array named kutu_ plus the one-based entry number and scores the tap
     * only if gelenKutu is one of its box numbers; a miss does nothing.
     */
    private void tiklamaKontrolu(int gelenKutu) {
        Log.i("kutuindeks", " " + gelenKutu);
        // After all 81 are found mevcutUlke still names the last city, so a tap counts nothing.
        if (ulkesayac > 80) {
            Toast.makeText(this, "Tekrar oynayabilirsiniz.",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        int integerDizisiID = getResources().getIdentifier("kutu_" + (mevcutUlke + 1), "array",
                getPackageName());
        int[] tiklamagereken = getResources().getIntArray(integerDizisiID);
        for (int j = 0; j < tiklamagereken.length; j++) {
            if (tiklamagereken[j] == gelenKutu) {
                yildizSac();
                sehirTamam();
                return;
            }
        }
    }

    private void setBulunanUlkeler() {
        for (int i = 0; i < bulunanUlkeler.length; i++) {
            bulunanUlkeler[i] = 0;
        }
    }

    /**
     * Below 81 found, picks and labels a new entry; once all are found, shows the closing toast
     * and star bursts instead. The button calls this too, so skipping replaces the question
     * without marking anything found.
     */
    private void yeniSoru() {

        if (ulkesayac < 81) {
            mevcutUlke = ulkeRasti();
            ekleUlke(mevcutUlke, false);
        } else {
            Toast.makeText(this, "TEBRİKLER, BÜTÜN ŞEHİRLERİMİZİ BULDUNUZ.", Toast.LENGTH_LONG).show();
            bittiyildizSac();
        }
    }


    /**
     * Redraws from 0..80 until an unflagged index comes up, so it ends only while some entry is
     * unfound, which yeniSoru checks through ulkesayac; with one entry left it takes about 81
     * draws on average.
     */
    private int ulkeRasti() {
        Random r = new Random();
        int i = r.nextInt(81);
        while (bulunanUlkeler[i] == 1)
            i = r.nextInt(81);
        return i;
    }

    /**
     * The label comes from mevcutUlke, not from the arguments; the number is zero-padded to two
     * digits, so index 6 shows "( 07 )".
     */
    private void ekleUlke(int ulkeno, Boolean dogrumu) {
        String id = String.valueOf(mevcutUlke + 1);
        if ((mevcutUlke + 1) < 10) {
            id = "0" + id;
        }
        tv_ulkeAdi.setText(ulkeDizisi[mevcutUlke] + "   ( " + id + " )");
    }

    /**
     * Captures hrtLyt through the drawing cache, falling back to drawing it onto a new bitmap,
     * crops from the top-left to genislik by yukleklik, and replaces every child of hrtLyt with
     * one ImageView of that crop, so overlays added by sehirTamam merge into the background. Ends
     * by asking the next question.
     */
    private void ekran_resmini_al() {
        Bitmap bitmap = takeScreenshot(hrtLyt);
        if (bitmap == null) {
            bitmap = takeScreenshot2(hrtLyt);
        }
        // Size fallback: recompute from the display, then take the values last saved through
        // yrdsnf.
        if (genislik == 0 || yukleklik == 0) {
            getEkranBoyutu();
        }
        if (genislik == 0 || yukleklik == 0) {
            int[] genislikYukseklik = yrdsnf.genislikYukseklikGetir(this);
            genislik = genislikYukseklik[0];
            yukleklik = genislikYukseklik[1];
        }
        // Bitmap.createBitmap throws unless the capture is at least genislik by yukleklik pixels;
        // getEkranBoyutu sets hrtLyt to exactly that size.
        Bitmap kirpilmis = Bitmap.createBitmap(bitmap, 0, 0, genislik, yukleklik);

        // Only the fallback's own bitmap is recycled, after the crop; the drawing cache belongs to
        // the view.
        if (bitmap != null && bitmap != hrtLyt.getDrawingCache() && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        ImageView ivHarita = new ImageView(this);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        ivHarita.setImageBitmap(kirpilmis);
        ivHarita.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivHarita.setAdjustViewBounds(true);
        hrtLyt.removeAllViews();
        hrtLyt.addView(ivHarita, relativeParams);
        yeniSoru();
    }

    /**
     * Turning the cache off and on again discards any stale cache, so buildDrawingCache renders
     * the current children; the returned bitmap belongs to the view and can be null.
     */
    private Bitmap takeScreenshot(RelativeLayout lyt) {
        try {
            lyt.setDrawingCacheEnabled(false);
        } catch (Exception e) {
        }
        lyt.setDrawingCacheEnabled(true);
        lyt.buildDrawingCache(true);
        return lyt.getDrawingCache();
    }

    /**
     * Draws the layout at its measured size into a new ARGB_8888 bitmap owned by the caller; the
     * cache rebuild afterwards does not touch the returned bitmap.
     */
    private Bitmap takeScreenshot2(RelativeLayout lyt) {
        Bitmap bitmap = Bitmap.createBitmap(lyt.getMeasuredWidth(),
                lyt.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        lyt.draw(canvas);
        try {
            lyt.setDrawingCacheEnabled(false);
        } catch (Exception e) {
        }
        lyt.setDrawingCacheEnabled(true);
        lyt.buildDrawingCache(true);
        return bitmap;
    }

    /**
     * Height is rounded down to tenths before taking eight: a 1920-pixel-high screen gives 192*8 =
     * 1536, while width stays the full screen width. Positive sizes are saved for
     * ekran_resmini_al's fallback, hrtLyt is resized to them, and the background map is rescaled
     * to them.
     */
    private void getEkranBoyutu() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        yukleklik = (height / 10) * 8;
        genislik = width;

        if (width > 0 && yukleklik > 0) {
            yrdsnf.genislikYukseklikKaydet(this, width, yukleklik);
        }

        hrtLyt.setLayoutParams(new FrameLayout.LayoutParams(genislik, yukleklik));

        Log.i("ekran yüksekliği", "yükseklik: " + yukleklik + "g:" + genislik);
        if (bosmu) {
            iv_ortaharitaresim.setImageBitmap(snfR.resmiYenidenBoyutlandir(R.drawable.harita_2,
                    getApplicationContext(),
                    genislik,
                    yukleklik));
        } else {
            iv_ortaharitaresim.setImageBitmap(snfR.resmiYenidenBoyutlandir(R.drawable.harita_2,
                    getApplicationContext(),
                    genislik,
                    yukleklik));
        }
    }


    /**
     * Runs on a correct tap; the counter shows the new total before ulkesayac is incremented, e.g.
     * 4 / 81 when three were found earlier. The overlay is drawable h, or hh when cbDuz is
     * checked, followed by the one-based number, scaled to the map size and sized to the
     * background view.
     */
    private void sehirTamam() {
        tvKackaldi.setText((ulkesayac + 1) + " / " + 81);
        ImageView ivSehir = new ImageView(this);
        int drawableno = getResources().getIdentifier("h" + (mevcutUlke + 1), "drawable", getPackageName());
        if (cbDuz.isChecked()) {
            drawableno = getResources().getIdentifier("hh" + (mevcutUlke + 1), "drawable", getPackageName());
        }
        ivSehir.setImageBitmap(snfR.resmiYenidenBoyutlandir(drawableno,
                getApplicationContext(), genislik, yukleklik));
        ivSehir.setLayoutParams(new RelativeLayout.LayoutParams(
                iv_ortaharitaresim.getWidth(), iv_ortaharitaresim.getHeight()));
        hrtLyt.addView(ivSehir);
        // Called from the touch handler, already on the UI thread, so this runs at once; the
        // snapshot is posted rather than called so it runs after this handler returns.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (sesacik) {
                    sesCal();
                }
                ulkesayac++;
                bulunanUlkeler[mevcutUlke] = 1;
                // Re-shows the same entry's label; the next question is set by the snapshot run.
                ekleUlke(mevcutUlke, true);
                customHandler.postDelayed(resim_beklencesi, 0);
            }
        });
    }

    /**
     * Stretches to exactly newWidth by newHeight without keeping aspect ratio, with bitmap
     * filtering; e.g. 480x320 into 960x480 scales by 2 and 1.5.
     */
    private Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
        Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale((float) newWidth / bitmapToScale.getWidth(), (float) newHeight / bitmapToScale.getHeight());
        canvas.drawBitmap(bitmapToScale, scaleMatrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return newBitmap;
    }

    /**
     * Two-pass decode: the first pass reads only the image bounds, which calculateInSampleSize
     * turns into a power-of-two subsampling factor for the real decode.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                         int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Doubles the factor while both half-dimensions divided by it stay at or above the request.
     * For a 2000x1000 image and a 480x320 request the halves are 1000 and 500; factor 1 passes,
     * factor 2 gives 500 and 250 and fails on height, so 2 is returned and the decode is 1000x500.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight
                    && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    /**
     * A new MediaPlayer is created for each sound; the previous one is reset and released first,
     * with any exception ignored.
     */
    private void sesCal() {
        try {
            mp.reset();
            mp.release();
        } catch (Exception e) {
        }

        mp = MediaPlayer.create(this, R.raw.tas);
        mp.start();
    }

    /**
     * Scales the entry's reference position from 480x320 to the map size, multiplying before
     * dividing to keep precision, moves it 30 pixels down and raises both axes to at least 20.
     * E.g. x 240 on a 1080-wide map gives 540; y 160 on a 1536-high map gives 768 + 30 = 798.
     * Emits 40 particles per second for 600 ms, each living 800 ms, at most 100 at once.
     */
    private void yildizSac() {
        int x = xDizisi[mevcutUlke] * genislik / 480;
        int y = yDizisi[mevcutUlke] * yukleklik / 320 + 30;
        if (x < 20)
            x = 20;
        if (y < 20)
            y = 20;
        Log.i("x ve y", x + "   " + y);

        ParticleSystem ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedRange(0.05f, 0.1f);
        ps.setRotationSpeedRange(90, 180);
        ps.setFadeOut(200, new AccelerateInterpolator());
        ps.emit(x, y, 40, 600);
    }

    /**
     * Six bursts at the reference positions of fixed entry indices 36, 1, 23, 33, 67 and 24,
     * scaled like yildizSac but without the minimum of 20, with longer emission (3 s) and particle
     * life (1.5 s).
     */
    private void bittiyildizSac() {
        int sayi = 1;
        for (int i = 0; i < 6; i++) {
            switch (i) {
                case 0:
                    sayi = 36;
                    break;
                case 1:
                    sayi = 1;
                    break;
                case 2:
                    sayi = 23;
                    break;
                case 3:
                    sayi = 33;
                    break;
                case 4:
                    sayi = 67;
                    break;
                case 5:
                    sayi = 24;
                    break;
            }

            int x = xDizisi[sayi] * genislik / 480;
            int y = yDizisi[sayi] * yukleklik / 320 + 30;

            ParticleSystem ps = new ParticleSystem(this, 100, R.drawable.star_pink, 1500);
            ps.setScaleRange(0.7f, 1.3f);
            ps.setSpeedRange(0.05f, 0.1f);
            ps.setRotationSpeedRange(90, 180);
            ps.setFadeOut(200, new AccelerateInterpolator());
            ps.emit(x, y, 40, 3000);
        }
    }
}
