package org.lanrebex.circuit.emulator.tool.tutorials.storage.json;

import java.util.List;

import kotlin.Metadata;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
@Metadata(mv = {1, 9, 0}, k = 1, d1 = {"\u0000\n\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\b\u0087\b\u0018\u00002\u00020\u0001¨\u0006\u0002"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/tutorials/storage/json/TutorialsList;", "", "PROTO-v1.31.0(73)-3ed196ab_release"})
public final class TutorialsList {
    public final List<TutorialItem> tutorials;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TutorialsList)) {
            return false;
        }
        TutorialsList other = (TutorialsList) obj;
        return Intrinsics.areEqual(this.tutorials, other.tutorials);
    }

    public final int hashCode() {
        return this.tutorials.hashCode();
    }

    public final String toString() {
        return "TutorialsList(tutorials=" + this.tutorials + ')';
    }

    public TutorialsList(List<TutorialItem> tutorials) {
        this.tutorials = tutorials;
    }
}
