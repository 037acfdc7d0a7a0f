/*
 * Exports a Pixmap as PNG by encoding it into a temporary file and copying that file's bytes into
 * the stream the content resolver opens for the Uri. Both streams are closed and the temp file
 * deleted in finally. The Pixmap is then disposed, so callers must not reuse it.
 */
package app.export;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import java.util.zip.Deflater;
import com.badlogic.gdx.files.FileHandle;
import timber.log.Timber;

public final class PngExporter implements Exporter {
    private final Context context;

    public PngExporter(Context context) { this.context = context; }

    @Override
    public ExportType getType() { return ExportType.PNG; }

    @Override
    public boolean export(Uri uri, Pixmap pixmap) {
        final FileHandle tempFile = FileHandle.tempFile("pixmap.png");
        // flipY is true, so rows are flipped vertically during encoding, matching the other
        // temp-file exporters.
        PixmapIO.writePNG(tempFile, pixmap, Deflater.DEFAULT_COMPRESSION, true);

        FileInputStream is = null;
        OutputStream os = null;
        boolean success = true;
        try {
            is = new FileInputStream(tempFile.file());
            os = context.getContentResolver().openOutputStream(uri);

            // Copies in 1024-byte chunks. For example, a 2500-byte file is read as 1024, 1024 and
            // 452 bytes, and then read returns -1 and the loop stops.
            byte[] bytes = new byte[1024];
            int i;
            while ((i = is.read(bytes)) > 0) if (os != null) os.write(bytes, 0, i);
        } catch (IOException e) {
            // Any IOException from opening either stream or from copying makes the result false
            // and is logged.
            success = false;
            Timber.e(e);
        } finally {
            try {
                if (is != null) is.close();
                if (os != null) os.close();
            } catch (IOException e) {
                // Ignore.
            }
            tempFile.delete();
        }
        pixmap.dispose();
        return success;
    }
}
