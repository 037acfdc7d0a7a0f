package app.export;

import imaging.PixmapData;
import imaging.PixmapIo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.io.IOException;
import java.io.OutputStream;

import app.ui.helpers.DialogUtils;
import files.TempFile;
import logging.ErrorLog;

public final class PdfExporter implements Exporter {
    private final Context context;

    public PdfExporter(Context context) { this.context = context; }

    @Override
    public ExportType getType() { return ExportType.PDF; }

    @Override
    public boolean export(Uri uri, PixmapData pixmap) {
        final TempFile tempFile = DialogUtils.fileViewBinder.createTempFile("pixmap.png");
        PixmapIo.write(tempFile, pixmap, true);

        Gdx2DPixmap gdxBmp = pixmap.nativePixmap;
        // Page size in PDF units equals the pixmap size in pixels, with the page numbered 1.
        PdfDocument.PageInfo pageInfo =
            new PdfDocument.PageInfo.Builder(gdxBmp.width, gdxBmp.height, 1).create();
        PdfDocument document = new PdfDocument();

        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();

        // The page is drawn from the decoded temp PNG, scaled to the native pixmap size.
        Bitmap bmp = BitmapFactory.decodeFile(tempFile.getFile().getPath(), new BitmapFactory.Options());
        bmp = Bitmap.createScaledBitmap(bmp, gdxBmp.width, gdxBmp.height, true);
        canvas.drawBitmap(bmp, 0f, 0f, new Paint());
        // The page must be finished before writeTo, which needs every page closed.
        document.finishPage(page);

        OutputStream os = null;
        boolean success = true;
        try {
            os = context.getContentResolver().openOutputStream(uri);
            document.writeTo(os);
            // The document is closed only after a successful write; after an IOException it stays
            // open.
            document.close();
        } catch (IOException e) {
            success = false;
            ErrorLog.instance.logError(e);
        } finally {
            try {
                if (os != null) os.close();
                bmp.recycle();
            } catch (IOException e) {
                // Ignore.
            }
            tempFile.delete();
        }
        // Unlike the other exporters, the pixmap is not disposed here, so it remains owned by the
        // caller.
        return success;
    }
}
