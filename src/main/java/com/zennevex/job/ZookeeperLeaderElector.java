/*
 * Joins a Curator LeaderLatch election on a ZooKeeper path and answers leadership queries from
 * that latch. Spring's afterPropertiesSet starts the latch and destroy closes it, so answers
 * reflect a live election only between those two calls; closing hands leadership to another
 * participant on the same path.
 */
package com.zennevex.job;

import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.recipes.leader.LeaderLatch;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

/**
 * 基于zookeeper LeaderLatch的leader选举器
 */
public class ZookeeperLeaderElector implements LeaderElector, InitializingBean, DisposableBean {

	private final LeaderLatch leaderLatch;

	/**
	 * All instances of one job share latchPath; instanceIdGenerator gives this instance's id.
	 */
	public ZookeeperLeaderElector(CuratorFramework client, String latchPath, InstanceIdGenerator instanceIdGenerator) {
		// The generated id is this participant's latch id, which currentLeaderId reports while
		// this instance leads.
		this.leaderLatch = new LeaderLatch(client, latchPath, instanceIdGenerator.generate());
	}

	@Override
	public boolean isLeader() {
		return leaderLatch.hasLeadership();
	}

	@Override
	public String currentLeaderId() throws Exception {
		return leaderLatch.getLeader().getId();
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		// 加入选举
		leaderLatch.start();
	}

	@Override
	public void destroy() throws Exception {
		// 退出选举，交出leader
		leaderLatch.close();
	}
}
