package africa.roam.networking;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class used to parse JSON. This is a wrapper for org.json.
 */
public class JsonHelper {
    /** JSONObject inside the JsonHelper class */
    private JSONObject json;

    /**
     * Creates a new JsonHelper based on a JSONObject.
     * @param jsonObject JSONObject that the JsonHelper wraps around.
     */
    public JsonHelper(JSONObject jsonObject) {
        // A null object is accepted; every getter then returns its default or null instead of
        // throwing, because each one catches the NullPointerException from the missing object.
        setJson(jsonObject);
    }

    /**
     * Creates a new JsonHelper from a String, containing a JSON string.
     * @param jsonString String containing a JSON object.
     */
    public JsonHelper(String jsonString) {
        /** Assume the string is invalid, leaving the JSONObject as null */
        JSONObject jsonObject = null;
        // A null string, malformed text and JSON text that is not an object all end here with the
        // helper wrapping null instead of throwing.
        try {
            /** Pass the String into the JSONObject parser */
            jsonObject = new JSONObject(jsonString);
            /** If the parser is successful, store it as the json object */
        } catch (JSONException | NullPointerException e) { /** Error is meaningless, Object must be null (invalid) */ }
        // Runs on both paths, so a failed parse can only be told apart from success by getObject()
        // returning null.
        setJson(jsonObject);
    }

    /**
     * Converts from a JSONArray of type String to an ArrayList<String>. If the JSONArray is null
     * this will return null.
     * @param jsonArray JSONArray containing String data that you would like to convert.
     * @return An ArrayList<String> containing all values returned by the JSONArray.
     */
    private ArrayList<String> toStringList(JSONArray jsonArray) {
        /** Results ArrayList */
        ArrayList<String> results = null;
        /** Null check the JSONArray */
        if (jsonArray != null) {
            /** Create a new ArrayList to hold all of the values from the JSONArray */
            results = new ArrayList<>();
            /** Step through the JSONArray, storing each value */
            for (int index = 0; index < jsonArray.length(); ++index) {
                // An element that getString rejects is skipped, so the list can be shorter than
                // the array and its indexes may not line up with the array's. A null array gives
                // null and an empty array gives an empty list.
                try {
                    /** Add the value to the results ArrayList */
                    results.add(jsonArray.getString(index));
                } catch (JSONException e) { /** Exception is meaningless, no value is stored */ }
            }
        }
        /** Return the results */
        return results;
    }

    /** LoopListener interface allowing loop callbacks */
    public interface LoopListener<T> {
        /**
         * Called once for each element that is a JSON object. Whatever it returns, null included,
         * is added to the result list.
         */
        public T getItem(JSONObject item);
    }

    /**
     * Performs a JSON loop, calling back on each step.
     * @param items JSON items to loop.
     * @param listener LoopListener to call back on.
     * @param <T> Object type you are expecting returned.
     * @return An ArrayList<T> containing all returned values.
     */
    public static <T> ArrayList<T> loop(JSONArray items, LoopListener listener) {
        /** Result list */
        ArrayList<T> results = null;
        /** Check if the items are valid first */
        if (items != null) {
            /** Create the list */
            results = new ArrayList<>();
            /** Loop through the JSON array and get the items for results */
            for (int index = 0; index < items.length(); ++index) {
                // Elements that are not JSON objects, and items whose listener throws
                // JSONException, are skipped. The cast to T is unchecked, so a wrong type only
                // shows up where the caller reads the list.
                try {
                    /** Item to add to results */
                    T item = (T)listener.getItem(items.getJSONObject(index));
                    /** Add the item to the results */
                    results.add(item);
                } catch (JSONException e) { /** Continue, discard errors */ }
            }
        }
        /** Return results */
        return results;
    }

    /**
     * Returns a JSONArray object from the current JSON Object.
     * @param path Path that specifies the route to the desired array.
     * @return JSONArray found at the specified path. If the route is invalid or does not exist,
     *         this function returns null.
     */
    public JSONArray getArray(String... path) {
        /** Convert path to list */
        final List<String> route = new ArrayList<>(Arrays.asList(path));
        /** Grab the last slot */
        final String last = route.get(route.size() - 1);
        /** Remove last slot */
        route.remove(route.size() - 1);
        /** Get the base JSONObject using route */
        JSONObject target = route.isEmpty() ? json : getObject((String[])route.toArray(
                                                                            new String[route.size()]
                                                                        ));
        /** Perform a try-catch on pulling the array */
        try {
            /** Get the desired array */
            return target.getJSONArray(last);
        } catch (JSONException | NullPointerException e) { /** Meaningless, return null */ }
        /** Unable to get the array, return null */
        return null;
    }

    /**
     * Get a boolean from the current JsonHelper. If the value does not exist, this will return
     * false.
     * @param key Key the value is stored under.
     * @return A boolean with the value under the specified key or false if it does not exist.
     */
    public boolean getBoolean(String key) {
        // A missing key, a value org.json cannot read as a boolean, or a null wrapped object all
        // give false. Use contains() to tell them apart from a stored false.
        return getBoolean(key, false);
    }

