package com.evvatix.moonallinone.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvatix.moonallinone.R;

/**
 * Shows the page of the "url" extra; "name", when given, is the screen's title.
 */
public class WebViewActivity extends AppCompatActivity {

    private WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Without "name", the activity keeps its default title.
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            setTitle(name);
        }
        web_view = findViewById(R.id.web_view);
        // JavaScript runs on the given page and on every page it links to.
        web_view.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open in this WebView instead of another app.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }
}
