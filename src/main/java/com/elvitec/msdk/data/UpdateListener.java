/*
 * No-op callback that NewsCache invokes after each put; override onUpdate to react.
 */
package com.elvitec.msdk.data;

public class UpdateListener {
    public void onUpdate() {}
}
