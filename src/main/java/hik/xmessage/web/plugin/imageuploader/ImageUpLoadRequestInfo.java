/*
 * Request payload built from the bridge JSON: network request details plus the files to upload,
 * starting as an empty list.
 */
package hik.xmessage.web.plugin.imageuploader;

import hik.xmessage.web.plugin.netrequestproxy.NetRequestInfo;

import java.util.ArrayList;
import java.util.List;

public class ImageUpLoadRequestInfo {
    public NetRequestInfo netRequestInfo;//网络请求信息
    public List<VehicleImageUploadFileInfo> uploadFileInfoList = new ArrayList<>();//添加的文件list
}
