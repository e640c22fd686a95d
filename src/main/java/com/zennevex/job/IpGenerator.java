/*
 * Returns the local host's IP address; lookup errors escape unchecked through SneakyThrows.
 */
package com.zennevex.job;

import java.net.InetAddress;

import lombok.SneakyThrows;

public class IpGenerator implements InstanceIdGenerator {

    @SneakyThrows
    @Override
    public String generate() {
        return InetAddress.getLocalHost().getHostAddress();
    }
}
