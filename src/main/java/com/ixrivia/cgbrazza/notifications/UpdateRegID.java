/*
 * Background task that sends this device's push token to the backend. doInBackground runs three
 * steps in order on one instance. First, requestGet fetches the device list into resultat. Next,
 * parseJson finds the entry whose user_id equals id_user and whose identifier equals the phone's
 * ANDROID_ID, and keeps its id in id_phone. Finally, requestPut sends {"dtoken": ...} to that
 * device's address. If no entry matches, nothing is sent, and network or JSON errors are printed
 * and never reach the caller.
 */
package com.ixrivia.cgbrazza.notifications;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateRegID extends AsyncTask<String, Void, Void> {

    /**
     * Request body for the PUT, filled by createJson before requestPut reads it.
     */
    private JSONObject json = new JSONObject();

    /**
     * Body of the last 200 response: requestGet sets it, parseJson reads it, and requestPut then
     * overwrites it.
     */
    private String resultat;
    private String urlGet;
    private JSONArray jsarray;
    private JSONObject jsobject;
    private String dtoken;
    private String id_user;
    /**
     * Backend id of this device; it stays null unless parseJson finds a match, and doInBackground
     * then skips the PUT.
     */
    private String id_phone;
    private static final String URL = "https://preprod.api.pushbackend.example/devices.json";
    private static final String TOKEN = "YOUR_API_TOKEN";
    Context context;

    /**
     * dtoken is the token to send and id_user selects the device entry; the strings passed to
     * execute are not read.
     */
    public UpdateRegID(Context context, String dtoken, String id_user) {
        this.context = context;
        this.dtoken = dtoken;
        this.id_user = id_user;

        urlGet = URL;
    }

    @Override
    protected Void doInBackground(String... params) {

        // on récupère la liste des appareils
        requestGet(urlGet);
        // on parse la réponse pour trouver l'id de l'appareil

        parseJson();
        // on remplit et formate le json pour l'envoi
        createJson(id_phone);
        // on peut le voir en faisant un petit log
        try {
            Log.i("json envoyé", json.toString(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // appareil absent de la liste : il n'y a rien à mettre à jour
        if (id_phone == null) {
            return null;
        }
        // The device's own address, built from its id: for id_phone "42" it is SERVER_URL +
        // "/devices/42.json?token=" + TOKEN.
        String env = Constants.SERVER_URL + "/devices/" + id_phone + ".json?token=" + TOKEN;
        // on fait le put pour envoyer le json

        requestPut(env);

        return null;
    }

    void requestGet(String url) {
        try {
            HttpGet httpGet = new HttpGet(url);
            HttpClient client = new DefaultHttpClient();
            // execute blocks until the response arrives, which is acceptable here because
            // doInBackground runs on the AsyncTask worker thread.
            HttpResponse httpResponse = client.execute(httpGet);
            StatusLine statusLine = httpResponse.getStatusLine();
            int requestInfos = statusLine.getStatusCode();
            Log.i("Request Infos ", "" + requestInfos);
            // Only a 200 answer is read; on the first call any other status leaves resultat null,
            // so parseJson returns at once.
            if (requestInfos == 200) {
                HttpEntity entity = httpResponse.getEntity();
                InputStream is = entity.getContent();
                Log.i("test response", "" + is.available());
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(is, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                resultat = sb.toString();
                Log.i("Retour", resultat);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void parseJson() {
        // This phone's ANDROID_ID is matched against each entry's identifier field, ignoring case.
        String id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // pas de réponse exploitable du serveur
        if (resultat == null || resultat.length() == 0) {
            return;
        }
        // The first character picks the format: "[" is a list of devices and "{" a single device;
        // any other text leaves id_phone null.
        if (resultat.substring(0, 1).equalsIgnoreCase("[")) {
            try {
                if ((new JSONArray(resultat) != null)
                        && (new JSONArray(resultat).length() > 0)) {
                    jsarray = new JSONArray(resultat);

                    // Every entry is checked, and the last one matching both fields wins. Example:
                    // with id_user "7" and two entries for user 7 with this phone's identifier and
                    // ids 3 then 9, id_phone ends as "9".
                    for (int j = 0; j < jsarray.length(); j++) {
                        JSONObject jsone = jsarray.optJSONObject(j);
                        if (jsone.optString("user_id").equalsIgnoreCase(id_user)) {
                            if (id
                                    .equalsIgnoreCase(jsone.optString("identifier"))) {

                                id_phone = jsone.optString("id");
                            }
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (resultat.substring(0, 1).equalsIgnoreCase("{")) {
            try {
                jsobject = new JSONObject(resultat);
                if (jsobject.optString("user_id").equalsIgnoreCase(id_user)) {
                    if (id
                            .equalsIgnoreCase(jsobject.optString("identifier"))) {
                        id_phone = jsobject.optString("id");
                        Log.i("id_invitation", id_phone);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends json as a UTF-8 application/json body; a 200 answer is read back into resultat and
     * only logged.
     */
    void requestPut(String url) {
        try {
            HttpPut request = new HttpPut(url);
            StringEntity se = new StringEntity(json.toString(), "UTF-8");
            se.setContentType("application/json");
            request.setEntity(se);

            HttpClient client = new DefaultHttpClient();
            HttpResponse httpResponse = client.execute(request);
            StatusLine statusLine = httpResponse.getStatusLine();
            int requestInfos = statusLine.getStatusCode();
            Log.i("test responseCode", "" + requestInfos);
            if (requestInfos == 200) {
                HttpEntity entity = httpResponse.getEntity();
                InputStream is = entity.getContent();
                Log.i("test response", "" + is.available());
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(is, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                resultat = sb.toString();

                Log.i("test sb", resultat);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * JSONObject.put replaces an existing key, so calling this again overwrites "dtoken" rather
     * than adding a second one.
     */
    private void createJson(String id_phone) {

        try {
            json.put("dtoken", dtoken);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
