package app.resource;

import kotlin.Pair;

import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.BaseCircuitModel;

/**
 * Supplies grid size, scale, language and text lookup to components.
 */
public interface ResourceResolver {

    /**
     * Width and height pair; DeviceConstants.ZERO_SIZE is the zero value.
     */
    Pair<Integer, Integer> getGridSize();

    String getLanguage();

    float getScale();

    String translate(String key);

    String resolveString(String key);

    /**
     * Formats a raw value for display according to the component type.
     */
    String formatValue(ComponentType type, Object from);

    /** formatValue under the names the component graphics' info texts call it by. */
    default String getTitle(ComponentType type, Object from) {
        return formatValue(type, from);
    }

    default String getComponentName(ComponentType type, Object from) {
        return formatValue(type, from);
    }

    default String getName(ComponentType type, Object from) {
        return formatValue(type, from);
    }

    default String describe(ComponentType type, Object from) {
        return formatValue(type, from);
    }

    default String getString(ComponentType type, Object from) {
        return formatValue(type, from);
    }

    default String resolveLabel(ComponentType type, Object from) {
        return formatValue(type, from);
    }

    default String resolveComponent(ComponentType type, Object from) {
        return formatValue(type, from);
    }

    default String resolveString(ComponentType type, Object from) {
        return formatValue(type, from);
    }

    /** A model's own name (a key) in the user's language. */
    default String resolve(String key, Object from) {
        return translate(key);
    }

    void reset();

    boolean isSupported(BaseCircuitModel elm);
}
