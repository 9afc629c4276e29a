/*
 * Starts a local HTTP server that answers every request with one fixed body and counts the GET
 * requests it gets. Each test then checks how many GETs AsyncHttpHelper.execute sends for that
 * answer: one when the body reports success, two for any other body. Each test builds its own
 * server through serve, and stop shuts it down afterwards.
 */
package com.cc.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

public class AsyncHttpHelperTest {

    private HttpServer server;
    /**
     * Atomic because the server's handler thread increments it while the test thread reads it.
     */
    private final AtomicInteger gets = new AtomicInteger();

    private String serve(final String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if ("GET".equals(exchange.getRequestMethod())) {
                gets.incrementAndGet();
            }
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void successEndsTheRequest() throws Exception {
        AsyncHttpHelper.execute(null, serve("{\"result\":\"success\"}"));
        assertEquals(1, waitForGets(1));
    }

    @Test
    public void anyOtherAnswerIsRetriedOnce() throws Exception {
        AsyncHttpHelper.execute(null, serve("error"));
        assertEquals(2, waitForGets(2));
    }

    private int waitForGets(int expected) throws InterruptedException {
        for (int i = 0; i < 100 && gets.get() < expected; i++) {
            Thread.sleep(50);
        }
        // The extra half second lets a late, unexpected request be counted too, so the success
        // test can tell one GET from two.
        Thread.sleep(500);
        return gets.get();
    }
}
