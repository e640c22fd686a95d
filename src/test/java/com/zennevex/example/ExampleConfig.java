/*
 * Wires the example context: an in-memory H2 database built from schema.sql, a MyBatis session
 * factory reading UserDao.xml, a Curator client and a leader elector, with this package scanned
 * for the controller, DAO and job, and scheduling on for the job.
 */
package com.zennevex.example;

import com.zennevex.job.IpAndUUIDGenerator;
import com.zennevex.job.ZookeeperLeaderElector;

import javax.sql.DataSource;

import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.CuratorFrameworkFactory;
import org.apache.curator.retry.RetryOneTime;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

@Configuration
@EnableWebMvc
@EnableScheduling
@ComponentScan
public class ExampleConfig {

	@Bean
	public DataSource dataSource() {
		return new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).addScript("schema.sql").build();
	}

	@Bean
	public SqlSessionFactoryBean sqlSessionFactory(DataSource dataSource) {
		SqlSessionFactoryBean factory = new SqlSessionFactoryBean();
		factory.setDataSource(dataSource);
		factory.setMapperLocations(new ClassPathResource("com/zennevex/example/UserDao.xml"));
		return factory;
	}

	@Bean(initMethod = "start", destroyMethod = "close")
	public CuratorFramework curatorFramework(Environment environment) {
		// zookeeper.connect must be set before the context starts, as ExampleApp does, or
		// getRequiredProperty throws; Spring calls start once the client is created and close on
		// shutdown.
		return CuratorFrameworkFactory.newClient(environment.getRequiredProperty("zookeeper.connect"), new RetryOneTime(1000));
	}

	@Bean
	public ZookeeperLeaderElector leaderElector(CuratorFramework curatorFramework) {
		// Every instance uses this same latch path, so all compete in one election; the client
		// bean is already started when injected here.
		return new ZookeeperLeaderElector(curatorFramework, "/example/jobs/leader", new IpAndUUIDGenerator());
	}
}
