/*
 * Describes one placed sign object: its top-left corner, width and height, type, page number,
 * signer id, description, a deleted flag and a text object count. The SignInfo constructor scales
 * a SignInfo's position by dividing it by width and height ratios. It rounds each value by
 * formatting it with SignConfig.decimalFormat and parsing it back. Lists of these are what
 * SignObjectPositionCallback receives when sign objects are saved.
 */
package com.nj.wellsign.young.wellsignsdk.bean;

import com.nj.wellsign.young.wellsignsdk.util.SignConfig;

public class SignObjectPosition {
    /**
     * 上层图片/文字距离左上角的x
     */
    private float topLeftx;
    private float topLefty;
    private float objectWidth;
    private float objectHeight;
    private int signObjectType;

    public float getObjectHeight() {
        return objectHeight;
    }

    public float getObjectWidth() {
        return objectWidth;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getSignDesc() {
        return signDesc;
    }

    public int getSignObjectType() {
        return signObjectType;
    }

    public String getSignUserId() {
        return signUserId;
    }

    public float getTopLeftx() {
        return topLeftx;
    }

    public float getTopLefty() {
        return topLefty;
    }

    public int getTotalTextObjectNum() {
        return totalTextObjectNum;
    }

    /**
     * 是否被删除
     */
    private boolean isDeleted;
    /**
     * 当前页码数
     */
    private int pageNum;
    /**
     * 文字对象总数
     */
    private int totalTextObjectNum;

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setObjectHeight(float objectHeight) {
        this.objectHeight = objectHeight;
    }

    public void setObjectWidth(float objectWidth) {
        this.objectWidth = objectWidth;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setSignDesc(String signDesc) {
        this.signDesc = signDesc;
    }

    public void setSignObjectType(int signObjectType) {
        this.signObjectType = signObjectType;
    }

    public void setSignUserId(String signUserId) {
        this.signUserId = signUserId;
    }

    public void setTopLeftx(float topLeftx) {
        this.topLeftx = topLeftx;
    }

    public void setTopLefty(float topLefty) {
        this.topLefty = topLefty;
    }

    /**
     * Neither constructor fills this count or the deleted flag, so they stay 0 and false until
     * their setters are called.
     */
    public void setTotalTextObjectNum(int totalTextObjectNum) {
        this.totalTextObjectNum = totalTextObjectNum;
    }

    /**
     * 签署描述
     */
    private String signDesc;
    /**
     * 签署人id
     */
    private String signUserId;

    /**
     * Leaves every field at its default of zero, false or null.
     */
    public SignObjectPosition() {

    }

    /**
     * Example: x 300 and y 150 with widthRatio 1.5 and heightRatio 2 give 200 and 75. A negative x
     * or y becomes 0, but width and height are divided without clamping. A ratio of 0 makes the
     * float division give Infinity or NaN before formatting.
     */
    public SignObjectPosition(SignInfo signInfo, float widthRatio, float heightRatio) {
        signObjectType = signInfo.getType();
        pageNum = signInfo.getPageNum();
        signUserId = signInfo.getSignerID();
        signDesc = signInfo.getDesc();
        /*
         * x、y 小于 0 时取 0，否则按比例换算
         */
        topLeftx = signInfo.getSignPosition().getX() < 0 ? 0 : signInfo.getSignPosition().getX() / widthRatio;
        // Formatting and then parsing keeps only the precision the shared format allows, so the
        // stored float is the rounded value.
        topLeftx = Float.parseFloat(SignConfig.decimalFormat.format(topLeftx));
        topLefty = signInfo.getSignPosition().getY() < 0 ? 0 : signInfo.getSignPosition().getY() / heightRatio;
        topLefty = Float.parseFloat(SignConfig.decimalFormat.format(topLefty));
        objectWidth = signInfo.getSignPosition().getWidth() / widthRatio;
        objectWidth = Float.parseFloat(SignConfig.decimalFormat.format(objectWidth));
        objectHeight = signInfo.getSignPosition().getHeight() / heightRatio;
        objectHeight = Float.parseFloat(SignConfig.decimalFormat.format(objectHeight));

    }

    /**
     * Page number, signer id and description are left out of this text.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("x:" + topLeftx);
        stringBuilder.append(" y:" + topLefty);
        stringBuilder.append(" width:" + objectWidth);
        stringBuilder.append(" height:" + objectHeight);
        stringBuilder.append(" type:" + signObjectType);
        stringBuilder.append(" totalTextObjectNum:" + totalTextObjectNum);
        stringBuilder.append(" isDeleted:" + isDeleted);
        return stringBuilder.toString();
    }
}
