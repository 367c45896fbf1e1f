/*
 * Enumerates the configuration keys, each carrying a readable description that toString returns,
 * so messages built from a key show that text.
 */
package com.elvitec.msdk.core.config;

/**
 * Enumeration of configuration keys
 */
public enum ConfigKey {
    BASE_URL("Base Service URL"),
    NEWS_COUNT_THRESHOLD("Fresh News count threshold"),
    NEWS_MINUTES_TIMEOUT("News loading timeout"),;

    private final String description;

    ConfigKey(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
