/*
 * Keeps a screen width and height in the private preferences file haritayapboz and builds plain
 * AdMob ad requests; apply() means the saved values are written in the background.
 */
package com.lanberel.SehirBulmaOyunu;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;

public class YardimciSinif {

    /****
     * Ekran boyutlarını kaydetmek için
     * ****/
    public void genislikYukseklikKaydet(Context c, int g, int y){
        SharedPreferences sf=c.getSharedPreferences("haritayapboz",Context.MODE_PRIVATE);
        SharedPreferences.Editor ed=sf.edit();
        ed.putInt("genislik",g);
        ed.putInt("yukleklik",y);
        ed.apply();
    }

    /***
     * Kaydettigimiz ekran boyutlarını çekmek için
     * return Integer Array
     * index=0 genişlik
     * index=1 yükseklik
     * **/
    public int[] genislikYukseklikGetir(Context c){
        //onceki ekran boyutlarını alma
        int[] genislikYukseklik={800,600};
        SharedPreferences sf=c.getSharedPreferences("haritayapboz",Context.MODE_PRIVATE);
        // When nothing has been saved yet, 800 and 600 are returned.
        genislikYukseklik[0]=sf.getInt("genislik",800);
        genislikYukseklik[1]=sf.getInt("yukleklik",600);

        return genislikYukseklik;
    }

    public AdRequest admob_reklam_request(){
        return new AdRequest.Builder().build();
    }

}
