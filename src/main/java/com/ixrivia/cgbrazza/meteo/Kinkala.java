/*
 * Fetches a multi-day forecast for Kinkala as JSON and shows it as a list of day rows.
 * onCreateView inflates the layout, keeps the ListView, and starts a ParseurJson task with the
 * class URL. The task's doInBackground downloads and parses the JSON off the UI thread. It turns
 * each of the first NUMBER_PREVISIONS forecast days into a map of display strings and builds a
 * SimpleAdapter into the shared field sa. onPostExecute then runs on the UI thread and attaches sa
 * to the list, so the adapter is always built before it is set.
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

public class Kinkala extends Fragment {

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
     * Both temperature keys are "celsius" because each is looked up inside a different parent
     * object ("high" or "low"), not at the day level.
     */
    private static final String TAG_TEMPERATURE_HIGH_CELSIUS = "celsius";
    private static final String TAG_TEMPERATURE_LOW = "low";
    private static final String TAG_TEMPERATURE_LOW_CELSIUS = "celsius";
    private static final String TAG_CONDITIONS = "conditions";
    private static final String TAG_ICON_URL = "icon_url";

    private static final String TAG_QPF_ALLDAY = "qpf_allday";
    /**
     * The same "mm" key is read inside each of the three precipitation objects, so these three
     * constants can only differ by their parent tag.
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
     * The loop reads exactly this many entries from the forecastday array. If the array holds
     * fewer, getJSONObject throws JSONException and no rows are shown at all.
     */
    private static final int NUMBER_PREVISIONS = 4;

    /**
     * Passed to execute and read back as params[0]; the last path segment selects the city.
     */
    private static String url = "http://api.wunderground.com/api/YOUR_API_KEY/geolookup/conditions/forecast/lang:%20FR/q/Congo/kinkala.json";

    /**
     * Assigned on the background thread inside doInBackground and only read there.
     */
    JSONArray forecastday = null;

    /**
     * Written at the end of doInBackground and read in onPostExecute. AsyncTask runs onPostExecute
     * only after doInBackground returns, so the read sees the finished adapter.
     */
    SimpleAdapter sa;
    ListView myListe;

    ImageView monIcone;
    InputStream is;
    File file;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.dolisie, null);

        // Captured before the task starts so onPostExecute has a list to fill.
        myListe = (ListView) view.findViewById(R.id.liste);

        ParseurJson parseurJson = new ParseurJson();
        // Each call to onCreateView starts a fresh download, so recreating the view fetches the
        // forecast again.
        parseurJson.execute(url);

        return view;

    }

    /**
     * Takes the URL as its single parameter, produces no progress or result value, and passes its
     * output to the UI thread through the fragment field sa.
     */
    private class ParseurJson extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            // Runs on the UI thread. If parsing failed, sa was never assigned by this task, so
            // whatever sa held before is set (null on a first run).
            myListe.setAdapter(sa);
        }

        @Override
        protected Void doInBackground(String... params) {

            // One map per forecast day, kept in the order of the JSON array, so row 0 is the first
            // day returned.
            ArrayList<HashMap<String, String>> al = new ArrayList<HashMap<String, String>>();

            HashMap<String,String> map = new HashMap<String,String>();

            JsonParser jsonParser = new JsonParser();

            // params[0] is the URL handed to execute in onCreateView.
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

                    // Each array element is one day; index i follows the service's day order.
                    JSONObject forecastdaysimple = forecastday.getJSONObject(i);

                    //date

                    JSONObject day = forecastdaysimple.getJSONObject(TAG_DATE);

                    // The label is built as weekday, month name and year, each separated by a
                    // single space.
                    String jour = day.getString(TAG_WEEKDAY);

                    jour = jour + " " + day.getString(TAG_MONTHNAME);

                    jour = jour + " " + day.getString(TAG_YEAR);

                    jour = jour.toUpperCase(Locale.FRANCE);

                    //Temperature haute

                    JSONObject high = forecastdaysimple.getJSONObject(TAG_TEMPERATURE_HIGH);

                    // getInt yields a whole number; it is widened to double further down when the
                    // display string is built.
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

                    // Precipitation amounts are read as doubles, so fractional millimetres are
                    // kept.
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

                    // Each key here must match an entry in the adapter's from array, or that value
                    // is never shown.
                    map.put("jour", jour);
                    map.put("conditions", "Conditions météorologiques: " + conditions);
                    // Double.toString on the int adds a decimal part, so a high of 28 is shown as
                    // "Max : 28.0 °C".
                    map.put("temperature_haute","Max : "+Double.toString(temperature_haute) + " °C");
                    map.put("temperature_basse","Min : "+Double.toString(temperature_basse) + " °C");
                    // An amount of 0 renders as "Précipitatons journalières: 0.0 mm".
                    map.put("tag_qpf_allday_mm",  "Précipitatons journalières: "+Double.toString(tag_qpf_allday_mm) + " mm");
                    map.put("tag_qpf_day_mm", "Précipitatons du jour: "+Double.toString(tag_qpf_day_mm) + " mm");
                    map.put("tag_qpf_night_mm", "Précipitatons de la nuit: "+Double.toString(tag_qpf_night_mm) + " mm");
                    map.put("kph", "Vitesse maximale du vent: "+Double.toString(kph) + " km/h");
                    map.put("dir", "Direction maximale du vent: "+dir);
                    map.put("ave_wind_kph","Vitesse moyenne du vent: "+Double.toString(ave_wind_kph) + " km/h");
                    map.put("ave_wind_dir","Direction moyenne du vent: "+ave_wind_dir);
                    // Humidity is read as a string and shown unchanged, so a value of 75 gives
                    // "Taux Humidité moyen: 75 %".
                    map.put("avehumidity","Taux Humidité moyen: "+avehumidity + " %");
                    map.put("maxhumidity", "Taux Humidité maximum: "+maxhumidity + " %");
                    map.put("minhumidity", "Taux Humidité minimum: "+minhumidity + " %");
                    al.add(map);

                    // A new map is needed after each add; reusing the old one would make every row
                    // in al point at the same map and show the last day repeatedly.
                    map = new HashMap<>();
                }

                // The from keys and to view ids are paired by position, so a key's index decides
                // which view in the imbrique_json row receives its text. Reordering one array
                // means reordering the other the same way.
                sa = new SimpleAdapter(
                        myListe.getContext(),
                        al,
                        R.layout.imbrique_json,

                        new String[] {"jour","conditions","temperature_haute","temperature_basse","tag_qpf_allday_mm","tag_qpf_day_mm","tag_qpf_night_mm","kph","dir","ave_wind_kph","ave_wind_dir", "avehumidity", "maxhumidity", "minhumidity", "pop"},
                        new int[] {R.id.jour,R.id.conditions,R.id.temperature_haute,R.id.temperature_basse,R.id.tag_qpf_allday_mm,R.id.tag_qpf_day_mm,R.id.tag_qpf_night_mm,R.id.kph,R.id.dir,R.id.ave_wind_kph,R.id.ave_wind_dir, R.id.avehumidity, R.id.maxhumidity, R.id.minhumidity}

                );

            }
            catch (JSONException e){
                // Any missing key or short array ends parsing here. The partly filled al is
                // dropped because sa is not assigned, and onPostExecute still runs afterwards.
                e.printStackTrace();
            }

            // Void requires returning null; the real output travels through sa.
            return null;
        }
    }
}
