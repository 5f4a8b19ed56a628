/*
 * Screen model for one conversation row, holding the last message and time, unread count, pin,
 * mute and mention flags, names, avatar pictures and the source MessageEntity in originMsg. It
 * round-trips through JSON. fromString parses with a Gson that has a custom CharSequence adapter
 * because lastMsg is declared as CharSequence, and toString uses a default Gson.
 */
package com.os.soft.lztapp.bean;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// 消息的页面模型
public class TlkInfo {

    public String tlkId;
    public int chatType;
    public String targetId;
    public boolean isMute;
    public int sendState;
    /**
     * Declared as CharSequence, so fromString needs the registered adapter to build it from JSON.
     * What comes back is a plain String, so any styling the original value carried is lost.
     */
    public CharSequence lastMsg;
    public String lastTime;
    public long ts;
    public int unReadCnt = 0;
    public boolean isTop;
    public boolean isAtMe;
    /**
     * Starts as an empty list; Gson builds TlkInfo through its no-arg constructor, so JSON without
     * a pic key keeps this list, while an explicit null replaces it.
     */
    public List<String> pic = new ArrayList<>();
    public String name;
    public String job;
    public String remark;
    public String draftMsg;
    public MessageEntity originMsg;

    public boolean invalid;

    public static TlkInfo fromString(String json) {
        Gson gson = new Gson();
        gson = gson.newBuilder()
                .registerTypeAdapter(CharSequence.class, new TypeAdapter<CharSequence>() {

                    @Override
                    public void write(JsonWriter out, CharSequence value) throws IOException {
                        out.jsonValue(value.toString());
                    }

                    @Override
                    public CharSequence read(JsonReader in) throws IOException {
                        return in.nextString();
                    }
                }.nullSafe()).create();
        // Null input yields null, and malformed JSON throws JsonSyntaxException.
        return gson.fromJson(json, TlkInfo.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
