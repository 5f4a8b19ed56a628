/*
 * Serializable error value holding a type, an integer code, a message, a module name and an
 * optional attachment map. Constructors set the type and code, and optionally the message and
 * attachment; the module name is set only through its setter. Unset strings default to empty and
 * the code to 0, so getters return null only for the attachment or after a caller passes null.
 */
package hik.common.hi.framework.manager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class HiError implements Serializable {


    /**
     * Mapping: key -> Object.
     */
    private Map<String, Object> mAttachment = null;

    /**
     * Error type.
     */
    private String mErrorType = "";
    /**
     * Error code.
     */
    private int mErrorCode = 0;
    /**
     * Error message.
     */
    private String mErrorMessage = "";
    /**
     * Module name.
     */
    private String mModuleName = "";


    public HiError() {
    }


    /**
     * Parameterized Constructors
     *
     * @param errorType
     * @param ErrorCode
     * @param ErrorMessage
     */
    public HiError(String errorType, int ErrorCode, String ErrorMessage) {
        this.mErrorType = errorType;
        this.mErrorCode = ErrorCode;
        this.mErrorMessage = ErrorMessage;
    }

    /**
     * Parameterized Constructors
     *
     * @param errorType
     * @param errorCode
     * @param errorMsg
     * @param attachment copied into a new map when not null
     */
    public HiError(String errorType, int errorCode, String errorMsg,
                   Map<String, Object> attachment) {
        this.mErrorType = errorType;
        this.mErrorCode = errorCode;
        this.mErrorMessage = errorMsg;
        // A null map leaves the attachment null. Otherwise the entries are copied, so later
        // changes to the caller's map don't reach this error, though the values themselves are
        // shared.
        if (attachment != null) {
            this.mAttachment = new HashMap<>();
            this.mAttachment.putAll(attachment);
        }
    }

    /**
     * Parameterized Constructors
     *
     * @param errorType
     * @param ErrorCode
     */
    public HiError(String errorType, int ErrorCode) {
        // The message keeps its empty-string default.
        this.mErrorType = errorType;
        this.mErrorCode = ErrorCode;

    }

    /**
     * Get attachment.
     */
    public Map<String, Object> getAttachment() {
        // Returns the internal map rather than a copy, so callers can modify it.
        return mAttachment;
    }

    /**
     * Get the error code.
     *
     * @return Error code.
     */
    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * Get error message.
     *
     * @return Error message.
     */
    public String getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * Get ERROR type.
     *
     * @return Error type.
     */
    public String getErrorType() {
        return mErrorType;
    }

    /**
     * Get module name.
     *
     * @return Module name.
     */
    public String getModuleName() {
        return mModuleName;
    }

    /**
     * Set attachment.
     *
     * @param attachment
     */
    public void setAttachment(Map<String, Object> attachment) {
        // Unlike the four-argument constructor, this keeps the caller's map by reference.
        this.mAttachment = attachment;
    }

    /**
     * @param errCode the errCode to set
     */
    public void setErrorCode(int errCode) {
        this.mErrorCode = errCode;
    }

    /**
     * @param errMsg the errMsg to set
     */
    public void setErrorMessage(String errMsg) {
        this.mErrorMessage = errMsg;
    }

    /**
     * @param errorType the errorType to set
     */
    public void setErrorType(String errorType) {
        this.mErrorType = errorType;
    }

    /**
     * Set module name.
     *
     * @param moduleName
     */
    public void setModuleName(String moduleName) {
        this.mModuleName = moduleName;
    }

    /**
     * Omits the module name and attachment: type "net", code 5 and message "x" give
     * HiError[errorType = net,errorCode = 5],ErrorMsg = x.
     */
    @Override
    public String toString() {
        StringBuilder localStringBuilder = new StringBuilder();

        localStringBuilder.append("HiError[errorType = ").append(mErrorType).append(",errorCode = ")
                .append(mErrorCode).append("]");
        localStringBuilder.append(",ErrorMsg = ").append(mErrorMessage);

        return localStringBuilder.toString();
    }


}
