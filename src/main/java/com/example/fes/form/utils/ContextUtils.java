package com.example.fes.form.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a screen the resources of the language the user picked.
 */
public class ContextUtils {

    /**
     * Returns a context whose configuration carries the given locale, so every resource loaded
     * through it comes from that language.
     */
    public static Context updateLocale(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
