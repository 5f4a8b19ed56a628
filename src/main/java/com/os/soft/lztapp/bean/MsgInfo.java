/*
 * View model for one chat message as shown on screen, holding text, sender, time, send state,
 * progress and call details. fromString parses it from JSON with Gson, and toString writes it back
 * with a default Gson instance.
 */
package com.os.soft.lztapp.bean;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class MsgInfo {
    public String message;
    public String userName;
    public String dateTime;
    public String picUri;
    public String msgId;
    public int type;
    public int code;
    public boolean isMe;
    public String tlk;
    /**
     * Boxed Integer, as is callReplayType, so a value missing from the JSON stays null instead of
     * becoming 0.
     */
    public Integer callType;
    public Integer callReplayType;
    public String personId;
    public String toUid;
    public long ts;
    public boolean isSameDevice;
    public int sendState;
    public int progress;
    public String localPath;

    /**
     * Builds a fresh Gson on each call. Null input makes Gson return null, and malformed JSON
     * makes fromJson throw JsonSyntaxException.
     */
    public static MsgInfo fromString(String json) {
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
                }).create();
        return gson.fromJson(json, MsgInfo.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
