/*
 * Builds select options from three API maps: one map gives the titles as values and the ids as
 * keys, a second gives the slugs, and a third gives icon URLs keyed by slug. Options that have an
 * icon are listed first, and each group is sorted by title without regard to case. Matching
 * against a query compares the id only.
 */
package africa.roam.horizontal.objects.lookups;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * This class is basically a Title and a Slug.
 */
public class FieldSelectOption extends BaseFieldSelectOption<String> {

	public static ArrayList<FieldSelectOption> fromApi(
		final HashMap<String, Object> options,
		final HashMap<String, Object> optionsSlug,
		final HashMap<String, Object> optionsIconUrl) {

		final ArrayList<String> titleArray = toArray(options, false);
		final ArrayList<String> urlArray = toArray(optionsSlug, false);
		final ArrayList<String> idArray = toArray(options, true);

		final ArrayList<FieldSelectOption> fieldSelectOptions = new ArrayList<>();
		final ArrayList<FieldSelectOption> optionsWithIcon = new ArrayList<>();
		final ArrayList<FieldSelectOption> optionsWithoutIcon = new ArrayList<>();

		// If the title and slug counts differ, no option is built and an empty list is returned;
		// the id list always matches the title count because both come from the same map.
		if (titleArray.size() == urlArray.size()) {
			for (int i = 0; i < titleArray.size(); i++) {
				String title = titleArray.get(i);
				String url = urlArray.get(i);
				String id = idArray.get(i);

				FieldSelectOption fieldSelectOption = new FieldSelectOption();
				fieldSelectOption.setSlug(url);
				fieldSelectOption.setTitle(title);
				fieldSelectOption.setId(id);

				boolean optionContainsIconUrl = false;
				// The icon is looked up by slug, not by id, and a missing or null icon map puts
				// the option in the group without icons.
				if (optionsIconUrl != null && optionsIconUrl.containsKey(url)) {
					Object iconUrl = optionsIconUrl.get(url);
					fieldSelectOption.setIconUrl((String) iconUrl);
					optionContainsIconUrl = true;
				}
				if (optionContainsIconUrl) {
					optionsWithIcon.add(fieldSelectOption);
				}
				else {
					optionsWithoutIcon.add(fieldSelectOption);
				}
			}
		}

		if (optionsWithIcon.size() > 0) {
			sortListAlphabetically(optionsWithIcon);
			fieldSelectOptions.addAll(optionsWithIcon);
		}

		sortListAlphabetically(optionsWithoutIcon);
		fieldSelectOptions.addAll(optionsWithoutIcon);

		return fieldSelectOptions;
	}

	// Simply converts the hashmap to a list so that it is easier to manage the data
	private static ArrayList<String> toArray(final HashMap<String, Object> hashMap, boolean keys) {
		final ArrayList<String> list = new ArrayList<>();
		if (hashMap == null || hashMap.isEmpty()) {
			return list;
		}
		// Passing true for keys takes the key set and false takes the values; a null or empty map
		// gives an empty list.
		list.addAll(keys ? new ArrayList<>(hashMap.keySet()) : (ArrayList) new ArrayList<>(hashMap.values()));
		return list;
	}

	private String mSlug;

	public FieldSelectOption() {
		super();
	}

	@Override
	public boolean is(String query) {
		// The id comparison is exact and case-sensitive, and neither the slug nor the title is
		// used.
		return getId().equals(query);
	}

	@Override
	public String toString() {
		return "FieldSelectOption{" +
			"mSlug=" + mSlug +
			"} " + super.toString();
	}

	public String getSlug() {
		return mSlug;
	}

	public void setSlug(String slug) {
		mSlug = slug;
	}

	/**
	 * Sorts the list in place, so for example "apple" comes before "Banana" because case is
	 * ignored.
	 */
	public static void sortListAlphabetically(ArrayList<FieldSelectOption> options) {
		Collections.sort(options, (first, second)
			-> first.getTitle().compareToIgnoreCase(second.getTitle()));
	}
}
