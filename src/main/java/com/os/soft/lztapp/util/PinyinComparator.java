/*
 * Orders OrgTree nodes by firstLetter with String.compareTo and puts null or empty firstLetter
 * last, so "B", "", "A" sorts to "A", "B", "".
 */
package com.os.soft.lztapp.util;

import android.text.TextUtils;

import com.os.soft.lztapp.bean.OrgTree;

import java.util.Comparator;

/**
 * 联系人排序比较类
 */

public class PinyinComparator implements Comparator<OrgTree> {
    @Override
    public int compare(OrgTree lhs, OrgTree rhs) {
        // 按首字母升序，首字母为空的排在最后
        if (TextUtils.isEmpty(lhs.firstLetter)) {
            return TextUtils.isEmpty(rhs.firstLetter) ? 0 : 1;// lhs 排在 rhs 后
        }
        if (TextUtils.isEmpty(rhs.firstLetter)) {
            return -1;// lhs 排在 rhs前
        }
        return lhs.firstLetter.compareTo(rhs.firstLetter);
    }
}
