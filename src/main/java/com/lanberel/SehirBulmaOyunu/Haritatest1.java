/*
 * Runs a multiple-choice city quiz on a map. Each round clears the map container and draws a base
 * map with a per-city overlay image on top. It then fills four option views with the asked city's
 * name and three other names from the same region, in random order. sehir_degistirelim picks an
 * unfound city and calls birsehirekle, which calls siklari_dagit. cevap_kontrol_et, the option
 * views' click handler, marks the city found and schedules the next round one second later. The
 * found flags, the counters and the siklarimiz slot array are shared by all of these methods.
 */
package com.lanberel.SehirBulmaOyunu;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanberel.yapbozbulmaca.R;

import java.util.Random;

public class Haritatest1 extends AppCompatActivity {
    TextView tv_ilkdugme, a_sik, b_sik, c_sik, d_sik;
    RelativeLayout ana_rltv, hrt_rltv;
    ImageView iv,haritaresmi;
    /**
     * Region code for each city index. Wrong options are drawn only from cities whose entry equals
     * hangibolgede.
     */
    int[] bolge_dizi;
    int hangibolgede=0,ekran_en,ekran_boy;
    String[] enlemler, boylamlar,sehiradlari;
    float enlemdegeri,boylamdegeri;
    TextView sehiradi_tv;
    private Handler customHandler = new Handler();
    String sorulan_sehir;
    int sorulan_sehir_kodu;
    int tiklamasayac=0,bulunansehirsayac=0;
    /**
     * One flag per city index: 1 once the city was answered correctly, 0 otherwise. The picker
     * skips flagged cities, and the click handler ignores clicks while the asked city is flagged.
     */
    int [] sehirbulundumu_dizi;
    boolean bosmu=true;

