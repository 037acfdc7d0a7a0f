package app.export;

import imaging.PixmapData;
import imaging.PixmapIo;

import android.net.Uri;

import java.io.File;
import java.util.Objects;

import handles.FileRequest;
import storage.FileAccess.FileLocation;

public final class ThumbnailExporter implements Exporter {

    @Override
    public ExportType getType() { return ExportType.THUMBNAIL; }

    /**
     * The URI path is treated as an absolute file path and written directly, without using a
     * content resolver.
     */
    @Override
    public boolean export(Uri uri, PixmapData pixmap) {
        final String s = uri.getPath();
        // A URI with no path fails here with NullPointerException before anything is written.
        Objects.requireNonNull(s);
        FileRequest request = new FileRequest(0);
        request.file = new File(s);
        request.location = FileLocation.Absolute;
        PixmapIo.write(request, pixmap, false);
        pixmap.dispose();
        // Always reports success; a failed write is not reported through the return value.
        return true;
    }
}
