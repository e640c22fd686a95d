/*
 * Builds an instance id as the local host's IP address, an underscore, then a random UUID.
 */
package com.zennevex.job;

public class IpAndUUIDGenerator implements InstanceIdGenerator{
	
	private IpGenerator ipGenerator = new IpGenerator();
	private UUIDGenerator uuidGenerator = new UUIDGenerator();

	@Override
	public String generate() {
		return new StringBuffer(ipGenerator.generate()).append("_").append(uuidGenerator.generate()).toString();
	}

}
