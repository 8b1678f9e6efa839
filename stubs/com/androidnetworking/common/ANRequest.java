// Stand-in for Fast Android Networking's com.androidnetworking.common.ANRequest and its builder (the
// library isn't served here). The request runs through OkHttp on a background executor; the answer
// is parsed there (Gson into the asked class, or a JSONObject) and handed to the listener on the main
// thread. An HTTP error or an IO failure reaches onError as an ANError.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.AnalyticsListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<ANRequest> RUNNING = new ArrayList<>();
    private static final Gson GSON = new Gson();
    private static OkHttpClient client;

    private final Builder builder;
    private AnalyticsListener analyticsListener;
    private volatile Call call;
    private volatile boolean cancelled;

    private ANRequest(Builder builder) {
        this.builder = builder;
    }

    public static synchronized void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static void cancel(Object tag) {
        synchronized (RUNNING) {
            for (ANRequest request : RUNNING) {
                if (tag != null && tag.equals(request.builder.tag)) {
                    request.cancelled = true;
                    Call c = request.call;
                    if (c != null) {
                        c.cancel();
                    }
                }
            }
        }
    }

    public ANRequest setAnalyticsListener(AnalyticsListener analyticsListener) {
        this.analyticsListener = analyticsListener;
        return this;
    }

    public <T> void getAsObject(final Class<T> objectClass, final ParsedRequestListener<T> listener) {
        submit(new Parser() {
            @Override
            public void deliver(String body) {
                final T parsed;
                try {
                    parsed = GSON.fromJson(body, objectClass);
                } catch (RuntimeException e) {
                    fail(new ANError(e, ANError.PARSE_ERROR));
                    return;
                }
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(parsed);
                    }
                });
            }

            @Override
            public void fail(final ANError error) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        });
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        submit(new Parser() {
            @Override
            public void deliver(String body) {
                final JSONObject parsed;
                try {
                    parsed = new JSONObject(body);
                } catch (JSONException e) {
                    fail(new ANError(e, ANError.PARSE_ERROR));
                    return;
                }
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(parsed);
                    }
                });
            }

            @Override
            public void fail(final ANError error) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        });
    }

    private interface Parser {
        void deliver(String body);

        void fail(ANError error);
    }

    private void onMain(final Runnable runnable) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    runnable.run();
                }
            }
        });
    }

    private void submit(final Parser parser) {
        synchronized (RUNNING) {
            RUNNING.add(this);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    execute(parser);
                } finally {
                    synchronized (RUNNING) {
                        RUNNING.remove(ANRequest.this);
                    }
                }
            }
        });
    }

    private void execute(Parser parser) {
        if (cancelled) {
            return;
        }
        long start = System.currentTimeMillis();
        Request request;
        try {
            request = builder.toOkHttpRequest();
        } catch (RuntimeException e) {
            parser.fail(new ANError(e, ANError.CONNECTION_ERROR));
            return;
        }
        call = client().newCall(request);
        String body;
        int code;
        long bytesSent = 0;
        try (Response response = call.execute()) {
            code = response.code();
            body = response.body() != null ? response.body().string() : "";
            if (request.body() != null) {
                bytesSent = request.body().contentLength();
            }
        } catch (IOException e) {
            parser.fail(new ANError(e, ANError.CONNECTION_ERROR));
            return;
        }
        if (analyticsListener != null) {
            // Unlike the library, which reports bytes read from the network and whether OkHttp
            // answered from its cache, this stub reports the decoded body's length in characters
            // and always passes false for the cache flag.
            final long time = System.currentTimeMillis() - start;
            final long sent = bytesSent;
            final long received = body.length();
            onMain(new Runnable() {
                @Override
                public void run() {
                    analyticsListener.onReceived(time, sent, received, false);
                }
            });
        }
        if (code >= 400) {
            parser.fail(new ANError(code, body));
            return;
        }
        parser.deliver(body);
    }

    /** One builder for get, post, put and upload requests. */
    public static class Builder {
        private final String method;
        private final String url;
        private Object tag;
        private Priority priority = Priority.MEDIUM;
        private String jsonBody;
        private final Map<String, String> pathParameters = new LinkedHashMap<>();
        private final Map<String, String> multipartParameters = new LinkedHashMap<>();
        private final Map<String, File> multipartFiles = new LinkedHashMap<>();

        public Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The priority is stored but never read. All requests share one plain four-thread pool in
         * submission order, whereas the library queues them by priority.
         */
        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public Builder addPathParameter(String key, String value) {
            pathParameters.put(key, value);
            return this;
        }

        public Builder addJSONObjectBody(JSONObject jsonObject) {
            jsonBody = jsonObject != null ? jsonObject.toString() : null;
            return this;
        }

        public Builder addJSONArrayBody(JSONArray jsonArray) {
            jsonBody = jsonArray != null ? jsonArray.toString() : null;
            return this;
        }

        public Builder addMultipartParameter(String key, String value) {
            multipartParameters.put(key, value);
            return this;
        }

        public Builder addMultipartFile(String key, File file) {
            multipartFiles.put(key, file);
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }

        Request toOkHttpRequest() {
            String fullUrl = url;
            for (Map.Entry<String, String> entry : pathParameters.entrySet()) {
                try {
                    fullUrl = fullUrl.replace("{" + entry.getKey() + "}",
                            URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            Request.Builder request = new Request.Builder().url(fullUrl);
            if (tag != null) {
                request.tag(tag);
            }
            if ("GET".equals(method)) {
                return request.get().build();
            }
            RequestBody body;
            if (!multipartFiles.isEmpty() || !multipartParameters.isEmpty()) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> entry : multipartParameters.entrySet()) {
                    multipart.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
                for (Map.Entry<String, File> entry : multipartFiles.entrySet()) {
                    File file = entry.getValue();
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(
                            MediaType.parse(type != null ? type : "application/octet-stream"), file));
                }
                body = multipart.build();
            } else if (jsonBody != null) {
                body = RequestBody.create(JSON, jsonBody);
            } else {
                body = RequestBody.create(null, new byte[0]);
            }
            return request.method(method, body).build();
        }
    }
}
