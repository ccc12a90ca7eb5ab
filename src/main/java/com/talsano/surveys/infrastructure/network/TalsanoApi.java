package com.talsano.surveys.infrastructure.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.moshi.Json;
import com.talsano.surveys.BuildConfig;
import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyPoint;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking calls to the survey api: GET config, POST installed and POST answers under the base
 * URL kept in the "talsano_api" preferences (BuildConfig.BASE_SURVEY_URL until setBaseUrl). Every
 * call carries this install's visitor id in the X-Visitor-Id header.
 */
public class TalsanoApi {
    /**
     * Reads and writes the config's JSON by the entities' @Json names.
     */
    public static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(TalsanoApi::jsonName)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .registerTypeAdapter(SurveyPoint.class, new SurveyPoint.Adapter())
            .create();

    private static final String PREFERENCES = "talsano_api";
    private static final String BASE_URL = "base_url";
    private static final String VISITOR_ID = "visitor_id";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();
    private final SharedPreferences preferences;

    public TalsanoApi(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * For example "http://host:8080/talsano/"; the paths are added below it.
     */
    public static void setBaseUrl(Context context, String baseUrl) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(BASE_URL, baseUrl).apply();
    }

    public ConfigResponse loadConfig() throws IOException {
        return GSON.fromJson(execute("config", null), ConfigResponse.class);
    }

    public void sendInstalledEvent() throws IOException {
        execute("installed", new HashMap<String, Object>());
    }

    public void sendAnswer(String surveyId, long pointId, String answerType, List<SurveyAnswer> answers, boolean finished) throws IOException {
        Map<String, Object> body = new HashMap<>();
        body.put("survey_id", surveyId);
        body.put("point_id", pointId);
        body.put("answer_type", answerType);
        body.put("finished", finished);
        body.put("answers", answers);
        execute("answers", body);
    }

    /**
     * A GET without a body, a POST of it as JSON otherwise; any status but 2xx throws.
     */
    /**
     * Kotlin keeps a property's @Json on a synthetic "get<Name>$annotations" method, not on the
     * field.
     */
    private static String jsonName(Field field) {
        Json json = field.getAnnotation(Json.class);
        if (json == null) {
            String name = field.getName();
            try {
                json = field.getDeclaringClass().getDeclaredMethod("get" + Character.toUpperCase(name.charAt(0))
                        + name.substring(1) + "$annotations").getAnnotation(Json.class);
            } catch (NoSuchMethodException e) {
                // a field without a name of its own
            }
        }
        return json == null ? field.getName() : json.name();
    }

    private String execute(String path, Map<String, Object> body) throws IOException {
        Request.Builder request = new Request.Builder()
                .url(HttpUrl.get(preferences.getString(BASE_URL, BuildConfig.BASE_SURVEY_URL)).newBuilder().addPathSegments(path).build())
                .header("X-Visitor-Id", visitorId());
        if (body != null) {
            request.post(RequestBody.create(JSON, GSON.toJson(body)));
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + path);
            }
            return response.body().string();
        }
    }

    private synchronized String visitorId() {
        String visitorId = preferences.getString(VISITOR_ID, null);
        if (visitorId == null) {
            visitorId = UUID.randomUUID().toString();
            preferences.edit().putString(VISITOR_ID, visitorId).apply();
        }
        return visitorId;
    }

    public static class ConfigResponse {
        @Json(name = "surveys")
        public List<Survey> surveys;

        /**
         * True when the api has not met this visitor before.
         */
        @Json(name = "installing")
        public boolean installing;
    }
}
