package com.valvirex.sdk.event;

/** The call SDK's one message bus: modules post state (network, whiteboard, call) and register to hear it. */
public class MessageBus extends EventSource {
    private static final MessageBus INSTANCE = new MessageBus();

    public static MessageBus getInstance() {
        return INSTANCE;
    }
}
