/*
 * Logs on a fixed delay whether this instance leads, and only the leader counts the users not yet
 * soft-deleted.
 */
package com.zennevex.example;

import com.zennevex.job.ClusterJob;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Runs on every instance; only the leader does the work.
 */
@Component
public class ExampleJob extends ClusterJob {
	private static final Logger log = LoggerFactory.getLogger(ExampleJob.class);

	@Autowired
	private UserDao userDao;

	@Scheduled(fixedDelay = 30000)
	public void run() {
		boolean leader = isLeader();
		log.info("leader: {}", leader);
		if (leader) {
			// Integer.MAX_VALUE as the limit lets findNotDeleted return every such row, so the
			// size is the full count.
			log.info("{} users not deleted", userDao.findNotDeleted(Integer.MAX_VALUE).size());
		}
	}
}
