/*
 * Starts the example stack in one process and returns the running Jetty server, so tests can drive
 * it and main can block on join.
 */
package com.zennevex.example;

import com.zennevex.web.filter.CorsFilter;

import java.util.EnumSet;

import javax.servlet.DispatcherType;

import org.apache.curator.test.TestingServer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * The example web application: ZooKeeper (curator-test's TestingServer) in this process, then
 * Jetty with Spring MVC on ExampleConfig behind the CorsFilter. The port comes from -Dport.
 */
public class ExampleApp {

	public static void main(String[] args) throws Exception {
		start(Integer.getInteger("port", 8080)).join();
	}

	public static Server start(int port) throws Exception {
		TestingServer zookeeper = new TestingServer();
		// Set before the Spring context exists, because ExampleConfig reads zookeeper.connect from
		// the Environment when it builds the Curator client.
		System.setProperty("zookeeper.connect", zookeeper.getConnectString());

		AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
		context.register(ExampleConfig.class);
		ServletContextHandler handler = new ServletContextHandler();
		ServletHolder dispatcher = new ServletHolder(new DispatcherServlet(context));
		// Init order 1 makes Jetty create the DispatcherServlet, and so refresh the Spring
		// context, when the server starts rather than on the first request.
		dispatcher.setInitOrder(1);
		handler.addServlet(dispatcher, "/");
		FilterHolder cors = handler.addFilter(CorsFilter.class, "/*", EnumSet.of(DispatcherType.REQUEST));
		cors.setInitParameter("allowOrigin", "*");

		// Port 0 lets Jetty pick a free port; the tests read the bound port back from the
		// connector.
		Server server = new Server(port);
		server.setHandler(handler);
		server.start();
		return server;
	}
}
