package org.lanrebex.circuit.emulator.tool.dump.json.misc;

import kotlin.Metadata;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0007J\u0010\u0010\u0007\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\u0004H\u0007\u00a8\u0006\t"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/dump/json/misc/ComponentAdapter;", "", "()V", "fromJson", "Lorg/lanrebex/circuit/emulator/tool/dump/json/misc/ComponentType;", "name", "", "toJson", "type", "core"}, k = 1, mv = {1, 9, 0}, xi = 48)
public final class ComponentAdapter {

    // Names that match no known type become UNKNOWN.
    @FromJson
    public final ComponentType fromJson(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        try {
            return ComponentType.valueOf(name);
        } catch (IllegalArgumentException unused) {
            return ComponentType.UNKNOWN;
        }
    }

    @ToJson
    public final String toJson(ComponentType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return type.name();
    }
}
