/*
 * Turns Chinese characters into pinyin in three ways: first letters only, full spellings, or full
 * spellings through a stricter filter. Each method builds a fresh format object with the same two
 * settings and passes it, one character at a time, to ne.c_2.c. The first element of the returned
 * array is always the one used. The methods differ in which characters they convert and in how a
 * failure affects the result.
 */
package com.selnedex.common.utils;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import oe.a_2;
import oe.b_2;
import oe.c_2;
import oe.d_2;

public class PinYinUtil {

    /**
     * 获取汉字首字母
     */
    public static String getFirstSpell(String str) {
        StringBuffer pybf = new StringBuffer();
        char[] arr = str.toCharArray();
        b_2 defaultFormat = new b_2();
        defaultFormat.e(a_2.c);
        defaultFormat.f(c_2.c);
        for (int i = 0; i < arr.length; i++) {
            // Only chars above 128 are looked up; ASCII letters, digits and punctuation, and char
            // 128 itself, are appended unchanged.
            if (arr[i] > 128) {
                try {
                    String[] temp = ne.c_2.c(arr[i], defaultFormat);
                    if (temp != null) {
                        // Only the first letter of the first returned spelling is kept; a null
                        // result adds nothing for that character.
                        pybf.append(temp[0].charAt(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                pybf.append(arr[i]);
            }
        }
        // \W removes every non-word char that was appended, for example a space or '!', so "张 三!"
        // keeps only the two initials.
        String pinyin = pybf.toString().replaceAll("\\W", "").trim();
        return pinyin;
    }

    /**
     * 获取汉字全拼
     *
     * @param chines 汉字
     * @return 拼音全拼
     */
    public static String getFullSpell(String chines) {
        StringBuffer pybf = new StringBuffer();
        char[] arr = chines.toCharArray();
        b_2 defaultFormat = new b_2();
        defaultFormat.e(a_2.c);
        defaultFormat.f(c_2.c);
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] > 128) {
                try {
                    pybf.append(ne.c_2.c(arr[i], defaultFormat)[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including a null lookup result that makes the index throw,
                    // replaces the whole result with "#", not just that character.
                    return "#"; // 无法转换时返回 #
                }
            } else {
                pybf.append(arr[i]);
            }
        }
        return pybf.toString();
    }

    /**
     * 将字符串中的汉字转换为拼音，其他字符保持不变
     */
    public static String getPingYin(String inputString) {
        b_2 format = new b_2();
        format.e(a_2.c);
        format.f(c_2.c);
        format.g(d_2.c);
        // Unlike the other two methods, the input is trimmed before conversion.
        char[] input = inputString.trim().toCharArray();
        String output = "";
        try {
            for (int i = 0; i < input.length; i++) {
                // Only the range U+4E00 to U+9FA5 is converted here, so other non-ASCII chars,
                // such as full-width punctuation, pass through unchanged.
                if (Character.toString(input[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = ne.c_2.c(input[i], format);
                    output += temp[0];
                } else {
                    output += Character.toString(input[i]);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return output;
    }

}
