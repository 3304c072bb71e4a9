/*
 * Same forecast screen for a second city, built the same way but with no connectivity check.
 * onCreateView inflates the list layout and immediately starts a background task on the city's
 * address. doInBackground parses the first four entries of forecast.simpleforecast.forecastday
 * into one map of French display strings per day, and stores a SimpleAdapter in sa. onPostExecute,
 * on the UI thread, sets that adapter on the ListView, so sa is the only hand-off between the two
 * threads.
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

public class Djambala extends Fragment {
	
	/**
	 * Keys inside each day entry. The repeated strings such as celsius, mm, kph and dir are fine
	 * because each one is read from its own sub-object.
	 */
	private static final String TAG_MONTHNAME = "monthname";
	private static final String TAG_YEAR = "year";
	private static final String TAG_WEEKDAY = "weekday";
	private static final String TAG_DATE = "date";
	private static final String TAG_TEMPERATURE_HIGH = "high";
	private static final String TAG_TEMPERATURE_HIGH_CELSIUS = "celsius";
	private static final String TAG_TEMPERATURE_LOW = "low";
	private static final String TAG_TEMPERATURE_LOW_CELSIUS = "celsius";
	private static final String TAG_CONDITIONS = "conditions";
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
	private static final String TAG_FORECASTDAY = "forecastday";
	private static final String TAG_SIMPLE_FORECAST = "simpleforecast";
	/**
	 * Root key of the forecast block; simpleforecast and forecastday are read beneath it in that
	 * order.
	 */
	private static final String TAG_FORECAST = "forecast";
	private static final String TAG_ICON_URL = "icon_url";
	/**
	 * Rows built per response. Days 0 to 3 must all exist, or getJSONObject throws and the whole
	 * parse stops.
	 */
	private static final int NUMBER_PREVISIONS = 4;
	
	/**
	 * Address handed to the task as params[0].
	 */
	private static String url= "http://api.wunderground.com/api/YOUR_API_KEY/geolookup/conditions/forecast/lang:%20FR/q/Congo/djambala.json";
	ListView myListe;
	JSONArray forecastday= null;
	InputStream is;
	File file;
	/**
	 * Written by doInBackground and read by onPostExecute; null until a parse reaches the adapter
	 * constructor.
	 */
	SimpleAdapter sa;
	ImageView monIcone;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dolisie, null);
		// Stored so the background task can take its context for the adapter and the post-execute
		// step can set the adapter on it.
		myListe = (ListView) view.findViewById(R.id.liste);
		
		// Starts the fetch every time the view is created; the returned view shows an empty list
		// until the task finishes.
		new ParseurJson().execute(url);
		return view ;
	}
	

	/**
	 * The parse runs off the UI thread. With a Void result, the outcome is passed back only
	 * through the field sa.
	 */
	private class ParseurJson extends AsyncTask<String , Void , Void>{
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the UI thread, the only place in this class where the ListView is touched
			// after the task starts.
			myListe.setAdapter(sa);
		}

		@Override
		protected Void doInBackground(String... params) {
			// Rows in array order, one map each.
			ArrayList<HashMap<String,String>> infos_meteo = new ArrayList<HashMap<String,String>>();
			HashMap<String, String> m = new HashMap<String, String>();
			JsonParser jsonParser = new JsonParser();
			JSONObject json = jsonParser.getJSONFromUrl(params[0]);
			try{
				// FORECAST { ...(properties), SIMPLEFORECAST { FORECASDAY:[Object les contenus]} }
				JSONObject previsions = json.getJSONObject(TAG_FORECAST);
				JSONObject simple_forecast = previsions.getJSONObject(TAG_SIMPLE_FORECAST);
				forecastday = simple_forecast.getJSONArray(TAG_FORECASTDAY);
				for (int i = 0; i < NUMBER_PREVISIONS; i++){
					JSONObject forecastdaysimple = forecastday.getJSONObject(i);
					JSONObject day = forecastdaysimple.getJSONObject(TAG_DATE);// la date
					// Weekday, month name and year joined with single spaces; the next line
					// upper-cases them with French rules, turning "mardi avril" into "MARDI
					// AVRIL".
					String jour = day.getString(TAG_WEEKDAY)+ " " + day.getString(TAG_MONTHNAME)+ " "+day.getString(TAG_YEAR);//jour de la semaine+nom du mois+annee								
					jour = jour.toUpperCase(Locale.FRANCE);// mettre la date en majuscules
					JSONObject high = forecastdaysimple.getJSONObject(TAG_TEMPERATURE_HIGH);//temperature maximale
					// getInt also accepts a numeric string. A non-numeric value throws
					// JSONException and drops all later days.
					int temperature_haute = high.getInt(TAG_TEMPERATURE_HIGH_CELSIUS);//en degres Celsius
					JSONObject low = forecastdaysimple.getJSONObject(TAG_TEMPERATURE_LOW);//temperature minimale
					int temperature_basse = low.getInt(TAG_TEMPERATURE_LOW_CELSIUS);//en degres Celsius
					String conditions = forecastdaysimple.getString(TAG_CONDITIONS);//resume des previsions meteo
					JSONObject qpf_allday = forecastdaysimple.getJSONObject(TAG_QPF_ALLDAY);//precipitations
					double tag_qpf_allday_mm = qpf_allday.getDouble(TAG_QPF_ALLDAY_MM);//en mm
					JSONObject qpf_day = forecastdaysimple.getJSONObject(TAG_QPF_DAY);
					double tag_qpf_day_mm = qpf_day.getDouble(TAG_QPF_DAY_MM);
					JSONObject qpf_night = forecastdaysimple.getJSONObject(TAG_QPF_NIGHT);
					double tag_qpf_night_mm = qpf_night.getDouble(TAG_QPF_NIGHT_MM);
					JSONObject max_wind = forecastdaysimple.getJSONObject(TAG_MAX_WIND);//vent
					double kph = max_wind.getDouble(TAG_MAX_WIND_KPH);//vitesse maximale
					String dir = max_wind.getString(TAG_MAX_WIND_DIR);//direction maximale
					JSONObject ave_wind = forecastdaysimple.getJSONObject(TAG_AVE_WIND);// vent moyen
					double ave_wind_kph = ave_wind.getDouble(TAG_AVE_WIND_KPH);// vitesse moyenne
					String ave_wind_dir = ave_wind.getString(TAG_AVE_WIND_DIR);//direction moyenne
					String avehumidity = forecastdaysimple.getString(TAG_AVE_HUMIDITY);//humidite moyenne
					String maxhumidity =forecastdaysimple.getString(TAG_MAX_HUMIDITY);//humidite maximale
					String minhumidity =forecastdaysimple.getString(TAG_MIN_HUMIDITY);//humidite minimale
					// ajouts les elements recuperes dans le HashMap autre
					m.put("jour", jour);
					m.put("conditions", "Conditions m\u00e9t\u00e9orologiques: "+(conditions));
					// The int is formatted as a double, so a high of 28 reads "Max : 28.0 °C".
					m.put("temperature_haute", "Max : "+ Double.toString(temperature_haute)+ " \u00B0C");
					m.put("temperature_basse", "Min : "+ Double.toString(temperature_basse)+ " \u00B0C");
					// Precipitation amounts print in Double.toString form, e.g. 1.2 becomes "1.2
					// mm" and zero becomes "0.0 mm".
					m.put("tag_qpf_allday_mm", "Pr\u00E9cipitatons journali\u00E8res: "+Double.toString((tag_qpf_allday_mm))+ " mm");
					m.put("tag_qpf_day_mm","Pr\u00E9cipitatons du jour: "+ Double.toString((tag_qpf_day_mm)) + " mm");
					m.put("tag_qpf_night_mm", "Pr\u00E9cipitatons de la nuit: "+Double.toString((tag_qpf_night_mm)) + " mm");
					m.put("kph", "Vitesse maximale du vent: "+ Double.toString(kph)+ " km/h");
					m.put("dir", "Direction maximale du vent: "+ dir);
					m.put("ave_wind_kph", "Vitesse moyenne du vent: "+Double.toString((ave_wind_kph))+" km/h");
					m.put("ave_wind_dir", "Direction moyenne du vent: "+ave_wind_dir);
					m.put("avehumidity", "Taux Humidit\u00E9 moyen: "+avehumidity + " %");
					m.put("maxhumidity", "Taux Humidit\u00E9 maximum: "+maxhumidity + " %");
					m.put("minhumidity", "Taux Humidit\u00E9 minimum: "+minhumidity + " %");
					infos_meteo.add(m);
					// The map must be replaced after each add; reusing it would leave all four
					// rows pointing at the same, last-filled map.
					m = new HashMap<String, String>();// reinitialisation de M
				}
				// Keys and view ids are paired by position within the imbrique_json row layout;
				// the context comes from the list.
				sa = new SimpleAdapter(myListe.getContext(), infos_meteo, R.layout.imbrique_json, new String[]
						{"jour",
						"conditions",
						"temperature_haute",
						"temperature_basse",
						"tag_qpf_allday_mm",
						"tag_qpf_day_mm",
						"tag_qpf_night_mm",
						"kph",
						"dir",
						"ave_wind_kph",
						"ave_wind_dir",
						"avehumidity",
						"maxhumidity",
						"minhumidity",
						"pop",
						}, new
						int[]{R.id.jour,
						R.id.conditions,
						R.id.temperature_haute,
						R.id.temperature_basse,
						R.id.tag_qpf_allday_mm,
						R.id.tag_qpf_day_mm,
						R.id.tag_qpf_night_mm,
						R.id.kph,
						R.id.dir,
						R.id.ave_wind_kph,
						R.id.ave_wind_dir,
						R.id.avehumidity,
						R.id.maxhumidity,
						R.id.minhumidity
						});
			} catch (JSONException e ){
				// Any missing key or short array ends here. sa is left unchanged, and
				// onPostExecute still sets it on the list.
				e.printStackTrace();
			
			}
			// Void forces a null return; the parsed data is already in sa.
			return null;
		}
		
		
	
	}
	
}
