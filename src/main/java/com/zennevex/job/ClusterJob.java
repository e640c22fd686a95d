/*
 * Base for jobs meant to run only on an elected leader: Spring injects a LeaderElector,
 * afterPropertiesSet fails startup if none is set, and isLeader asks the elector on each call.
 */
package com.zennevex.job;

import com.google.common.base.Preconditions;
import com.google.common.base.Throwables;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 自带leader选举功能的基础JOB
 */
public class ClusterJob implements InitializingBean {
	private static final Logger log = LoggerFactory.getLogger(ClusterJob.class);
	@Autowired
	private LeaderElector leaderElector;
	/**
	 * 判断当前实例是否为leader，选举器出错时返回false
	 */
	public boolean isLeader() {
		// Any elector error is logged and treated as not leader, so subclasses skip their work
		// while the election is unavailable.
		try {
			boolean isLeader = leaderElector.isLeader();
			log.info("current leader : {},{}",leaderElector.currentLeaderId(),isLeader);
			return isLeader;
		} catch (Exception e) {
			log.error("oops, zookeeper failed,{}",Throwables.getStackTraceAsString(e));
		}
		return false;
	}
	
	@Override
	public void afterPropertiesSet() throws Exception {
		// 检查选举器
		Preconditions.checkNotNull(this.leaderElector);
	}
	
	/**
	 * 设置选举器
	 */
	public void setLeaderElector(LeaderElector leaderElector) {
		this.leaderElector = leaderElector;
	}
}
