/*
 * Writes a 40 by 20 red Pixmap through each exporter and inspects the bytes. The PNG and JPG
 * exporters get a content Uri whose output stream Robolectric's ContentResolver shadow maps to an
 * in-memory buffer. The thumbnail exporter gets a file Uri under the app's files directory. PNG
 * output is checked for the signature and the IHDR size, and JPG output only for being non-empty.
 */
package app.export;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The editor's capture is written to the document the user chose (and as the item's thumbnail). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExportersTest {
    /**
     * The standard PNG file signature; assertPng compares the first eight bytes of the output with
     * it.
     */
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    @BeforeClass
    public static void loadNatives() {
        // Loads libGDX's native libraries once for the class; Pixmap keeps its pixels in native
        // memory and cannot be created without them.
        GdxNativesLoader.load();
    }

    private static Pixmap capture() {
        Pixmap pixmap = new Pixmap(40, 20, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.RED);
        pixmap.fill();
        return pixmap;
    }

    private static void assertPng(byte[] bytes, int width, int height) {
        assertArrayEquals(PNG_SIGNATURE, Arrays.copyOf(bytes, 8));
        // IHDR follows the signature: length, type, then width and height
        assertEquals(width, ByteBuffer.wrap(bytes, 16, 4).getInt());
        assertEquals(height, ByteBuffer.wrap(bytes, 20, 4).getInt());
    }

    @Test
    public void pngExportWritesTheCaptureToTheChosenDocument() {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/circuit.png");
        ByteArrayOutputStream document = new ByteArrayOutputStream();
        // From here on, openOutputStream for this uri writes into document, so its bytes are
        // exactly what the exporter produced.
        shadowOf(context.getContentResolver()).registerOutputStream(uri, document);

        assertTrue(new PngExporter(context).export(uri, capture()));

        assertPng(document.toByteArray(), 40, 20);
    }

    @Test
    public void jpgExportWritesTheChosenDocument() {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/circuit.jpg");
        ByteArrayOutputStream document = new ByteArrayOutputStream();
        shadowOf(context.getContentResolver()).registerOutputStream(uri, document);

        assertTrue(new JpgExporter(context).export(uri, capture()));

        assertTrue(document.size() > 0);
    }

    @Test
    public void thumbnailGoesToTheItemsOwnFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File thumbnail = new File(context.getFilesDir(), "workspace/lowpass/thumbnail.png");
        // mkdirs creates workspace/lowpass first, so the file Uri points into an existing folder.
        thumbnail.getParentFile().mkdirs();

        // Uri.fromFile gives a file Uri, unlike the content Uris of the other two tests.
        assertTrue(new ThumbnailExporter().export(Uri.fromFile(thumbnail), capture()));

        assertPng(Files.readAllBytes(thumbnail.toPath()), 40, 20);
    }
}
