package com.pingan.yztlogin.library.http.config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieManager implements CookieJar {
    private final ConcurrentHashMap<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();


    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Keyed by host only: each response replaces stored cookies with the same name, domain
        // and path, and keeps the others.
        List<Cookie> merged = new ArrayList<>();
        List<Cookie> old = cookieStore.get(url.host());
        if (old != null) {
            for (Cookie c : old) {
                boolean replaced = false;
                for (Cookie n : cookies) {
                    if (n.name().equals(c.name()) && n.domain().equals(c.domain())
                            && n.path().equals(c.path())) {
                        replaced = true;
                    }
                }
                if (!replaced) {
                    merged.add(c);
                }
            }
        }
        merged.addAll(cookies);
        cookieStore.put(url.host(), merged);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = cookieStore.get(url.host());
        // A host with nothing stored gets an empty list.
        return cookies != null ? cookies : new ArrayList<Cookie>();
    }


}
