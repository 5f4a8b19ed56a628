package app.util2;

/**
 * Shared instance that the friend screens use to get pinyin; the work is PinyinUtil's.
 */
public class PinyinHelper {
    private static final PinyinHelper INSTANCE = new PinyinHelper();

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    public String toPinyin(String text) {
        return PinyinUtil.toPinyin(text);
    }

    public String getFirstLetter(String text) {
        return PinyinUtil.getFirstLetter(text);
    }
}
