/*
 * Shows a help or privacy page in a progress web view, choosing the page address and toolbar title
 * from the integer "type" extra. initWebView configures the settings, sets the title, loads the
 * page, and keeps every followed link inside the same web view.
 */
package com.caldalor.bpm.ui.activity.other;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.widget.ProgressWebView;
import com.caldalor.library.utils.SystemUtils;

public class QuestionActivity extends BaseActivity {

    @Bind(R.id.wb_question)
    ProgressWebView wb;

    /**
     * Page selector from the intent: 1 to 4 are help topics, 5 is the privacy page, and any other
     * value leaves url and title empty.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_question);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type",0);
        initWebView();
    }

    private void initWebView() {
        String url = "",title = "";
        WebSettings settings = wb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        int currentapiVersion = Build.VERSION.SDK_INT;
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        switch (type){
            case 1:
                url = "https://www.help-portal.example/ch/site/batchApproval/1/";
                title = getResources().getString(R.string.question1);
                break;
            case 2:
                url = "https://www.help-portal.example/ch/site/expenseDetails/1/";
                title = getResources().getString(R.string.question2);
                break;
            case 3:
                url = "https://www.help-portal.example/ch/site/agent/1/";
                title = getResources().getString(R.string.question3);
                break;
            case 4:
                url = "https://www.help-portal.example/ch/site/pushNotification/1/";
                title = getResources().getString(R.string.question4);
                break;
            case 5:
                url = "https://www.vendor-site.example/website/privacy";
                title = getResources().getString(R.string.cancan_service);
                break;
            default:
                break;
        }
        // The title is set even when it is empty, which happens for types outside 1 to 5.
        setupToolbar(title);
        // The language code is appended to the help topic URLs, which end in a slash, so the code
        // becomes the last path segment; the type 5 privacy page is loaded unchanged.
        String path = SystemUtils.getLanguageCode(activity);
        if(type == 5){
            wb.loadUrl(url);
        }else{
            wb.loadUrl(url+path);
        }
        wb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this web view
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 使用默认的证书认证方式（拒绝证书有误的页面）
                super.onReceivedSslError(view,handler,error);
            }
        });
    }
}
