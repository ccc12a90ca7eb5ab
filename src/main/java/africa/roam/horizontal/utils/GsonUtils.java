package africa.roam.horizontal.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * The Gson used to read and write the app's stored JSON.
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    private GsonUtils() {
    }

    public static Gson getFrom() {
        return gson;
    }

    public static Gson getTo() {
        return gson;
    }

    public static String convert(Object value) {
        return gson.toJson(value);
    }

    /**
     * Returns fallback when json is empty or not a map of numbers.
     */
    public static HashMap<Long, Long> asLongLongHashMap(String json, HashMap<Long, Long> fallback) {
        if (TextUtils.isEmpty(json)) {
            return fallback;
        }
        try {
            HashMap<Long, Long> map = gson.fromJson(json, new TypeToken<HashMap<Long, Long>>(){}.getType());
            return map != null ? map : fallback;
        } catch (JsonSyntaxException e) {
            Log.e("GsonUtils", e.getMessage(), e);
            return fallback;
        }
    }
}
