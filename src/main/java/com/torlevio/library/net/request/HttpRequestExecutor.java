/*
 * Runs one prepared request from start to end on the calling thread. setRequest must come first,
 * because execute reads the stored request throughout. execute builds the connection in open (URL,
 * method, timeouts, headers), writes any body through writeBody, then either streams the answer to
 * a file in download or reads it as text via responseStream and readResult. Result, error, tag and
 * byte counts all go into the one TypedValueProvider, which is handed over with each status. The
 * final status is settled only after the connection is closed.
 */
package com.torlevio.library.net.request;

import com.torlevio.library.base.manager.MessageManager;
import com.torlevio.library.request.core.Request;
import com.torlevio.library.request.core.RequestExecutor;
import com.torlevio.library.request.core.RequestType.CallbackStatus;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.request.core.StatusCallback;
import com.torlevio.library.util.AppLog;
import com.torlevio.library.util.FileUtils;
import com.torlevio.library.util.ObjectUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * Sends one HttpRequest over HttpURLConnection, synchronously on the calling thread, and reports
 * START, then PROGRESS while a file goes up or down, then SUCCESS or ERROR to the request's
 * callback.
 * <ul>
 * <li>GET sends the parameters in the query string. Otherwise the body is the one set on the
 * request, or the parameters as a JSON object (JSON), as a form (CONTENT), or as multipart parts
 * when files were added (UPLOAD).</li>
 * <li>FILE is a download: the request body holds the path the response is saved to.</li>
 * <li>A JSON answer becomes a ResultItem, readable through getResultAs(ResultItem.class). When the
 * server answers with an error status, SUCCESS carries an error whose message is the answer's
 * "message" (or the status line). A failed connection, or a download the server refused, gives
 * ERROR. No answer, a refused session (401) and a server error (5xx) give ERROR, which the
 * request's handler drops, and the screen in front is sent the shared code that tells it.</li>
 * </ul>
 */
class HttpRequestExecutor implements RequestExecutor {

    private static final String TAG = "HttpRequestExecutor";
    /**
     * Separates multipart parts: each part opens with "--" plus this value, and the body ends with
     * "--" plus it plus "--", so it must not occur inside any part's content.
     */
    private static final String BOUNDARY = "----RequestBoundary7MA4YWxkTrZu0gW";

    /**
     * Cast from the Request passed to setRequest, so any other Request type fails there with a
     * ClassCastException.
     */
    private HttpRequest request;
    /**
     * The same object goes with every report, so PROGRESS callbacks see the sizes and the last
     * report sees the result or the error; nothing here clears it between calls.
     */
    private TypedValueProvider context = new TypedValueProvider();

    @Override
    public void setRequest(Request request) {
        this.request = (HttpRequest) request;
    }

    @Override
    public void execute() {
        // May be null; report then skips every status.
        StatusCallback callback = request.getCallback();
        report(callback, CallbackStatus.START);
        // A non-2xx answer still starts as SUCCESS; only an exception, a refused download or a
        // shared code turns it into ERROR.
        CallbackStatus status = CallbackStatus.SUCCESS;
        int sharedCode = 0;
        HttpURLConnection connection = null;
        try {
            connection = open();
            writeBody(connection);
            int code = connection.getResponseCode();
            boolean ok = code >= 200 && code < 300;
            // For example, 401 maps to the refused-session code and 503 to the server-error code,
            // while 404 maps to 0, so it stays SUCCESS with the error set later by readResult.
            sharedCode = code == 401 ? -1728053245 : code >= 500 ? -1728053244 : 0;
            if (request.getFormat() == BodyFormat.FILE) {
                if (ok) {
                    download(connection, callback);
                } else {
                    context.setError(String.valueOf(code), connection.getResponseMessage());
                    status = CallbackStatus.ERROR;
                }
            } else {
                // For a non-2xx answer this is the error stream, which can be null when the server
                // sent no body; "" then fails to parse in readResult.
                InputStream in = responseStream(connection, ok);
                String text = in == null ? "" : FileUtils.readToString(in, request.getCharset());
                AppLog.debug(TAG, request.getMethod() + " " + request.getUrl() + " -> " + code + " " + text);
                readResult(text, code, ok ? null : connection.getResponseMessage());
            }
        } catch (Exception e) {
            AppLog.warn(TAG, "request failed: " + request.getUrl(), e);
            // Covers timeouts, unknown hosts, stream failures and body-building failures alike,
            // with error code "-1" and the exception text as message.
            context.setError("-1", e.toString());
            status = CallbackStatus.ERROR;
            sharedCode = -1728053246;
        } finally {
            if (connection != null) {
                // Runs before the final report, so a callback cannot read from the connection.
                connection.disconnect();
            }
        }
        // Applied after the try block, so a 401 or 5xx ends as ERROR even when its body parsed
        // into a result; sendToFront reaches only the first active handler.
        if (sharedCode != 0) {
            status = CallbackStatus.ERROR;
            MessageManager.getInstance().sendToFront(sharedCode);
        }
        report(callback, status);
    }

