/*
 * A fixed table of emoji entries, each an id, a bracketed name and a gif file, backs random picks,
 * the full list and name lookups. processEmoji scans text for bracketed tokens, looks each one up
 * by name, and overlays its image as a span on the token.
 */
package com.os.soft.lztapp.util;

import android.text.Spannable;
import android.text.SpannableString;

import com.os.soft.lztapp.bean.LztEmoji;
import com.os.soft.lztapp.ui.view.IsoheightImageSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {
    /**
     * The list order matters: getEmojiByName falls back to index 0, and getEmojiList hands out
     * this same list, so changes made through it affect every later lookup.
     */
    private static List<LztEmoji> emojiList = new ArrayList<>();

    static {
        // Entries are added in display order rather than id order, and this first entry is the
        // fallback for unknown names.
        emojiList.add(new LztEmoji("182", "[点赞]", "182.gif"));
        emojiList.add(new LztEmoji("184", "[握手]", "184.gif"));
        emojiList.add(new LztEmoji("185", "[比耶]", "185.gif"));
        emojiList.add(new LztEmoji("186", "[抱拳]", "186.gif"));
        emojiList.add(new LztEmoji("187", "[勾手指]", "187.gif"));
        emojiList.add(new LztEmoji("188", "[拳头]", "188.gif"));
        emojiList.add(new LztEmoji("189", "[小拇指]", "189.gif"));
        emojiList.add(new LztEmoji("191", "[摇手指]", "191.gif"));
        emojiList.add(new LztEmoji("192", "[OK]", "192.gif"));
        emojiList.add(new LztEmoji("190", "[拥抱]", "190.gif"));

        emojiList.add(new LztEmoji("2", "[斜眼笑]", "2.gif"));
        emojiList.add(new LztEmoji("3", "[托下巴]", "3.gif"));
        emojiList.add(new LztEmoji("4", "[抱歉]", "4.gif"));
        emojiList.add(new LztEmoji("5", "[哭笑]", "5.gif"));
        emojiList.add(new LztEmoji("6", "[吐血]", "6.gif"));
        emojiList.add(new LztEmoji("25", "[鄙视]", "25.gif"));
        emojiList.add(new LztEmoji("38", "[坏笑]", "38.gif"));
        emojiList.add(new LztEmoji("39", "[疑问]", "39.gif"));
        emojiList.add(new LztEmoji("43", "[犹豫]", "43.gif"));
        emojiList.add(new LztEmoji("47", "[挖鼻孔]", "47.gif"));
        emojiList.add(new LztEmoji("58", "[亲亲]", "58.gif"));
        emojiList.add(new LztEmoji("62", "[伤心]", "62.gif"));
        emojiList.add(new LztEmoji("63", "[不好意思]", "63.gif"));
        emojiList.add(new LztEmoji("66", "[咧嘴笑]", "66.gif"));
        emojiList.add(new LztEmoji("100", "[微笑]", "100.gif"));
        emojiList.add(new LztEmoji("101", "[撇嘴]", "101.gif"));
        emojiList.add(new LztEmoji("102", "[美女]", "102.gif"));
        emojiList.add(new LztEmoji("103", "[发呆]", "103.gif"));
        emojiList.add(new LztEmoji("104", "[墨镜]", "104.gif"));
        emojiList.add(new LztEmoji("105", "[哭]", "105.gif"));
        emojiList.add(new LztEmoji("106", "[羞]", "106.gif"));
        emojiList.add(new LztEmoji("107", "[哑]", "107.gif"));
        emojiList.add(new LztEmoji("108", "[睡]", "108.gif"));
        emojiList.add(new LztEmoji("109", "[大哭]", "109.gif"));
        emojiList.add(new LztEmoji("110", "[囧]", "110.gif"));
        emojiList.add(new LztEmoji("111", "[怒]", "111.gif"));
        emojiList.add(new LztEmoji("112", "[调皮]", "112.gif"));
        emojiList.add(new LztEmoji("113", "[笑]", "113.gif"));
        emojiList.add(new LztEmoji("114", "[惊讶]", "114.gif"));
        emojiList.add(new LztEmoji("115", "[难过]", "115.gif"));
        emojiList.add(new LztEmoji("116", "[酷]", "116.gif"));
        emojiList.add(new LztEmoji("117", "[尴尬]", "117.gif"));
        emojiList.add(new LztEmoji("118", "[抓狂]", "118.gif"));
        emojiList.add(new LztEmoji("119", "[吐]", "119.gif"));
        emojiList.add(new LztEmoji("120", "[偷笑]", "120.gif"));
        emojiList.add(new LztEmoji("121", "[快乐]", "121.gif"));
        emojiList.add(new LztEmoji("122", "[奇]", "122.gif"));
        emojiList.add(new LztEmoji("123", "[傲]", "123.gif"));
        emojiList.add(new LztEmoji("124", "[饿]", "124.gif"));
        emojiList.add(new LztEmoji("125", "[累]", "125.gif"));
        emojiList.add(new LztEmoji("126", "[惊恐]", "126.gif"));
        emojiList.add(new LztEmoji("127", "[汗]", "127.gif"));
        emojiList.add(new LztEmoji("128", "[高兴]", "128.gif"));
        emojiList.add(new LztEmoji("129", "[闲]", "129.gif"));
        emojiList.add(new LztEmoji("130", "[努力]", "130.gif"));
        emojiList.add(new LztEmoji("131", "[骂]", "131.gif"));
        emojiList.add(new LztEmoji("133", "[秘密]", "133.gif"));
        emojiList.add(new LztEmoji("134", "[乱]", "134.gif"));
        emojiList.add(new LztEmoji("135", "[疯]", "135.gif"));
        emojiList.add(new LztEmoji("136", "[衰]", "136.gif"));
        emojiList.add(new LztEmoji("137", "[鬼]", "137.gif"));
        emojiList.add(new LztEmoji("138", "[打击]", "138.gif"));
        emojiList.add(new LztEmoji("139", "[bye]", "139.gif"));
        emojiList.add(new LztEmoji("142", "[鼓掌]", "142.gif"));
        emojiList.add(new LztEmoji("145", "[什么]", "145.gif"));
        emojiList.add(new LztEmoji("147", "[哈欠]", "147.gif"));
        emojiList.add(new LztEmoji("153", "[吓]", "153.gif"));
        emojiList.add(new LztEmoji("155", "[刀]", "155.gif"));
        emojiList.add(new LztEmoji("69", "[雨水]", "69.gif"));
        emojiList.add(new LztEmoji("82", "[太阳]", "82.gif"));
        emojiList.add(new LztEmoji("31", "[枯萎]", "31.gif"));
        emojiList.add(new LztEmoji("32", "[玫瑰花]", "32.gif"));
        emojiList.add(new LztEmoji("200", "[庆祝]", "200.gif"));
        emojiList.add(new LztEmoji("201", "[飞机]", "201.gif"));
        emojiList.add(new LztEmoji("202", "[火车]", "202.gif"));
        emojiList.add(new LztEmoji("203", "[汽车]", "203.gif"));
        emojiList.add(new LztEmoji("140", "[闹钟]", "140.gif"));
        emojiList.add(new LztEmoji("204", "[信]", "204.gif"));
        emojiList.add(new LztEmoji("144", "[伞]", "144.gif"));
        emojiList.add(new LztEmoji("156", "[水果]", "156.gif"));
        emojiList.add(new LztEmoji("157", "[酒]", "157.gif"));
        emojiList.add(new LztEmoji("158", "[篮球]", "158.gif"));
        emojiList.add(new LztEmoji("159", "[乒乓]", "159.gif"));
        emojiList.add(new LztEmoji("195", "[鞭炮]", "195.gif"));
        emojiList.add(new LztEmoji("160", "[咖啡]", "160.gif"));
    }

    /**
     * Matches "[" then one or more characters that are each a CJK ideograph in U+4E00–U+9FFF or a
     * word character, then "]". "[OK]" and "[点赞]" match, but "[a b]" does not, because a space is
     * neither.
     */
    private static final Pattern emojiPtn = Pattern.compile("\\[([\u4e00-\u9fff]|\\w)+?]");

    public static LztEmoji getRandomEmoji() {
        // The index is uniform over 0 to size-1, so each entry is equally likely.
        int idx = new Random().nextInt(emojiList.size());
        return emojiList.get(idx);
    }

    public static List<LztEmoji> getEmojiList() {
        return emojiList;
    }

    /**
     * The text is padded with a space on each side. Only the leading space is cut off at the end,
     * so the result keeps a trailing space. For "hi[OK]", the padded text " hi[OK] " gets a span
     * over 3..7, and the returned "hi[OK] " has it at 2..6.
     */
    public static CharSequence processEmoji(String original) {
        original = " " + original + " ";
        Matcher matcher = emojiPtn.matcher(original);
        Spannable spannable = new SpannableString(original);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // The substring keeps its brackets, matching the name format stored in the table.
            String emojiStr = original.substring(start, end);
            // A token that matches the pattern but names no entry, such as "[abc]", still gets a
            // span, using the first entry's image.
            LztEmoji emoji = getEmojiByName(emojiStr);

            IsoheightImageSpan span = new IsoheightImageSpan(emoji.getDrawable());
            // The span covers the whole token, brackets included. Exclusive bounds keep text typed
            // next to it from joining the image.
            spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable.subSequence(1, spannable.length());
    }

    /**
     * Linear scan comparing the full bracketed name case-insensitively, so "[ok]" finds "[OK]". A
     * null or unknown name returns the first entry rather than null.
     */
    public static LztEmoji getEmojiByName(String name) {
        for (LztEmoji emoji : emojiList) {
            if (emoji.name.equalsIgnoreCase(name)) {
                return emoji;
            }
        }
        return emojiList.get(0);
    }
}
