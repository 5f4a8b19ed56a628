package com.os.soft.lztapp.core.model.http.response;

/**
 * Envelope of the cloud-drive lists: code 0 means success, message tells why not, data carries
 * one page of items, the token of the next page ("" after the last) and, for the private list,
 * the private drive's id.
 */
public class CloudDriveItemsResponse<T> {
    private int code;
    private String message;
    private Page<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Page<T> getData() {
        return data;
    }

    public static class Page<T> {
        private T items;
        private String next_page_token;
        private String drive_id;

        public T getItems() {
            return items;
        }

        public String getNext_page_token() {
            return next_page_token;
        }

        public String getDrive_id() {
            return drive_id;
        }
    }
}
