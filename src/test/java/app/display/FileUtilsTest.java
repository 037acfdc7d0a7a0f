/*
 * Checks FileUtils inside a TemporaryFolder that JUnit deletes after each test. The round trip
 * zips a folder and unzips it elsewhere, expecting the folder's own name kept at the top of the
 * extracted tree. The other test writes an archive whose single entry climbs out with a ..
 * segment. It expects unzip to throw SecurityException and to leave nothing outside the target.
 */
package app.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A circuit folder packed and unpacked again (examples, import), and an archive that reaches outside its folder. */
public class FileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void circuitFolderRoundTripsThroughZip() throws Exception {
        File circuit = tmp.newFolder("work", "divider");
        FileUtils.writeText(new File(circuit, "circuit.json"), "{\"elements\":[]}");
        File zip = new File(tmp.getRoot(), "divider.zip");
        assertEquals(true, FileUtils.zipPath(circuit.getPath(), zip.getPath()));

        File out = tmp.newFolder("out");
        FileUtils.unzip(zip, out);
        // The copy lands under divider/ because the zipped folder's name is part of each entry's
        // path.
        File copy = new File(out, "divider/circuit.json");
        assertEquals("{\"elements\":[]}", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        assertEquals("circuit.json", FileUtils.lastSegment(copy.getPath()));
    }

    @Test(expected = SecurityException.class)
    public void entryOutsideTheFolderIsRefused() throws Exception {
        File zip = new File(tmp.getRoot(), "evil.zip");
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            z.putNextEntry(new ZipEntry("../out2/evil.txt"));
            z.write(1);
            z.closeEntry();
        }
        File out = tmp.newFolder("out");
        try {
            FileUtils.unzip(zip, out);
        } finally {
            // Runs in finally so the check also holds when unzip throws, which is the outcome the
            // test expects.
            assertFalse(new File(tmp.getRoot(), "out2/evil.txt").exists());
        }
    }
}
