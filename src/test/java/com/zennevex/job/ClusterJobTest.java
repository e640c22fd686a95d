/*
 * Tests ClusterJob's leadership answer with real Curator elections on an in-process ZooKeeper and
 * with a stub elector. Two instances on one path must settle on exactly one leader, agree on its
 * id and hand over when it leaves; an elector that throws must read as not leader, and a job
 * without an elector must fail its init.
 */
package com.zennevex.job;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.BooleanSupplier;

import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.CuratorFrameworkFactory;
import org.apache.curator.retry.RetryOneTime;
import org.apache.curator.test.TestingServer;
import org.junit.jupiter.api.Test;

class ClusterJobTest {

	/**
	 * Injects the elector and runs the same init Spring would, which is where a missing elector is
	 * rejected.
	 */
	private static ClusterJob job(LeaderElector elector) throws Exception {
		ClusterJob job = new ClusterJob();
		job.setLeaderElector(elector);
		job.afterPropertiesSet();
		return job;
	}

	/**
	 * Polls every 50 ms and fails after 20 seconds, because elections and hand-overs settle
	 * asynchronously.
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 20_000;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < deadline, "timed out");
			Thread.sleep(50);
		}
	}

	/**
	 * A failing lookup only counts as not yet agreeing, so await keeps polling.
	 */
	private static String leaderId(ZookeeperLeaderElector elector) {
		try {
			return elector.currentLeaderId();
		} catch (Exception e) {
			return "";
		}
	}

	@Test
	void oneOfTwoInstancesLeadsAndTheOtherTakesOver() throws Exception {
		try (TestingServer zookeeper = new TestingServer();
				CuratorFramework client1 = CuratorFrameworkFactory.newClient(zookeeper.getConnectString(), new RetryOneTime(100));
				CuratorFramework client2 = CuratorFrameworkFactory.newClient(zookeeper.getConnectString(), new RetryOneTime(100))) {
			client1.start();
			client2.start();
			ZookeeperLeaderElector elector1 = new ZookeeperLeaderElector(client1, "/jobs/report", new IpAndUUIDGenerator());
			ZookeeperLeaderElector elector2 = new ZookeeperLeaderElector(client2, "/jobs/report", new IpAndUUIDGenerator());
			elector1.afterPropertiesSet();
			elector2.afterPropertiesSet();
			ClusterJob job1 = job(elector1);
			ClusterJob job2 = job(elector2);

			await(() -> job1.isLeader() || job2.isLeader());
			assertNotEquals(job1.isLeader(), job2.isLeader());
			ZookeeperLeaderElector leader = job1.isLeader() ? elector1 : elector2;
			ClusterJob follower = job1.isLeader() ? job2 : job1;
			String leaderId = leader.currentLeaderId();
			// The leader id is this host's IP, an underscore and a 36-character UUID, as
			// IpAndUUIDGenerator is expected to build it.
			assertTrue(leaderId.matches(new IpGenerator().generate() + "_[0-9a-f-]{36}"), leaderId);
			await(() -> leaderId.equals(leaderId(elector1)) && leaderId.equals(leaderId(elector2)));

			// Closing the leader's latch gives up leadership, so the other instance must take
			// over.
			leader.destroy();
			await(follower::isLeader);
		}
	}

	@Test
	void failingElectorMeansNotLeader() throws Exception {
		ClusterJob job = job(new LeaderElector() {
			@Override
			public boolean isLeader() {
				throw new IllegalStateException("connection lost");
			}

			@Override
			public String currentLeaderId() {
				return "";
			}
		});
		assertFalse(job.isLeader());
	}

	@Test
	void electorIsRequired() {
		assertThrows(NullPointerException.class, () -> new ClusterJob().afterPropertiesSet());
	}
}
