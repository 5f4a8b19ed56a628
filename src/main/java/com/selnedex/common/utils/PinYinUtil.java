/*
 * Turns Chinese characters into pinyin in three ways: first letters only, full spellings, or full
 * spellings through a stricter filter. Each method builds a fresh format object with the same two
 * settings and passes it, one character at a time, to PinyinHelper.toHanyuPinyinStringArray. The first element of the returned
 * array is always the one used. The methods differ in which characters they convert and in how a
 * failure affects the result.
 */
package com.selnedex.common.utils;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class PinYinUtil {

    /**
     * 获取汉字首字母
     */
    public static String getFirstSpell(String str) {
        StringBuffer pybf = new StringBuffer();
        char[] arr = str.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < arr.length; i++) {
            // Only chars above 128 are looked up; ASCII letters, digits and punctuation, and char
            // 128 itself, are appended unchanged.
            if (arr[i] > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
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
        return pybf.toString().replaceAll("\\W", "").trim();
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
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] > 128) {
                try {
                    pybf.append(PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat)[0]);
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
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        // Unlike the other two methods, the input is trimmed before conversion.
        char[] input = inputString.trim().toCharArray();
        String output = "";
        try {
            for (int i = 0; i < input.length; i++) {
                // Only the range U+4E00 to U+9FA5 is converted here, so other non-ASCII chars,
                // such as full-width punctuation, pass through unchanged.
                if (Character.toString(input[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(input[i], format);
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
