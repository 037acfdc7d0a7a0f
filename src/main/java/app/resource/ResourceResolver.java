/*
 * Supplies locale and layout data: grid size, language, scale, translated strings, values
 * formatted per ComponentType, and a support check for a model.
 */
package app.resource;

import kotlin.Pair;

import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.BaseCircuitModel;

public interface ResourceResolver {

    Pair<Integer, Integer> getGridSize();

    String getLanguage();

    float getScale();

    String translate(String key);

    String resolveString(String key);

    String formatValue(ComponentType type, Object from);

    /** A model's own name (a key) in the user's language. */
    default String resolve(String key, Object from) {
        // The default ignores from and returns only translate(key).
        return translate(key);
    }

    void reset();

    boolean isSupported(BaseCircuitModel elm);
}
