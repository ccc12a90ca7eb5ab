package com.talsano.surveys.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.squareup.moshi.Json;
import com.talsano.surveys.infrastructure.network.TalsanoApi;
import com.talsano.surveys.presentation.base.DisplayEngine;
import com.talsano.surveys.presentation.base.SurveyPointDisplayer;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * One screen of a survey. Its type ("question", "nps" or "form") picks the subclass, and it
 * parcels as its config JSON.
 */
public abstract class SurveyPoint implements Parcelable {
    @Json(name = "id")
    public long id;

    @Json(name = "type")
    public String type;

    @Json(name = "title")
    public String title;

    @Json(name = "next_survey_point_id")
    public Long nextSurveyPointId;

    /**
     * Answer id, or NPS score, to the id of the point it leads to.
     */
    @Json(name = "logic")
    public Map<String, Long> logic;

    public long getId() {
        return id;
    }

    public abstract String getAnswerType();

    public abstract SurveyPointDisplayer<?> getDisplayer(DisplayEngine displayEngine);

    /**
     * Null when the answer has no branch of its own.
     */
    public Long findNextQuestionIdFromAnswer(long answer) {
        return logic == null ? null : logic.get(String.valueOf(answer));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TalsanoApi.GSON.toJson(this, SurveyPoint.class));
    }

    public static final Creator<SurveyPoint> CREATOR = new Creator<SurveyPoint>() {
        @Override
        public SurveyPoint createFromParcel(Parcel source) {
            return TalsanoApi.GSON.fromJson(source.readString(), SurveyPoint.class);
        }

        @Override
        public SurveyPoint[] newArray(int size) {
            return new SurveyPoint[size];
        }
    };

    /**
     * Reads a point as the subclass its type names and writes it with all of that subclass's
     * fields.
     */
    public static class Adapter implements JsonSerializer<SurveyPoint>, JsonDeserializer<SurveyPoint> {
        @Override
        public SurveyPoint deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            switch (json.getAsJsonObject().get("type").getAsString()) {
                case "nps":
                    return context.deserialize(json, SurveyNpsSurveyPoint.class);
                case "form":
                    return context.deserialize(json, SurveyFormSurveyPoint.class);
                default:
                    return context.deserialize(json, SurveyQuestionSurveyPoint.class);
            }
        }

        @Override
        public JsonElement serialize(SurveyPoint src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src, src.getClass());
        }
    }
}
