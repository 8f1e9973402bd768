/*
 * Shows a web page for a button: initListener reads btn_name and btn_link from the arguments, sets
 * the title, configures the WebView and loads the link. A WebChromeClient drives the progress bar,
 * and a WebViewClient keeps repeat loads of the current page in the view and sends other schemes
 * to outside apps. handleBack lets the host step back through the WebView history before leaving.
 * Without arguments nothing is set up or loaded.
 */
package com.hc360.ruhexiu.view.mould;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.view.base.BaseFragment;

public class MouldBtnFragment extends BaseFragment {


    Unbinder unbinder;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mould_btn;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // All setup sits inside this check, so a missing Bundle leaves an empty WebView and no
        // title.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String btnName = arguments.getString("btn_name");
            String btnLink = arguments.getString("btn_link");
            TextViewUtils.applyIconFont(mContext, mTvBack);
            setTitle(btnName);
            WebSettings webSettings = mWebView.getSettings();
            // Zoom controls and a wide viewport let pages built for desktop width be pinched and
            // scaled.
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBlockNetworkImage(false);
            // setMixedContentMode exists only from API 21; it lets http resources load inside
            // https pages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar hides at 100 and shows the percentage otherwise; the null checks
                    // cover callbacks that arrive after unbind has cleared the field.
                    if (newProgress == 100) {
                        if (mProgressbar != null) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    } else {
                        if (mProgressbar != null) {
                            mProgressbar.setVisibility(View.VISIBLE);
                            mProgressbar.setProgress(newProgress);
                        }
                    }
                }
            });
            mWebView.setWebViewClient(new WebViewClient() {
                // URL of the most recent page that started loading, compared in
                // shouldOverrideUrlLoading.
                private String pageUrl;

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    pageUrl = url;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView load the URL itself.
                    if (url == null)
                        return false;
                    try {
                        // A URL equal to the page just started, or any URL of another scheme, is
                        // handled here. http/https is reloaded in this view; any other scheme is
                        // handed to an ACTION_VIEW intent.
                        if (pageUrl != null && pageUrl.equals(url) || !(url.startsWith("http:") || url.startsWith("https:"))) {
                            if (url.startsWith("http:") || url.startsWith("https:")) {
                                view.loadUrl(url);
                                return true;
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }
                            return true;
                        }
                        // Every other web URL keeps the default WebViewClient handling.
                        return super.shouldOverrideUrlLoading(view, url);
                    } catch (Exception e) {
                        //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                        return false;
                    }
                }
            });
            // The WebView settings and clients are set before this call so the first page already
            // uses them.
            mWebView.loadUrl(btnLink);

        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 返回操作时，先操作WebView
     */
    public boolean handleBack() {
        // Returns true when a WebView history step consumed the back press, false when the host
        // should handle it.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return false;

        }
    }
}
