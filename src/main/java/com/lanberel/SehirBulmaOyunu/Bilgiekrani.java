/*
 * onCreate reads the whole iller.json asset as one string and turns each array element into a
 * TumBilgilerSinifi through ilOku. It fills two lists in step: iller with the objects and iladlari
 * with their names. The names feed the spinner's ArrayAdapter, so a spinner position is also an
 * index into iller. Choosing an item makes bilgileriGoster write that province's fields into
 * tv_bilgi, and losing the selection empties it. A read or parse failure is logged, and the
 * spinner keeps whatever provinces were read before it.
 */
package com.lanberel.SehirBulmaOyunu;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanberel.yapbozbulmaca.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Info screen: reads assets/iller.json into TumBilgilerSinifi objects, lists the provinces in a
 * spinner, and shows every detail of the one chosen.
 */
public class Bilgiekrani extends AppCompatActivity {
    List<TumBilgilerSinifi> iller = new ArrayList<>();
    TextView tv_bilgi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bilgiekrani);
        tv_bilgi = findViewById(R.id.tv_bilgi);
        List<String> iladlari = new ArrayList<>();
        try (InputStream girdi = getAssets().open("iller.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token.
            JSONArray dizi = new JSONArray(new Scanner(girdi, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < dizi.length(); i++) {
                TumBilgilerSinifi il = ilOku(dizi.getJSONObject(i));
                // Both adds come after a successful ilOku, so a failing element never leaves iller
                // and iladlari different lengths.
                iller.add(il);
                iladlari.add(il.getIladi());
            }
        } catch (IOException | JSONException e) {
            Log.e("iller.json", "okunamadı", e);
        }

        Spinner ilsecici = findViewById(R.id.sp_iller);
        ArrayAdapter<String> adaptor = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, iladlari);
        adaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ilsecici.setAdapter(adaptor);
        ilsecici.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its first item once it is laid out, so the first
                // province shows without a tap.
                bilgileriGoster(iller.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                tv_bilgi.setText("");
            }
        });
    }

    /**
     * Every key is required: getString and getJSONArray throw JSONException when one is missing,
     * and that ends the loop in onCreate, so all later provinces are dropped too. Android's
     * getString gives a numeric value in its string form.
     */
    private TumBilgilerSinifi ilOku(JSONObject nesne) throws JSONException {
        TumBilgilerSinifi il = new TumBilgilerSinifi();
        il.setIladi(nesne.getString("iladi"));
        il.setBolge(nesne.getString("bolge"));
        il.setPlaka(nesne.getString("plaka"));
        il.setTelefon(nesne.getString("telefon"));
        il.setNufus(nesne.getString("nufus"));
        il.setNufus_yogunlugu(nesne.getString("nufus_yogunlugu"));
        il.setYuzolcum(nesne.getString("yuzolcum"));
        il.setRakim(nesne.getString("rakim"));
        JSONArray ilceDizisi = nesne.getJSONArray("ilceleri");
        List<String> ilceler = new ArrayList<>();
        for (int i = 0; i < ilceDizisi.length(); i++) {
            ilceler.add(ilceDizisi.getString(i));
        }
        il.setIlceleri(ilceler);
        return il;
    }

    private void bilgileriGoster(TumBilgilerSinifi il) {
        // The units are added here, not read from the file, and the districts are joined in file
        // order.
        tv_bilgi.setText("İl adı: " + il.getIladi()
                + "\nBölge: " + il.getBolge()
                + "\nPlaka: " + il.getPlaka()
                + "\nTelefon kodu: " + il.getTelefon()
                + "\nNüfus: " + il.getNufus()
                + "\nNüfus yoğunluğu: " + il.getNufus_yogunlugu() + " kişi/km²"
                + "\nYüzölçüm: " + il.getYuzolcum() + " km²"
                + "\nRakım: " + il.getRakim() + " m"
                + "\nİlçeler: " + TextUtils.join(", ", il.getIlceleri()));
    }
}
