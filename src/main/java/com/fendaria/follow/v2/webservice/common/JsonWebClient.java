package com.fendaria.follow.v2.webservice.common;

import com.fendaria.follow.v2.errors.ServerError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One synchronous JSON call over HTTP, shared by the web service clients. Each call leaves one line
 * in the HTTP log that the automation call GetHttpLogs reads. A refusal from the server
 * ({"Code": ..., "Message": ...} with an error status) is thrown as a server fault; a server that
 * cannot be reached or gives no JSON, as a network error.
 */
public final class JsonWebClient {

    public static final Gson GSON = new Gson();

    private static final int TIMEOUT_MILLIS = 15000;
    private static final List<String> httpLogs = new ArrayList<String>();

    private JsonWebClient() {}

    /**
     * @param token the OAuth access token sent as a bearer token, or null for none
     * @param body sent as JSON, or null for no body
     * @return the answer, JsonNull when it is empty
     */
    public static JsonElement call(String method, String url, String token, Object body) throws ServerError {
        String line = method + " " + url;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Accept", "application/json");
            if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            addHttpLog(line + " " + status);
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            JsonElement answer = text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
            if (status >= 400) {
                if (answer.isJsonObject() && answer.getAsJsonObject().has("Code")) {
                    JsonObject fault = answer.getAsJsonObject();
                    throw new ServerError(ServerError.SERVER_FAULT, fault.get("Code").getAsString(),
                            fault.has("Message") ? fault.get("Message").getAsString() : "");
                }
                throw new ServerError(ServerError.SERVER_FAULT, "HTTP " + status, text);
            }
            return answer;
        } catch (IOException | JsonParseException e) {
            addHttpLog(line + " " + e);
            throw new ServerError(ServerError.NETWORK_ERROR, null, e.toString());
        }
    }

    private static synchronized void addHttpLog(String line) {
        httpLogs.add(line);
    }

    /**
     * One line per HTTP call since the process started, oldest first: method, URL, then the
     * status or the failure.
     */
    public static synchronized List<String> getHttpLogs() {
        return new ArrayList<String>(httpLogs);
    }
}
