/*
 * A name and a long timestamp, set once in the constructor; the class has no setters.
 */
package com.elvitec.msdk.model.entity;

public class NamedStamp {
    private String name;
    private long timestamp;

    public NamedStamp(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
