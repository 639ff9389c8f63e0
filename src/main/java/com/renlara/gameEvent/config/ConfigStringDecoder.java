/*
 * Reverses a three-characters-per-byte text encoding. In each group of three, the third character
 * sets an offset, and the first and second characters give the low and high four bits. The rebuilt
 * byte is then XORed with 0xf. Characters left over after the last full group of three are
 * dropped, because ret has raw.length / 3 entries.
 */
package com.renlara.gameEvent.config;

import java.io.UnsupportedEncodingException;

public class ConfigStringDecoder {
    /**
     * 每三个字符还原为一个字节
     *
     * @param encoded 需要解密的字符串
     */
    public static String decode(String encoded) {
        try {
            byte[] raw = encoded.getBytes("");
            byte[] ret = new byte[raw.length / 3];

            // Worked case: for p1 = 65, p2 = 66, p3 = 65, the offset is (65-65)/2 = 0. The high
            // part is 66-65-0-1 = 0 and the low part is 65-65-0 = 0. The byte is 0*16+0 = 0, and
            // XOR 0xf gives 0x0f.
            for (int i = 0, j = 0; i < ret.length; ++i, j += 3) {
                byte p1 = raw[j];
                byte p2 = raw[j + 1];
                byte p3 = raw[j + 2];

                // 第三个字符给出前两个字符的偏移量
                byte offset = (byte) ((p3 - 65) / 2);
                // 第二个字符为高四位，第一个字符为低四位，再异或 0xf
                ret[i] = (byte) ((byte) ((byte) (p2 - 65 - offset - 1) * 16 + (byte) (p1 - 65 - offset)) ^ 0xf);
            }
            return new String(ret, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }
}
