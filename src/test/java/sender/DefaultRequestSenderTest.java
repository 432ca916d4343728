package sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorlevik.mobilefieldwork.Host;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.common.AppUrls;
import callback.RequestCallback;
import http.HttpRequest;
import response.ErrorInfo;

@RunWith(RobolectricTestRunner.class)
public class DefaultRequestSenderTest {
    private HttpServer server;
    private String reply;
    private ErrorInfo error;
    private boolean finished;

    @Before
    public void startServer() throws Exception {
        Host.prepareDevice();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/DorlevikPlatform/demo/list.mb", exchange -> {
            String sent = exchange.getRequestURI().getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = ("{\"state\":\"1\",\"result\":[{\"name\":\"" + (sent.contains("page=2") ? "second" : "?") + "\"}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/DorlevikPlatform/demo/denied.mb", exchange -> {
            byte[] body = "{\"state\":\"0\",\"meg\":\"没有权限\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AppUrls.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void send(String path) throws Exception {
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(path);
        builder.addParam("page", "2");
        new DefaultRequestSender(RuntimeEnvironment.getApplication(), new RequestCallback() {
            @Override
            public void send() {
            }

            @Override
            public void onSuccess(String result) {
                reply = result;
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                error = errorInfo;
            }

            @Override
            public void onFinish() {
                finished = true;
            }
        }).send(builder);
        Host.settle(() -> finished);
        assertTrue(finished);
    }

    @Test
    public void replyReachesTheCallbackFromTheBaseUrl() throws Exception {
        send("/DorlevikPlatform/demo/list.mb");
        assertNull(error);
        assertTrue(reply, reply.contains("\"name\":\"second\""));
    }

    @Test
    public void serverRefusalReachesTheErrorPath() throws Exception {
        send("/DorlevikPlatform/demo/denied.mb");
        assertNull(reply);
        assertEquals("0", error.state);
        assertEquals("没有权限", error.meg);
    }
}
