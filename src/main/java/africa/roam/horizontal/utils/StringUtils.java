package africa.roam.horizontal.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private StringUtils() {
    }

    public static String concat(String delimiter, String... parts) {
        return TextUtils.join(delimiter, parts);
    }

    /**
     * "used car" gives "Used car"; null and empty text are returned as they are.
     */
    public static String capitalizeFirstLetter(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * "30 days plan" gives "30 Days Plan".
     */
    public static String capitalizeAllFirstLetter(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String[] words = text.split(" ");
        for (int i = 0; i < words.length; i++) {
            words[i] = capitalizeFirstLetter(words[i]);
        }
        return concat(" ", words);
    }

    public static SpannableString strikeThrough(String text) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StrikethroughSpan(), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * The first group of every match of regex in template, e.g. "{a} {b}" with "\\{(.*?)\\}"
     * gives [a, b].
     */
    public static ArrayList<String> getWithTemplate(String template, String regex) {
        ArrayList<String> values = new ArrayList<>();
        if (template != null) {
            Matcher matcher = Pattern.compile(regex).matcher(template);
            while (matcher.find()) {
                values.add(matcher.group(1));
            }
        }
        return values;
    }
}
