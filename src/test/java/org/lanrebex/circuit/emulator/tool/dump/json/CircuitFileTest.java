/*
 * Builds a resistor divider in a TestCircuit and turns its models into JSON with a Moshi adapter
 * that handles components through ComponentAdapter. That text is encrypted into a file with
 * CryptoHelper and a DES-based KeyCipher, then decrypted, parsed, rebuilt through
 * CircuitModelFactory and run. Other tests cover an unknown component type kept as UnknownModel,
 * an altered and truncated file that raises IOException, and the scope configuration JSON with its
 * defaults. The temporary folder and the Editor are per-test JUnit rules, while ADAPTER is shared
 * by all tests.
 */
package org.lanrebex.circuit.emulator.tool.dump.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.display.CircuitModelFactory;
import app.resource.ComponentModel;
import crypto.CryptoHelper;
import crypto.DesKeyConfig;
import crypto.KeyCipher;
import crypto.PrimaryCodec;
import crypto.SecondaryCodec;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentAdapter;
import org.lanrebex.circuit.emulator.tool.model.circuit.BaseCircuitModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.UnknownModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.WireModel;
import solver.engine.TestCircuit;

/** A circuit saved by the models, written to an encrypted file, read back and run again. */
@RunWith(RobolectricTestRunner.class)
public class CircuitFileTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * One adapter serves the whole setup, with ComponentAdapter added so component entries go
     * through it.
     */
    static final JsonAdapter<CircuitSetupJson> ADAPTER =
            new Moshi.Builder().add(new ComponentAdapter()).build().adapter(CircuitSetupJson.class);

    /** The key as the circuit module builds it, from test key material. */
    static KeyCipher cipher(String material) throws Exception {
        DesKeyConfig config = new DesKeyConfig();
        // DESKeySpec takes 8 key bytes starting at offset 10 of the UTF-8 material, so the
        // material needs at least 18 bytes. With "0123456789abcdefgh" the key bytes are
        // "abcdefgh".
        config.key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(material.getBytes("UTF8"), 10));
        config.primaryCodec = PrimaryCodec.INSTANCE;
        config.secondaryCodec = SecondaryCodec.INSTANCE;
        return new KeyCipher(config);
    }

    @Test
    public void saveAndLoadRoundTrip() throws Exception {
        TestCircuit circuit = new TestCircuit();
        // add returns the model, so its resistance can be set in the same statement: 470 ohms on
        // top and 330 below.
        circuit.add(new ResistorModel(0, 192, 0, false)).r = 470;
        circuit.add(new ResistorModel(0, 384, 0, false)).r = 330;
        circuit.ground(0, 448);
        circuit.wire(0, 256, 0, 320);
        // The drive puts 9.0 at y 128, ground sits at y 448, and the wire joins y 256 to 320
        // between the two resistors.
        circuit.drive(0, 128, 9.0);
        List<ModelJson> components = new ArrayList<>();
        for (ComponentModel model : circuit.models) {
            components.add(((BaseCircuitModel) model).toJson());
        }
        // The configuration is time step 1e-5, simulation speed 100, current speed 40 and wire
        // resistance on, all checked again after loading; the last list is empty.
        String text = ADAPTER.toJson(new CircuitSetupJson(
                new CircuitConfigurationJson(1e-5, 100, 40, true), components, Collections.emptyList()));

        KeyCipher cipher = cipher("0123456789abcdefgh");
        File file = folder.newFile("divider.circuit");
        new CryptoHelper().write(file, text, cipher);
        // The raw bytes read as text must not contain the RESISTOR type name, which shows the file
        // does not hold the JSON as plain text.
        assertFalse(new String(Files.readAllBytes(file.toPath()), "UTF8").contains("RESISTOR"));
        CircuitSetupJson setup = ADAPTER.fromJson(new CryptoHelper().read(file, cipher));

        assertEquals(1e-5, setup.getConfiguration().getTimeStep(), 0.0);
        assertEquals(100, setup.getConfiguration().getSimulationSpeed());
        assertEquals(40, setup.getConfiguration().getCurrentSpeed());
        assertTrue(setup.getConfiguration().getWiresResistance());
        TestCircuit loaded = new TestCircuit();
        for (ModelJson json : setup.getComponents()) {
            // Each model is rebuilt from its JSON by the factory and added in file order, so index
            // 1 below is the 330 ohm resistor.
            BaseCircuitModel model = loaded.add(CircuitModelFactory.createModel(json));
            // Every entry must come back as a known type or a wire; an UnknownModel here would
            // mean a type failed to map.
            assertTrue(model.isKnown() || model instanceof WireModel);
        }
        // The models must be equal, and the re-saved JSON must match the first text exactly, so
        // nothing is lost or reordered.
        assertEquals(circuit.models, loaded.models);
        assertEquals(text, ADAPTER.toJson(new CircuitSetupJson(setup.getConfiguration(), loadedJson(loaded), Collections.emptyList())));
        ResistorModel bottom = (ResistorModel) loaded.models.get(1);
        assertEquals(330, bottom.r, 0.0);
        loaded.run(1);
        // The total is 470 + 330 = 800 ohms, so the share across the bottom resistor is 9 × 330 /
        // 800 = 3.7125. abs drops the sign.
        assertEquals(9.0 * 330 / 800, Math.abs(bottom.getElectricValue()), 1e-6);
    }

    /**
     * Saves each model back to JSON in list order, the same way the circuit was saved before
     * writing.
     */
    static List<ModelJson> loadedJson(TestCircuit circuit) {
        List<ModelJson> list = new ArrayList<>();
        for (ComponentModel model : circuit.models) {
            list.add(((BaseCircuitModel) model).toJson());
        }
        return list;
    }

    /** A component of a type this build does not know loads as UNKNOWN and is saved back unchanged. */
    @Test
    public void unknownTypeLoadsAsUnknown() throws Exception {
        // The configuration object is empty, and the type is one the factory has no model for.
        String json = "{\"configuration\":{},\"components\":[{\"type\":\"FLUX_CAPACITOR\",\"center\":{\"x\":3,\"y\":4},"
                + "\"additional_data\":{\"gigawatts\":\"1.21\"}}]}";
        CircuitSetupJson setup = ADAPTER.fromJson(json);
        ModelJson component = setup.getComponents().get(0);
        BaseCircuitModel model = CircuitModelFactory.createModel(component);
        assertTrue(model instanceof UnknownModel);
        assertFalse(model.isKnown());
        // Reading the key back through toJson shows that additional_data is kept as given.
        assertEquals("1.21", model.toJson().getAdditionalData().get("gigawatts"));
    }

    @Test
    public void damagedFileIsReported() throws Exception {
        KeyCipher cipher = cipher("0123456789abcdefgh");
        File file = folder.newFile("damaged.circuit");
        new CryptoHelper().write(file, "{\"components\":[]}", cipher);
        byte[] bytes = Files.readAllBytes(file.toPath());
        // Sets byte 3 to a value it does not already hold: 'B' if it was 'A', otherwise 'A'.
        bytes[3] = (byte) (bytes[3] == 'A' ? 'B' : 'A');
        // The last four bytes are dropped too, so the file is both altered and short.
        Files.write(file.toPath(), java.util.Arrays.copyOf(bytes, bytes.length - 4));
        try {
            new CryptoHelper().read(file, cipher);
            fail("a damaged file must be reported");
        } catch (IOException expected) {
            // The IOException must carry a message.
            assertNotEquals(null, expected.getMessage());
        }
    }

    /** The scope's saved setup: an absent key keeps its default, and what is written reads back the same. */
    @Test
    public void scopeConfigurationRoundTrip() throws Exception {
        JsonAdapter<ScopeConfigurationJson> adapter = new Moshi.Builder().build().adapter(ScopeConfigurationJson.class);
        // Only data_size is given, and the asserts below show the defaults the other fields take.
        ScopeConfigurationJson defaults = adapter.fromJson("{\"data_size\": 200}");
        assertEquals(200, defaults.getDataSize());
        assertEquals(Collections.singletonList(scope.Attribute.VOLTAGE), defaults.getScopeAttributes());
        assertEquals(0.5f, defaults.getCrossHairPosition(), 0f);

        // Every value differs from the defaults: one model entry at (3, 4) with color 7, two
        // attributes, a range of -2 to 2, data size 300 and the cross hair shown.
        ScopeConfigurationJson saved = new ScopeConfigurationJson(Collections.singletonList(new ScopeData(new PointJson(3, 4), 7)),
                java.util.Arrays.asList(scope.Attribute.CURRENT, scope.Attribute.POWER), Collections.emptyList(),
                new DataRange(-2f, 2f), 300, true, 0.25f);
        ScopeConfigurationJson read = adapter.fromJson(adapter.toJson(saved));
        assertEquals(saved.getScopeAttributes(), read.getScopeAttributes());
        assertEquals(300, read.getDataSize());
        assertTrue(read.getShowCrossHair());
        assertEquals(2f, read.getRange().getSecondPoint(), 0f);
        assertEquals(7, read.getModelsData().get(0).getColor());
        assertEquals(4, read.getModelsData().get(0).getLocation().getY(), 0);
    }
}