    /**
     * Get a double from the current JsonHelper. If the value does not exist, this will return
     * 0.0000.
     * @param key Key the value is stored under.
     * @return A double with the value under the specified key or 0.000 if it does not exist.
     */
    public double getDouble(String key) {
        // A stored 0 and a missing key both give 0.0. Use the two-argument overload or contains()
        // when the difference matters.
        return getDouble(key, 0.0000);
    }

    /**
     * Get a float from the current JsonHelper. If the value does not exist, this will return
     * 0.000f.
     * @param key Key the value is stored under.
     * @return A float with the value under the specified key or 0.000f if it does not exist.
     */
    public float getFloat(String key) {
        // Goes through getDouble and BigDecimal. A NaN or infinite double makes BigDecimal.valueOf
        // throw, which the two-argument overload turns into the default. A finite double beyond
        // float range becomes infinity.
        return getFloat(key, 0.000f);
    }

    /**
     * Get a HashMap<String, Object> from under the specified key inside the current JsonHelper. If
     * the value does not exist, this function will return null.
     * @param key Key the value is stored under.
     * @return A HashMap<String, Object> under the specified key or null if it does not exist.
     */
    public HashMap<String, Object> getHashMap(String key) {
        /** HashMap to return */
        HashMap<String, Object> map = null;
        /** Get the object under the desired key */
        JSONObject jsonObject = getObject(key);
        /** Null check the JSONObject */
        if (jsonObject != null) {
            /** Create a new HashMap */
            map = new HashMap<>();
            /** Get a list of all the keys in the JSONObject */
            Iterator<String> jsonKeys = jsonObject.keys();
            /** While there are keys, continue to add the map entries */
            while (jsonKeys.hasNext()) {
                // The try covers one key at a time, so a failing entry is skipped and the rest are
                // still copied. isNull is checked before the array test so that a JSON null
                // becomes a Java null rather than JSONObject.NULL. Arrays become string lists
                // through toStringList, while nested objects stay JSONObject.
                try {
                    /** Get the key as a string */
                    String jsonKey = jsonKeys.next();
                    /** Get the object under the key */
                    Object jsonValue = jsonObject.get(jsonKey);
                    /** Null check the value */
                    if (jsonObject.isNull(jsonKey)) {
                        /** Store a null value for the key */
                        map.put(jsonKey, null);
                    } else {
                        /** Check if the value under the key is a JSONArray */
                        if (jsonValue instanceof JSONArray) {
                            /** Convert the JSONArray to a string list */
                            jsonValue = toStringList((JSONArray)jsonValue);
                        }
                        /** Add the key-value pair to the map */
                        map.put(jsonKey, jsonValue);
                    }
                } catch (JSONException | NullPointerException e) { /** Meaningless */ }
            }
        }
        /** Return the map or null if there was a problem */
        return map;
    }

    /**
     * Get an int from the current JsonHelper. If the value does not exist, this will return 0.
     * @param key Key the value is stored under.
     * @return An int with the value under the specified key or 0 if it does not exist.
     */
    public int getInt(String key) {
        // org.json narrows numbers, so a stored 3.9 comes back as 3. A missing key gives 0, the
        // same as a stored 0.
        return getInt(key, 0);
    }

    /**
     * Get a long from the current JsonHelper. If the value does not exist, this will return 0L.
     * @param key Key the value is stored under.
     * @return A long with the value under the specified key or 0L if it does not exist.
     */
    public long getLong(String key) {
        // A missing key gives 0L, the same as a stored 0.
        return getLong(key, 0L);
    }

    /**
     * Returns the JSONObject inside the JsonHelper.
     * @return JSONObject inside the JsonHelper.
     */
    public JSONObject getObject() {
        // Returns the wrapped object itself, so changes made through it show in this helper. It is
        // null when construction failed.
        return json;
    }

    /**
     * Returns a JSONObject inside the current JSON Object.
     * @param path Path that specifies the route to the desired object.
     * @return JSONObject found at the specified path. If the route is invalid or does not exist,
     *         this function returns null.
     */
    public JSONObject getObject(String... path) {
        /** JSON to step through */
        JSONObject target = json;
        /** Loop through the path, getting the object */
        for (String current : path) {
            /** Perform a try-catch on pulling the object */
            try {
                /** Get the desired object */
                target = target.getJSONObject(current);
            } catch (JSONException | NullPointerException e) {
                /** Meaningless, return null */
                target = null;
                /** Break from the loop */
                break;
            }
        }
        /** Return the target */
        return target;
    }

    /**
     * Get a string from the current JsonHelper. If the value does not exist, this will return null.
     * @param key Key the value is stored under.
     * @return A string with the value under the specified key or null if it does not exist.
     */
    public String getString(String key) {
        // With a null default, a missing key, an array value and the text "null" all give null.
        // The text "null" becomes null even when a default is passed.
        return getString(key, null);
    }

