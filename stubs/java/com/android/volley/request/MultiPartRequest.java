// Stand-in for the VolleyPlus library (not served on Maven Central): multipart/form-data request body.
package com.android.volley.request;

import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public abstract class MultiPartRequest<T> extends Request<T> {
    private final String boundary = "volley-" + UUID.randomUUID();
    /** name -> {contentType, value} */
    private final Map<String, String[]> multipartParams = new LinkedHashMap<String, String[]>();
    /** name -> file path */
    private final Map<String, String> files = new LinkedHashMap<String, String>();

    public MultiPartRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    public MultiPartRequest<T> addMultipartParam(String name, String contentType, String value) {
        multipartParams.put(name, new String[]{contentType, value});
        return this;
    }

    public MultiPartRequest<T> addFile(String name, String filePath) {
        files.put(name, filePath);
        return this;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /** A missing or unreadable file fails the request. */
    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String[]> e : multipartParams.entrySet()) {
                writePartHead(out, "name=\"" + e.getKey() + "\"", e.getValue()[0]);
                out.write(e.getValue()[1].getBytes(StandardCharsets.UTF_8));
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            for (Map.Entry<String, String> e : files.entrySet()) {
                File file = new File(e.getValue());
                writePartHead(out, "name=\"" + e.getKey() + "\"; filename=\"" + file.getName() + "\"",
                        "application/octet-stream");
                out.write(Files.readAllBytes(file.toPath()));
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private void writePartHead(ByteArrayOutputStream out, String disposition, String contentType)
            throws IOException {
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; " + disposition
                + "\r\nContent-Type: " + contentType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
    }
}
