package com.pridelor.libbase.login.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picture for a head crop; the crop is the largest centred square of the picture as
 * turned by {@link #rotateBy90()}, scaled to the size asked for.
 */
public class CropImageView extends AppCompatImageView {
    private Bitmap bitmap;
    private int rotation;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
        setImageBitmap(bitmap);
        animateFit();
    }

    /** Back to the whole picture, unturned, fitted in the view. */
    public void animateFit() {
        rotation = 0;
        animate().rotation(0).setDuration(200).start();
    }

    public void rotateBy90() {
        rotation = (rotation + 90) % 360;
        animate().rotation(rotation).setDuration(200).start();
    }

    /** JPEG bytes of the crop at width x height, or null without a picture. */
    public byte[] cropToBytes(int width, int height, int quality) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation, width / 2f, height / 2f);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(bitmap, new Rect(left, top, left + side, top + side), new Rect(0, 0, width, height), null);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        out.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        out.recycle();
        return bytes.toByteArray();
    }

    /** Writes the bytes to a file in the cache folder and returns its path, or "" on failure. */
    public String saveBytesToCache(byte[] bytes) {
        File file = new File(getContext().getCacheDir(), "crop_head_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
