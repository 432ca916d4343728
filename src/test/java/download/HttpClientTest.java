package download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import http.HttpError;
import http.HttpRequest;
import network.DownloadResult;
import network.HttpResponseCallback;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private HttpServer server;
    private final AtomicReference<String> received = new AtomicReference<>();
    private final AtomicReference<DownloadResult> result = new AtomicReference<>();
    private final AtomicReference<HttpError> error = new AtomicReference<>();
    private boolean finished;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            received.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, 200, "{\"state\":\"1\",\"echo\":\"" + received.get() + "\"}");
        });
        server.createContext("/broken", exchange -> reply(exchange, 500, "down"));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void send(String path) throws Exception {
        HttpRequest request = new HttpRequest.RequestBuilder("http://127.0.0.1:" + server.getAddress().getPort() + path)
                .addParam("userId", "zhangsan")
                .build();
        HttpClient.getInstance().enqueueRequest(request, new HttpResponseCallback() {
            @Override
            public void onSuccess(DownloadResult r) {
                result.set(r);
            }

            @Override
            public void onError(HttpError e) {
                error.set(e);
            }

            @Override
            public void onFinish() {
                finished = true;
            }
        });
        for (int i = 0; i < 100 && !finished; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(finished);
    }

    @Test
    public void postsParamsAndHandsTheReplyToTheCallback() throws Exception {
        send("/ok");
        assertEquals("userId=zhangsan", received.get());
        assertNull(error.get());
        assertTrue(result.get().getDataStr().contains("\"echo\":\"userId=zhangsan\""));
    }

    @Test
    public void serverErrorReachesTheErrorPath() throws Exception {
        send("/broken");
        assertNull(result.get());
        assertNotNull(error.get());
        assertEquals(500, error.get().statusCode);
    }
}
