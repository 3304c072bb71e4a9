/*
 * Downloads a JSON weather forecast for one city and shows the first four forecast days as rows of
 * a list. onCreateView inflates the layout. If a network is active or connecting, it starts a
 * background task; otherwise it shows a toast and the list stays empty. The task walks forecast,
 * then simpleforecast, then forecastday, and turns each day into a map of ready-formatted French
 * strings. It wraps those maps in a SimpleAdapter stored in the field sa, and onPostExecute then
 * hands sa to the ListView on the UI thread.
 */
package com.ixrivia.cgbrazza.meteo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.ixrivia.artemis.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Brazza extends Fragment {
	
	/**
	 * Keys read from each forecastday entry. The CELSIUS, MM, KPH and DIR constants can share a
	 * string because each one is looked up inside a different sub-object: high or low, one of the
	 * qpf objects, or maxwind or avewind.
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
	/**
	 * Path from the response root down to the day array: forecast holds simpleforecast, which
	 * holds the forecastday array.
	 */
	private static final String TAG_FORECASTDAY = "forecastday";
	private static final String TAG_SIMPLE_FORECAST = "simpleforecast";
	private static final String TAG_FORECAST = "forecast";
	/**
	 * Number of days turned into rows. The loop reads indices 0 to 3, so an array with fewer than
	 * four entries makes getJSONObject throw JSONException and ends the parse.
	 */
	private static final int NUMBER_PREVISIONS = 4;
	
	/**
	 * Request address, passed to the task as its only parameter.
	 */
	private static String url= "http://api.wunderground.com/api/YOUR_API_KEY/geolookup/conditions/forecast/lang:%20FR/q/Congo/Brazzaville.json";
	ListView myListe;
	/**
	 * Day array from the last parsed response; only doInBackground reads it.
	 */
	JSONArray forecastday= null;
	InputStream is;
	File file;
	/**
	 * Built in doInBackground and attached in onPostExecute. It stays null until a parse reaches
	 * the adapter constructor.
	 */
	SimpleAdapter sa;
	ImageView monIcone;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dolisie, null);
		// Kept in a field because the task later uses it both for the adapter's context and to
		// receive the adapter.
		myListe = (ListView) view.findViewById(R.id.liste);
		
		// The fetch starts only when isOnline reports a usable network. Otherwise no adapter is
		// ever set and the list shows nothing.
		if (isOnline()) {
			// execute returns at once, so the view below is returned empty and is filled when the
			// task completes.
			new ParseurJson().execute(url);
		} else {
			Toast.makeText(getActivity(), "Aucune connexion d\u00e9tect\u00e9e", Toast.LENGTH_SHORT).show();
		}

		return view ;
	}
	
	/**
	 * Returns true only for an active network that is connected or connecting. With no active
	 * network, getActiveNetworkInfo gives null and the result is false. It calls getActivity(), so
	 * the fragment must be attached.
	 */
	public boolean isOnline () {
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		} else return false;
	}
	

	/**
	 * Downloads and parses the forecast off the UI thread. The Void result type means the parsed
	 * adapter travels back through the outer field sa, not through the return value.
	 */
	private class ParseurJson extends AsyncTask<String , Void , Void>{
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the UI thread after doInBackground, which is why the adapter is attached to
			// the ListView here and not in the background step.
			myListe.setAdapter(sa);
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected Void doInBackground(String... params) {
			// One map per forecast day, in array order; each map becomes one list row.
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
					JSONObject day = forecastdaysimple.getJSONObject(TAG_DATE);//i-eme date de la SIMPLEFORECAST
					// The row header joins weekday, month name and year with spaces, and the next
					// line upper-cases it with French rules, so "lundi mars" becomes "LUNDI MARS".
					String jour = day.getString(TAG_WEEKDAY)+ " " + day.getString(TAG_MONTHNAME)+ " "+day.getString(TAG_YEAR);//jour de la semaine+nom du mois+annee
																									
					jour = jour.toUpperCase(Locale.FRANCE);// mettre la date en majuscules
					JSONObject high = forecastdaysimple.getJSONObject(TAG_TEMPERATURE_HIGH);// temperature maximale
					// org.json getInt accepts a number or a numeric string. Anything else throws
					// JSONException and abandons every remaining day.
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
					double kph = max_wind.getDouble(TAG_MAX_WIND_KPH);//maximal
					String dir = max_wind.getString(TAG_MAX_WIND_DIR);//direction
					JSONObject ave_wind = forecastdaysimple.getJSONObject(TAG_AVE_WIND);// vent moyen
					double ave_wind_kph = ave_wind.getDouble(TAG_AVE_WIND_KPH);// vitesse moyenne
					String ave_wind_dir = ave_wind.getString(TAG_AVE_WIND_DIR);//direction moyenne
					// The humidity values are read as strings and shown as given, so no numeric
					// conversion happens here.
					String avehumidity = forecastdaysimple.getString(TAG_AVE_HUMIDITY);//humidite moyenne
					String maxhumidity =forecastdaysimple.getString(TAG_MAX_HUMIDITY);//humidite maximale
					String minhumidity =forecastdaysimple.getString(TAG_MIN_HUMIDITY);//humidite minimale
					// ajouts les elements recuperes dans le HashMap autre
					m.put("jour", jour);
					m.put("conditions", "Conditions m\u00e9t\u00e9orologiques: "+(conditions));
					// The int is widened to double before formatting, so a high of 31 is shown as
					// "Max : 31.0 °C".
					m.put("temperature_haute", "Max : "+ Double.toString(temperature_haute)+ " \u00B0C");
					m.put("temperature_basse", "Min : "+ Double.toString(temperature_basse)+ " \u00B0C");
					// Double.toString writes rainfall like 0.0 or 2.5, so no rain appears as "0.0
					// mm".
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
					// A new map is needed for each day. Adding the same map four times would make
					// every row show the last day's values.
					m = new HashMap<String, String>();// reinitialisation de M
				}
				// Each key in the first array is bound to the view id at the same position in the
				// second array, inside the imbrique_json row layout. The context is taken from the
				// list itself.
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
				// A missing key or a short day array ends up here. The trace is printed and sa
				// keeps its earlier value, null on a first run, which onPostExecute still
				// attaches.
				e.printStackTrace();
			
			}
			// The result type is Void, so null is the only possible return; the outcome is carried
			// by sa.
			return null;
		}
		
		
	
	}
	
}
