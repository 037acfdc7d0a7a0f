/*
 * Contract for writing a Pixmap to a Uri in one export format, reporting success as a boolean.
 */
package app.export;

import com.badlogic.gdx.graphics.Pixmap;

import android.net.Uri;

public interface Exporter {
    ExportType getType();
    boolean export(Uri uri, Pixmap pixmap);
}
