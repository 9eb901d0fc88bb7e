package com.zaltevia;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/** The loopback HTTP server that stands for the ad operator's and Vungle's servers in tests (port of the manifest settings). */
public final class LoopbackServer {
    public static final String BASE = "http://127.0.0.1:47311";

    public static final class Request {
        public String method, path, body;
        public Map<String, String> headers = new HashMap<>();
    }

    public static final List<Request> requests = new ArrayList<>();
    private static final Map<String, LinkedList<Object[]>> answers = new HashMap<>();
    private static HttpServer server;

    /** Starts the server once for this class loader (stopping another loader's); clears the recorded requests and the answers. */
    public static synchronized void reset() throws IOException {
        // Tests may load this class in several class loaders. The running server is kept in a
        // system property, so another loader's copy can stop it and free the port.
        if (System.getProperties().get(LoopbackServer.class.getName()) != server) {
            ((HttpServer) System.getProperties().get(LoopbackServer.class.getName())).stop(0);
            server = null;
        }
        if (server == null) {
            // Must match the port in BASE.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 47311), 0);
            server.createContext("/", exchange -> {
                Request request = new Request();
                request.method = exchange.getRequestMethod();
                request.path = exchange.getRequestURI().toString();
                // Header names are lowercased and only the first value is kept, so tests look up
                // names such as "content-type".
                exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
                request.body = new String(readAll(exchange.getRequestBody()), "UTF-8");
                Object[] answer;
                synchronized (LoopbackServer.class) {
                    requests.add(request);
                    // Answers are keyed by path without the query. For example, /ad/config?pkg=...
                    // uses the /ad/config answer.
                    LinkedList<Object[]> queue = answers.get(exchange.getRequestURI().getPath());
                    // An unknown path gets 404 with an empty body. When one answer is left in a
                    // queue, it stays for every later request.
                    answer = queue == null ? new Object[] {404, new byte[0]} : queue.size() > 1 ? queue.poll() : queue.peek();
                    // Wakes callers waiting in await.
                    LoopbackServer.class.notifyAll();
                }
                byte[] body = (byte[]) answer[1];
                // A length of -1 tells the server there is no response body.
                exchange.sendResponseHeaders((Integer) answer[0], body.length == 0 ? -1 : body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            System.getProperties().put(LoopbackServer.class.getName(), server);
        }
        requests.clear();
        // The server keeps running between tests; only requests and answers are cleared.
        answers.clear();
    }

    /** Queues an answer for a path; the last one queued is given to every later request. */
    public static synchronized void serve(String path, int status, byte[] body) {
        answers.computeIfAbsent(path, p -> new LinkedList<>()).add(new Object[] {status, body});
    }

    public static void serve(String path, String body) {
        serve(path, 200, body.getBytes());
    }

    /** Waits up to five seconds until count requests have come. */
    public static synchronized List<Request> await(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (requests.size() < count && System.currentTimeMillis() < end) {
            // Waits in 100 ms steps. It returns the live list even if fewer requests came, so a
            // caller's get can then throw.
            LoopbackServer.class.wait(100);
        }
        return requests;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
