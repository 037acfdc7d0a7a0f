/*
 * Round-trips resource packs through an Android Parcel. written serialises a pack and rewinds the
 * parcel, so a CREATOR reads the data back from the start and each field can be compared with what
 * went in.
 */
package model.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import app.check.CheckResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcePackTest {

    private static Parcel written(ResourcePack pack) {
        Parcel parcel = Parcel.obtain();
        pack.writeToParcel(parcel, 0);
        // Without the rewind, reading would start at the end of the written data.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void examplePackComesBackFromAParcelWithItsFilesAndName() {
        ResourcePack pack = new ResourcePack("examples/filters", "lowpass.circuit", "lowpass.misc", "lowpass.scopes",
                "lowpass.webp", "Low-pass filter", CheckResult.OK);

        ResourcePack read = ResourcePack.CREATOR.createFromParcel(written(pack));

        assertEquals("examples/filters", read.getBasePath());
        assertEquals("lowpass.circuit", read.getCircuitFile());
        assertEquals("lowpass.misc", read.getMiscFile());
        assertEquals("lowpass.scopes", read.getScopesFile());
        assertEquals("lowpass.webp", read.getThumbnailFile());
        assertEquals("Low-pass filter", read.getPackName());
        assertEquals(CheckResult.OK, read.validatorStatus);
    }

    @Test
    public void sectionHeaderPackKeepsOnlyItsName() {
        NamedPack header = new NamedPack("Filters");

        ResourcePack read = NamedPack.CREATOR.createFromParcel(written(header));

        // NamedPack's own CREATOR has to return a NamedPack that keeps its name, with an empty
        // circuit file instead of null.
        assertTrue(read instanceof NamedPack);
        assertEquals("Filters", read.getPackName());
        assertEquals("", read.getCircuitFile());
    }
}
