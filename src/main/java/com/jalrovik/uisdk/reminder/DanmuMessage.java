package com.jalrovik.uisdk.reminder;

/** One bullet-screen (danmu) reminder of the call: its title (the sender) and its text. */
public class DanmuMessage {
    public String title;
    public String content;

    public DanmuMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
