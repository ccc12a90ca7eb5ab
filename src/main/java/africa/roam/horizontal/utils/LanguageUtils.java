package africa.roam.horizontal.utils;

import africa.roam.horizontal.HorizontalApplication;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LanguageUtils {

    private LanguageUtils() {
    }

    /**
     * Applies the app language to the context's resources and returns a context built with it,
     * for attachBaseContext.
     */
    public static Context setLanguage(Context context) {
        Locale locale = new Locale(HorizontalApplication.sGetLanguage);
        Locale.setDefault(locale);

        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());

        return context.createConfigurationContext(configuration);
    }
}
