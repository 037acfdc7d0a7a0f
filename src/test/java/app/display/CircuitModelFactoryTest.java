package app.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.resource.ComponentModel;
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentAdapter;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.BaseCircuitModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.UnknownModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.WireModel;
import org.lanrebex.circuit.emulator.tool.model.mask.ForbiddenModel;
import solver.element.CircuitNode;

/**
 * Every model class the factory knows is placed as the editor places it, saved by its model and built
 * back by the factory, which names the class that draws it; together they cover every ComponentType.
 */
public class CircuitModelFactoryTest {
    static final JsonAdapter<ModelJson> ADAPTER =
            new Moshi.Builder().add(new ComponentAdapter()).build().adapter(ModelJson.class);

    @Test
    public void everyTypeIsBuiltFromItsSavedRecord() throws Exception {
        Set<ComponentType> built = EnumSet.noneOf(ComponentType.class);
        List<String> failures = new ArrayList<>();
        for (Object key : CircuitModelFactory.graphicByModel.keySet()) {
            Class<?> modelClass = (Class<?>) key;
            try {
                BaseCircuitModel placed = place(modelClass);
                ModelJson json = ADAPTER.fromJson(ADAPTER.toJson(placed.toJson()));
                BaseCircuitModel loaded = CircuitModelFactory.createModel(json);
                assertEquals(modelClass == ForbiddenModel.class ? ResistorModel.class : modelClass, loaded.getClass());
                assertEquals(json.getAdditionalData(), loaded.toJson().getAdditionalData());
                Class<?> graphicClass = (Class<?>) CircuitModelFactory.graphicByModel.get(modelClass);
                graphicClass.getConstructor(placed.getComponentClass()).newInstance(placed);
                built.add(modelClass == ForbiddenModel.class ? ComponentType.FORBIDDEN : json.getType());
            } catch (Throwable e) {
                failures.add(modelClass.getSimpleName() + ": " + e);
            }
        }
        assertEquals(new ArrayList<>(), failures);
        assertEquals(EnumSet.allOf(ComponentType.class), built);
    }

    /** The palette's models through AddComponentAction's call; wires, unknown and forbidden records as the editor makes them. */
    static BaseCircuitModel place(Class<?> modelClass) throws Exception {
        if (modelClass == WireModel.class) {
            return new WireModel(new CircuitNode(512, 512), new CircuitNode(576, 512), 0);
        } else if (modelClass == UnknownModel.class) {
            // a type this build does not know is read as UNKNOWN and loads instead of failing the circuit
            ModelJson json = ADAPTER.fromJson("{\"type\":\"FLUX_CAPACITOR\",\"center\":{\"x\":3,\"y\":4},"
                    + "\"additional_data\":{\"gigawatts\":\"1.21\"}}");
            assertEquals(ComponentType.UNKNOWN, json.getType());
            BaseCircuitModel model = CircuitModelFactory.createModel(json);
            assertFalse(model.isKnown());
            return model;
        } else if (modelClass == ForbiddenModel.class) {
            // a model the resolver rejects is kept, wrapped, and saved as itself
            return new ForbiddenModel(new ResistorModel(512, 512, 0, false));
        }
        ComponentModel model = CircuitModelFactory.instantiateGraphic(modelClass, 0, false);
        assertNotNull(model);
        assertTrue(model.isKnown());
        return (BaseCircuitModel) model;
    }
}
