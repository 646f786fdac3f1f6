package com.store.chapp.download;

public class EventUtils {

    private EventUtils() {
    }

    /**
     * True when the message is there and carries exactly this key. A null message or a null key
     * in the message gives false.
     */
    public static boolean isEvent(String key, EventMessage<?> message) {
        return message != null && key.equals(message.getKey());
    }
}
