/*
 * Contract for a source of string key-value parameters, returned as a map.
 */
package com.elvitec.msdk.config;

import java.util.Map;

public interface ParamsProvider {
    Map<String, String> getParams();
}
