package com.os.soft.lztapp.core.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The one setting that points every fixed server host of both programs at another machine.
 * When the system property {@code lzt.server} holds a base such as {@code http://127.0.0.1:8099},
 * a URL on one of the fixed hosts (10.203.203.1, 203.0.113.x, 127.0.0.1, localhost, and the face-match
 * service aip.baidubce.com) has its
 * scheme and authority replaced by it (ws/wss become ws); other URLs are left as they are.
 */
public final class ServerHost {
    public static final String PROPERTY = "lzt.server";
    private static final Pattern FIXED = Pattern.compile(
            "^(https?|wss?)://(10\\.203\\.203\\.1|203\\.0\\.113\\.\\d+|127\\.0\\.0\\.1|localhost|aip\\.baidubce\\.com)(:\\d+)?(?=[/?#]|$)");

    private ServerHost() {
    }

    public static String rewrite(String url) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        Matcher m = FIXED.matcher(url);
        if (!m.find()) {
            return url;
        }
        String target = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        if (m.group(1).startsWith("ws")) {
            target = target.replaceFirst("^http", "ws");
        }
        return target + url.substring(m.end());
    }
}
