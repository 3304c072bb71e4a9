/*
 * Displays a bundled HTML page from the app's assets in a WebView, set up the same way as
 * Explorateur: same layout, JavaScript and DOM storage on, caching off.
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

public class Horoscope extends Fragment {
	private static final String URL = "file:///android_asset/www/horoscope.html";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.horoscope, null);
		WebView myWebview = (WebView) view.findViewById(R.id.webview);
		
		WebSettings webviewSettings = myWebview.getSettings();
		
		webviewSettings.setJavaScriptEnabled(true);
		webviewSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// With LOAD_NO_CACHE the WebView never serves this page from its cache, so each creation
		// of the view reloads it.
		webviewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webviewSettings.setDomStorageEnabled(true);
		
		myWebview.setWebViewClient(new WebViewClient());
		myWebview.loadUrl(URL);
		
		return view;
	}
}
