package com.viterbi.common.api;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.reactivex.rxjava3.core.Observable;

/**
 * Stand-in for the maker's base library, which is not served: the HTTP client behind a presenter's
 * mApiWrapper. The system property vtb.api.base (such as http://127.0.0.1:8080) takes the place of
 * each URL's scheme and host, so requests go to the data server on this machine.
 */
public class ApiWrapper {

    /**
     * A GET whose JSON body comes back as maps, lists and values.
     */
    public Observable<Object> commonRequest_get_object(String url) {
        return Observable.fromCallable(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(redirect(url)).openConnection();
            try (Reader body = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(body, Object.class);
            } finally {
                connection.disconnect();
            }
        });
    }

    private static String redirect(String url) {
        String base = System.getProperty("vtb.api.base");
        if (base == null) {
            return url;
        }
        URI uri = URI.create(url);
        return base + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }
}
