/*
 * Thin wrappers over the process-wide default EventBus that make registration idempotent and post
 * DataEvent objects pairing an int id with an optional payload.
 */
package com.telmeto.hprinter.utils;

import com.telmeto.hprinter.event.DataEvent;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    public static boolean isRegister(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public static void register(Object subscriber) {
        // EventBus throws if a subscriber registers twice, so a repeat call returns early instead.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            return;
        }
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 构造空的 DataEvent 并发布。
     * @param id 事件的 id
     */
    public static void postEmpty(int id){
        // The payload is null, so subscribers can tell these events apart only by their id.
        DataEvent event = new DataEvent<>(null,id);
        EventBus.getDefault().post(event);
    }

    /**
     * 发布事件
     * @param event
     */
    public static void postDataEvent(DataEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 构造 DataEvent 并发布
     * @param data 事件传递内容数据
     * @param id 事件的 id
     * @param <T> 事件传递内容数据的泛型
     */
    public static <T> void postDataEvent(T data, int id) {
        DataEvent event = new DataEvent<>(data, id);
        EventBus.getDefault().post(event);
    }
}
