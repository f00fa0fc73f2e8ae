/*
 * Asks the package manager for the manifest's launch intent and loads the class it names as an
 * Activity. It then builds that activity through Robolectric's full setup lifecycle with the
 * intent. Finally it walks the decor view tree with dugmeleriYaz and prints each button's text.
 * The only assertion is that a launch intent exists.
 */
package com.lanberel.SehirBulmaOyunu;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way a launcher does: the launch intent comes from the manifest. Prints the
 * screen that opens and its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class Baslat {

    @Test
    public void uygulamayiBaslat() throws Exception {
        Context baglam = RuntimeEnvironment.getApplication();
        Intent giris = baglam.getPackageManager().getLaunchIntentForPackage(baglam.getPackageName());
        assertNotNull("Başlatıcı etkinlik bulunamadı", giris);
        // asSubclass throws ClassCastException if the launcher names a class that is not an
        // Activity.
        Class<? extends Activity> ekran = Class.forName(giris.getComponent().getClassName()).asSubclass(Activity.class);
        Activity etkinlik = Robolectric.buildActivity(ekran, giris).setup().get();
        System.out.println("Açılan ekran: " + etkinlik.getClass().getName());
        dugmeleriYaz(etkinlik.getWindow().getDecorView());
    }

    private static void dugmeleriYaz(View gorunum) {
        // Subclasses of Button, such as the AppCompat one, match too. A button's children are not
        // visited, and views that are neither kind are skipped.
        if (gorunum instanceof Button) {
            System.out.println("  [" + ((Button) gorunum).getText() + "]");
        } else if (gorunum instanceof ViewGroup) {
            ViewGroup grup = (ViewGroup) gorunum;
            for (int i = 0; i < grup.getChildCount(); i++) {
                dugmeleriYaz(grup.getChildAt(i));
            }
        }
    }
}
