/*
 * Maps a language string to a numeric id by substring: en gives 2, ru 3 and ua 1.
 */
package net.ralderex.censornet.data.request;

public class LanguageCodes {

    public static int toLanguageId(String lang) {
        // Checks run in this order, so a string containing both "en" and "ru" gives 2. Unmatched
        // strings fall back to 3.
        if(lang.contains("en"))
            return 2;
        if(lang.contains("ru"))
            return 3;
        if(lang.contains("ua"))
            return 1;
        return 3;
    }
}
