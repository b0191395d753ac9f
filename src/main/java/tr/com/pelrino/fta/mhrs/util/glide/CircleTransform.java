/*
 * Glide transformation that turns an image into a circular bitmap. The output side is the shorter
 * source dimension, and a bitmap from Glide's pool is reused when one of that size is free. A
 * clamped BitmapShader, shifted to the source's centre, paints an anti-aliased circle onto it.
 * getId returns the class name, so Glide gives every instance the same cache key.
 */
package tr.com.pelrino.fta.mhrs.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops the centre square of the image to a circle; the corners become transparent.
 */
public class CircleTransform extends BitmapTransformation {

    public CircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used. A 300x200 source gives a 200x200 result whatever
        // size the target asked for.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // The pool returns null when it holds no free bitmap of this size and config, so a new one
        // is created.
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        // The shader is shifted so that the centre square of the source lands on the result.
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // For a 300x200 source, size is 200 and the shift is (-50, 0), so source column 50 lands
        // on result column 0.
        matrix.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float radius = size / 2f;
        new Canvas(result).drawCircle(radius, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
