package com.nj.wellsign.young.wellsignsdk.bean;

/**
 * One signed object on a page: its kind, page, position, time and signer.
 */
public class SignInfo {
    /** Kind of signed object: 0 image, 1 PDF image, 2 text, 3 handwriting, 9 fixed-size text. */
    private int type;
    private int pageNum;
    private RectX signPosition;
    private String signDate;
    private String desc;
    private String signerID;
    private String signerName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public RectX getSignPosition() {
        return signPosition;
    }

    public void setSignPosition(RectX signPosition) {
        this.signPosition = signPosition;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSignerID() {
        return signerID;
    }

    public void setSignerID(String signerID) {
        this.signerID = signerID;
    }

    public String getSignerName() {
        return signerName;
    }

    public void setSignerName(String signerName) {
        this.signerName = signerName;
    }
}
