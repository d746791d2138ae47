package com.caldalor.bpm.utils;

import android.icu.text.Transliterator;
import android.os.Build;

import java.nio.charset.Charset;

/**
 * Builds the letters that project, client and user names are indexed and sorted by in the A-Z
 * side bar.
 */
public class ProJectIndexUtils {

    /**
     * Before Android 10 (no ICU transliterator) the initial of a Chinese character comes from its
     * GB2312 code: the 3755 common characters (codes B0A1 to D7F9) are ordered by pinyin, and each
     * letter's run starts at the code below.
     */
    private static final String GB2312_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final int[] GB2312_LETTER_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA,
            0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA,
            0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    private static final int GB2312_LAST = 0xD7F9;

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
        if (c < '\u4e00' || c > '\u9fff') {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String latin = hanToLatin().transliterate(String.valueOf(c));
            if (latin.length() > 0 && latin.charAt(0) < 128 && Character.isLetter(latin.charAt(0))) {
                return Character.toUpperCase(latin.charAt(0));
            }
            return 0;
        }
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (bytes.length != 2) {
            return 0;
        }
        int code = (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF);
        if (code < GB2312_LETTER_STARTS[0] || code > GB2312_LAST) {
            return 0;
        }
        int letter = GB2312_LETTER_STARTS.length - 1;
        while (code < GB2312_LETTER_STARTS[letter]) {
            letter--;
        }
        return GB2312_LETTERS.charAt(letter);
    }

    private static synchronized Transliterator hanToLatin() {
        if (hanToLatin == null) {
            hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return hanToLatin;
    }
}
