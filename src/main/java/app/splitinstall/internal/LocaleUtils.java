/*
 * Formats a Locale as its language, plus an underscore and the country when one is set, and keeps
 * a Context handed in by its creator.
 */
package app.splitinstall.internal;

import android.content.Context;

import java.util.Locale;

public final class LocaleUtils {
    public final Context context;

    /**
     * For example, language en with country US gives en_US, and language fr with no country gives
     * just fr.
     */
    public static String localeToString(Locale locale) {
        StringBuilder sb1 = new StringBuilder();
        sb1.append(locale.getLanguage());
        String str;
        if (locale.getCountry().isEmpty()) {
            str = "";
        } else {
            String str1 = locale.getCountry();
            if (str1.length() != 0) {
                sb1.append("_".concat(str1));
                return sb1.toString();
            } else {
                sb1.append(new String("_"));
                return sb1.toString();
            }
        }
        sb1.append(str);
        return sb1.toString();
    }

    public LocaleUtils(Context context) {
        this.context = context;
    }
}