    /**
     * Four option slots holding city indices, with slot 0 always the correct city. 99 marks an
     * empty or already-used slot; it never equals a real index, because sik_ver draws only 0..80.
     */
    int siklarimiz[]= new int[4];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.harita_test1);
        Bundle cevrilenverilerimiz = getIntent().getExtras();
        // Size of the map view as measured by the launching screen. It is the target size for
        // bitmap downsampling.
        ekran_en =cevrilenverilerimiz.getInt("enimiz");
        ekran_boy=cevrilenverilerimiz.getInt("boyumuz");
        bosmu=cevrilenverilerimiz.getBoolean("bosmu");
        bolge_dizi = getResources().getIntArray(R.array.bolgekodlari);
        enlemler = getResources().getStringArray(R.array.enlemx);
        boylamlar = getResources().getStringArray(R.array.boylamy);
        sehiradlari= getResources().getStringArray(R.array.sehiradlari);
        ana_rltv =findViewById(R.id.ana_relativ_lyt);
        hrt_rltv =findViewById(R.id.harila_lyt);
        haritaresmi=findViewById(R.id.imageViewhrt);
        a_sik=findViewById(R.id.tv_a);
        b_sik=findViewById(R.id.tv_b);
        c_sik=findViewById(R.id.tv_c);
        d_sik=findViewById(R.id.tv_d);
        TextView sehirdegistir_btn=findViewById(R.id.tv_sehirdegistir);
        sehirdegistir_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sehir_degistirelim();
            }
        });
        tv_ilkdugme=findViewById(R.id.tv_ilkdugmem);
        // The flags must be reset before the first sehir_degistirelim call, because the picker
        // reads this array.
        sehir_bulundu_ayari_sifirla();

        sehir_degistirelim();
    }
    private void sehir_bulundu_ayari_sifirla(){
        sehirbulundumu_dizi=new int[82];
        for (int i=0;i<sehiradlari.length;i++)
        {
            sehirbulundumu_dizi[i]=0;
        }
    }

    private void sehir_degistirelim(){
        // Once the counter reaches the number of cities, only the toast shows. No new round is
        // drawn, so the last round stays on screen.
        if (bulunansehirsayac>=sehiradlari.length){
            Toast.makeText(this, "TÜM ŞEHİRLERİ BULDUNUZ. TEBRİKLER.", Toast.LENGTH_LONG).show();
            return;
        }

        Random rastgele = new Random();
        int sehir_kodu = rastgele.nextInt(sehiradlari.length);
        // Rejection sampling: it keeps drawing random indices until it gets one whose flag is 0.
        int sehirbilgisi = sehirbulundumu_dizi[sehir_kodu];
        while (sehirbilgisi==1){
            sehir_kodu = rastgele.nextInt(sehiradlari.length);
            sehirbilgisi=sehirbulundumu_dizi[sehir_kodu];
        }
        birsehirekle(sehir_kodu);

        Log.i("SON ŞEHİR", "şehir :" + sehir_kodu);
    }

    private void birsehirekle(int sehir_kodu){
        hangibolgede=bolge_dizi[sehir_kodu];
        // Clearing first leaves only this round's images. The base map is added before the
        // overlay, and RelativeLayout draws children in the order they were added, so the overlay
        // appears on top.
        hrt_rltv.removeAllViews();
        ilk_harita_ekle();
        ImageView harita = new ImageView(this);
        // Overlay drawables are found by name, numbered from 1. For example, city index 0 uses
        // "hh1" and index 5 uses "hh6".
        int resimno = getResources().getIdentifier("hh"+(1+sehir_kodu), "drawable", getPackageName());
        harita.setImageBitmap(decodeSampledBitmapFromResource(getResources(), resimno, ekran_en, ekran_boy));
        RelativeLayout.LayoutParams haritayerlesimi = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        haritayerlesimi.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        harita.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        harita.setAdjustViewBounds(true);
        hrt_rltv.addView(harita, haritayerlesimi);
        // Slot 0 gets the correct city, and the other slots are marked empty before sik_ver runs.
        // This way its duplicate check sees the asked city and no stale indices from the previous
        // round.
        siklarimiz[0]=sehir_kodu;
        siklarimiz[1]=99;
        siklarimiz[2]=99;
        siklarimiz[3]=99;
        siklari_dagit(sehir_kodu);
    }

    /**
     * Fills slots 1 to 3 with wrong options. It then gives a, b, c and d one slot each: it picks a
     * random non-empty slot, writes that name, and marks the slot empty. Each option view
     * therefore gets a distinct name, and the correct name lands on a random letter.
     */
    private void siklari_dagit(int sehir_kodu) {
        a_sik.setText("");
        b_sik.setText("");
        c_sik.setText("");
        d_sik.setText("");
        // The asked name is kept for the text comparison in cevap_kontrol_et.
        sorulan_sehir=sehiradlari[sehir_kodu];
        sorulan_sehir_kodu=sehir_kodu;
        siklarimiz[1]=sik_ver();
        siklarimiz[2]=sik_ver();
        siklarimiz[3]=sik_ver();
        int gelenrastsik=siklari_seceneklere_yaz();
        Log.i("gelen Değer","> "+gelenrastsik);
        a_sik.setText(sehiradlari[siklarimiz[gelenrastsik]]);
        siklarimiz[gelenrastsik]=99;
        gelenrastsik=siklari_seceneklere_yaz();
        b_sik.setText(sehiradlari[siklarimiz[gelenrastsik]]);
        siklarimiz[gelenrastsik]=99;
        gelenrastsik=siklari_seceneklere_yaz();
        c_sik.setText(sehiradlari[siklarimiz[gelenrastsik]]);
        siklarimiz[gelenrastsik]=99;
        gelenrastsik=siklari_seceneklere_yaz();
        d_sik.setText(sehiradlari[siklarimiz[gelenrastsik]]);
        siklarimiz[gelenrastsik]=99;
    }

    /**
     * Returns a random slot index from 0 to 3 whose value isn't 99, redrawing until it finds one.
     * siklari_dagit calls it four times after filling all four slots, so each call still finds a
     * filled slot.
     */
    private int siklari_seceneklere_yaz() {
        Random gelenrastgele = new Random();
        int gelen=gelenrastgele.nextInt(4);
        while (siklarimiz[gelen]==99){
            gelen=gelenrastgele.nextInt(4);
        }
        return gelen;
    }

    /**
     * Draws city indices from 0 to 80 until it gets one that is in no slot and lies in the asked
     * city's region. Each result is stored in a slot before the next call, so the three wrong
     * options differ from one another and from the answer.
     */
    private int sik_ver() {

        Random rastgelesik = new Random();
        int sik =rastgelesik.nextInt(81);
        int sik_bolgesi= bolge_dizi[sik];

        while (sik==siklarimiz[0] || sik==siklarimiz[1] || sik==siklarimiz[2] || sik==siklarimiz[3] ||  sik_bolgesi!=hangibolgede){
            sik =rastgelesik.nextInt(81);
            sik_bolgesi= bolge_dizi[sik];
        }

        return sik;
    }

    private void ilk_harita_ekle() {
        ImageView harita = new ImageView(this);
        harita.setImageBitmap(decodeSampledBitmapFromResource(getResources(), R.drawable.harita_2, ekran_en, ekran_boy));
        RelativeLayout.LayoutParams haritayerlesimi = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        haritayerlesimi.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        harita.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        harita.setAdjustViewBounds(true);
        hrt_rltv.addView(harita, haritayerlesimi);
    }

    /**
     * Reads only the base map's dimensions and MIME type and logs them; no pixels are decoded.
     */
    private void resim_boyutu_kontrol() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.harita_2, options);
        Log.i("boyut verileri:", options.outHeight + " - " + options.outWidth + " - " + options.outMimeType);
    }

    /**
     * Finds the largest power of two that keeps both halved dimensions at or above the request.
     * Example: a 2000x1000 image with a 250x500 request has halves 1000 and 500. At size 1 both
     * fit, so it doubles to 2; at 2 both still fit (500 and 250), so it doubles to 4; at 4 the
     * height gives 250 < 500, so it returns 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes in two passes. The first pass reads only the dimensions, which calculateInSampleSize
     * uses. The second pass decodes the pixels at that reduced scale, so the full-size bitmap is
     * never held in memory.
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
     * Click handler for the option views. Every click counts as an attempt, and only a matching
     * name counts as found. Once the asked city is found, clicks count nothing until the next one.
     */
    public void cevap_kontrol_et(View view) {
        // This guard also blocks clicks during the one-second wait before the next round, so a
        // correct city can't be counted twice.
        if(sehirbulundumu_dizi[sorulan_sehir_kodu]==1) return;
        tiklamasayac++;
        CharSequence buton_metni=((TextView)view).getText();
        if(buton_metni.equals(sorulan_sehir)){
            bulunansehirsayac++;
            sehirbulundumu_dizi[sorulan_sehir_kodu]=1;
            Toast ilkuyari= Toast.makeText(this,"DOĞRU",Toast.LENGTH_SHORT);
            ilkuyari.setGravity(Gravity.CENTER,0,0);
            ilkuyari.show();
            // After 1000 ms, resim_beklencesi starts the next round while the "DOĞRU" toast is
            // still visible.
            customHandler.postDelayed(resim_beklencesi,1000);
        }
        else{
            Toast ilkuyari= Toast.makeText(this,"YANLIŞ",Toast.LENGTH_SHORT);
            ilkuyari.setGravity(Gravity.CENTER,0,0);
            ilkuyari.show();
        }
        // The score reads found/attempts. For example, 3 cities found in 5 clicks shows "3/5".
        tv_ilkdugme.setText(bulunansehirsayac+"/"+tiklamasayac);
    }
    /**
     * Posted only after a correct answer; it runs on the looper of the thread that created
     * customHandler.
     */
    private Runnable resim_beklencesi = new Runnable() {

        @Override
        public void run() {
            sehir_degistirelim();
        }
    };
}
