/*
 * Downloads and displays the forecast for Madingou using the same flow as the other city
 * fragments. onCreateView keeps a handle on the ListView and starts a ParseurJson task with the
 * URL. The task parses the first NUMBER_PREVISIONS days off the UI thread into a list of string
 * maps and wraps them in a SimpleAdapter stored in the field sa. onPostExecute, which runs on the
 * UI thread after parsing, attaches that adapter to the list. Each row also carries the day's icon
 * URL under the key "icon_url".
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

public class Madingou extends Fragment {

    // Les étiquettes JSON
    private static final String TAG_FORECAST = "forecast";
    private static final String TAG_SIMPLE_FORECAST = "simpleforecast";
    private static final String TAG_FORECASTDAY = "forecastday";
    private static final String TAG_DATE = "date";
    private static final String TAG_WEEKDAY = "weekday";
    private static final String TAG_MONTHNAME = "monthname";
    private static final String TAG_YEAR = "year";
    private static final String TAG_TEMPERATURE_HIGH = "high";
    /**
     * The high and low temperatures share the key "celsius"; they are told apart only by their
     * parent objects "high" and "low".
     */
    private static final String TAG_TEMPERATURE_HIGH_CELSIUS = "celsius";
    private static final String TAG_TEMPERATURE_LOW = "low";
    private static final String TAG_TEMPERATURE_LOW_CELSIUS = "celsius";
    private static final String TAG_CONDITIONS = "conditions";
    private static final String TAG_ICON_URL = "icon_url";

    private static final String TAG_QPF_ALLDAY = "qpf_allday";
    /**
     * "mm" is looked up inside qpf_allday, qpf_day and qpf_night alike, so the parent tag decides
     * which amount is read.
     */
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

    /**
     * Fixed number of days read from the array. A shorter array makes getJSONObject throw
     * JSONException, and the whole list is then left without rows.
     */
    private static final int NUMBER_PREVISIONS = 4;

    /**
     * Becomes params[0] in doInBackground; the final path segment names the city.
     */
    private static String url = "http://api.wunderground.com/api/YOUR_API_KEY/geolookup/conditions/forecast/lang:%20FR/q/Congo/madingou.json";

    /**
     * Only touched on the worker thread during parsing.
     */
    JSONArray forecastday = null;

    /**
     * Shared between the two AsyncTask callbacks: filled by doInBackground, consumed by
     * onPostExecute, which AsyncTask runs afterwards.
     */
    SimpleAdapter sa;
    ListView myListe;

    ImageView monIcone;
    InputStream is;
    File file;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent; the fragment manager adds the returned view to the container.
        View view = inflater.inflate(R.layout.dolisie, null);

        // Stored so the task can reach the list once parsing is done.
        myListe = (ListView) view.findViewById(R.id.liste);

        ParseurJson parseurJson = new ParseurJson();
        // A new download runs every time the fragment's view is created.
        parseurJson.execute(url);

        return view;

    }

    /**
     * String URL in, nothing out. The parsed adapter is handed over through the field sa rather
     * than the return value.
     */
    private class ParseurJson extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            // On the UI thread. When parsing threw, sa keeps its earlier value, which is null the
            // first time.
            myListe.setAdapter(sa);
        }

        @Override
        protected Void doInBackground(String... params) {

            // Holds one map per day, in array order.
            ArrayList<HashMap<String, String>> al = new ArrayList<HashMap<String, String>>();

            HashMap<String,String> map = new HashMap<String,String>();

            JsonParser jsonParser = new JsonParser();

            // Uses the URL given to execute.
            JSONObject json = jsonParser.getJSONFromUrl(params[0]);

            try {
                //Recuperation du role principal du JSON forecast

                JSONObject previsions = json.getJSONObject(TAG_FORECAST);

                //Recuperation du role principal du JSON simpleforecast

                JSONObject simple_forecast = previsions.getJSONObject(TAG_SIMPLE_FORECAST);

                //recuperation du tableau forecastday

                forecastday = simple_forecast.getJSONArray(TAG_FORECASTDAY);

                //Boucle pour les differents jours

                for(int i=0; i < NUMBER_PREVISIONS; i++) {

                    // Element i is the i-th day as ordered by the service.
                    JSONObject forecastdaysimple = forecastday.getJSONObject(i);

                    //date

                    JSONObject day = forecastdaysimple.getJSONObject(TAG_DATE);

                    // The weekday, month name and year are joined with single spaces to form the
                    // row heading.
                    String jour = day.getString(TAG_WEEKDAY);

                    jour = jour + " " + day.getString(TAG_MONTHNAME);

                    jour = jour + " " + day.getString(TAG_YEAR);

                    jour = jour.toUpperCase(Locale.FRANCE);

                    //Temperature haute

                    JSONObject high = forecastdaysimple.getJSONObject(TAG_TEMPERATURE_HIGH);

                    // The integer temperature is later turned into text through Double.toString.
                    int temperature_haute = high.getInt(TAG_TEMPERATURE_HIGH_CELSIUS);

                    //Temperature basse

                    JSONObject low = forecastdaysimple.getJSONObject(TAG_TEMPERATURE_LOW);

                    int temperature_basse = low.getInt(TAG_TEMPERATURE_LOW_CELSIUS);

                    //conditions

                    String conditions = forecastdaysimple.getString(TAG_CONDITIONS);

                    //icone

                    String icon_url = forecastdaysimple.getString(TAG_ICON_URL);

                    //qpf_all_day _ mm (quantité de précipitaions sur la journée)

                    JSONObject qpf_allday = forecastdaysimple.getJSONObject(TAG_QPF_ALLDAY);

                    // Kept as double so amounts such as 2.5 stay exact in the label.
                    double tag_qpf_allday_mm = qpf_allday.getDouble(TAG_QPF_ALLDAY_MM);

                    //qpf_day _ mm (quantité de précipitaions pour la journée)

                    JSONObject qpf_day = forecastdaysimple.getJSONObject(TAG_QPF_DAY);

                    double tag_qpf_day_mm = qpf_day.getDouble(TAG_QPF_DAY_MM);

                    //qpf_night _ mm (quantité de précipitaions pour la nuit)

                    JSONObject qpf_night = forecastdaysimple.getJSONObject(TAG_QPF_NIGHT);

                    double tag_qpf_night_mm = qpf_night.getDouble(TAG_QPF_NIGHT_MM);

                    //max wind

                    JSONObject max_wind = forecastdaysimple.getJSONObject(TAG_MAX_WIND);

                    double kph = max_wind.getDouble(TAG_MAX_WIND_KPH);

                    String dir = max_wind.getString(TAG_MAX_WIND_DIR);

                    //ave wind

                    JSONObject ave_wind = forecastdaysimple.getJSONObject(TAG_AVE_WIND);

                    double ave_wind_kph = ave_wind.getDouble(TAG_AVE_WIND_KPH);

                    String ave_wind_dir = ave_wind.getString(TAG_AVE_WIND_DIR);

                    //ave humudity

                    String avehumidity = forecastdaysimple.getString(TAG_AVE_HUMIDITY);

                    String maxhumidity = forecastdaysimple.getString(TAG_MAX_HUMIDITY);

                    String minhumidity = forecastdaysimple.getString(TAG_MIN_HUMIDITY);

                    // Keys written here must appear in the adapter's from array to reach a view.
                    map.put("jour", jour);
                    map.put("conditions", "Conditions météorologiques: " + conditions);
                    // Stored raw, with no label around it.
                    map.put("icon_url",icon_url);
                    // The int becomes a double when formatted, so 31 shows as "Max : 31.0 °C".
                    map.put("temperature_haute","Max : "+Double.toString(temperature_haute) + " °C");
                    map.put("temperature_basse","Min : "+Double.toString(temperature_basse) + " °C");
                    map.put("tag_qpf_allday_mm",  "Précipitatons journalières: "+Double.toString(tag_qpf_allday_mm) + " mm");
                    map.put("tag_qpf_day_mm", "Précipitatons du jour: "+Double.toString(tag_qpf_day_mm) + " mm");
                    // An amount of 1.2 gives "Précipitatons de la nuit: 1.2 mm".
                    map.put("tag_qpf_night_mm", "Précipitatons de la nuit: "+Double.toString(tag_qpf_night_mm) + " mm");
                    map.put("kph", "Vitesse maximale du vent: "+Double.toString(kph) + " km/h");
                    map.put("dir", "Direction maximale du vent: "+dir);
                    map.put("ave_wind_kph","Vitesse moyenne du vent: "+Double.toString(ave_wind_kph) + " km/h");
                    map.put("ave_wind_dir","Direction moyenne du vent: "+ave_wind_dir);
                    // Humidity is used exactly as the string the JSON holds, with " %" appended.
                    map.put("avehumidity","Taux Humidité moyen: "+avehumidity + " %");
                    map.put("maxhumidity", "Taux Humidité maximum: "+maxhumidity + " %");
                    map.put("minhumidity", "Taux Humidité minimum: "+minhumidity + " %");
                    al.add(map);

                    // A fresh map per day keeps rows independent; without it, every entry in al
                    // would be the same map holding the last day.
                    map = new HashMap<>();
                }

                // The nth key in the from array fills the nth view id in imbrique_json. Both
                // arrays must stay in the same order when either one changes.
                sa = new SimpleAdapter(
                        myListe.getContext(),
                        al,
                        R.layout.imbrique_json,

                        new String[] {"jour","conditions","temperature_haute","temperature_basse","tag_qpf_allday_mm","tag_qpf_day_mm","tag_qpf_night_mm","kph","dir","ave_wind_kph","ave_wind_dir", "avehumidity", "maxhumidity", "minhumidity", "pop"},
                        new int[] {R.id.jour,R.id.conditions,R.id.temperature_haute,R.id.temperature_basse,R.id.tag_qpf_allday_mm,R.id.tag_qpf_day_mm,R.id.tag_qpf_night_mm,R.id.kph,R.id.dir,R.id.ave_wind_kph,R.id.ave_wind_dir, R.id.avehumidity, R.id.maxhumidity, R.id.minhumidity}

                );

            }
            catch (JSONException e){
                // Parsing stops at the first missing key or index. No adapter is built from the
                // rows collected so far, and onPostExecute runs anyway.
                e.printStackTrace();
            }

            // Only null can be returned for Void.
            return null;
        }
    }
}
