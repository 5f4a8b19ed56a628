package com.selnedex.common.business.fileupdownload.upload;

/**
 * The file upload reply: {"code":"0","msg":...,"data":{"indexCode":...}}.
 */
public class UploadRspBean {
    private String code;
    private String msg;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String indexCode;

        public String getIndexCode() {
            return indexCode;
        }
    }
}
