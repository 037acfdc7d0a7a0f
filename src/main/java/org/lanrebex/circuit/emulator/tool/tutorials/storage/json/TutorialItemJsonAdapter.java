package org.lanrebex.circuit.emulator.tool.tutorials.storage.json;

import java.util.Objects;
import java.util.Set;

import kotlin.collections.EmptySet;

import kotlin.Metadata;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import com.squareup.moshi.internal.Util;

@Metadata(mv = {1, 9, 0}, k = 1, d1 = {"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0007\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u000f\u0012\u0006\u0010\u0004\u001a\u00020\u0003¢\u0006\u0004\b\u0005\u0010\u0006¨\u0006\u0007"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/tutorials/storage/json/TutorialItemJsonAdapter;", "Lrh/q;", "Lorg/lanrebex/circuit/emulator/tool/tutorials/storage/json/TutorialItem;", "Lrh/b0;", "moshi", "<init>", "(Lrh/b0;)V", "PROTO-v1.31.0(73)-3ed196ab_release"})
public final class TutorialItemJsonAdapter extends JsonAdapter {
    public final JsonAdapter<Integer> intAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;

    public TutorialItemJsonAdapter(Moshi moshi) {
        JsonReader.Options of = JsonReader.Options.of("scenario", "language", "name", "description", "video_id", "video_url", "thumbnail_url", "duration", "rank");
        this.options = of;
        Set emptySet = EmptySet.INSTANCE;
        JsonAdapter<String> adapter = moshi.adapter(String.class, emptySet, "scenario");
        this.stringAdapter = adapter;
        JsonAdapter<Integer> adapter2 = moshi.adapter(Integer.TYPE, emptySet, "rank");
        this.intAdapter = adapter2;
    }

    @Override
    public final Object fromJson(JsonReader reader) throws java.io.IOException {
        reader.beginObject();
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        Integer num = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    str = this.stringAdapter.fromJson(reader);
                    if (str == null) {
                        throw Util.unexpectedNull("scenario", "scenario", reader);
                    }
                    break;
                case 1:
                    str2 = this.stringAdapter.fromJson(reader);
                    if (str2 == null) {
                        throw Util.unexpectedNull("language", "language", reader);
                    }
                    break;
                case 2:
                    str3 = this.stringAdapter.fromJson(reader);
                    if (str3 == null) {
                        throw Util.unexpectedNull("name", "name", reader);
                    }
                    break;
                case 3:
                    str4 = this.stringAdapter.fromJson(reader);
                    if (str4 == null) {
                        throw Util.unexpectedNull("description", "description", reader);
                    }
                    break;
                case 4:
                    str5 = this.stringAdapter.fromJson(reader);
                    if (str5 == null) {
                        throw Util.unexpectedNull("videoId", "video_id", reader);
                    }
                    break;
                case 5:
                    str6 = this.stringAdapter.fromJson(reader);
                    if (str6 == null) {
                        throw Util.unexpectedNull("videoUrl", "video_url", reader);
                    }
                    break;
                case 6:
                    str7 = this.stringAdapter.fromJson(reader);
                    if (str7 == null) {
                        throw Util.unexpectedNull("thumbnailUrl", "thumbnail_url", reader);
                    }
                    break;
                case 7:
                    str8 = this.stringAdapter.fromJson(reader);
                    if (str8 == null) {
                        throw Util.unexpectedNull("duration", "duration", reader);
                    }
                    break;
                case 8:
                    num = this.intAdapter.fromJson(reader);
                    if (num == null) {
                        throw Util.unexpectedNull("rank", "rank", reader);
                    }
                    break;
            }
        }
        reader.endObject();
        if (str == null) {
            throw Util.missingProperty("scenario", "scenario", reader);
        }
        if (str2 == null) {
            throw Util.missingProperty("language", "language", reader);
        }
        if (str3 == null) {
            throw Util.missingProperty("name", "name", reader);
        }
        if (str4 == null) {
            throw Util.missingProperty("description", "description", reader);
        }
        if (str5 == null) {
            throw Util.missingProperty("videoId", "video_id", reader);
        }
        if (str6 == null) {
            throw Util.missingProperty("videoUrl", "video_url", reader);
        }
        if (str7 == null) {
            throw Util.missingProperty("thumbnailUrl", "thumbnail_url", reader);
        }
        if (str8 == null) {
            throw Util.missingProperty("duration", "duration", reader);
        }
        if (num == null) {
            throw Util.missingProperty("rank", "rank", reader);
        }
        return new TutorialItem(str, str2, str3, str4, str5, str6, str7, str8, num.intValue());
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws java.io.IOException {
        TutorialItem value_ = (TutorialItem) value;
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("scenario");
        this.stringAdapter.toJson(writer, value_.scenario);
        writer.name("language");
        this.stringAdapter.toJson(writer, value_.language);
        writer.name("name");
        this.stringAdapter.toJson(writer, value_.name);
        writer.name("description");
        this.stringAdapter.toJson(writer, value_.description);
        writer.name("video_id");
        this.stringAdapter.toJson(writer, value_.videoId);
        writer.name("video_url");
        this.stringAdapter.toJson(writer, value_.videoUrl);
        writer.name("thumbnail_url");
        this.stringAdapter.toJson(writer, value_.thumbnailUrl);
        writer.name("duration");
        this.stringAdapter.toJson(writer, value_.duration);
        writer.name("rank");
        this.intAdapter.toJson(writer, Integer.valueOf(value_.rank));
        writer.endObject();
    }

    public final String toString() {
        return "GeneratedJsonAdapter(TutorialItem)";
    }
}
