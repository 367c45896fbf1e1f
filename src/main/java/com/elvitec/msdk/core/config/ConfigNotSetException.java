package com.elvitec.msdk.core.config;

/**
 * Thrown when a configuration value has not been set
 */
public class ConfigNotSetException extends RuntimeException {
    public ConfigNotSetException(ConfigKey param) {
        super(String.format("%s has not been configured", param.toString()));
    }
}
