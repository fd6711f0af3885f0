/*
 * Shows a WebView that loads the url extra, and offers getParams to split the query of a scanned
 * code or URL into a map.
 */
package com.sk.weichat.ui.tool;

import android.os.Bundle;
import android.webkit.WebView;

import com.sk.weichat.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Pairs without '=' are dropped, a value keeps any later '=', a repeated key keeps its last
     * value, and nothing is percent-decoded; for example, 'x?a=1&b&c=d=e' gives {a=1, c=d=e}.
     */
    public static Map<String, String> getParams(String url) {
        Map<String, String> params = new HashMap<>();
        int query = url.indexOf('?');
        for (String pair : query < 0 ? new String[0] : url.substring(query + 1).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                params.put(keyValue[0], keyValue[1]);
            }
        }
        return params;
    }
}
