/*
 * Keeps one object per concrete class in an insertion-ordered map and answers typed lookups by
 * scanning it. An app registers its parts, and SDK code then asks for a part by its interface or
 * base class. find returns the first registered object assignable to the requested type, or null
 * when there is none. Every access holds the container's monitor, so registrations and lookups
 * from different threads do not interleave.
 */
package com.elvitec.msdk;

import com.elvitec.msdk.adapters.AdapterFactory;
import com.elvitec.msdk.config.ParamsProvider;
import com.elvitec.msdk.core.Logger;
import com.elvitec.msdk.data.db.DatabaseHelper;
import com.elvitec.msdk.repository.factory.RepositoryFactory;
import com.elvitec.msdk.service.facade.ServiceFacade;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Process-wide registry of the parts an app hands to the SDK. Each getter returns the registered
 * part of its type; registering another object of the same class replaces the earlier one.
 */
public class AppContainer {
    private static AppContainer instance;

    private final Map<Class<?>, Object> components = new LinkedHashMap<>();

    private AppContainer() {
    }

    public static synchronized AppContainer getInstance() {
        if (instance == null) {
            instance = new AppContainer();
        }
        return instance;
    }

    public synchronized void register(Object component) {
        // Keyed by runtime class, so two different classes implementing Logger are both kept. A
        // null component throws NullPointerException from getClass().
        components.put(component.getClass(), component);
    }

    private synchronized <T> T find(Class<T> type) {
        // Insertion order settles ties: with two Logger implementations the one registered first
        // wins. Re-registering its class keeps its original place.
        for (Object component : components.values()) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
        }
        return null;
    }

    public DatabaseHelper getDatabaseHelper() {
        return find(DatabaseHelper.class);
    }

    public RepositoryFactory getRepositoryFactory() {
        return find(RepositoryFactory.class);
    }

    public ServiceFacade getServiceFacade() {
        return find(ServiceFacade.class);
    }

    public AdapterFactory getAdapterFactory() {
        return find(AdapterFactory.class);
    }

    public Logger getLogger() {
        return find(Logger.class);
    }

    public ParamsProvider getParamsProvider() {
        return find(ParamsProvider.class);
    }
}
