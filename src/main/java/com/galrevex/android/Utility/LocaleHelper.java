package com.galrevex.android.Utility;

import android.content.Context;

public class LocaleHelper {

    /** The stored language, or the device's own when none was chosen. */
    public static String getLanguage(Context context) {
        // This is the same preference file and key that LocaleManager.setNewLocale writes, so the
        // two names must stay in step.
        return context.getSharedPreferences("TimeBzarSharePrfs", Context.MODE_PRIVATE)
                .getString(LocaleManager.LANGUAGE_KEY, LocaleManager.getLocale(context.getResources()).getLanguage());
    }

    /** A context in the stored language, or in defaultLanguage when none was chosen. */
    public static Context onAttach(Context context, String defaultLanguage) {
        String language = context.getSharedPreferences("TimeBzarSharePrfs", Context.MODE_PRIVATE)
                .getString(LocaleManager.LANGUAGE_KEY, defaultLanguage);
        return LocaleManager.updateResources(context, language);
    }
}
