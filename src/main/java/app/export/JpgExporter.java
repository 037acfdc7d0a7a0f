/*
 * Exports a Pixmap as JPEG. The Pixmap is written to a temporary PNG, decoded into an Android
 * Bitmap, then compressed at quality 90 into the stream the content resolver opens for the Uri.
 * The temp file is deleted and the Bitmap recycled in the finally block. The Pixmap is disposed
 * afterward, so callers must not reuse it.
 */
package app.export;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;


import java.io.IOException;
import java.io.OutputStream;

import java.util.zip.Deflater;
import com.badlogic.gdx.files.FileHandle;
import timber.log.Timber;

public final class JpgExporter implements Exporter {
    private final Context context;

    public JpgExporter(Context context) { this.context = context; }

    @Override
    public ExportType getType() { return ExportType.JPG; }

    @Override
    public boolean export(Uri uri, Pixmap pixmap) {
        final FileHandle tempFile = FileHandle.tempFile("pixmap.png");
        // The last argument is PixmapIO's flipY flag, so rows are flipped vertically while the PNG
        // is written.
        PixmapIO.writePNG(tempFile, pixmap, Deflater.DEFAULT_COMPRESSION, true);

        Bitmap bmp = BitmapFactory.decodeFile(tempFile.file().getPath(), new BitmapFactory.Options());
        Pixmap gdxBmp = pixmap;
        // Rescales to the Pixmap's width and height, so the JPEG keeps the source size.
        bmp = Bitmap.createScaledBitmap(bmp, gdxBmp.getWidth(), gdxBmp.getHeight(), true);

        OutputStream os = null;
        boolean success = true;
        try {
            os = context.getContentResolver().openOutputStream(uri);
            if (os != null) bmp.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            // Failures from opening the output stream make the result false and are logged through
            // Timber.
            success = false;
            Timber.e(e);
        } finally {
            try {
                if (os != null) os.close();
                bmp.recycle();
            } catch (IOException e) {
                // Ignore.
            }
            tempFile.delete();
        }
        pixmap.dispose();
        return success;
    }
}
