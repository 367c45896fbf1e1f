/*
 * Looks up and stores named timestamps by a request key.
 */
package com.elvitec.msdk.repository.log;

import com.elvitec.msdk.model.entity.NamedStamp;

public interface RequestLogStore {
    NamedStamp findByKey(String key);
    void save(NamedStamp item);
}
