package app.export;

import imaging.PixmapData;
import imaging.PixmapIo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.io.IOException;
import java.io.OutputStream;

import app.ui.helpers.DialogUtils;
import files.TempFile;
import logging.ErrorLog;

public final class JpgExporter implements Exporter {
    private final Context context;

    public JpgExporter(Context context) { this.context = context; }

    @Override
    public ExportType getType() { return ExportType.JPG; }

    @Override
    public boolean export(Uri uri, PixmapData pixmap) {
        // The pixmap is first written to a temporary PNG so that Android can decode it into a
        // Bitmap.
        final TempFile tempFile = DialogUtils.fileViewBinder.createTempFile("pixmap.png");
        PixmapIo.write(tempFile, pixmap, true);

        Bitmap bmp = BitmapFactory.decodeFile(tempFile.getFile().getPath(), new BitmapFactory.Options());
        Gdx2DPixmap gdxBmp = pixmap.nativePixmap;
        // Rescales to the native pixmap size, so the JPEG keeps the source dimensions even if
        // decoding changed them.
        bmp = Bitmap.createScaledBitmap(bmp, gdxBmp.width, gdxBmp.height, true);

        OutputStream os = null;
        boolean success = true;
        try {
            os = context.getContentResolver().openOutputStream(uri);
            // If the resolver returns no stream, nothing is written but success stays true.
            if (os != null) bmp.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            success = false;
            ErrorLog.instance.logError(e);
        } finally {
            try {
                if (os != null) os.close();
                // If closing the stream throws, recycle is skipped; the temp file is still
                // deleted.
                bmp.recycle();
            } catch (IOException e) {
                // Ignore.
            }
            tempFile.delete();
        }
        // The pixmap is disposed on every path, so callers must not use it after export.
        pixmap.dispose();
        return success;
    }
}
