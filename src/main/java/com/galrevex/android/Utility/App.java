/*
 * Holds one LocaleManager, created when the class loads and reachable from anywhere.
 */
package com.galrevex.android.Utility;

public class App {

    public static LocaleManager localeManager = new LocaleManager();
}
