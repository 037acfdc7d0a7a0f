/*
 * Writes a Pixmap as PNG straight to the local file named by the Uri's path, without the content
 * resolver, then disposes the Pixmap.
 */
package app.export;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import android.net.Uri;

import java.io.File;
import java.util.Objects;

import com.badlogic.gdx.files.FileHandle;
import java.util.zip.Deflater;

public final class ThumbnailExporter implements Exporter {

    @Override
    public ExportType getType() { return ExportType.THUMBNAIL; }

    @Override
    public boolean export(Uri uri, Pixmap pixmap) {
        final String s = uri.getPath();
        // A Uri with no path throws NullPointerException here, before anything is written.
        Objects.requireNonNull(s);
        FileHandle request = new FileHandle(new File(s));
        // flipY is false here, unlike in the temp-file exporters. Write errors surface as
        // exceptions instead of a false result.
        PixmapIO.writePNG(request, pixmap, Deflater.DEFAULT_COMPRESSION, false);
        pixmap.dispose();
        return true;
    }
}
