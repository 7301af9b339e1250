// Replacement for the FinestWebView library, which no registry here serves: show(url) opens the
// page in an in-app android.webkit.WebView, held by a full-screen Dialog.
package com.thefinestartist.finestwebview;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class FinestWebView {
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public void show(String url) {
            WebView webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            // Links open in this view, not in an outside browser.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(webView);
            dialog.show();
        }
    }
}
