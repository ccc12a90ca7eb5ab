/*
 * Keeps optional-update state in a private per-package preferences file and decides when an
 * optional-update prompt is due. Passing a version code that differs from the stored one clears
 * both the optional flag and the next-show date, so each new app version starts fresh. A show date
 * of 0 means the blocker should show, while setOptionalUpdateShowDate pushes the next prompt a
 * week ahead.
 */
package za.co.lorrono.library.appstatus;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.format.DateUtils;

/**
 * Handles the saving and retrieving of data for the app status library.
 */
public class SharedPrefs {
	private SharedPreferences prefs;

	public SharedPrefs(Context context) {
		// A version code of -1 skips the reset check below, which runs only for values of 0 or
		// more.
		this(context, -1);
	}

	public SharedPrefs(Context context, int versionCode) {
		prefs = context.getSharedPreferences(context.getPackageName() + ".app_status", Context.MODE_PRIVATE);

		// For example, if 12 is stored and 13 is passed, the flag and date are removed and 13 is
		// stored. A missing key reads as 0, so passing 0 on a fresh install does not reset.
		if (versionCode >= 0 && prefs.getInt("version_code", 0) != versionCode) {
			Editor editor = prefs.edit();
			editor.remove("show_optional_update_date");
			editor.putInt("version_code", versionCode);
			editor.remove("optional_update");
			editor.apply();
		}
	}

	private boolean isOptionalUpdate() {
		return prefs.getBoolean("optional_update", false);
	}

	public boolean shouldShowOptionalUpdate(boolean incrementOnShow) {
		// When incrementOnShow is true the date is ignored. Otherwise the stored date must have
		// passed, and a missing date reads as 0, so a newly set flag shows at once.
		return isOptionalUpdate() && (incrementOnShow || getOptionalUpdateShowDate() < System.currentTimeMillis());
	}

	public long getOptionalUpdateShowDate() {
		return prefs.getLong("show_optional_update_date", 0);
	}

	public void hasOptionalUpdate(boolean hasOptionalUpdate) {
		prefs.edit().putBoolean("optional_update", hasOptionalUpdate).apply();
	}

	public void setOptionalUpdateShowDate() {
		// For example, a current time of t ms stores t + 604800000, one week later.
		long nextWeek = System.currentTimeMillis() + DateUtils.WEEK_IN_MILLIS;

		prefs.edit().putLong("show_optional_update_date", nextWeek).apply();
	}

	public void setShouldShowOptionalUpdateBlocker() {
		prefs.edit().putLong("show_optional_update_date", 0).apply();
	}

	public boolean shouldShowOptionalUpdateBlocker() {
		// Also true when no date was ever stored, because a missing key reads as 0.
		return getOptionalUpdateShowDate() == 0;
	}
}
