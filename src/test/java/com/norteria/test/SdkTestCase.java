/*
 * Base class for Robolectric tests that route the SDK's HTTP traffic to a local MockWebServer.
 * Before each test it starts the server, installs an OkHttpUtils client whose interceptor points
 * every request at that server, and puts three meta-data strings into the app's package info;
 * after each test it shuts the server down. Subclasses queue replies with answer, which are served
 * in queue order. They read what the SDK posted with nextForm and pump the main looper with
 * waitFor until asynchronous callbacks have run.
 */
package com.norteria.test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.TreeMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Points the SDK's requests at a server on this machine and gives the app the game's meta-data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    public static final String APP_KEY = "game-key-1";
    protected final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws IOException {
        server.start();
        // The interceptor replaces only scheme, host and port and keeps path and query, so a call
        // to any host for /api/v1/admin/check_vip arrives here as that same path, which nextForm
        // matches on.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl local = request.url().newBuilder().scheme("http")
                    .host(server.getHostName()).port(server.getPort()).build();
            return chain.proceed(request.newBuilder().url(local).build());
        }).build());
        Bundle metaData = new Bundle();
        metaData.putString("YW_APPKEY", APP_KEY);
        metaData.putString("MIUI_APP_ID", "id=123");
        metaData.putString("MIUI_APP_KEY", "key=456");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Writing into Robolectric's mutable package info means code that reads application
        // meta-data through the package manager sees these three values.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo.metaData = metaData;
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    protected void answer(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    /** The form fields of the next request to the path; requests to other paths are passed over. */
    protected Map<String, String> nextForm(String path) throws Exception {
        RecordedRequest request;
        do {
            // Each wait lasts up to 5 seconds, and a null result fails with the awaited path
            // named; requests to other paths are taken off the queue and dropped.
            request = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull("no request reached " + path, request);
        } while (!request.getPath().equals(path));
        Map<String, String> form = new TreeMap<>();
        // Splits on "&" and then on the first "=", so "a=1&b" gives {a=1, b=}, and an empty body
        // gives one entry mapping "" to "". The TreeMap sorts keys so that toString comparisons in
        // tests are stable.
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }

    /** Runs the main looper until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // idle runs tasks posted to the main looper, such as callbacks that RequestCall posts from
        // OkHttp threads, and the 10 ms sleep gives network threads time; after 5 seconds the test
        // fails.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
