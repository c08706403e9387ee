package com.zentavex.study.common.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.socialize.controller.UMServiceFactory;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.helper.ShareHelper;

/**
 * Shows the web page of extra "url" under the title of extra "title"; the share button shares
 * the page with the text of extra "content".
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {
    private String url;
    private String title;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        // Title, content and url are read once here and reused by every share click.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        initTitleBar(title);
        titleBar.link(this);
        titleBar.addRightTextView(getString(R.string.share), 0, this);
        ShareHelper.addPlatform(this);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The page loads after the client is set, so its links already stay in this screen.
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // The share content is set again on each click, from the extras read in onCreate.
        ShareHelper.setShareContent(this, title, content, url, null);
        UMServiceFactory.getUMSocialService("com.umeng.share").openShare(this, false);
    }
}
