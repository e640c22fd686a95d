/*
 * Checks Page's page count: 21 rows at size 10 round up to 3 pages, and a page built without a
 * PageRequest counts as one page.
 */
package com.zennevex.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class PageTest {

	@Test
	void totalPagesRoundUp() {
		assertEquals(3, new Page<>(new PageRequest(0, 10), Collections.emptyList(), 21).getTotalPages());
	}

	@Test
	void onePageWithoutPageRequest() {
		assertEquals(1, new Page<>(Collections.emptyList(), 21).getTotalPages());
	}
}
