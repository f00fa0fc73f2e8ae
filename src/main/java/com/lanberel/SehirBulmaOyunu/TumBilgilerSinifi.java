/*
 * Plain holder for eight String properties and one List<String>; each setter stores the value as
 * given and each getter returns it, with no checks or conversion, so any field is null until set.
 */
package com.lanberel.SehirBulmaOyunu;

import java.util.List;

public class TumBilgilerSinifi {

    private String iladi;
    private String bolge;
    private String plaka;
    private String telefon;
    private String nufus;
    private String nufus_yogunlugu;
    private String yuzolcum;
    private String rakim;
    /**
     * Kept by reference: setIlceleri stores the caller's list and getIlceleri hands back that same
     * instance, so later edits through either side are visible to both.
     */
    private List<String> ilceleri;

    public List<String> getIlceleri() {
        return ilceleri;
    }

    public void setIlceleri(List<String> ilceleri) {
        this.ilceleri = ilceleri;
    }

    public String getIladi() {
        return iladi;
    }

    public void setIladi(String iladi) {
        this.iladi = iladi;
    }

    public String getBolge() {
        return bolge;
    }

    public void setBolge(String bolge) {
        this.bolge = bolge;
    }

    public String getPlaka() {
        return plaka;
    }

    public void setPlaka(String plaka) {
        this.plaka = plaka;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public String getNufus() {
        return nufus;
    }

    public void setNufus(String nufus) {
        this.nufus = nufus;
    }

    public String getNufus_yogunlugu() {
        return nufus_yogunlugu;
    }

    public void setNufus_yogunlugu(String nufus_yogunlugu) {
        this.nufus_yogunlugu = nufus_yogunlugu;
    }

    public String getYuzolcum() {
        return yuzolcum;
    }

    public void setYuzolcum(String yuzolcum) {
        this.yuzolcum = yuzolcum;
    }

    public String getRakim() {
        return rakim;
    }

    public void setRakim(String rakim) {
        this.rakim = rakim;
    }
}
