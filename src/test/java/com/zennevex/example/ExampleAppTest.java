/*
 * Runs the whole example over HTTP against one server started for the class. The main test drives
 * every UserController endpoint in turn on one embedded database: three inserts, lookups by id,
 * the EasyUI, DataTables and plain list views, then a soft delete that later queries must skip.
 * The other test checks that CorsFilter answers a preflight before Spring MVC sees it.
 */
package com.zennevex.example;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ExampleAppTest {

	private static final HttpClient http = HttpClient.newHttpClient();

	private static Server server;

	private static String users;

	@BeforeAll
	static void start() throws Exception {
		server = ExampleApp.start(0);
		// The server was started on port 0, so the first connector reports the port Jetty actually
		// bound.
		users = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/users";
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	/**
	 * Every call must return status 200, with the body shown on failure; an Origin header is sent
	 * only when one is given.
	 */
	private static HttpResponse<String> send(String method, String path, String origin) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(users + path))
				.method(method, HttpRequest.BodyPublishers.noBody());
		if (origin != null) {
			request.header("Origin", origin);
		}
		HttpResponse<String> response = http.send(request.build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(200, response.statusCode(), response.body());
		return response;
	}

	private static JsonElement json(String method, String path) throws Exception {
		return JsonParser.parseString(send(method, path, null).body());
	}

	private static List<String> names(JsonArray rows) {
		List<String> names = new ArrayList<>();
		rows.forEach(row -> names.add(row.getAsJsonObject().get("name").getAsString()));
		return names;
	}

	@Test
	void usersThroughEveryEndpoint() throws Exception {
		json("POST", "?name=ann");
		long bob = json("POST", "?name=bob").getAsJsonObject().get("id").getAsLong();
		json("POST", "?name=cid");

		JsonObject found = json("GET", "/" + bob).getAsJsonObject();
		assertTrue(found.get("success").getAsBoolean());
		assertEquals("bob", found.getAsJsonObject("result").get("name").getAsString());
		assertEquals(1, found.getAsJsonObject("result").getAsJsonObject("attachments").size());
		JsonObject missing = json("GET", "/999").getAsJsonObject();
		assertFalse(missing.get("success").getAsBoolean());
		// The missing id fails the controller's precondition, and the template turns that into
		// success false with the message, not an HTTP error.
		assertEquals("no user with id 999", missing.get("error").getAsString());

		// EasyUI pages count from 1: page 1 of size 2, sorted by name descending, holds cid and
		// bob, while total still counts all three rows.
		JsonObject easyui = json("GET", "/easyui?page=1&rows=2&sort=name&order=desc").getAsJsonObject();
		assertEquals(3, easyui.get("total").getAsInt());
		assertEquals(List.of("cid", "bob"), names(easyui.getAsJsonArray("rows")));
		assertEquals(1, json("GET", "/easyui?name=bob").getAsJsonObject().get("total").getAsInt());
		// DataTables sends a row offset: start 2 with length 2 is page 1, which holds only the
		// third row, cid.
		JsonObject datatable = json("GET", "/datatable?iDisplayStart=2&iDisplayLength=2").getAsJsonObject();
		assertEquals(3, datatable.get("iTotalRecords").getAsInt());
		assertEquals(List.of("cid"), names(datatable.getAsJsonArray("aaData")));
		// The plain list orders by id ascending and stops at size, so size 2 gives the first two
		// inserts.
		assertEquals(List.of("ann", "bob"), names(json("GET", "?size=2").getAsJsonArray()));

		// The delete returns the updated row count; afterwards every view skips bob and the
		// DataTables total falls to 2.
		assertEquals(1, json("POST", "/" + bob + "/delete").getAsInt());
		assertEquals(List.of("ann", "cid"), names(json("GET", "?size=2").getAsJsonArray()));
		assertEquals(List.of("ann", "cid"), names(json("GET", "/easyui").getAsJsonObject().getAsJsonArray("rows")));
		assertEquals(2, json("GET", "/datatable").getAsJsonObject().get("iTotalRecords").getAsInt());
	}

	@Test
	void preflightIsAnsweredByTheFilter() throws Exception {
		// An Origin header is sent so the filter treats OPTIONS as a preflight; ExampleApp sets no
		// maxAge, yet 1800 is expected.
		HttpResponse<String> response = send("OPTIONS", "", "http://app.test");
		assertEquals("*", response.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
		assertEquals("1800", response.headers().firstValue("Access-Control-Max-Age").orElse(null));
		// Spring MVC would answer OPTIONS with an Allow header
		assertFalse(response.headers().firstValue("Allow").isPresent());
	}
}
