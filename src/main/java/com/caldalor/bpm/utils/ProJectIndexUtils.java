package com.caldalor.bpm.utils;

import android.icu.text.Transliterator;

/**
 * Builds the letters that project, client and user names are indexed and sorted by in the A-Z
 * side bar.
 */
public class ProJectIndexUtils {

    private static Transliterator hanToLatin;

    /**
     * Upper-case initials of a name: a Chinese character gives the first letter of its pinyin, a
     * Latin letter stands for itself, and other characters are left out. A name that does not
     * start with a letter or a Chinese character, or is empty, gets a leading "#", which the index
     * sorts last. For example "张三" gives "ZS", "abc" gives "ABC" and "3号楼" gives "#HL".
     */
    public static String getAbbreviation(String name) {
        StringBuilder abbreviation = new StringBuilder();
        if (name != null) {
            for (int i = 0; i < name.length(); i++) {
                char initial = initialOf(name.charAt(i));
                if (initial != 0) {
                    abbreviation.append(initial);
                } else if (i == 0) {
                    abbreviation.append('#');
                }
            }
        }
        if (abbreviation.length() == 0) {
            abbreviation.append('#');
        }
        return abbreviation.toString();
    }

    /**
     * The upper-case letter a character is indexed under, or 0 when it has none.
     */
    private static char initialOf(char c) {
        if (c < 128) {
            return Character.isLetter(c) ? Character.toUpperCase(c) : 0;
        }
        if (c >= '\u4e00' && c <= '\u9fff') {
            String latin = hanToLatin().transliterate(String.valueOf(c));
            if (latin.length() > 0 && latin.charAt(0) < 128 && Character.isLetter(latin.charAt(0))) {
                return Character.toUpperCase(latin.charAt(0));
            }
        }
        return 0;
    }

    private static synchronized Transliterator hanToLatin() {
        if (hanToLatin == null) {
            hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return hanToLatin;
    }
}
