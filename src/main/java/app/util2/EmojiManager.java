/*
 * Turns bracketed text tokens in chat text into inline emoji images. The static initializer builds
 * a fixed table of LztEmoji entries (id, bracketed name, gif file) once. replaceEmojis scans text
 * with emojiPattern, looks up each token through findEmoji, and covers the token with an
 * EqualHeightSpan holding that entry's drawable. The table is a public mutable static list, and
 * getEmojis returns that same list, so any caller's additions or removals change later lookups.
 */
package app.util2;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

import com.os.soft.lztapp.bean.LztEmoji;
import com.os.soft.lztapp.ui.view.EqualHeightSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {

    /**
     * Matches '[' followed by one or more CJK unified ideographs (U+4E00 to U+9FFF) or word
     * characters, then ']'. Spaces or punctuation inside the brackets break the match, so "[a b]"
     * is not a token.
     */
    public static final Pattern emojiPattern = Pattern.compile("\\[([\u4E00-\u9FFF]|\\w)+?]");

    /**
     * Order matters because findEmoji falls back to the first entry. Names are compared ignoring
     * case, so entries need unique names for every entry to be reachable.
     */
    public static List<LztEmoji> emojis;

    static {
        // Ids and file names are not in ascending order. Lookups go by name, so the order only
        // affects the fallback entry and the order getEmojis returns.
        emojis = new ArrayList<>();
        emojis.add(new LztEmoji("182", "[点赞]", "182.gif"));
        emojis.add(new LztEmoji("184", "[握手]", "184.gif"));
        emojis.add(new LztEmoji("185", "[比耶]", "185.gif"));
        emojis.add(new LztEmoji("186", "[抱拳]", "186.gif"));
        emojis.add(new LztEmoji("187", "[勾手指]", "187.gif"));
        emojis.add(new LztEmoji("188", "[拳头]", "188.gif"));
        emojis.add(new LztEmoji("189", "[小拇指]", "189.gif"));
        emojis.add(new LztEmoji("191", "[摇手指]", "191.gif"));
        emojis.add(new LztEmoji("192", "[OK]", "192.gif"));
        emojis.add(new LztEmoji("190", "[拥抱]", "190.gif"));
        emojis.add(new LztEmoji("2", "[斜眼笑]", "2.gif"));
        emojis.add(new LztEmoji("3", "[托下巴]", "3.gif"));
        emojis.add(new LztEmoji("4", "[抱歉]", "4.gif"));
        emojis.add(new LztEmoji("5", "[哭笑]", "5.gif"));
        emojis.add(new LztEmoji("6", "[吐血]", "6.gif"));
        emojis.add(new LztEmoji("25", "[鄙视]", "25.gif"));
        emojis.add(new LztEmoji("38", "[坏笑]", "38.gif"));
        emojis.add(new LztEmoji("39", "[疑问]", "39.gif"));
        emojis.add(new LztEmoji("43", "[犹豫]", "43.gif"));
        emojis.add(new LztEmoji("47", "[挖鼻孔]", "47.gif"));
        emojis.add(new LztEmoji("58", "[亲亲]", "58.gif"));
        emojis.add(new LztEmoji("62", "[伤心]", "62.gif"));
        emojis.add(new LztEmoji("63", "[不好意思]", "63.gif"));
        emojis.add(new LztEmoji("66", "[咧嘴笑]", "66.gif"));
        emojis.add(new LztEmoji("100", "[微笑]", "100.gif"));
        emojis.add(new LztEmoji("101", "[撇嘴]", "101.gif"));
        emojis.add(new LztEmoji("102", "[美女]", "102.gif"));
        emojis.add(new LztEmoji("103", "[发呆]", "103.gif"));
        emojis.add(new LztEmoji("104", "[墨镜]", "104.gif"));
        emojis.add(new LztEmoji("105", "[哭]", "105.gif"));
        emojis.add(new LztEmoji("106", "[羞]", "106.gif"));
        emojis.add(new LztEmoji("107", "[哑]", "107.gif"));
        emojis.add(new LztEmoji("108", "[睡]", "108.gif"));
        emojis.add(new LztEmoji("109", "[大哭]", "109.gif"));
        emojis.add(new LztEmoji("110", "[囧]", "110.gif"));
        emojis.add(new LztEmoji("111", "[怒]", "111.gif"));
        emojis.add(new LztEmoji("112", "[调皮]", "112.gif"));
        emojis.add(new LztEmoji("113", "[笑]", "113.gif"));
        emojis.add(new LztEmoji("114", "[惊讶]", "114.gif"));
        emojis.add(new LztEmoji("115", "[难过]", "115.gif"));
        emojis.add(new LztEmoji("116", "[酷]", "116.gif"));
        emojis.add(new LztEmoji("117", "[尴尬]", "117.gif"));
        emojis.add(new LztEmoji("118", "[抓狂]", "118.gif"));
        emojis.add(new LztEmoji("119", "[吐]", "119.gif"));
        emojis.add(new LztEmoji("120", "[偷笑]", "120.gif"));
        emojis.add(new LztEmoji("121", "[快乐]", "121.gif"));
        emojis.add(new LztEmoji("122", "[奇]", "122.gif"));
        emojis.add(new LztEmoji("123", "[傲]", "123.gif"));
        emojis.add(new LztEmoji("124", "[饿]", "124.gif"));
        emojis.add(new LztEmoji("125", "[累]", "125.gif"));
        emojis.add(new LztEmoji("126", "[惊恐]", "126.gif"));
        emojis.add(new LztEmoji("127", "[汗]", "127.gif"));
        emojis.add(new LztEmoji("128", "[高兴]", "128.gif"));
        emojis.add(new LztEmoji("129", "[闲]", "129.gif"));
        emojis.add(new LztEmoji("130", "[努力]", "130.gif"));
        emojis.add(new LztEmoji("131", "[骂]", "131.gif"));
        emojis.add(new LztEmoji("133", "[秘密]", "133.gif"));
        emojis.add(new LztEmoji("134", "[乱]", "134.gif"));
        emojis.add(new LztEmoji("135", "[疯]", "135.gif"));
        emojis.add(new LztEmoji("136", "[衰]", "136.gif"));
        emojis.add(new LztEmoji("137", "[鬼]", "137.gif"));
        emojis.add(new LztEmoji("138", "[打击]", "138.gif"));
        emojis.add(new LztEmoji("139", "[bye]", "139.gif"));
        emojis.add(new LztEmoji("142", "[鼓掌]", "142.gif"));
        emojis.add(new LztEmoji("145", "[什么]", "145.gif"));
        emojis.add(new LztEmoji("147", "[哈欠]", "147.gif"));
        emojis.add(new LztEmoji("153", "[吓]", "153.gif"));
        emojis.add(new LztEmoji("155", "[刀]", "155.gif"));
        emojis.add(new LztEmoji("69", "[雨水]", "69.gif"));
        emojis.add(new LztEmoji("82", "[太阳]", "82.gif"));
        emojis.add(new LztEmoji("31", "[枯萎]", "31.gif"));
        emojis.add(new LztEmoji("32", "[玫瑰花]", "32.gif"));
        emojis.add(new LztEmoji("200", "[庆祝]", "200.gif"));
        emojis.add(new LztEmoji("201", "[飞机]", "201.gif"));
        emojis.add(new LztEmoji("202", "[火车]", "202.gif"));
        emojis.add(new LztEmoji("203", "[汽车]", "203.gif"));
        emojis.add(new LztEmoji("140", "[闹钟]", "140.gif"));
        emojis.add(new LztEmoji("204", "[信]", "204.gif"));
        emojis.add(new LztEmoji("144", "[伞]", "144.gif"));
        emojis.add(new LztEmoji("156", "[水果]", "156.gif"));
        emojis.add(new LztEmoji("157", "[酒]", "157.gif"));
        emojis.add(new LztEmoji("158", "[篮球]", "158.gif"));
        emojis.add(new LztEmoji("159", "[乒乓]", "159.gif"));
        emojis.add(new LztEmoji("195", "[鞭炮]", "195.gif"));
        emojis.add(new LztEmoji("160", "[咖啡]", "160.gif"));
    }

    /**
     * Linear search by the full bracketed name, ignoring case, so "[OK]" and "[ok]" find the same
     * entry. When nothing matches it returns the first entry instead of null, so every token that
     * matches emojiPattern still gets an image. An empty table would make get(0) throw.
     */
    public static LztEmoji findEmoji(String name) {
        for (LztEmoji emoji : emojis) {
            if (emoji.name.equalsIgnoreCase(name)) {
                return emoji;
            }
        }
        return emojis.get(0);
    }

    public static List<LztEmoji> getEmojis(){
        return emojis;
    }

    /**
     * Pads the text with a space on each side, sets spans against the padded string, then returns
     * the sequence from index 1, which drops the leading pad. A null text becomes "null" through
     * string concatenation.
     */
    public static CharSequence replaceEmojis(String text) {
        String spaceText = text;
        spaceText = " " + spaceText + " ";
        Matcher matcher = null;
        matcher = emojiPattern.matcher(spaceText);
        SpannableString spannableString = new SpannableString(spaceText);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Example: for "hi[微笑]" the padded string is " hi[微笑] ", the match runs from 3 to 7,
            // and the whole token, brackets included, is the lookup key.
            String emojiName = spaceText.substring(start, end);
            LztEmoji emoji = findEmoji(emojiName);
            Drawable drawable = emoji.getDrawable();
            EqualHeightSpan imageSpan = new EqualHeightSpan(drawable);
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the token outside the image
            // span.
            spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The spans were set on the padded string, and subSequence carries them along, shifting
        // their offsets down by one together with the text.
        return spannableString.subSequence(1, spannableString.length());
    }
}
