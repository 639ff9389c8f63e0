/*
 * Reversible byte scrambling: encrypt XORs each input byte with 0xf, splits it into its low and
 * high four-bit halves, and writes three output bytes shifted by a random offset from 0 to 9.
 * decrypt reads that offset back from each third byte and rebuilds the original byte. Because the
 * offset is random, the same text gives different output on each call but always decrypts to the
 * same bytes.
 */
package com.renlara.util;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public class Encrypt {

    public static String decrypt(String content) {
        String result = "";
        try {
            byte[] buf = content.getBytes("");
            // Output length is the input length divided by three, so one or two trailing bytes are
            // dropped and input shorter than three bytes gives an empty result.
            byte buf4[] = new byte[buf.length / 3];
            int index1 = 0;
            int index2 = 0;
            while (index1 < buf4.length) {
                byte b1 = buf[index2++];
                byte b2 = buf[index2++];
                // The third byte holds 2c+65, so subtracting 65 and halving recovers c exactly.
                byte b3 = (byte) ((buf[index2++] - 65) / 2);
                byte a = (byte) ((byte) (b1 - 65 - b3) + (byte) (b2 - 65 - b3 - 1) * 16);
                buf4[index1++] = (byte) (a ^ 0xf);
            }
            result = new String(buf4, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String encrypt(String content) {
        String result = "";
        Random r = new Random();
        try {
            byte[] buf = content.getBytes("");
            byte[] buf4 = new byte[buf.length * 3];
            // Example: byte 100 XOR 15 is 107, which splits into halves 11 and 6; with c=3 the
            // output is 79, 75, 71, and decrypt computes c=(71-65)/2=3, then 11+6*16=107, then
            // 107^15=100.
            for (int i = 0, i4 = 0; i < buf.length; i++, i4 += 3) {
                byte a = (byte) (buf[i] ^ 0xf);
                byte b1 = (byte) (a % 16);
                byte b2 = (byte) (a / 16);
                byte c = (byte) r.nextInt(10);
                buf4[i4] = (byte) (b1 + 65 + c);
                buf4[i4 + 1] = (byte) (b2 + 65 + c + 1);
                buf4[i4 + 2] = (byte) (c * 2 + 65);
            }

            result = new String(buf4, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
