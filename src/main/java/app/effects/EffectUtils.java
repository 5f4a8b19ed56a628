/*
 * Keeps the last chosen beauty, filter and ObdeFen settings in static fields shared across the
 * app, and pushes them into the video SDK. The apply methods read those fields, so a setter has to
 * run before its apply call. applyObdeFen writes its argument back, so the field always matches
 * what the SDK last received. toggleFragment is a separate helper that attaches or removes a
 * fragment in a container.
 */
package app.effects;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valvirex.sdk.otf.NemoSDK;
import com.jalrovik.uisdk.effect.beauty.BeautyEffectSaveModel;
import com.jalrovik.uisdk.effect.filter.FilterEffectSaveModel;
import com.jalrovik.uisdk.effect.obdefen.ObdeFenEffectItem;

import java.io.File;
import java.util.Set;
import java.util.logging.Logger;

/**
 * 视频效果工具类
 */
public class EffectUtils {

    public static final Logger LOGGER = Logger.getLogger(EffectUtils.class.getSimpleName());
    public static ObdeFenEffectItem obdeFenEffect;//虚拟背景
    public static FilterEffectSaveModel filterEffect;//滤镜调节效果
    public static BeautyEffectSaveModel beautyEffect;//美颜调节效果

    public static BeautyEffectSaveModel getBeautyEffect() {
        return beautyEffect;
    }

    public static FilterEffectSaveModel getFilterEffect() {
        return filterEffect;
    }

    public static ObdeFenEffectItem getObdeFenEffect() {
        return obdeFenEffect;
    }

    /**
     * Showing adds the fragment on first use and otherwise un-hides it. Hiding removes it, so the
     * next show adds it again. show is unboxed, so it must not be null. The commit is allowed
     * after state is saved, so the change can be lost if the host is restored.
     */
    public static void toggleFragment(FragmentManager fragmentManager, Fragment fragment, int containerId, Boolean show) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (show) {
            if (!fragment.isAdded()) {
                ft.add(containerId, fragment);
            } else {
                ft.show(fragment);
            }
        } else {
            if (fragment != null && fragment.isAdded()) {
                ft.remove(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    public static void setBeautyEffect(BeautyEffectSaveModel beautyEffect) {
        EffectUtils.beautyEffect = beautyEffect;
    }

    public static void setFilterEffect(FilterEffectSaveModel filterEffect) {
        EffectUtils.filterEffect = filterEffect;
    }

    public static void setObdeFenEffect(ObdeFenEffectItem obdeFenEffect) {
        EffectUtils.obdeFenEffect = obdeFenEffect;
    }

    /**
     * With no saved model, or with an empty effective set, this sends BeautyNone at level 0.
     * Otherwise it sends each effective type that has a level in effectLevelMap and skips the
     * rest. For example, types {A, B} with the map {A=3} send only A at 3. effectLevelMap must be
     * non-null whenever the set is non-empty.
     */
    public static void applyBeautyEffects() {
        BeautyEffectSaveModel beautyEffectSaveModel = getBeautyEffect();
        if (beautyEffectSaveModel != null) {
            Set<String> effectiveBeautyEffectTypes = beautyEffectSaveModel.effectiveEffectTypes;
            if (effectiveBeautyEffectTypes == null || effectiveBeautyEffectTypes.isEmpty()) {
                applyBeautyEffect("BeautyNone", 0);
            } else {
                ArrayMap<String, Integer> effectLevelMap = beautyEffectSaveModel.effectLevelMap;
                for (String effectType : effectiveBeautyEffectTypes) {
                    Integer effectLevel = effectLevelMap.get(effectType);
                    if (effectLevel != null) {
                        applyBeautyEffect(effectType, effectLevel);
                    }
                }
            }
        } else {
            applyBeautyEffect("BeautyNone", 0);
        }
    }

    /**
     * Beauty and filter effects use the same SDK call and differ only by the type string.
     */
    public static void applyBeautyEffect(String effectType, int effectLevel) {
        NemoSDK.getInstance().setVideoEffect(effectType, effectLevel);
    }

    /**
     * A null saved model sends FilterNone at level 0. Otherwise the saved type and level are sent
     * unchanged.
     */
    public static void applyFilterEffects() {
        FilterEffectSaveModel filterEffectSaveModel = getFilterEffect();
        if (filterEffectSaveModel != null) {
            String effectType = filterEffectSaveModel.effectType;
            int effectLevel = filterEffectSaveModel.effectLevel;
            applyFilterEffect(effectType, effectLevel);
        } else {
            applyFilterEffect("FilterNone", 0);
        }
    }

    public static void applyFilterEffect(String effectType, int effectLevel) {
        NemoSDK.getInstance().setVideoEffect(effectType, effectLevel);
    }

    /**
     * When the SDK reports no ObdeFen support, the item is treated as null, which turns the mode
     * off and clears the saved item. A missing image file drops only items whose bgType is 2 or 3;
     * items of any other type still go through.
     */
    public static void refreshObdeFen() {
        ObdeFenEffectItem obdeFenEffectItem = getObdeFenEffect();
        obdeFenEffectItem = NemoSDK.getInstance().isSupportObdeFen() ? obdeFenEffectItem : null;
        if (obdeFenEffectItem != null) {
            String imgPath = obdeFenEffectItem.imgPath;
            if (!TextUtils.isEmpty(imgPath) && !new File(imgPath).exists()) {
                // 图片背景的文件已不存在时不再应用
                switch (obdeFenEffectItem.bgType) {
                    case 2:
                    case 3:
                        obdeFenEffectItem = null;
                        break;
                }
            }
        }
        // applyObdeFen also stores its argument, so a dropped item stays cleared after this
        // call.
        applyObdeFen(obdeFenEffectItem);
    }

    /**
     * A null item sends mode 0 with no image. bgType 0 and 1 are sent as they are, with no image.
     * Any other value, such as 5, is sent as 2 together with imgPath. The image size is read from
     * its bounds alone, without loading pixels, and stays 0 by 0 when imgPath is empty.
     */
    public static void applyObdeFen(ObdeFenEffectItem obdeFenEffectItem) {
        if (obdeFenEffectItem == null) {
            NemoSDK.getInstance().setObdeFenMode(0, null, 0, 0);
        } else {
            int bgMode = obdeFenEffectItem.bgType;
            if (bgMode != 0 && bgMode != 1) {
                bgMode = 2;
            }
            String bgImageUri = bgMode == 0 || bgMode == 1 ? null : obdeFenEffectItem.imgPath;
            int bgImageWidth = 0, bgImageHeight = 0;
            if (!TextUtils.isEmpty(bgImageUri)) {
                BitmapFactory.Options bgImageOptions = new BitmapFactory.Options();
                bgImageOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(bgImageUri, bgImageOptions);
                bgImageWidth = bgImageOptions.outWidth;
                bgImageHeight = bgImageOptions.outHeight;
            }
            NemoSDK.getInstance().setObdeFenMode(bgMode, bgImageUri, bgImageWidth, bgImageHeight);
        }
        setObdeFenEffect(obdeFenEffectItem);
    }
}
