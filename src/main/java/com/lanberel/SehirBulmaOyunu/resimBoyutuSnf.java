/*
 * Loads a drawable resource as a bitmap of an exact width and height. It first reads only the
 * image bounds to choose a power-of-two sample size, so the decoded image is not much larger than
 * needed. Then it stretches that decoded image into a new bitmap of the requested size, regardless
 * of the source's aspect ratio.
 */
package com.lanberel.SehirBulmaOyunu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class resimBoyutuSnf {


    public Bitmap resmiYenidenBoyutlandir(int idx, Context c,int genislik,int yukseklik) {
        return scaleBitmap(decodeSampledBitmapFromResource(c.getResources(),idx,genislik,yukseklik),genislik,yukseklik);
    }
    private Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        Bitmap output = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Matrix matrix = new Matrix();
        float scaleX = newWidth / (float) bm.getWidth();
        float scaleY = newHeight / (float) bm.getHeight();
        matrix.setScale(scaleX, scaleY);
        // The filter flag smooths the pixels when the image is scaled.
        canvas.drawBitmap(bm, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return output;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        //Decode bounds
        BitmapFactory.Options options = new BitmapFactory.Options();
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

            // Stops before the sampled size would drop below the request on either side; e.g.
            // 4000x3000 for 1080 by 1536 stays at 1, because 1500 is below 1536.
            while ((halfHeight / samplesize) >= reqHeight && (halfwidth / samplesize) >= reqWidth) {
                samplesize *= 2;
            }
        }
        return samplesize;
    }

}
