package app.export;

import imaging.PixmapData;

import android.net.Uri;

/**
 * An implementation writes the pixmap to the URI and returns false when the write failed.
 */
public interface Exporter {
    ExportType getType();
    boolean export(Uri uri, PixmapData pixmap);
}
