/*
 * Has no fields; the object's type alone carries the signal.
 */
package com.os.soft.lztapp.bean;

/**
 * 待办任务列表发送变化通知
 * */
public class TaskChangeEvent {
    public TaskChangeEvent() {
    }
}
