/*
 * Checks the filter's three paths with Spring mocks: a preflight gets the full set of CORS headers
 * and never reaches the chain, a request with Origin gets the allow and expose headers and
 * continues, and a request without Origin gets no header at all but still continues.
 */
package com.zennevex.web.filter;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class CorsFilterTest {

	private final MockHttpServletResponse response = new MockHttpServletResponse();

	private final MockFilterChain chain = new MockFilterChain();

	/**
	 * Each call builds and initializes a fresh filter that allows one origin, writing into the
	 * shared response and chain.
	 */
	private void filter(String method, String origin) throws Exception {
		MockFilterConfig config = new MockFilterConfig();
		config.addInitParameter("allowOrigin", "http://app.test");
		config.addInitParameter("maxAge", "");
		CorsFilter filter = new CorsFilter();
		filter.init(config);
		MockHttpServletRequest request = new MockHttpServletRequest(method, "/users");
		if (origin != null) {
			request.addHeader("Origin", origin);
		}
		filter.doFilter(request, response, chain);
	}

	@Test
	void preflightIsAnsweredWithoutChain() throws Exception {
		filter("OPTIONS", "http://app.test");
		assertEquals("http://app.test", response.getHeader("Access-Control-Allow-Origin"));
		assertEquals("true", response.getHeader("Access-Control-Allow-Credentials"));
		// 1800 is expected although maxAge is configured blank here.
		assertEquals("1800", response.getHeader("Access-Control-Max-Age"));
		assertEquals("GET,POST,PUT,HEAD,DELETE", response.getHeader("Access-Control-Allow-Methods"));
		assertEquals("X-Requested-With,Content-Type,Accept,Origin,Authorization",
				response.getHeader("Access-Control-Allow-Headers"));
		assertEquals("", response.getHeader("Access-Control-Expose-Headers"));
		// A null chain request means the filter returned without calling the chain.
		assertNull(chain.getRequest());
	}

	@Test
	void requestWithOriginGetsHeadersAndChain() throws Exception {
		filter("GET", "http://app.test");
		assertEquals("http://app.test", response.getHeader("Access-Control-Allow-Origin"));
		assertEquals("true", response.getHeader("Access-Control-Allow-Credentials"));
		assertTrue(response.containsHeader("Access-Control-Expose-Headers"));
		// Max-Age is sent only on the preflight answer.
		assertFalse(response.containsHeader("Access-Control-Max-Age"));
		assertNotNull(chain.getRequest());
	}

	@Test
	void requestWithoutOriginGetsNoCorsHeader() throws Exception {
		filter("GET", null);
		assertTrue(response.getHeaderNames().isEmpty());
		assertNotNull(chain.getRequest());
	}
}
