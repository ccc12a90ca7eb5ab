/*
 * Holds one app-status record: its kind, date, version, enabled flag and link. It is built from a
 * Gson JSON object and passed between Android components as a Parcelable. fromApi copies only the
 * keys that are present, leaving the others at their defaults of null, 0 or false. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, using -1 as the null
 * marker for both the status ordinal and the date.
 */
package za.co.lorrono.library.appstatus;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import java.util.Date;

public class Status implements Parcelable {
	private StatusEnum status;
	private Date date;
	private int versionCode;
	private String versionName;
	private boolean enabled;
	private Uri link;

	public Status() {
	}

	/**
	 * Each present key is read as a JSON primitive. "timestamp" is taken as milliseconds since the
	 * epoch, and "link" is parsed into a Uri.
	 */
	public static Status fromApi(JsonObject object, StatusEnum status) {
		Status statusObject = new Status();
		statusObject.setStatus(status);

		if (object.has("enabled")) {
			statusObject.setEnabled(object.getAsJsonPrimitive("enabled").getAsBoolean());
		}

		if (object.has("timestamp")) {
			statusObject.setDate(object.getAsJsonPrimitive("timestamp").getAsLong());
		}

		if (object.has("version_code")) {
			statusObject.setVersionCode(object.getAsJsonPrimitive("version_code").getAsInt());
		}

		if (object.has("link")) {
			statusObject.setLink(object.getAsJsonPrimitive("link").getAsString());
		}

		if (object.has("version_name")) {
			statusObject.setVersionName(object.getAsJsonPrimitive("version_name").getAsString());
		}

		return statusObject;
	}

	protected Status(Parcel in) {
		int tmpMStatus = in.readInt();
		// The ordinal maps back through values(), so the result depends on StatusEnum keeping the
		// same declaration order on both sides.
		status = tmpMStatus == -1 ? null : StatusEnum.values()[tmpMStatus];
		long tmpMDate = in.readLong();
		// -1 stands for no date, so a real date of exactly -1 ms would come back as null.
		date = tmpMDate != -1 ? new Date(tmpMDate) : null;
		versionCode = in.readInt();
		versionName = in.readString();
		enabled = in.readByte() != 0;
		link = in.readParcelable(Uri.class.getClassLoader());
	}

	public static final Creator<Status> CREATOR = new Creator<Status>() {
		@Override
		public Status createFromParcel(Parcel in) {
			return new Status(in);
		}

		@Override
		public Status[] newArray(int size) {
			return new Status[size];
		}
	};

	public Date getDate() {
		return date;
	}

	public Uri getLink() {
		return link;
	}

	public StatusEnum getStatus() {
		return status;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * The timestamp is in milliseconds since the epoch.
	 */
	public void setDate(long timestamp) {
		setDate(new Date(timestamp));
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setLink(Uri link) {
		this.link = link;
	}

	public void setLink(String link) {
		setLink(Uri.parse(link));
	}

	public void setStatus(StatusEnum status) {
		this.status = status;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	@Override
	public String toString() {
		return "Status{" +
				"mStatus=" + status +
				", mDate=" + date +
				", mVersionCode=" + versionCode +
				", mVersionName='" + versionName + '\'' +
				", mEnabled=" + enabled +
				", mLink=" + link +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the parcel constructor's read order field for field; adding a
		// field means changing both.
		dest.writeInt(status == null ? -1 : status.ordinal());
		dest.writeLong(date != null ? date.getTime() : -1L);
		dest.writeInt(versionCode);
		dest.writeString(versionName);
		dest.writeByte((byte) (enabled ? 1 : 0));
		dest.writeParcelable(link, flags);
	}
}
