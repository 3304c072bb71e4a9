/*
 * Shows a web page inside a pager tab. The fragment inflates a layout holding a WebView, enables
 * JavaScript and DOM storage, turns off caching, and loads a fixed remote start page.
 */
package com.ixrivia.outils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrivia.artemis.R;

public class Explorateur extends Fragment {
	private static final String URL = "http://www.google.com";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.horoscope, null);
		WebView myWebview = (WebView) view.findViewById(R.id.webview);
		
		WebSettings webviewSettings = myWebview.getSettings();
		
		webviewSettings.setJavaScriptEnabled(true);
		webviewSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webviewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webviewSettings.setDomStorageEnabled(true);
		
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it
		// off to an external browser.
		myWebview.setWebViewClient(new WebViewClient());
		myWebview.loadUrl(URL);
		
		return view;
	}
}
