/*
 * Plain holder for one file to upload: its path, form field key and media type, plus whether an
 * image is sent as base64 text and under which field name. RequestManager requires the path, key
 * and media type to be non-empty, and HttpUtil copies every field before writing the body.
 */
package hik.xmessage.web.plugin.netrequestproxy;

public class UploadFileInfo {

    private String uploadFileUrl;
    private String uploadFileKey;
    private String uploadMediaType;
    /**
     * Honoured only when the media type starts with image; other files are sent as raw file parts.
     */
    private boolean isUploadBase64;
    /**
     * Form field name under which the base64 text is sent.
     */
    private String uploadBase64ParamName;

    public String getUploadBase64ParamName() {
        return uploadBase64ParamName;
    }

    public String getUploadFileKey() {
        return uploadFileKey;
    }

    public String getUploadFileUrl() {
        return uploadFileUrl;
    }

    public String getUploadMediaType() {
        return uploadMediaType;
    }

    public boolean isUploadBase64() {
        return isUploadBase64;
    }

    public void setUploadBase64(boolean uploadBase64) {
        isUploadBase64 = uploadBase64;
    }

    public void setUploadBase64ParamName(String uploadBase64ParamName) {
        this.uploadBase64ParamName = uploadBase64ParamName;
    }

    public void setUploadFileKey(String uploadFileKey) {
        this.uploadFileKey = uploadFileKey;
    }

    public void setUploadFileUrl(String uploadFileUrl) {
        this.uploadFileUrl = uploadFileUrl;
    }

    public void setUploadMediaType(String uploadMediaType) {
        this.uploadMediaType = uploadMediaType;
    }
}
