/*
 * Decodes standard Base64 text (A–Z, a–z, 0–9, '+', '/' and '=' padding) into bytes, and returns
 * null on malformed input instead of throwing. A static block fills a 128-entry lookup table that
 * maps each ASCII character to its 6-bit value, or to -1 for characters outside the alphabet.
 * decode strips whitespace in place and checks that the length is a multiple of four. It then
 * decodes every four-character quantum except the last into a buffer of three bytes per quantum.
 * Finally it handles the last quantum, where padding can shorten the output by one or two bytes.
 */
package com.caldalor.bpm.utils;

/**
 * 功能介绍：
 * 基于Base64的解码
 */
public final class Base64 {
    private static char PAD_CHAR = '=';
    /**
     * Indexed by ASCII code. -1 marks characters outside the alphabet, and this includes '='.
     */
    private static byte[] DECODE_TABLE = new byte[128];
    private static char[] ENCODE_TABLE = new char[64];

    static {
        int i;
        for (i = 0; i < 128; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }
        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) ((i - 97) + 26);
        }
        // ASCII 57 down to 48 are '9' to '0', which take the values 52 to 61. 43 and 47 are '+'
        // and '/'.
        for (i = 57; i >= 48; i--) {
            DECODE_TABLE[i] = (byte) ((i - 48) + 52);
        }
        DECODE_TABLE[43] = (byte) 62;
        DECODE_TABLE[47] = (byte) 63;
        // ENCODE_TABLE is the reverse mapping, from 6-bit value to character.
        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        int j = 26;
        i = 0;
        while (j <= 51) {
            ENCODE_TABLE[j] = (char) ('a' + i);
            j++;
            i++;
        }
        j = 52;
        i = 0;
        while (j <= 61) {
            ENCODE_TABLE[j] = (char) ('0' + i);
            j++;
            i++;
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isPad(char octect) {
        return octect == PAD_CHAR;
    }

    private static boolean isValidBase64Char(char octect) {
        // The >= 128 test comes first so the lookup never reads past the table's 128 entries.
        if (octect >= 128 || DECODE_TABLE[octect] == -1) {
            return false;
        }
        return true;
    }

    public static byte[] decode(String base64Str) {
        if (base64Str == null) {
            return null;
        }
        char[] characters = base64Str.toCharArray();
        // Whitespace is removed in place, so afterwards only the first length characters of the
        // array are meaningful.
        int length = removeWhitespace(characters);
        if (length % 4 != 0) {
            return null;
        }
        // length now counts four-character quantums. Empty or all-whitespace input returns an
        // empty array.
        length /= 4;
        if (length == 0) {
            return new byte[0];
        }
        int index = 0;
        int inputIndex = 0;
        // The buffer is sized for full quantums. Padded endings are copied into a shorter array.
        byte[] decodedByteArray = new byte[(length * 3)];
        // Every quantum before the last must be four alphabet characters, so padding here returns
        // null.
        for (int i = 0; i < length - 1; i++) {
            char octect1 = characters[inputIndex];
            inputIndex++;
            if (!isValidBase64Char(octect1)) {
                return null;
            }
            octect1 = characters[inputIndex];
            inputIndex++;
            if (!isValidBase64Char(octect1)) {
                return null;
            }
            octect1 = characters[inputIndex];
            inputIndex++;
            if (!isValidBase64Char(octect1)) {
                return null;
            }
            octect1 = characters[inputIndex];
            inputIndex++;
            if (!isValidBase64Char(octect1)) {
                return null;
            }
            byte decodedBlock1 = DECODE_TABLE[characters[inputIndex - 4]];
            byte decodedBlock2 = DECODE_TABLE[characters[inputIndex - 3]];
            byte decodedBlock3 = DECODE_TABLE[characters[inputIndex - 2]];
            byte decodedBlock4 = DECODE_TABLE[characters[inputIndex - 1]];
            // Each quantum packs 4×6 bits into 3 bytes, and the byte casts drop the bits above the
            // low eight. Example: 'TWFu' gives 19, 22, 5, 46, which become the bytes 77, 97, 110
            // ('Man').
            decodedByteArray[index] = (byte) ((decodedBlock1 << 2) | (decodedBlock2 >> 4));
            index++;
            decodedByteArray[index] = (byte) (((decodedBlock2 & 15) << 4) | ((decodedBlock3 >> 2) & 15));
            index++;
            decodedByteArray[index] = (byte) ((decodedBlock3 << 6) | decodedBlock4);
            index++;
        }
        char octect2 = characters[inputIndex];
        inputIndex++;
        char octect3 = characters[inputIndex];
        inputIndex++;
        // The first two characters of the last quantum must be alphabet characters, whatever
        // follows them.
        if (isValidBase64Char(octect2) && isValidBase64Char(octect3)) {
            byte decodedBlock1 = DECODE_TABLE[octect2];
            byte decodedBlock2 = DECODE_TABLE[octect3];
            octect2 = characters[inputIndex];
            inputIndex++;
            octect3 = characters[inputIndex];
            if (isValidBase64Char(octect2) && isValidBase64Char(octect3)) {
                byte decodedBlock3 = DECODE_TABLE[octect2];
                byte decodedBlock4 = DECODE_TABLE[octect3];
                decodedByteArray[index] = (byte) ((decodedBlock1 << 2) | (decodedBlock2 >> 4));
                index++;
                decodedByteArray[index] = (byte) (((decodedBlock2 & 15) << 4) | ((decodedBlock3 >> 2) & 15));
                index++;
                decodedByteArray[index] = (byte) ((decodedBlock3 << 6) | decodedBlock4);
                return decodedByteArray;
            } else if (isPad(octect2) && isPad(octect3)) {
                if ((decodedBlock2 & 15) != 0) {
                    return null;
                }
                byte[] tmp = new byte[(index + 1)];
                System.arraycopy(decodedByteArray, 0, tmp, 0, index);
                tmp[index] = (byte) ((decodedBlock1 << 2) | (decodedBlock2 >> 4));
                return tmp;
            } else if (!isValidBase64Char(octect2) || !isPad(octect3)) {
                return null;
            } else {
                byte decodedBlock3 = DECODE_TABLE[octect2];
                // 'xxx=' yields two bytes, and the low two bits of the third character must be
                // zero. Example: 'TWE=' gives 'Ma'.
                if ((decodedBlock3 & 3) != 0) {
                    return null;
                }
                byte[] tmp1 = new byte[(index + 2)];
                System.arraycopy(decodedByteArray, 0, tmp1, 0, index);
                tmp1[index] = (byte) ((decodedBlock1 << 2) | (decodedBlock2 >> 4));
                index++;
                tmp1[index] = (byte) (((decodedBlock2 & 15) << 4) | ((decodedBlock3 >> 2) & 15));
                return tmp1;
            }
        } else {
            return null;
        }
    }

    /**
     * Moves the non-whitespace characters to the front of data and returns how many there are.
     * Characters past that count are left unchanged.
     */
    private static int removeWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }
        int index = 0;
        int length = data.length;
        int i = 0;
        while (i < length) {
            if (!isWhitespace(data[i])) {
                data[index] = data[i];
                index++;
            }
            i++;
        }
        return index;
    }

    /**
     * Only space, CR, LF and tab count as whitespace. Any other character goes on to the validity
     * checks.
     */
    private static boolean isWhitespace(char octect) {
        return octect == ' ' || octect == '\r' || octect == '\n' || octect == '\t';
    }
}
