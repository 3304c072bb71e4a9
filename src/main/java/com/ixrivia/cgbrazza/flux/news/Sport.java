/*
 * Loads a bundled HTML page from the app's assets into a WebView held by this fragment, with
 * JavaScript turned on.
 */
package com.ixrivia.cgbrazza.flux.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrivia.artemis.R;

public class Sport extends Fragment{

	final static String data = "file:///android_asset/www/fluxrss.html";

	 @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {

             View view = inflater.inflate(R.layout.sport, null);

             WebView myWebView  = (WebView) view.findViewById(R.id.webview1);
             WebSettings webSettings = myWebView .getSettings();
             // Scripts in the asset page need JavaScript enabled to run, and UTF-8 is the fallback
             // for content with no declared encoding.
             webSettings.setJavaScriptEnabled(true);
             webSettings.setDefaultTextEncodingName("utf-8");
             // Installing a default WebViewClient keeps navigation from followed links inside this
             // WebView instead of an outside browser.
             myWebView .setWebViewClient(new WebViewClient());
             myWebView.loadUrl(data);
             return view;
	 }
}
