/*
 * Orders OrgTree nodes by firstLetter in String order. Nodes with a null or empty firstLetter sort
 * after all others, and two such nodes count as equal.
 */
package app.util2;

import android.text.TextUtils;

import com.os.soft.lztapp.bean.OrgTree;

import java.util.Comparator;

public class OrgTreeLetterComparator implements Comparator<OrgTree> {
    @Override
    public int compare(OrgTree item, OrgTree t1) {
        if (TextUtils.isEmpty(item.firstLetter)) {
            return TextUtils.isEmpty(t1.firstLetter) ? 0 : 1;
        } else if (TextUtils.isEmpty(t1.firstLetter)) {
            return -1;
        } else {
            return item.firstLetter.compareTo(t1.firstLetter);
        }
    }
}
