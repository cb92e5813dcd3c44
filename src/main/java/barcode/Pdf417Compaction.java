package barcode;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Pdf417Compaction {
    public static final byte[] alphaChars = new byte[]{};
    public static final byte[] alphaIndex = new byte[128];
    public static final Charset latin1 = StandardCharsets.ISO_8859_1;
    public static final byte[] punctChars = new byte[]{};
    public static final byte[] punctIndex = new byte[128];

    static {
        Arrays.fill(alphaIndex, (byte) -1);
        for (int i = 0; i < alphaChars.length; i++) {
            if (alphaChars[i] > (byte) 0) {
                alphaIndex[alphaChars[i]] = (byte) i;
            }
        }
        Arrays.fill(punctIndex, (byte) -1);
        for (int i = 0; i < punctChars.length; i++) {
            if (punctChars[i] > (byte) 0) {
                punctIndex[punctChars[i]] = (byte) i;
            }
        }
    }

    public static void encodeNumeric(int startpos, int count, String input, StringBuilder sb) {
        StringBuilder prefixBuilder = new StringBuilder((count / 3) + 1);
        BigInteger num900 = BigInteger.valueOf(900);
        BigInteger num0 = BigInteger.valueOf(0);
        int index = 0;
        // Digits are taken in groups of up to 44; a leading '1' keeps leading zeros, and each group becomes base-900 codewords.
        while (index < count) {
            prefixBuilder.setLength(0);
            int maxIndex = Math.min(44, count - index);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append('1');
            stringBuilder.append(input.substring(startpos + index, (startpos + index) + maxIndex));
            BigInteger longint = new BigInteger(stringBuilder.toString());
            do {
                prefixBuilder.append((char) longint.mod(num900).intValue());
                longint = longint.divide(num900);
            } while (!longint.equals(num0));
            for (int i = prefixBuilder.length() - 1; i >= 0; i--) {
                sb.append(prefixBuilder.charAt(i));
            }
            index += maxIndex;
        }
    }

    public static boolean isUpperCaseOrSpace(char c) {
        return c == ' ' || (c >= 'A' && c <= 'Z');
    }

    public static boolean isLowerCaseOrSpace(char c) {
        return c == ' ' || (c >= 'a' && c <= 'z');
    }

    // Sub-modes: 0 = upper case, 1 = lower case, 2 and 3 use the lookup tables above.
    public static int encodeText(CharSequence input, int startpos, int count, StringBuilder sb, int mode) {
        StringBuilder tmp = new StringBuilder(count);
        int t = 0;
        while (true) {
            int ch = input.charAt(startpos + t);
            if (mode == 0) {
                if (isUpperCaseOrSpace((char) ch)) {
                    tmp.append((char) (ch == 32 ? '\u001a' : ch - 65));
                } else if (isLowerCaseOrSpace((char) ch)) {
                    tmp.append('\u001b');
                    mode = 1;
                    continue;
                } else if (alphaIndex[ch] != (byte) -1) {
                    tmp.append('\u001c');
                    mode = 2;
                    continue;
                } else {
                    tmp.append('\u001d');
                    tmp.append((char) punctIndex[ch]);
                }
            } else if (mode == 1) {
                if (isLowerCaseOrSpace((char) ch)) {
                    tmp.append((char) (ch == 32 ? '\u001a' : ch - 97));
                } else if (isUpperCaseOrSpace((char) ch)) {
                    tmp.append('\u001b');
                    tmp.append((char) (ch - 65));
                } else if (alphaIndex[ch] != (byte) -1) {
                    tmp.append('\u001c');
                    mode = 2;
                    continue;
                } else {
                    tmp.append('\u001d');
                    tmp.append((char) punctIndex[ch]);
                }
            } else if (mode == 2) {
                if (alphaIndex[ch] != (byte) -1) {
                    tmp.append((char) alphaIndex[ch]);
                } else if (isUpperCaseOrSpace((char) ch)) {
                    tmp.append('\u001c');
                    mode = 0;
                    continue;
                } else if (isLowerCaseOrSpace((char) ch)) {
                    tmp.append('\u001b');
                    mode = 1;
                    continue;
                } else {
                    int nextIndex = startpos + t + 1;
                    if (nextIndex < count && punctIndex[input.charAt(nextIndex)] != (byte) -1) {
                        tmp.append('\u0019');
                        mode = 3;
                        continue;
                    } else {
                        tmp.append('\u001d');
                        tmp.append((char) punctIndex[ch]);
                    }
                }
            } else if (punctIndex[ch] != (byte) -1) {
                tmp.append((char) punctIndex[ch]);
            } else {
                tmp.append('\u001d');
                mode = 0;
                continue;
            }
            t++;
            if (t >= count) {
                // Pairs of base-30 values are packed into one codeword; an odd tail is padded with 29.
                int total = tmp.length();
                char code = '\u0000';
                for (int i = 0; i < total; i++) {
                    boolean odd = i % 2 != 0;
                    if (odd) {
                        code = (char) (code * 30);
                        code = (char) (((char) tmp.charAt(i)) + code);
                        sb.append(code);
                    } else {
                        code = (char) tmp.charAt(i);
                    }
                }
                if (total % 2 != 0) {
                    sb.append((char) ((code * 30) + 29));
                }
                return mode;
            }
        }
    }

    public static void encodeBytes(byte[] bytes, int count, int startMode, StringBuilder sb) {
        sb.append(count == 1 && startMode == 0 ? '\u0391' : count % 6 == 0 ? '\u039c' : '\u0385');
        int i = 0;
        if (count >= 6) {
            int offset = 0;
            char[] chars = new char[5];
            // Every six bytes become five base-900 codewords.
            while (count - offset >= 6) {
                long t = 0;
                for (int j = 0; j < 6; j++) {
                    t = (t << 8) + ((long) (bytes[offset + j] & 255));
                }
                for (int k = 0; k < 5; k++) {
                    chars[k] = (char) ((int) (t % 900));
                    t /= 900;
                }
                for (int k = 4; k >= 0; k--) {
                    sb.append(chars[k]);
                }
                offset += 6;
            }
            i = offset;
        }
        for (int k2 = i; k2 < count; k2++) {
            sb.append((char) (bytes[k2] & 255));
        }
    }
}
