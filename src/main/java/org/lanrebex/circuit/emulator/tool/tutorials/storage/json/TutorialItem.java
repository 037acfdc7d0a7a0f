package org.lanrebex.circuit.emulator.tool.tutorials.storage.json;

import kotlin.Metadata;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TutorialItem {
    public final String description;
    public final String duration;
    public final String language;
    public final String name;
    public final int rank;
    public final String scenario;
    public final String thumbnailUrl;

    @Json(name = "video_id")
    public final String videoId;

    @Json(name = "video_url")
    public final String videoUrl;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TutorialItem)) {
            return false;
        }
        TutorialItem other = (TutorialItem) obj;
        return Intrinsics.areEqual(this.scenario, other.scenario) && Intrinsics.areEqual(this.language, other.language) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.videoId, other.videoId) && Intrinsics.areEqual(this.videoUrl, other.videoUrl) && Intrinsics.areEqual(this.thumbnailUrl, other.thumbnailUrl) && Intrinsics.areEqual(this.duration, other.duration) && this.rank == other.rank;
    }

    public final int hashCode() {
        return (((((((((((((((this.scenario.hashCode() * 31) + this.language.hashCode()) * 31) + this.name.hashCode()) * 31) + this.description.hashCode()) * 31) + this.videoId.hashCode()) * 31) + this.videoUrl.hashCode()) * 31) + this.thumbnailUrl.hashCode()) * 31) + this.duration.hashCode()) * 31) + this.rank;
    }

    public final String toString() {
        return "TutorialItem(scenario=" + this.scenario + ", language=" + this.language + ", name=" + this.name + ", description=" + this.description + ", videoId=" + this.videoId + ", videoUrl=" + this.videoUrl + ", thumbnailUrl=" + this.thumbnailUrl + ", duration=" + this.duration + ", rank=" + this.rank + ')';
    }

    public TutorialItem(String scenario, String language, String name, String description, String videoId, String videoUrl, String thumbnailUrl, String duration, int rank) {
        this.scenario = scenario;
        this.language = language;
        this.name = name;
        this.description = description;
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.duration = duration;
        this.rank = rank;
    }
}
