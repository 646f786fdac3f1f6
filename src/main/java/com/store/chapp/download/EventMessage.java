package com.store.chapp.download;

/**
 * EventBus payload: a key naming the event (e.g. AppConfig.PayKeys.PAY_RESULT_KEY) and its data.
 */
public class EventMessage<T> {

    private final String key;
    private final T data;

    public EventMessage(String key, T data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public T getData() {
        return data;
    }
}
