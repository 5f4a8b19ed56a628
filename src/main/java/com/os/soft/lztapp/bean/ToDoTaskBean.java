/*
 * Holds one to-do item: its task id, title, text, task type, the source system's short name and
 * two mobile page addresses, mobileUrl and mobileDoneUrl. Every field is a String that plain
 * accessors store and return unchanged, with no URL checks or parsing. Each field stays null until
 * its setter runs.
 */
package com.os.soft.lztapp.bean;

public class ToDoTaskBean {

    private String mobileDoneUrl;
    private String mobileUrl;
    private String systemSimpleName;
    private String taskType;
    private String text;
    private String title;
    private String todoTaskId;

    public String getMobileDoneUrl() {
        return mobileDoneUrl;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public String getSystemSimpleName() {
        return systemSimpleName;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getTodoTaskId() {
        return todoTaskId;
    }

    public void setMobileDoneUrl(String mobileDoneUrl) {
        this.mobileDoneUrl = mobileDoneUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public void setSystemSimpleName(String systemSimpleName) {
        this.systemSimpleName = systemSimpleName;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTodoTaskId(String todoTaskId) {
        this.todoTaskId = todoTaskId;
    }

}
