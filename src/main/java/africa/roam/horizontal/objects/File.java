/*
 * Describes a file attachment that points either at a local Uri or at a remote URL, and is passed
 * between components as a Parcelable. It is built from API JSON or set up through its setters.
 * fromApi reads the name, size, MIME type and link, while fromCvApi reads only the name, link and
 * size, so files built by fromCvApi report isImage as false. getPath and getSizeFormatted derive
 * display values from the stored fields, and the Parcel constructor and writeToParcel share one
 * field order.
 */
package africa.roam.horizontal.objects;

import africa.roam.networking.JsonHelper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class File implements Parcelable {

    public static File fromApi(JSONObject jsonObject) {

        JsonHelper jsonHelper = new JsonHelper(jsonObject);

        File file = new File();
        file.setName(jsonHelper.getString("file_name"));
        file.setSize(jsonHelper.getLong("size"));
        file.setFileMimeType(jsonHelper.getString("mime_type"));
        file.setUrl(jsonHelper.getString("link"));

        return file;
    }

    public static File fromCvApi(JSONObject jsonObject) {

        JsonHelper jsonHelper = new JsonHelper(jsonObject);

        File file = new File();
        file.setName(jsonHelper.getString("file_name"));
        file.setUrl(jsonHelper.getString("link"));
        file.setSize(jsonHelper.getLong("size"));

        return file;
    }

    public static ArrayList<File> fromCvApi(JSONArray jsonArray) {

        return JsonHelper.loop(jsonArray, new JsonHelper.LoopListener<File>() {
            @Override
            public File getItem(JSONObject jsonObject) {
                return File.fromCvApi(jsonObject);
            }
        });
    }

    public File() {

    }

    /**
     * When Gson handles the class, these annotations tie the fields to the same JSON keys the
     * factories read; mUri has no such name.
     */
    @SerializedName("file_name")
    private String mName;
    private Uri mUri;
    @SerializedName("link")
    private String mUrl;
    @SerializedName("size")
    private long mSize;
    @SerializedName("mime_type")
    private String mFileMimeType;

    /**
     * A local Uri takes precedence over the URL; if there is no Uri and the URL is null or empty,
     * the result is null.
     */
    public String getPath() {

        if (mUri != null) {
            return mUri.getPath();
        } else if (!TextUtils.isEmpty(mUrl)) {
            return mUrl;
        }

        return null;
    }

    public String getSizeFormatted() {
        double filesize = mSize;

        String[] names = new String[]{"B", "KB", "MB"};

        int count = 0;

        // Divides by 1024 while the quotient stays above 1, and stops at MB. For example, 1536
        // bytes gives 1.5 KB, exactly 1024 bytes stays at 1024.0 B, and larger files remain in MB.
        while (filesize / 1024 > 1 && count < names.length - 1) {

            filesize /= 1024;
            count++;
        }

        // Rounds to two decimal places, so 1.23456 becomes 1.23.
        double rounded = Math.round(filesize * 100d) / 100d;

        return rounded + " " + names[count];
    }

    public boolean isImage() {

        if (mFileMimeType != null) {
            // Uses a substring match, so any MIME type that contains "image", such as image/png,
            // counts as an image.
            return mFileMimeType.contains("image");
        }

        return false;
    }

    /**
     * Must read in the order that writeToParcel writes: name, Uri, URL, size, then MIME type.
     */
    protected File(Parcel in) {
        mName = in.readString();
        mUri = in.readParcelable(Uri.class.getClassLoader());
        mUrl = in.readString();
        mSize = in.readLong();
        mFileMimeType = in.readString();
    }

    public static final Creator<File> CREATOR = new Creator<File>() {
        @Override
        public File createFromParcel(Parcel in) {
            return new File(in);
        }

        @Override
        public File[] newArray(int size) {
            return new File[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeParcelable(mUri, flags);
        dest.writeString(mUrl);
        dest.writeLong(mSize);
        dest.writeString(mFileMimeType);
    }

    public String getName() {
        return mName;
    }

    public long getSize() {
        return mSize;
    }

    public Uri getUri() {
        return mUri;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setFileMimeType(String fileMimeType) {
        mFileMimeType = fileMimeType;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public void setUri(Uri uri) {
        mUri = uri;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public String toString() {
        return "File{" +
                "mName='" + mName + '\'' +
                ", mUri=" + mUri +
                ", mUrl='" + mUrl + '\'' +
                ", mSize=" + mSize +
                ", mFileMimeType=" + mFileMimeType +
                '}';
    }
}
