package com.lorradex.base;

import com.lorradex.core.TemplateContext;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of a template holder: the holder keeps its templates in public static String arrays, and a
 * template id is the template's place in those arrays taken one after the other, in the order the
 * holder declares them.
 */
public abstract class TemplateBase {

    public abstract String getTemplate(TemplateContext context, int type, int templateId);

    /** The template with this id, or null when the holder has no such template. */
    protected String findTemplate(int templateId) {
        if (templateId < 0) {
            return null;
        }
        List<String> all = new ArrayList<>();
        for (Field field : getClass().getDeclaredFields()) {
            int m = field.getModifiers();
            if (Modifier.isStatic(m) && Modifier.isPublic(m) && field.getType() == String[].class) {
                try {
                    String[] templates = (String[]) field.get(null);
                    if (templates != null) {
                        for (String t : templates) {
                            all.add(t);
                        }
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return templateId < all.size() ? all.get(templateId) : null;
    }
}
