package hik.xmessage.web.plugin.imageuploader;

import hik.xmessage.web.plugin.netrequestproxy.UploadFileInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * file upload protocol
 *
 */
public class VehicleImageUploadFileInfo extends UploadFileInfo {
    /**
     * support four parameters x, y, width, height.  all are double type, relative to the image size
     * example {"x": 0.1, "y": 0.15, "width": 0.95, "height": 0.8}
     */
    public CropRect uploadRect;

    public CropRect getUploadRect() {
        return uploadRect;
    }

    public void setUploadRect(CropRect uploadRect) {
        this.uploadRect = uploadRect;
    }

    public class CropRect {
        public double x;
        public double y;
        public double width;
        public double height;
    }


    /**
     * 对象转换json
     * @return
     */
    public JSONObject toJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uploadFileUrl", getUploadFileUrl());
            jsonObject.put("uploadFileKey", getUploadFileKey());
            jsonObject.put("uploadMediaType", getUploadMediaType());
            jsonObject.put("isUploadBase64", isUploadBase64());
            jsonObject.put("uploadBase64ParamName", getUploadBase64ParamName());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }
}
