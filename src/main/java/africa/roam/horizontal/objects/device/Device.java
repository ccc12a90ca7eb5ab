package africa.roam.horizontal.objects.device;

import africa.roam.networking.JsonHelper;

import org.json.JSONObject;

/**
 * This device as registered on the server for push messages. Kept in the settings with Gson, so
 * it can be deregistered by id.
 */
public class Device {

    private long mId;

    public static Device fromApi(JSONObject jsonObject) {
        Device device = new Device();
        device.mId = new JsonHelper(jsonObject).getLong("id");
        return device;
    }

    public long getId() {
        return mId;
    }

    @Override
    public String toString() {
        return "Device{" +
                "mId=" + mId +
                '}';
    }
}
