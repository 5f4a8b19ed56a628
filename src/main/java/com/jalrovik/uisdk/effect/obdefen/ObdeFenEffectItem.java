/*
 * Serializable state for one background entry, shared by the list, the adapter and EffectUtils to
 * apply and persist a selection.
 */
package com.jalrovik.uisdk.effect.obdefen;

import java.io.Serializable;

public class ObdeFenEffectItem implements Serializable {

    public String imgPath;
    public String mask;
    public int bgType;
    public boolean curSelected;

    public boolean enabled = true;

    public ObdeFenEffectItem(String imgPath, int bgType, boolean curSelected) {
        this.imgPath = imgPath;
        this.curSelected = curSelected;
        this.bgType = bgType;
        // Matching key: for example, type 0 with no path yields "0-null".
        this.mask = bgType + "-" + imgPath;
    }
}