    /**
     * Get a boolean from the current JsonHelper. If the value does not exist, inputted default will
     * return.
     * @param key Key the value is stored under.
     * @param def Default value to return if the value at the key does not exist.
     * @return A boolean with the value under the specified key or def if it does not exist.
     */
    public boolean getBoolean(String key, boolean def) {
        /** Result to return */
        boolean result = false;
        /** Try/Catch result for getting the boolean */
        try {
            /** Get the result from the JSON */
            result = json.getBoolean(key);
        } catch (JSONException | NullPointerException e) {
            /** Result cannot be obtained, just use def */
            result = def;
        }
        /** Return the result */
        return result;

    }

    /**
     * Get a double from the current JsonHelper. If the value does not exist, inputted default will
     * return.
     * @param key Key the value is stored under.
     * @param def Default value to return if the value at the key does not exist.
     * @return A double with the value under the specified key or def if it does not exist.
     */
    public double getDouble(String key, double def) {
        /** Result to return */
        double result = 0.0000;
        /** Try/Catch result for getting the double */
        try {
            /** Get the result from the JSON */
            result = json.getDouble(key);
        } catch (JSONException | NullPointerException e) {
            /** Result cannot be obtained, just use def */
            result = def;
        }
        /** Return the result */
        return result;
    }

    /**
     * Get a float from the current JsonHelper. If the value does not exist, inputted default will
     * return.
     * @param key Key the value is stored under.
     * @param def Default value to return if the value at the key does not exist.
     * @return A float with the value under the specified key or def if it does not exist.
     */
    public float getFloat(String key, float def) {
        /** Result to return */
        float result = 0.000f;
        /** Try/Catch result for getting the float */
        try {
            /** Get the result from the JSON */
            result = BigDecimal.valueOf(getDouble(key, (double)def)).floatValue();
        } catch (NumberFormatException | NullPointerException e) {
            /** Result cannot be obtained, just use def */
            result = def;
        }
        /** Return the result */
        return result;
    }

    /**
     * Get an int from the current JsonHelper. If the value does not exist, inputted default will
     * return.
     * @param key Key the value is stored under.
     * @param def Default value to return if the value at the key does not exist.
     * @return An int with the value under the specified key or def if it does not exist.
     */
    public int getInt(String key, int def) {
        /** Result to return */
        int result = 0;
        /** Try/Catch result for getting the int */
        try {
            /** Get the result from the JSON */
            result = json.getInt(key);
        } catch (JSONException | NullPointerException e) {
            /** Result cannot be obtained, just use def */
            result = def;
        }
        /** Return the result */
        return result;
    }

    /**
     * Get a long from the current JsonHelper. If the value does not exist, inputted default will
     * return.
     * @param key Key the value is stored under.
     * @param def Default value to return if the value at the key does not exist.
     * @return A long with the value under the specified key or def if it does not exist.
     */
    public long getLong(String key, long def) {
        /** Result to return */
        long result;
        /** Try/Catch result for getting the long */
        try {
            /** Get the result from the JSON */
            result = json.getLong(key);
        } catch (JSONException | NullPointerException e) {
            /** Result cannot be obtained, just use def */
            result = def;
        }
        /** Return the result */
        return result;
    }

    /**
     * Get a string from the current JsonHelper. If the value does not exist, inputted default will
     * return.
     * @param key Key the value is stored under.
     * @param def Default value to return if the value at the key does not exist.
     * @return A string with the value under the specified key or def if it does not exist.
     */
    public String getString(String key, String def) {
        /** Result that will be returned */
        String result = null;
        /** Try/Catch result for getting the string */
        try {
            /** Try to get the value under the key */
            Object value = json.get(key);
            /** Check if the value is a JSONArray */
            if (!(value instanceof JSONArray)) {
                /** Get the value as a string */
                result = json.getString(key);
                /** Check if the result string is "null" */
                if (result.equals("null")) {
                    /** Set the result to null */
                    result = null;
                }
            } else {
                /** Set the result to default, not a string value */
                result = def;
            }
        } catch (JSONException | NullPointerException e) {
            /** Set result to default */
            result = def;
        }
        /** Return the result */
        return result;
    }

    /**
     * Check if the JsonHelper contains a specified key.
     * @param key Key to check.
     * @return True if the key exists. False if the key does not exist.
     */
    public boolean contains(String key) {
        // has() is true for a key whose value is JSON null, so contains() does not mean a getter
        // returns a usable value.
        try {
            return json.has(key);
        } catch (NullPointerException e) { /** Meaningless, return false */ }
        // Reached only when nothing is wrapped.
        return false;
    }

    /**
     * Returns a string list from the array stored under the specified key.
     * @param key Key the array is stored under.
     * @return String list from the array found under the specified key.
     */
    public ArrayList<String> getStringList(String key) {
        // A single key, so the array is read from the top level only. A missing key or a non-array
        // value gives null, while an empty array gives an empty list.
        return toStringList(getArray(key));
    }

    /**
     * Sets the JSONObject inside the JsonHelper.
     * @param jsonObject JSONObject you would like to wrap around.
     */
    private void setJson(JSONObject jsonObject) {
        // The only place json is assigned, and it is private, so the wrapped object is fixed once
        // construction ends.
        json = jsonObject;
    }
}
