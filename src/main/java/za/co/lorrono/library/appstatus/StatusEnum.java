/*
 * Lists the app states the library can report, each tied to string resources for a title,
 * description, primary button and secondary button. Only UPDATE_OPTIONAL and NOT_SUPPORTED_SOON
 * have a secondary button. The other five use NO_BUTTON (-1) there, so callers must check for that
 * value before treating getButtonSecondary as a resource id. Declaration order also fixes the
 * ordinals that Status writes into parcels, so reordering the constants changes how parcelled data
 * is read.
 */
package za.co.lorrono.library.appstatus;

import androidx.annotation.StringRes;

public enum StatusEnum {
	UPDATE_OPTIONAL(
			R.string.app_status_title_update_optional,
			R.string.app_status_description_update_optional,
			R.string.app_status_button_update_optional,
			R.string.app_status_button_secondary_update_optional),
	UPDATE_REQUIRED(
			R.string.app_status_title_update_required,
			R.string.app_status_description_update_required,
			R.string.app_status_button_update_required,
			StatusEnum.NO_BUTTON),
	MAINTENANCE(
			R.string.app_status_title_maintenance,
			R.string.app_status_description_maintenance,
			R.string.app_status_button_maintenance,
			StatusEnum.NO_BUTTON),
	NOT_MAINTAINED(
			R.string.app_status_title_not_maintained,
			R.string.app_status_description_not_maintained,
			R.string.app_status_button_not_maintained,
			StatusEnum.NO_BUTTON),
	NOT_MAINTAINED_SOON(
			R.string.app_status_title_not_maintained_soon,
			R.string.app_status_description_not_maintained_soon,
			R.string.app_status_button_not_maintained_soon,
			StatusEnum.NO_BUTTON),
	NOT_SUPPORTED_SOON(
			R.string.app_status_title_not_supported_soon,
			R.string.app_status_description_not_supported_soon,
			R.string.app_status_button_not_supported_soon,
			R.string.app_status_button_secondary_not_supported_soon),
	NOT_SUPPORTED(R.string.app_status_title_not_supported,
			R.string.app_status_description_not_supported,
			R.string.app_status_button_not_supported,
			StatusEnum.NO_BUTTON);

	/**
	 * As a compile-time constant, it can be used in the constant arguments above even though it is
	 * declared after them.
	 */
	public static final int NO_BUTTON = -1;
	@StringRes
	private int mTitle;
	@StringRes
	private int mDescription;
	@StringRes
	private int mButton;
	@StringRes
	private int mButtonSecondary;

	/**
	 * The parameters run title, description, button, secondary; each is stored in its matching
	 * field even though the assignments are listed in a different order.
	 */
	StatusEnum(@StringRes int title, @StringRes int description, @StringRes int button, @StringRes int buttonSecondary) {
		mTitle = title;
		mButton = button;
		mDescription = description;
		mButtonSecondary = buttonSecondary;
	}

	@StringRes
	public int getButton() {
		return mButton;
	}

	@StringRes
	public int getButtonSecondary() {
		return mButtonSecondary;
	}

	@StringRes
	public int getDescription() {
		return mDescription;
	}

	@StringRes
	public int getTitle() {
		return mTitle;
	}
}
