/*
 * Runs a drag-to-place map puzzle: each round a random unfound piece is shown shifted away from
 * its true spot, and the player drags it back until its accumulated offset falls inside a
 * tolerance. Piece target points come from two integer arrays on a 480 by 320 grid, scaled to the
 * play area, which is the full screen width and 80% of its height. After a placement, sehirTamam
 * adds the finished piece, then ekran_resmini_al snapshots the whole layout into one bitmap,
 * replaces every child view with it and calls yeniSoru for the next round. The found flags,
 * counter, the two matrices and the xx/yy offset carry state between touch handling and these
 * steps, and once 81 pieces are found a closing star burst plays.
 */
package com.lanberel.SehirBulmaOyunu;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanberel.yapbozbulmaca.R;
import com.plattysoft.leonids.ParticleSystem;

import java.util.Random;

public class Ulkebulyapboz extends AppCompatActivity implements View.OnTouchListener {
    private static final String TAG = "Touch";
    private static final float MAX_ZOOM = 1f,MIN_ZOOM=1f;

    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    resimBoyutuSnf snfR;
    ImageView iv,iv_avrupa;
    /**
     * Target points per piece on a 480 by 320 reference grid; ekleUlke and the star bursts scale
     * them by genislik/480 and yukleklik/320.
     */
    int[] xDizisi;
    int[] yDizisi;
    int mevcutUlke;
    String[] ulkeDizisi;
    TextView tv_ulkeAdi;
    TextView tvKackaldi;
    RelativeLayout hrtLyt;
    CheckBox cbDuz;
    /**
     * Snap tolerance in pixels on each axis; getEkranBoyutu overwrites it with 5% of the play-area
     * height.
     */
    int yakinlikPayi = 10;
    MediaPlayer mp=new MediaPlayer();
    Boolean sesacik=true;
    private Handler customHandler=new Handler();
    /**
     * One flag per piece, set to 1 once found; ulkeRasti skips flagged entries.
     */
    int[] bulunanUlkeler=new int[81];

    /**
     * Current offset of the dragged piece from its correct place; near zero on both axes means
     * placed.
     */
    float xx = 0,yy = 0;

    int yukleklik = 0;

    int genislik = 0;

    /**
     * Live image matrix of the piece; savedMatrix keeps its state at ACTION_DOWN so each move
     * applies the whole delta since the touch began.
     */
    Matrix matrix = new Matrix();

    Matrix savedMatrix = new Matrix();

    int mode = NONE;

    PointF start = new PointF();
    PointF mid = new PointF();
    float oldDist = 1f;

    Boolean bosmu=false;

