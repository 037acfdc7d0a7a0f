/*
 * Exports a Pixmap as a one-page PDF whose page width and height equal the Pixmap's. The Pixmap
 * goes through a temporary PNG and is decoded to a Bitmap. That Bitmap is drawn at the page
 * origin, and the finished document is written to the stream the content resolver opens for the
 * Uri. This exporter never disposes the Pixmap, so the caller keeps ownership of it.
 */
package app.export;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;


import java.io.IOException;
import java.io.OutputStream;

import java.util.zip.Deflater;
import com.badlogic.gdx.files.FileHandle;
import timber.log.Timber;

public final class PdfExporter implements Exporter {
    private final Context context;

    public PdfExporter(Context context) { this.context = context; }

    @Override
    public ExportType getType() { return ExportType.PDF; }

    @Override
    public boolean export(Uri uri, Pixmap pixmap) {
        final FileHandle tempFile = FileHandle.tempFile("pixmap.png");
        // flipY is true here as well, so rows are flipped vertically in the temp PNG.
        PixmapIO.writePNG(tempFile, pixmap, Deflater.DEFAULT_COMPRESSION, true);

        Pixmap gdxBmp = pixmap;
        PdfDocument.PageInfo pageInfo =
            new PdfDocument.PageInfo.Builder(gdxBmp.getWidth(), gdxBmp.getHeight(), 1).create();
        PdfDocument document = new PdfDocument();

        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();

        Bitmap bmp = BitmapFactory.decodeFile(tempFile.file().getPath(), new BitmapFactory.Options());
        bmp = Bitmap.createScaledBitmap(bmp, gdxBmp.getWidth(), gdxBmp.getHeight(), true);
        // Drawn at (0, 0) with a default Paint, so a 200x100 Pixmap exactly fills a 200x100 page.
        canvas.drawBitmap(bmp, 0f, 0f, new Paint());
        // The page is finished before the output stream is opened, because writeTo runs after
        // drawing is complete.
        document.finishPage(page);

        OutputStream os = null;
        boolean success = true;
        try {
            os = context.getContentResolver().openOutputStream(uri);
            document.writeTo(os);
            document.close();
        } catch (IOException e) {
            // An IOException from opening the stream or writing the document makes the result
            // false and is logged.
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
        return success;
    }
}
