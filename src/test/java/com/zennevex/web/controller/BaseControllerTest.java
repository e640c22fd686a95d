/*
 * Checks BaseController's parsing of EasyUI and DataTables requests and the shape of its results,
 * using mock requests and one fixed page of two rows out of 5.
 */
package com.zennevex.web.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennevex.domain.Order;
import com.zennevex.domain.Page;
import com.zennevex.domain.PageRequest;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class BaseControllerTest {

	private final BaseController controller = new BaseController();

	/**
	 * Page 0 of size 2 with two rows and a total of 5, shared by both result tests.
	 */
	private final Page<String> page = new Page<>(new PageRequest(0, 2), Arrays.asList("a", "b"), 5);

	@Test
	void easyuiRequest() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("page", "3");
		request.setParameter("rows", "10");
		request.setParameter("sort", "name");
		request.setParameter("order", "desc");
		PageRequest pageRequest = controller.getEasyuiWrappedPageRequest(request).getPageRequest();
		// EasyUI pages count from 1, so page 3 becomes zero-based page 2; sort and order become a
		// single Order.
		assertEquals(2, pageRequest.getPage());
		assertEquals(10, pageRequest.getSize());
		assertEquals(1, pageRequest.getOrders().size());
		assertEquals("name", pageRequest.getOrders().get(0).getProperty());
		assertEquals(Order.Direction.DESC, pageRequest.getOrders().get(0).getDirection());
	}

	@Test
	void easyuiDefaults() {
		// With no parameters the defaults are the first page, 20 rows and ascending id.
		PageRequest pageRequest = controller.getEasyuiPageRequest(new MockHttpServletRequest());
		assertEquals(0, pageRequest.getPage());
		assertEquals(20, pageRequest.getSize());
		assertEquals("id", pageRequest.getOrders().get(0).getProperty());
		assertEquals(Order.Direction.ASC, pageRequest.getOrders().get(0).getDirection());
	}

	@Test
	void easyuiData() {
		// EasyUI data is a map of the rows as given and the total row count, not the page count.
		Map<String, Object> data = controller.getEasyuiData(page);
		assertEquals(Arrays.asList("a", "b"), data.get("rows"));
		assertEquals(5, data.get("total"));
	}

	@Test
	void datatableRequest() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("iDisplayStart", "45");
		request.setParameter("iDisplayLength", "20");
		PageRequest pageRequest = controller.getWrappedPageRequestFromDatatable(request).getPageRequest();
		// The page index is the start offset divided by the length, rounded down: 45 / 20 gives 2.
		assertEquals(2, pageRequest.getPage());
		assertEquals(20, pageRequest.getSize());
	}

	@Test
	void datatableRequestNotANumber() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("iDisplayStart", "x");
		request.setParameter("iDisplayLength", "y");
		PageRequest pageRequest = controller.getWrappedPageRequestFromDatatable(request).getPageRequest();
		// Non-numeric parameters fall back to page 0 and size 20 instead of failing.
		assertEquals(0, pageRequest.getPage());
		assertEquals(20, pageRequest.getSize());
	}

	@Test
	void datatableResult() {
		// Both DataTables totals carry the full count of 5, and aaData keeps the page's rows in
		// order.
		JsonObject json = JsonParser.parseString(controller.jqueryDatatablePageResult(page)).getAsJsonObject();
		assertEquals(5, json.get("iTotalRecords").getAsInt());
		assertEquals(5, json.get("iTotalDisplayRecords").getAsInt());
		assertEquals("b", json.getAsJsonArray("aaData").get(1).getAsString());
	}
}
