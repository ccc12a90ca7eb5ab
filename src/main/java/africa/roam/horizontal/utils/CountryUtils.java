package africa.roam.horizontal.utils;

import africa.roam.horizontal.HorizontalApplication;

import android.content.Context;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Country utilities 
 *
 */
public class CountryUtils 
{
	private CountryUtils() {}
	
	/**
	 * Sorts a {@link HashMap} by value
	 * @param map {@link HashMap} to be sorted
	 * @return The sorted {@link HashMap}
	 */
	private static HashMap<String, String> sortByValue(Map<String, String> map)
	{
		// Collections.sort is stable, so equal names keep the HashMap's unspecified order.
		// compareTo compares UTF-16 code units case-sensitively, not by locale collation. A null
		// name throws NullPointerException.
		List<Map.Entry<String, String>> list = new LinkedList<>(map.entrySet());
		Collections.sort(list, new Comparator<Map.Entry<String, String>>()
				{
					@Override
					public int compare(Map.Entry<String, String> lhs, Map.Entry<String, String> rhs)
					{
						return (lhs.getValue()).compareTo(rhs.getValue());
					}
				});
		
		// A LinkedHashMap keeps this sorted insertion order. Copying the result into a plain
		// HashMap loses it.
		HashMap<String, String> result = new LinkedHashMap<>();
		for (Map.Entry<String, String> entry : list)
		{
			result.put(entry.getKey(), entry.getValue());
		}
		
		return result;
	}
	
	/**
	 * Returns a hash map of all the countries and codes
	 * @param onlyOne Whether to return only one country. If passed true, only the "SN" country
	 * code is returned.
	 * @return {@link HashMap} with country ISO codes as the keys and the country names as the values,
	 * sorted by country name
	 */
	public static HashMap<String, String> getCountriesAndCodes(boolean onlyOne, Context context)
	{
		HashMap<String, String> countriesAndCodes = new HashMap<>();
		String[] countryCodes;
		if (onlyOne)
		{
			countryCodes = new String[] {"SN"};
		}
		else
		{
			countryCodes = Locale.getISOCountries();
		}
		
		for (String code : countryCodes)
		{
			// getDisplayCountry(loc) names the country in loc's language rather than in the
			// default display locale.
			Locale loc = new Locale(HorizontalApplication.sGetLanguage, code);
			countriesAndCodes.put(code, loc.getDisplayCountry(loc));
		}
		
		return sortByValue(countriesAndCodes);
	}
}