    int ulkesayac=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ulkebulyapboz);

        snfR=new resimBoyutuSnf();

        xDizisi=getResources().getIntArray(R.array.xler);
        yDizisi=getResources().getIntArray(R.array.yler);
        ulkeDizisi=getResources().getStringArray(R.array.sehiradlari);

        iv_avrupa=findViewById(R.id.iv_avrupa);
        tv_ulkeAdi =findViewById(R.id.textview_ulke);
        hrtLyt =findViewById(R.id.relativeLayout);
        cbDuz =findViewById(R.id.checkBoxDz);
        tvKackaldi=findViewById(R.id.tvKackaldi);

        Button b_ulkedegistir = findViewById(R.id.b_ulkedegistir);
        b_ulkedegistir.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                yeniSoru();
            }});


        Button sesAcKapa=findViewById(R.id.buttonSes);
        sesAcKapa.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(sesacik){
                    sesacik=false;
                    sesAcKapa.setText("SES KAPALI");}
                else
                {
                    sesacik=true;
                    sesAcKapa.setText("SES AÇIK");
                }
            }});

        // Must run before the first ekleUlke, because piece bitmaps and start offsets use genislik
        // and yukleklik.
        getEkranBoyutu();

        setBulunanUlkeler();

        // The first snapshot is delayed so the map has been laid out and drawn; it then starts the
        // first round through yeniSoru.
        customHandler.postDelayed(resim_beklencesi, 1000);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
    }

    private void setBulunanUlkeler(){
        for(int i=0;i<81;i++){
            bulunanUlkeler[i]=0;
        }
    }

    private void yeniSoru(){
        // ulkesayac counts placed pieces, so this guard also keeps ulkeRasti from looping forever
        // once every flag is set.
        if(ulkesayac<81) {

                mevcutUlke = ulkeRasti();
                ekleUlke(mevcutUlke, false);

        }else{
            Toast.makeText(Ulkebulyapboz.this, "TEBRİKLER, BÜTÜN ŞEHİRLERİMİZİ BULDUNUZ.", Toast.LENGTH_LONG).show();
            bittiyildizSac();
        }
    }

    private int ulkeRasti(){
        Random rndx=new Random();
        // Redraws until an unflagged index comes up, so draws take longer as fewer pieces remain.
        int rnd=rndx.nextInt(81);
        while (bulunanUlkeler[rnd]==1){
            rnd=rndx.nextInt(81);
        }
        return rnd;

    }

    private void ekleUlke(int rnd,Boolean ilk){
        savedMatrix=new Matrix();

        // Each step is guarded on its own because iv is null before the first round; recycling
        // frees the previous full-size piece bitmap before a new one is decoded.
        try{
            iv.invalidate();
        }catch (Exception e){}
        if(iv!=null) {
            try {
                ((BitmapDrawable) iv.getDrawable()).getBitmap().recycle();
            }catch (Exception e){}

        }
        try {
            ((ViewGroup) iv.getParent()).removeView(iv);
            iv=null;
        }catch (Exception e){}

        try{
            iv.setVisibility(View.GONE);
            iv=null;
        }catch (Exception e){}



        iv=new ImageView(this);

        // The drawable is chosen by mevcutUlke, not the rnd argument, so callers set mevcutUlke
        // first; indices 0 to 80 map to h1 to h81.
        int idx=getResources().getIdentifier("h"+(mevcutUlke+1) , "drawable",getPackageName());
        // Each piece is a full play-area image, so with no translation it lies exactly on its spot
        // in the map.
        iv.setImageBitmap(snfR.resmiYenidenBoyutlandir(idx,getApplicationContext(),genislik,yukleklik));
        iv.setLayoutParams(new RelativeLayout.LayoutParams(genislik,yukleklik));
        iv.setScaleType(ImageView.ScaleType.MATRIX);
        iv.setOnTouchListener(this);
        hrtLyt.addView(iv);

        // With ilk true, as from sehirTamam, no offset is applied; that copy is hidden by the
        // snapshot that follows.
        if(!ilk) {
            // Moves the piece's target point to about three quarters across and two thirds down;
            // e.g. genislik 1080 and x 240 give 270*3 - 540 = 270, which the drag must bring back
            // near 0.
            xx = (genislik) / 4 * 3 - ((genislik * xDizisi[mevcutUlke]) / 480);
            yy = (yukleklik / 3) * 2 - ((yukleklik * yDizisi[mevcutUlke]) / 320);
            yy = yy+10;
            // Reset drops the translation left from the previous round before the new offset is
            // applied.
            matrix.reset();
            matrix.postTranslate(xx, yy);
            iv.setImageMatrix(matrix);
        }

        String id=String.valueOf(mevcutUlke+1);
        // Zero-pads to two digits, e.g. index 4 is shown as 05.
        if(mevcutUlke+1<10){
            id="0"+id;
        }




            tv_ulkeAdi.setText(ulkeDizisi[mevcutUlke] + "   ( " + id + " )");

    }

    private void ekran_resmini_al(){
        // Hides the current piece so it stays out of the snapshot, and detaches its touch
        // listener.
        try {
            iv.setVisibility(View.GONE);
            iv.setOnTouchListener(null);
        }catch(Exception e){}



        // The drawing cache can be null, in which case the layout is drawn into a new bitmap
        // instead.
        Bitmap bitmap=takeScreenshot(hrtLyt);
        if(bitmap==null){
            bitmap=takeScreenshot2(hrtLyt);
        }

        if(genislik<1||yukleklik<1){
            getEkranBoyutu();
        }

        // Crops to exactly the play-area size that getEkranBoyutu set.
        Bitmap kirpilmis= Bitmap.createBitmap(bitmap,0,0,genislik,yukleklik);

        // Only the fallback's own bitmap is recycled; the drawing cache belongs to the view.
        if (bitmap != null && bitmap != hrtLyt.getDrawingCache() && !bitmap.isRecycled()) {
            bitmap.recycle();

        }

        ImageView ivHarita=new ImageView(this);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        ivHarita.setImageBitmap(kirpilmis);

        ivHarita.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivHarita.setAdjustViewBounds(true);

        // Removing all children flattens the map and every placed piece into the single snapshot
        // image, so the number of views does not grow each round.
        hrtLyt.removeAllViews();

        hrtLyt.addView(ivHarita,relativeParams);

        yeniSoru();

    }

    private Bitmap takeScreenshot(RelativeLayout layout) {
        try {
            // Turning the cache off, then on and rebuilding it, makes it reflect the current
            // children instead of an older cached image.
            layout.setDrawingCacheEnabled(false);

        }catch(Exception e){

        }
        layout.setDrawingCacheEnabled(true);
        layout.buildDrawingCache(true);
        return layout.getDrawingCache();
    }

    private Bitmap takeScreenshot2(RelativeLayout layout){
        // Uses the layout's measured size, so the layout must already have been measured.
        Bitmap bmp = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        // draw the view on a canvas bound to the bitmap
        layout.draw(new Canvas(bmp));


        try {
            layout.setDrawingCacheEnabled(false);

        }catch(Exception e){

        }
        layout.setDrawingCacheEnabled(true);
        layout.buildDrawingCache(true);
        return bmp;

    }

    private void getEkranBoyutu(){
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // Play area is full width and 80% of the height, e.g. a 1920-pixel screen gives 192*8 =
        // 1536.
        yukleklik=(height/10)*8;
        genislik=width;
        hrtLyt.setLayoutParams(new LinearLayout.LayoutParams(genislik, yukleklik));
        Log.i("ekran yüksekliği","yükseklik: "+yukleklik+"g:"+genislik);

        if(bosmu){
            iv_avrupa.setImageBitmap(snfR.resmiYenidenBoyutlandir(R.drawable.harita_2,getApplicationContext(),genislik,yukleklik));

        }
        else{
            iv_avrupa.setImageBitmap(snfR.resmiYenidenBoyutlandir(R.drawable.harita_2,getApplicationContext(),genislik,yukleklik));

        }

        // Tolerance is 5% of that height, e.g. 1536*5/100 = 76 pixels.
        yakinlikPayi=(yukleklik*5)/100;
        Log.i("YAKINLIK PAYI:",yakinlikPayi+"");

    }


    /**
     * Posted on customHandler so the snapshot runs as a later main-thread message, after the
     * current creation or touch code has returned.
     */
    private Runnable resim_beklencesi=new Runnable(){
        @Override
        public void run(){ekran_resmini_al();
        }
    };

    private void sehirTamam(){


        // Shows the count including this piece, because ulkesayac is only incremented inside the
        // runnable below.
        tvKackaldi.setText(""+(ulkesayac+1)+" / 81");
        ImageView ivSehir=new ImageView(Ulkebulyapboz.this);

        int drawableno=getResources().getIdentifier("h"+(mevcutUlke+1) , "drawable",getPackageName());

        // When the checkbox is ticked the hh variant of the piece image is placed instead of the h
        // one.
        if(cbDuz.isChecked()){
            drawableno=getResources().getIdentifier("hh"+(mevcutUlke+1) , "drawable",getPackageName());
        }


        ivSehir.setImageBitmap(snfR.resmiYenidenBoyutlandir(drawableno,getApplicationContext(),genislik,yukleklik));

        // Sized like the map view so the full-size piece image lines up with it.
        ivSehir.setLayoutParams(new RelativeLayout.LayoutParams(iv_avrupa.getWidth(), iv_avrupa.getHeight()));
        hrtLyt.addView(ivSehir);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    if(sesacik) {
                        sesCal();
                    }

                    try {
                        iv.setVisibility(View.GONE);
                        iv.setOnTouchListener(null);
                    }catch(Exception e){}

                    ulkesayac++;
                    // Flagging before the next round means ulkeRasti never returns this piece
                    // again.
                    bulunanUlkeler[mevcutUlke]=1;

                    // Recreates the piece without offset; the snapshot posted next hides it and
                    // calls yeniSoru.
                    ekleUlke(mevcutUlke,true);
                    customHandler.postDelayed(resim_beklencesi, 0);
                }

            });

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        view.setScaleType(ImageView.ScaleType.MATRIX);
        dumpEvent(event);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                // Saving the matrix and start point lets each ACTION_MOVE apply the full delta
                // since touch-down rather than adding up per-event steps.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                Log.d(TAG, "mode=DRAG" );
                mode = DRAG;
                break;

            case MotionEvent.ACTION_MOVE:

                if (mode == DRAG) { //just drag
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);

                }
                else if (mode == ZOOM) { //pinch zooming

                    Log.i("Zoom İptal","Satır:565");

                }
                view.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            // A secondary pointer lifting also ends the drag and commits its offset; the last
            // finger's ACTION_UP then finds no drag and commits nothing more.
            case MotionEvent.ACTION_UP:
                if (mode != DRAG) break;
                mode = NONE;
                Log.d(TAG, "mode=NONE" );
                // Adds this drag's delta to the running offset; e.g. xx 270 after a drag of -250
                // becomes 20, inside a 76-pixel tolerance.
                xx+=event.getX()-start.x;
                yy+=event.getY()-start.y;

                Log.d("xandy","x-y "+ xx +" - "+ yy);

                // Each axis is checked on its own, so the accepted region is a square around the
                // target rather than a circle.
                if(Math.abs(xx)<yakinlikPayi&&Math.abs(yy)<yakinlikPayi){


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                                yildizSac();
                                // Clears the piece before sehirTamam draws the finished version in
                                // its place.
                                iv.setImageResource(0);
                                iv.setVisibility(View.GONE);
                                sehirTamam();

                        }
                    });


                }


                break;
        }

        view.setImageMatrix(matrix);
        return true;
    }

    private void dumpEvent(MotionEvent event) {}

    /**
     * Straight-line distance between the first two pointers; the event must hold at least two.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float)Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {}

    private Bitmap resmiYenidenBoyutlandirESKI(int idx) {
        // Decodes downsampled first, then stretches to exactly the play-area size.
        return scaleBitmap(decodeSampledBitmapFromResource(getResources(),idx,genislik,yukleklik),genislik,yukleklik);
    }
    private Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        Bitmap output = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Matrix matrix = new Matrix();
        // Separate x and y factors stretch the image into the target box without keeping its
        // aspect ratio; e.g. 2000x1500 into 1000x500 scales by 0.5 and about 0.33.
        float scaleX = newWidth / (float) bm.getWidth();
        float scaleY = newHeight / (float) bm.getHeight();
        matrix.setScale(scaleX, scaleY);
        canvas.drawBitmap(bm, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return output;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        //Decode bounds
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        //Calculate InSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        //Decode bitmap with the sample size
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(res, resId, options);

    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        //Raw height & width of the image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int samplesize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfwidth = width / 2;

            // Doubles while the halved size divided by the sample still covers the request, giving
            // the largest power of two that leaves both sides at least the requested size; e.g.
            // 4000x4000 for 1000x1000 yields 4.
            while ((halfHeight / samplesize) >= reqHeight && (halfwidth / samplesize) >= reqWidth) {
                samplesize *= 2;
            }
        }
        return samplesize;
    }

    private void sesCal(){
        try {
            // The previous player is released before a new one is created so each placement sound
            // starts fresh; any exception here is ignored.
            mp.reset();
            mp.release();
        }catch(Exception e){

        }

        mp=MediaPlayer.create(Ulkebulyapboz.this, R.raw.tas);
        mp.start();
    }


    private void yildizSac(){
        // Target point in play-area pixels, with the same scaling ekleUlke uses, moved 30 down and
        // clamped to at least 20 on both axes.
        int x = genislik * xDizisi[mevcutUlke] / 480;
        int y = yukleklik * yDizisi[mevcutUlke] /320 + 30;

        if (x < 20) {
            x = 20;
        }
        if (y < 20) {
            y = 20;
        }

        int[] location = new int[2];
        // The layout's position in the window is added to turn the layout-relative point into a
        // window point.
        hrtLyt.getLocationInWindow(location);
        x = x + location[0];
        y = y + location[1] + 20;
        Log.i("x ve y",x+"   "+y);

        // Up to 100 stars, each living 800 ms, emitted at 40 per second for 600 ms.
        ParticleSystem ps = new ParticleSystem(Ulkebulyapboz.this, 100, R.drawable.star_pink, 800);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedRange(0.05f, 0.1f);
        ps.setRotationSpeedRange(90, 180);
        ps.setFadeOut(200, new AccelerateInterpolator());
        ps.emit(x, y, 40 ,600);

    }

    private void bittiyildizSac(){

        // Six bursts at fixed piece indices; unlike yildizSac no window offset is added, and the
        // stars live and emit for longer.
        for(int i=0; i<6; i++){

            int sayi=1;

            switch(i){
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

            int x = genislik * xDizisi[sayi] / 480;
            int y = yukleklik * yDizisi[sayi] /320 + 30;

            ParticleSystem ps = new ParticleSystem(Ulkebulyapboz.this, 100, R.drawable.star_pink, 1500);
            ps.setScaleRange(0.7f, 1.3f);
            ps.setSpeedRange(0.05f, 0.1f);
            ps.setRotationSpeedRange(90, 180);
            ps.setFadeOut(200, new AccelerateInterpolator());
            ps.emit(x, y, 40 , 3000);
        }
    }

}
