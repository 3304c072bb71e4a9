/*
 * Shows a four-day weather forecast for Ouesso in a ListView. onCreateView inflates the layout,
 * keeps the list in myListe and starts a ParseurJson task with the forecast URL. The task's
 * doInBackground gets the JSON through JsonParser, walks forecast → simpleforecast → forecastday,
 * and turns each of the first four days into a map of labelled French strings. It then builds a
 * SimpleAdapter into the shared field sa, which onPostExecute attaches to the list once the
 * background work ends.
 */
package com.ixrivia.cgbrazza.meteo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ixrivia.artemis.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ouesso extends Fragment {
    /**
     * Number of forecastday entries read; the loop indexes 0 to 3 without checking the array
     * length, so a shorter array makes getJSONObject throw JSONException and no adapter is built.
     */
    private static final int NUMBER_PREVISIONS = 4;
    /**
     * Request address handed to the task as params[0]; only the forecast section of the response
     * is read below.
     */
    private static String url = "http://api.wunderground.com/api/YOUR_API_KEY/geolookup/conditions/forecast/lang:%20FR/q/Congo/ouesso.json";
    /**
     * Holds the forecastday array from the latest parse; it is assigned and read only inside
     * doInBackground.
     */
    JSONArray forecastday = null;

    private static final String TAG_FORECAST = "forecast";
    private static final String TAG_SIMPLE_FORECAST = "simpleforecast";
    private static final String TAG_FORECASTDAY = "forecastday";

    private static final String TAG_DATE = "date";
    private static final String TAG_WEEKDAY = "weekday";
    private static final String TAG_MONTHNAME = "monthname";
    private static final String TAG_YEAR = "year";

    private static final String TAG_TEMPERATURE_HIGH = "high";
    private static final String TAG_TEMPERATURE_HIGH_CELSIUS = "celsius";
    private static final String TAG_TEMPERATURE_LOW = "low";
    private static final String TAG_TEMPERATURE_LOW_CELSIUS = "celsius";
    private static final String TAG_QPF_ALLDAY = "qpf_allday";
    private static final String TAG_QPF_ALLDAY_MM = "mm";
    private static final String TAG_QPF_DAY = "qpf_day";
    private static final String TAG_QPF_DAY_MM = "mm";
    private static final String TAG_QPF_NIGHT = "qpf_night";
    private static final String TAG_QPF_NIGHT_MM = "mm";
    private static final String TAG_MAX_WIND = "maxwind";
    private static final String TAG_MAX_WIND_KPH = "kph";
    private static final String TAG_MAX_WIND_DIR = "dir";
    private static final String TAG_AVE_WIND = "avewind";
    private static final String TAG_AVE_WIND_KPH = "kph";
    private static final String TAG_AVE_WIND_DIR = "dir";
    private static final String TAG_AVE_HUMIDITY = "avehumidity";
    private static final String TAG_MAX_HUMIDITY = "maxhumidity";
    private static final String TAG_MIN_HUMIDITY = "minhumidity";

    private static final String TAG_CONDITIONS = "conditions";
    ImageView monIcone;

    private static final String TAG_ICON_URL = "icon_url";

    ListView myListe;
    SimpleAdapter sa;

    File file;
    InputStream is;

    /**
     * Each call inflates a fresh view and starts a new request, so recreating the view also
     * rebuilds the adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent the inflated root is not attached here and gets no layout params from
        // container; the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.dolisie, null);

        myListe = view.findViewById(R.id.liste);

        // myListe must be assigned before execute, because doInBackground calls
        // myListe.getContext() when it builds the adapter.
        new ParseurJson().execute(url);
        return view;
    }

    /**
     * Does the fetch and parsing off the main thread and hands its result back through the field
     * sa, not through its return value.
     */
    private class ParseurJson extends AsyncTask<String,Void,Void> {

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after doInBackground; if parsing failed, sa keeps its
            // earlier value, null on the first run, and the list receives that.
            myListe.setAdapter(sa);
        }

        @Override
        protected Void doInBackground(String... params) {
            // One map per day in array order, so list row i shows forecastday[i].
            ArrayList<HashMap<String,String>> al = new ArrayList<HashMap<String, String>>();
            // Replaced with a new instance after each add, so the four rows never share a map.
            HashMap<String,String> map = new HashMap<>();
            JsonParser jsonParser = new JsonParser();
            JSONObject json = jsonParser.getJSONFromUrl(params[0]);
            try {
                JSONObject previsions = json.getJSONObject(TAG_FORECAST);
                JSONObject simple_forecast = previsions.getJSONObject(TAG_SIMPLE_FORECAST);
                forecastday = simple_forecast.getJSONArray(TAG_FORECASTDAY);
                // Exactly four days are read; any further entries in the array are ignored.
                for(int i = 0; i < NUMBER_PREVISIONS; i++) {
                    JSONObject forecastdaysimple = forecastday.getJSONObject(i);
                    JSONObject date = forecastdaysimple.getJSONObject(TAG_DATE);
                    String jour = date.getString(TAG_WEEKDAY);
                    jour = jour + " " + date.getString(TAG_MONTHNAME);
                    jour = jour + " " + date.getString(TAG_YEAR);
                    // The heading joins weekday, month name and year with spaces, then uppercases
                    // with French rules, e.g. "lundi" becomes "LUNDI".
                    jour = jour.toUpperCase(Locale.FRANCE);
                    JSONObject high = forecastdaysimple.getJSONObject(TAG_TEMPERATURE_HIGH);
                    // getInt truncates a fractional Celsius value to its integer part.
                    int temperature_haute = high.getInt(TAG_TEMPERATURE_HIGH_CELSIUS);
                    JSONObject low = forecastdaysimple.getJSONObject(TAG_TEMPERATURE_LOW);
                    int temperature_basse = low.getInt(TAG_TEMPERATURE_LOW_CELSIUS);
                    String conditions = forecastdaysimple.getString(TAG_CONDITIONS);
                    JSONObject qpf_allday = forecastdaysimple.getJSONObject(TAG_QPF_ALLDAY);
                    // A null or non-numeric value here makes getDouble throw JSONException, which
                    // ends the parse of all days.
                    double tag_qpf_allday_mm = qpf_allday.getDouble(TAG_QPF_ALLDAY_MM);
                    JSONObject qpf_day = forecastdaysimple.getJSONObject(TAG_QPF_DAY);
                    double tag_qpf_day_mm = qpf_day.getDouble(TAG_QPF_DAY_MM);
                    JSONObject qpf_night = forecastdaysimple.getJSONObject(TAG_QPF_NIGHT);
                    double tag_qpf_night_mm = qpf_night.getDouble(TAG_QPF_NIGHT_MM);
                    JSONObject max_wind = forecastdaysimple.getJSONObject(TAG_MAX_WIND);
                    double kph = max_wind.getDouble(TAG_MAX_WIND_KPH);
                    String dir = max_wind.getString(TAG_MAX_WIND_DIR);
                    JSONObject ave_wind = forecastdaysimple.getJSONObject(TAG_AVE_WIND);
                    double ave_wind_kph = ave_wind.getDouble(TAG_AVE_WIND_KPH);
                    String ave_wind_dir = ave_wind.getString(TAG_AVE_WIND_DIR);
                    // Humidity is read with getString, so it is shown exactly as the response
                    // gives it.
                    String avehumidity = forecastdaysimple.getString(TAG_AVE_HUMIDITY);
                    String maxhumidity = forecastdaysimple.getString(TAG_MAX_HUMIDITY);
                    String minhumidity = forecastdaysimple.getString(TAG_MIN_HUMIDITY);

                    // Every key must also appear in the from-array passed to SimpleAdapter, where
                    // its position picks the target view id.
                    map.put("jour",jour);
                    map.put("conditions","Conditions météorologiques: "+ conditions);
                    // The int is widened to double before formatting, so 31 is shown as "Max :
                    // 31.0 °C".
                    map.put("temperature_haute","Max : " + Double.toString(temperature_haute) + " °C");
                    map.put("temperature_basse","Min : " + Double.toString(temperature_basse) + " °C");
                    map.put("tag_qpf_allday_mm","Précipitatons journalières: " + Double.toString(tag_qpf_allday_mm) + " mm");
                    map.put("tag_qpf_day_mm","Précipitatons du jour: " + Double.toString(tag_qpf_day_mm) + " mm");
                    map.put("tag_qpf_night_mm","Précipitatons de la nuit: " + Double.toString(tag_qpf_night_mm) + " mm");
                    map.put("kph","Vitesse maximale du vent: " + Double.toString(kph) + " km/h");
                    map.put("dir","Direction maximale du vent: " + dir );
                    map.put("ave_wind_kph","Vitesse moyenne du vent: " + Double.toString(ave_wind_kph) + " km/h");
                    map.put("ave_wind_dir","Direction moyenne du vent: " + ave_wind_dir);
                    map.put("avehumidity","Taux Humidité moyen: " + avehumidity + " %");
                    map.put("maxhumidity","Taux Humidité maximum: " + maxhumidity + " %");
                    map.put("minhumidity","Taux Humidité minimum: " + minhumidity + " %");
                    al.add(map);
                    map = new HashMap<>();
                }
                // Pairs keys and view ids by index, e.g. "jour" with R.id.jour; this line is
                // reached only when all four days parsed.
                sa = new SimpleAdapter(myListe.getContext() , al,R.layout.imbrique_json, new String[]{"jour","conditions","temperature_haute","temperature_basse","tag_qpf_allday_mm","tag_qpf_day_mm","tag_qpf_night_mm","kph","dir","ave_wind_kph","ave_wind_dir","avehumidity","maxhumidity","minhumidity","pop"}, new int[]{R.id.jour,R.id.conditions,R.id.temperature_haute,R.id.temperature_basse,R.id.tag_qpf_allday_mm,R.id.tag_qpf_day_mm,R.id.tag_qpf_night_mm,R.id.kph,R.id.dir,R.id.ave_wind_kph,R.id.ave_wind_dir,R.id.avehumidity,R.id.maxhumidity,R.id.minhumidity});
            } catch (JSONException e) {
                // A malformed or short response is only logged; no partial list appears, since sa
                // is assigned after the loop.
                e.printStackTrace();
            }
            return null;
        }
    }

}
