/*
 * Renders a protobuf-lite message as indented text using reflection. appendFields scans the
 * message class for zero-argument getters and decides which of them name printable fields. It
 * passes each value to appendField, which writes one "name: value" line or a nested block, and
 * which calls back into appendFields for sub-messages. toFieldName turns camel-case names into
 * snake case. Extension values and unknown fields are printed after the regular fields, and
 * indentation grows by two spaces per nesting level in one shared StringBuilder.
 */
package vellalor.datastore.preferences.protobuf;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import util.ArrayLists;

public final class MessageTextPrinter {
    /**
     * Writes obj under label str at indent i. Lists and maps are flattened: each element or entry
     * is written with the same label and indent, so a list of three ints gives three "str: n"
     * lines. An empty list or map writes nothing at all.
     */
    public static final void appendField(StringBuilder sb, int i, String str, Object obj) {
        String escaped;
        if (obj instanceof List) {
            Iterator it = ((Iterable) obj).iterator();
            while (it.hasNext()) {
                appendField(sb, i, str, it.next());
            }
            return;
        }
        if (obj instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                appendField(sb, i, str, entry);
            }
            return;
        }
        // Every non-collection value starts on a new line indented by i spaces; with i = 2 the
        // output begins "\n  str".
        sb.append('\n');
        for (int i2 = 0; i2 < i; i2++) {
            sb.append(' ');
        }
        sb.append(str);
        if (obj instanceof String) {
            sb.append(": \"");
            ByteString.LiteralByteString empty = ByteString.EMPTY;
            // Strings are encoded as UTF-8 bytes first so they go through the same escaping as
            // ByteString values.
            String escapedText = ArrayLists.escapeBytes(new ByteString.LiteralByteString(((String) obj).getBytes(Internal.UTF_8)));
            sb.append(escapedText);
            sb.append('\"');
            return;
        }
        if (obj instanceof ByteString) {
            sb.append(": \"");
            escaped = ArrayLists.escapeBytes((ByteString) obj);
        } else {
            if (!(obj instanceof GeneratedMessageLite)) {
                if (!(obj instanceof Map.Entry)) {
                    sb.append(": ");
                    sb.append(obj.toString());
                    return;
                }
                // A map entry becomes a brace block whose key and value lines sit two spaces
                // deeper, closed by a brace at the original indent.
                sb.append(" {");
                Map.Entry entry2 = (Map.Entry) obj;
                int i3 = i + 2;
                appendField(sb, i3, "key", entry2.getKey());
                appendField(sb, i3, "value", entry2.getValue());
                sb.append("\n");
                for (int i4 = 0; i4 < i; i4++) {
                    sb.append(' ');
                }
                sb.append("}");
                return;
            }
            sb.append(" {");
            // Nested messages recurse into appendFields at indent i + 2, closed the same way as
            // map entries.
            appendFields((GeneratedMessageLite) obj, sb, i + 2);
            sb.append("\n");
            for (int i5 = 0; i5 < i; i5++) {
                sb.append(' ');
            }
            sb.append("}");
            return;
        }
        // Only the ByteString branch reaches this point, closing its quoted value.
        sb.append(escaped);
        sb.append('\"');
    }

    /**
     * Builds two name-keyed tables, all methods and zero-argument methods; a name declared more
     * than once keeps the last method seen. Getter names go into a TreeSet, so fields print in
     * alphabetical order of getter name, not by field number.
     */
    public static void appendFields(MessageLite message, StringBuilder sb, int i) {
        boolean booleanValue;
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        TreeSet treeSet = new TreeSet();
        for (Method method : message.getClass().getDeclaredMethods()) {
            hashMap2.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                hashMap.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    treeSet.add(method.getName());
                }
            }
        }
        Iterator it = treeSet.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // The first "get" is removed, so "getFooList" yields "FooList".
            String replaceFirst = str.replaceFirst("get", "");
            if (replaceFirst.endsWith("List") && !replaceFirst.endsWith("OrBuilderList") && !replaceFirst.equals("List")) {
                // Repeated field: "FooBarList" gives "fooBar", printed as "foo_bar" with one line
                // per element. A "...List" getter that does not return List falls through to the
                // checks below.
                String str4 = replaceFirst.substring(0, 1).toLowerCase() + replaceFirst.substring(1, replaceFirst.length() - 4);
                Method method5 = (Method) hashMap.get(str);
                if (method5 != null && method5.getReturnType().equals(List.class)) {
                    appendField(sb, i, toFieldName(str4), GeneratedMessageLite.invokeOrDie(message, method5));
                    continue;
                }
            }
            if (replaceFirst.endsWith("Map") && !replaceFirst.equals("Map")) {
                // Map fields need a public, non-deprecated getter returning Map; "TagsMap" gives
                // "tags".
                String str2 = replaceFirst.substring(0, 1).toLowerCase() + replaceFirst.substring(1, replaceFirst.length() - 3);
                Method method2 = (Method) hashMap.get(str);
                if (method2 != null && method2.getReturnType().equals(Map.class) && !method2.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method2.getModifiers())) {
                    appendField(sb, i, toFieldName(str2), GeneratedMessageLite.invokeOrDie(message, method2));
                    continue;
                }
            }
            // Getters without a matching set method are not printed.
            if (((Method) hashMap2.get("set".concat(replaceFirst))) == null) {
                continue;
            }
            // A "...Bytes" getter that mirrors a string getter is not printed twice
            if (replaceFirst.endsWith("Bytes") && hashMap.containsKey("get".concat(replaceFirst.substring(0, replaceFirst.length() - 5)))) {
                continue;
            }
            String str3 = replaceFirst.substring(0, 1).toLowerCase() + replaceFirst.substring(1);
            Method method3 = (Method) hashMap.get("get".concat(replaceFirst));
            Method method4 = (Method) hashMap.get("has".concat(replaceFirst));
            if (method3 != null) {
                Object m = GeneratedMessageLite.invokeOrDie(message, method3);
                if (method4 == null) {
                    // Without a "has" method, fields holding their default value are skipped
                    if (m instanceof Boolean) {
                        // booleanValue here means the value equals its default: false, zero, empty
                        // string or bytes, the default instance, or an enum with ordinal 0. Types
                        // not listed, such as Long, are always printed.
                        booleanValue = !((Boolean) m).booleanValue();
                    } else if (m instanceof Integer) {
                        booleanValue = ((Integer) m).intValue() == 0;
                    } else if (m instanceof Float) {
                        booleanValue = ((Float) m).floatValue() == 0.0f;
                    } else if (m instanceof Double) {
                        booleanValue = ((Double) m).doubleValue() == 0.0d;
                    } else if (m instanceof String) {
                        booleanValue = m.equals("");
                    } else if (m instanceof ByteString) {
                        booleanValue = m.equals(ByteString.EMPTY);
                    } else if (m instanceof MessageLite) {
                        booleanValue = m == ((MessageLite) m).getDefaultInstanceForType();
                    } else {
                        booleanValue = (m instanceof Enum) && ((Enum) m).ordinal() == 0;
                    }
                    if (booleanValue) {
                        continue;
                    }
                } else if (!(Boolean) GeneratedMessageLite.invokeOrDie(message, method4)) {
                    continue;
                }
                appendField(sb, i, toFieldName(str3), m);
            }
        }
        if (message instanceof GeneratedMessageLite.ExtendableMessage) {
            Iterator it2 = ((GeneratedMessageLite.ExtendableMessage) message).extensions.iterator();
            while (it2.hasNext()) {
                Map.Entry entry = (Map.Entry) it2.next();
                ((GeneratedMessageLite.ExtensionDescriptor) entry.getKey()).getClass();
                // Each extension value is printed under the fixed label "[0]".
                appendField(sb, i, "[0]", entry.getValue());
            }
        }
        // The cast requires every message passed here to be a GeneratedMessageLite; unknown fields
        // print in stored order, labelled by number.
        UnknownFieldSetLite unknownFields = ((GeneratedMessageLite) message).unknownFields;
        if (unknownFields != null) {
            for (int i2 = 0; i2 < unknownFields.count; i2++) {
                // tag >>> 3 gives the field number
                appendField(sb, i, String.valueOf(unknownFields.tags[i2] >>> 3), unknownFields.objects[i2]);
            }
        }
    }

    /**
     * Converts camel case to snake case by putting an underscore before each capital and
     * lowercasing it: "fooBarId" gives "foo_bar_id". A leading capital also gets one, so "Foo"
     * gives "_foo".
     */
    public static final String toFieldName(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (Character.isUpperCase(charAt)) {
                sb.append("_");
            }
            sb.append(Character.toLowerCase(charAt));
        }
        return sb.toString();
    }
}