    private void report(StatusCallback callback, CallbackStatus status) {
        if (callback != null) {
            callback.onStatus(status, context);
        }
    }

    private HttpURLConnection open() throws IOException {
        String url = request.getUrl();
        BodyFormat.HttpMethod method = request.getMethod();
        if (method == BodyFormat.HttpMethod.GET && request.hasValues()) {
            url += (url.contains("?") ? "&" : "?") + encodeForm();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        }
        connection.setRequestMethod(method.name());
        connection.setConnectTimeout(request.getConnectTimeout());
        connection.setReadTimeout(request.getReadTimeout());
        connection.setUseCaches(false);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            if (header.getValue() != null) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // With GZIP set, responseStream unwraps the answer through GZIPInputStream whatever
        // Content-Encoding the server reports.
        if (request.getResponseCompression() == BodyFormat.Compression.GZIP) {
            connection.setRequestProperty("Accept-Encoding", "gzip");
        }
        return connection;
    }

    private void writeBody(HttpURLConnection connection) throws Exception {
        BodyFormat.HttpMethod method = request.getMethod();
        // GET carries its parameters in the query string, DELETE sends none, and for a download
        // the request body is the save path rather than content.
        if (method == BodyFormat.HttpMethod.GET || method == BodyFormat.HttpMethod.DELETE
                || request.getFormat() == BodyFormat.FILE) {
            return;
        }
        byte[] body;
        String contentType;
        // UPLOAD wins over a set body; the null body makes the write step stream multipart
        // instead.
        if (request.getMode() == BodyFormat.TransferMode.UPLOAD) {
            contentType = "multipart/form-data; boundary=" + BOUNDARY;
            body = null;
        } else if (request.getBody() != null) {
            body = request.getBody().getBytes(request.getCharset());
            contentType = request.getFormat() == BodyFormat.XML ? "text/xml" : "application/json";
        } else if (request.getFormat() == BodyFormat.CONTENT) {
            body = encodeForm().getBytes(request.getCharset());
            contentType = "application/x-www-form-urlencoded";
        } else {
            // Keys and values are parallel lists, paired by index.
            JSONObject json = new JSONObject();
            List<String> keys = request.getKeys();
            List<Object> values = request.getValues();
            for (int i = 0; i < keys.size(); i++) {
                json.put(keys.get(i), values.get(i));
            }
            body = json.toString().getBytes(request.getCharset());
            contentType = "application/json";
        }
        connection.setDoOutput(true);
        // Added to every type, multipart included, e.g. "multipart/form-data; boundary=…;
        // charset=UTF-8".
        connection.setRequestProperty("Content-Type", contentType + "; charset=" + request.getCharset());
        boolean gzip = request.getRequestCompression() == BodyFormat.Compression.GZIP;
        if (gzip) {
            connection.setRequestProperty("Content-Encoding", "gzip");
        }
        OutputStream out = connection.getOutputStream();
        try {
            if (gzip) {
                // Wrapped after the connection stream is obtained; closing it in the finally block
                // writes the gzip trailer and closes the connection stream too.
                out = new GZIPOutputStream(out);
            }
            if (body != null) {
                out.write(body);
            } else {
                writeMultipart(out);
            }
        } finally {
            ObjectUtils.closeQuietly(out);
        }
    }

