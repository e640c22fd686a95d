package com.zennevex.job;

/**
 * JOB实例的leader选举器
 */
public interface LeaderElector {
	/**
	 * 当前实例是否为leader
	 */
	boolean isLeader() throws Exception;

	/**
	 * 当前leader的实例标识
	 */
	String currentLeaderId() throws Exception;
}
