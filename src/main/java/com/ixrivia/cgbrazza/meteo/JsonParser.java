package com.ixrivia.cgbrazza.meteo;

import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Télécharge une adresse et rend le corps de la réponse en JSONObject ; un JSONObject vide quand le
 * téléchargement ou le JSON échoue.
 */
public class JsonParser {

	public JSONObject getJSONFromUrl(String url) {
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(new HttpGet(url));
			return new JSONObject(EntityUtils.toString(httpResponse.getEntity(), "UTF-8"));
		} catch (IOException e) {
			Log.e("JsonParser", "Echec du téléchargement : " + e);
		} catch (JSONException e) {
			Log.e("JsonParser", "JSON invalide : " + e);
		}
		return new JSONObject();
	}
}