    private void writeMultipart(OutputStream out) throws IOException {
        String charset = request.getCharset();
        List<String> keys = request.getKeys();
        List<Object> values = request.getValues();
        // sent counts only file bytes, so part headers and plain fields never add to the reported
        // current size.
        long total = request.getUploadSize();
        long sent = 0;
        context.setTotalSize(total);
        context.setCompleteSize(total);
        for (int i = 0; i < keys.size(); i++) {
            Object value = values.get(i);
            StringBuilder head = new StringBuilder("--").append(BOUNDARY).append("\r\n");
            if (value instanceof File) {
                File file = (File) value;
                head.append("Content-Disposition: form-data; name=\"").append(keys.get(i))
                        .append("\"; filename=\"").append(file.getName()).append("\"\r\n")
                        .append("Content-Type: application/octet-stream\r\n\r\n");
                out.write(head.toString().getBytes(charset));
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sent += len;
                        context.setCurrentSize(sent);
                        // One PROGRESS report for each buffer read, at most 8192 bytes apart.
                        report(request.getCallback(), CallbackStatus.PROGRESS);
                    }
                } finally {
                    ObjectUtils.closeQuietly(in);
                }
            } else {
                // The value is appended through StringBuilder, so a null field is sent as the text
                // "null".
                head.append("Content-Disposition: form-data; name=\"").append(keys.get(i)).append("\"\r\n\r\n")
                        .append(value);
                out.write(head.toString().getBytes(charset));
            }
            // Each part ends with CRLF before the next boundary line.
            out.write("\r\n".getBytes(charset));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes(charset));
    }

    private String encodeForm() throws IOException {
        StringBuilder form = new StringBuilder();
        List<String> keys = request.getKeys();
        List<Object> values = request.getValues();
        for (int i = 0; i < keys.size(); i++) {
            if (form.length() > 0) {
                form.append('&');
            }
            Object value = values.get(i);
            // URLEncoder turns spaces into '+' and null into an empty value, so key "a b" with
            // null gives "a+b=".
            form.append(URLEncoder.encode(keys.get(i), request.getCharset())).append('=')
                    .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), request.getCharset()));
        }
        return form.toString();
    }

    private InputStream responseStream(HttpURLConnection connection, boolean ok) throws IOException {
        InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
        if (in != null && (request.getResponseCompression() == BodyFormat.Compression.GZIP
                || "gzip".equalsIgnoreCase(connection.getContentEncoding()))) {
            in = new GZIPInputStream(in);
        }
        return in;
    }

    /**
     * errorLine is null for a success status, else the status line used when the answer has no
     * message of its own.
     */
    private void readResult(String text, int code, String errorLine) {
        ResultItem result = null;
        try {
            // A 2xx answer that is not a JSON object sets the error code to the status with
            // "数据解析失败" and leaves no result.
            result = new ResultItem(new JSONObject(text));
        } catch (Exception e) {
            if (errorLine == null) {
                context.setError(String.valueOf(code), "数据解析失败");
            }
        }
        if (result != null) {
            context.setResult(result);
            // Tag and result hold the same ResultItem, so callers may read either one.
            context.setTag(result);
        }
        // For example, 404 with {"message":"not found"} gives error ("404", "not found"), and 404
        // with an HTML page gives "请求失败(404 Not Found)".
        if (errorLine != null) {
            String message = result == null ? "" : result.getStringOrEmpty("message");
            context.setError(String.valueOf(code), message.length() > 0 ? message : "请求失败(" + code + " " + errorLine + ")");
        }
    }

    private void download(HttpURLConnection connection, StatusCallback callback) throws IOException {
        File target = new File(request.getBody());
        FileUtils.createDir(target.getParent());
        // -1 when the server sends no Content-Length, and that value is then reported as the
        // total.
        long total = connection.getContentLength();
        context.setTotalSize(total);
        context.setCompleteSize(total);
        InputStream in = responseStream(connection, true);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                context.setCurrentSize(done);
                report(callback, CallbackStatus.PROGRESS);
            }
        } finally {
            ObjectUtils.closeQuietly(in);
            ObjectUtils.closeQuietly(out);
        }
        // For a download the tag is the saved File rather than a ResultItem.
        context.setTag(target);
    }
}
