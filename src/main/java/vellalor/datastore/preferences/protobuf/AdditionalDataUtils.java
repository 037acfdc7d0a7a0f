package vellalor.datastore.preferences.protobuf;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;

/**
 * The saved-record helper under the name the model factory calls; it hands on to PointFactory.
 */
public final class AdditionalDataUtils {

    public static Object getAdditionalValue(ModelJson modelJson, String key) {
        return PointFactory.requireAdditionalData(modelJson, key);
    }
}
