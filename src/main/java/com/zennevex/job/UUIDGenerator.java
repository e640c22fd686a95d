/*
 * Returns a fresh random UUID string as each instance id.
 */
package com.zennevex.job;

import java.util.UUID;

public class UUIDGenerator implements InstanceIdGenerator {

    @Override
    public String generate() {
        return UUID.randomUUID().toString();
    }
}
