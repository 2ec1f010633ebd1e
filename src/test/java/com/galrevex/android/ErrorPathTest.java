package com.galrevex.android;

import static org.junit.Assert.assertEquals;

import com.galrevex.android.APPActivity.Notice;
import com.galrevex.android.Utility.AppConstent;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A screen's load shows the server-error, other-error and no-connection snackbars (Notice). */
public class ErrorPathTest extends AppTest {

    private volatile int code;

    @Test
    public void noticeShowsErrorSnackbars() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"status\":\"false\",\"msg\":\"error\"}".getBytes();
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        int closed;
        try (ServerSocket socket = new ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1"))) {
            closed = socket.getLocalPort();
        }
        String base = AppConstent.BASE_URL;
        try {
            useBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
            code = 500;
            assertEquals(string(R.string.internalserver), waitForSnackbar(start(Notice.class)));
            code = 404;
            assertEquals(string(R.string.error404), waitForSnackbar(start(Notice.class)));
            useBaseUrl("http://127.0.0.1:" + closed + "/api/");
            assertEquals(string(R.string.serverError), waitForSnackbar(start(Notice.class)));
        } finally {
            useBaseUrl(base);
            server.stop(0);
        }
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
