/*
 * setNewLocale stores the chosen language and then builds a context in it through updateResources,
 * the same step LocaleHelper uses for the stored choice.
 */
package com.galrevex.android.Utility;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/** Keeps the app's language in the shared preferences and applies it to a context. */
public class LocaleManager {

    static final String LANGUAGE_KEY = "language_key";

    public static Locale getLocale(Resources res) {
        Configuration config = res.getConfiguration();
        // From Android N on, the configuration holds a list of locales whose first entry is the
        // primary one; older versions hold a single field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? config.getLocales().get(0) : config.locale;
    }

    public Context setNewLocale(Context context, String language) {
        context.getSharedPreferences("TimeBzarSharePrfs", Context.MODE_PRIVATE).edit().putString(LANGUAGE_KEY, language).apply();
        return updateResources(context, language);
    }

    static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // Setting the JVM default as well makes locale-sensitive formatting outside resources
        // follow the choice.
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        // The returned context carries the new language while the one passed in stays unchanged,
        // so callers must use the return value.
        return context.createConfigurationContext(config);
    }
}
