/*
 * Stand-in for the game's report and pre-pay server (stubs/), on the JDK's own HTTP server.
 * Start: java stubs/com/solvarex/server/ReportServer.java 9001
 * It prints each form it receives; POST /apply.xl answers {"ret":0,"oid":N} with a new order
 * number N each time, every other *.xl path answers 200 "ok".
 */
package com.solvarex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

public class ReportServer {
	private static final AtomicLong orders = new AtomicLong(100000);

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9001;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", ReportServer::handle);
		server.start();
		System.out.println("[server] listening on 127.0.0.1:" + port);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
				StandardCharsets.UTF_8);
		System.out.println("[server] " + exchange.getRequestMethod() + " " + path + " " + form);
		String body;
		int status = 200;
		if ("POST".equals(exchange.getRequestMethod()) && "/apply.xl".equals(path)) {
			body = "{\"ret\":0,\"oid\":" + orders.incrementAndGet() + "}";
		} else if (path.endsWith(".xl")) {
			body = "ok";
		} else {
			status = 404;
			body = "not found";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
