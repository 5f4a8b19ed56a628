/*
 * Turns a placed shape into a SignInfo record with a type code, bounding box, timestamp, page and
 * signer.
 */
package com.nj.wellsign.young.wellsignsdk.util;

import android.graphics.RectF;

import com.nj.wellsign.young.quill.ImageItem;
import com.nj.wellsign.young.quill.TextAnnotation;
import com.nj.wellsign.young.quill.TransformableShape;
import com.nj.wellsign.young.wellsignsdk.bean.RectX;
import com.nj.wellsign.young.wellsignsdk.bean.SignInfo;
import com.nj.wellsign.young.wellsignsdk.bean.SignUser;

public class SignInfoBuilder {
    public static SignInfo buildSignInfo(TransformableShape ob, float scaleValue, int pageNumber, SignUser user) {
        SignInfo info = new SignInfo();
        RectX rl = new RectX();

        // An ImageItem with empty text gets type 1, and with text type 0. A TextAnnotation gets 9
        // when keepSize is set, or 2 otherwise. Any other shape leaves the type unset.
        if(ob instanceof ImageItem) {
            boolean isPdf = StringUtils.isEmpty(((ImageItem) ob).text);
            info.setType(isPdf ? 1 : 0);
        }
        else if(ob instanceof TextAnnotation) {
            info.setType(((TextAnnotation) ob).keepSize ? 9 : 2);
        }

        // The bounds are taken at the given scale and stored as top-left plus width and height.
        RectF rc = ob.computeBounds(scaleValue);
        rl.setX(rc.left);
        rl.setY(rc.top);
        rl.setWidth(rc.right - rc.left);
        rl.setHeight(rc.bottom - rc.top);
        info.setSignPosition(rl);
        info.setSignDate(DateUtils.nowString());
        info.setPageNum(pageNumber);
        // A null user leaves the signer fields unset instead of failing.
        if(user != null) {
            info.setDesc(user.getDesc());
            info.setSignerID(user.getUserId());
            info.setSignerName(user.getUserName());
        }

        return info;
    }
}
