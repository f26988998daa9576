package com.meltara.speech.voicereadsdk.senduobus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.voice.schedule.HandlerScheduleHolder;
import app.voice.schedule.LooperScheduleHolder;
import app.voice.schedule.PoolScheduleHolder;
import app.voice.schedule.SyncScheduleHolder;

/**
 * The SDK's event bus: registered objects get each posted event in their @Subscribe methods whose
 * parameter type accepts it, each on the Schedule of its ThreadMode.
 */
public class Senduobus {

    private static final Senduobus DEFAULT = new Senduobus();

    private final Map<Object, List<Method>> subscribers = new ConcurrentHashMap<>();

    public static Senduobus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        subscribers.put(subscriber, new CopyOnWriteArrayList<>(methods));
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public void post(final Object event) {
        for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
            final Object subscriber = entry.getKey();
            for (final Method method : entry.getValue()) {
                if (!method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                scheduleOf(method.getAnnotation(Subscribe.class).threadMode()).submit(new Runnable() {
                    @Override
                    public void run() {
                        // An object unregistered before its turn no longer hears the event.
                        if (!subscribers.containsKey(subscriber)) {
                            return;
                        }
                        try {
                            method.invoke(subscriber, event);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        } catch (InvocationTargetException e) {
                            throw new RuntimeException(e.getCause());
                        }
                    }
                });
            }
        }
    }

    private static Schedule scheduleOf(ThreadMode mode) {
        switch (mode) {
            case MAIN:
                return HandlerScheduleHolder.schedule;
            case BACKGROUND:
                return LooperScheduleHolder.schedule;
            case ASYNC:
                return PoolScheduleHolder.schedule;
            default:
                return SyncScheduleHolder.schedule;
        }
    }
}
