package com.torlevio.library.base.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of the app's services and presenters. The Application registers one
 * instance per class at start-up; screens fetch it with get or getService (the same lookup).
 * A class that was never registered gives null.
 */
public class ServiceLocator {

    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<Class<?>, Object>();

    private ServiceLocator() {
    }

    public static <T> void register(Class<T> clazz, T service) {
        services.put(clazz, service);
    }

    public static <T> T get(Class<T> clazz) {
        return clazz.cast(services.get(clazz));
    }

    public static <T> T getService(Class<T> clazz) {
        return get(clazz);
    }
}
