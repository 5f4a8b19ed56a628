/*
 * EventBus event that carries the Ext of a terminal update push. It is posted after
 * ConferenceLiveData has reloaded that terminal from the same Ext.
 */
package com.selnedex.common.push.event;

import com.selnedex.common.push.bean.MessagePush;

public class MessageConfernceTerminalUpdateEvent {
    private MessagePush.Ext mExt;

    public MessageConfernceTerminalUpdateEvent(MessagePush.Ext ext) {
        mExt = ext;
    }

    public MessagePush.Ext getmExt() {
        return mExt;
    }
}
