/*
 * Holds the router's services: for each interface, the implementation classes registered under
 * their keys by the generated ServiceInit_* classes (ServiceLoaderInit runs them all once, before
 * the first lookup). An implementation is made by its @RouterProvider method if it has one, else
 * by its no-argument constructor, else by a constructor taking the router's Context; a singleton
 * is made once.
 */
package com.mellera.router.service;

import android.content.Context;

import com.mellera.router.HRouter;
import com.mellera.router.annotation.RouterProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceLoader<I> {
    private static final Map<Class<?>, ServiceLoader<?>> LOADERS = new HashMap<>();
    private static boolean initialized;

    private final Map<String, Class<?>> implementations = new LinkedHashMap<>();
    private final Map<String, Boolean> singletons = new HashMap<>();
    private final Map<String, Object> instances = new HashMap<>();

    private ServiceLoader() {
    }

    public static synchronized void put(Class<?> interfaceClass, String key, Class<?> implementClass, boolean singleton) {
        ServiceLoader<?> loader = loaderOf(interfaceClass);
        loader.implementations.put(key, implementClass);
        loader.singletons.put(key, singleton);
        loader.instances.remove(key);
    }

    @SuppressWarnings("unchecked")
    private static <I> ServiceLoader<I> loaderOf(Class<I> interfaceClass) {
        ServiceLoader<?> loader = LOADERS.get(interfaceClass);
        if (loader == null) {
            loader = new ServiceLoader<I>();
            LOADERS.put(interfaceClass, loader);
        }
        return (ServiceLoader<I>) loader;
    }

    public static synchronized <I> ServiceLoader<I> load(Class<I> interfaceClass) {
        if (!initialized) {
            initialized = true;
            try {
                Class.forName("com.mellera.router.generated.ServiceLoaderInit").getMethod("init").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("router services not registered", e);
            }
        }
        return loaderOf(interfaceClass);
    }

    /** The service under key, or null when nothing is registered there or it cannot be made. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends I> T get(String key) {
        Class<?> type = implementations.get(key);
        if (type == null) {
            return null;
        }
        Object instance = instances.get(key);
        if (instance == null) {
            instance = create(type);
            if (instance != null && Boolean.TRUE.equals(singletons.get(key))) {
                instances.put(key, instance);
            }
        }
        return (T) instance;
    }

    public synchronized List<I> getAll() {
        List<I> all = new ArrayList<>();
        for (String key : new ArrayList<>(implementations.keySet())) {
            I service = get(key);
            if (service != null) {
                all.add(service);
            }
        }
        return all;
    }

    @SuppressWarnings("unchecked")
    public synchronized List<Class<? extends I>> getAllClasses() {
        List<Class<? extends I>> all = new ArrayList<>();
        for (Class<?> type : implementations.values()) {
            all.add((Class<? extends I>) type);
        }
        return all;
    }

    private static Object create(Class<?> type) {
        try {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(RouterProvider.class) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterTypes().length == 0) {
                    method.setAccessible(true);
                    return method.invoke(null);
                }
            }
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                if (constructor.getParameterTypes().length == 0) {
                    constructor.setAccessible(true);
                    return constructor.newInstance();
                }
            }
            Constructor<?> constructor = type.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            return constructor.newInstance(HRouter.getService(Context.class));
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
