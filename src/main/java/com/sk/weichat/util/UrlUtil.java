/*
 * True when OkHttp parses the text as an http or https URL.
 */
package com.sk.weichat.util;

import okhttp3.HttpUrl;

public class UrlUtil {

    public static boolean isUrl(String text) {
        return HttpUrl.parse(text) != null;
    }
}
