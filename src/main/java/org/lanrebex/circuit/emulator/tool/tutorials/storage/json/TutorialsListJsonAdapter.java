package org.lanrebex.circuit.emulator.tool.tutorials.storage.json;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptySet;

import kotlin.Metadata;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Types;
import com.squareup.moshi.JsonWriter;

import com.squareup.moshi.internal.Util;

@Metadata(mv = {1, 9, 0}, k = 1, d1 = {"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0007\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u000f\u0012\u0006\u0010\u0004\u001a\u00020\u0003¢\u0006\u0004\b\u0005\u0010\u0006¨\u0006\u0007"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/tutorials/storage/json/TutorialsListJsonAdapter;", "Lrh/q;", "Lorg/lanrebex/circuit/emulator/tool/tutorials/storage/json/TutorialsList;", "Lrh/b0;", "moshi", "<init>", "(Lrh/b0;)V", "PROTO-v1.31.0(73)-3ed196ab_release"})
public final class TutorialsListJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter<List<TutorialItem>> tutorialItemListAdapter;

    public TutorialsListJsonAdapter(Moshi moshi) {
        JsonReader.Options of = JsonReader.Options.of("tutorials");
        this.options = of;
        JsonAdapter<List<TutorialItem>> adapter = moshi.adapter(Types.newParameterizedType(List.class, TutorialItem.class), EmptySet.INSTANCE, "tutorials");
        this.tutorialItemListAdapter = adapter;
    }

    @Override
    public final Object fromJson(JsonReader reader) throws java.io.IOException {
        reader.beginObject();
        List<TutorialItem> list = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0 && (list = this.tutorialItemListAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("tutorials", "tutorials", reader);
            }
        }
        reader.endObject();
        if (list != null) {
            return new TutorialsList(list);
        }
        throw Util.missingProperty("tutorials", "tutorials", reader);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws java.io.IOException {
        TutorialsList value_ = (TutorialsList) value;
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("tutorials");
        this.tutorialItemListAdapter.toJson(writer, value_.tutorials);
        writer.endObject();
    }

    public final String toString() {
        return "GeneratedJsonAdapter(TutorialsList)";
    }
}
