// Stand-in for PersistentCookieJar (not served): the in-memory cookie set, one cookie per
// name, domain and path.
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public static String key(Cookie cookie) {
        // The library's cookie identity also checks hostOnly; this key does not, so host-only and
        // domain cookies otherwise alike replace each other.
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path() + "|" + cookie.secure();
    }

    public void addAll(Iterable<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(key(cookie), cookie);
        }
    }

    public List<Cookie> all() {
        return new ArrayList<>(cookies.values());
    }

    public List<Cookie> removeExpired() {
        List<Cookie> expired = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : all()) {
            if (cookie.expiresAt() < now) {
                expired.add(cookies.remove(key(cookie)));
            }
        }
        return expired;
    }

    public void clear() {
        cookies.clear();
    }
}
