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

/**
 * Weather fragment for Dolisie: it fetches the forecast once per view creation and shows one list
 * row per forecast day.
 */
public class Dolisie extends Fragment {
	
	/**
	 * Fragment météo de la ville de Dolisie.
	 * 
	 * Cette définition prévoit 
	 * les conditions météorologiques pour les 4 jours à venir. 
	 * Il est très facile via cette définition de prévoir cet autre nombre de jours.
	 */

	//Class globale
	SimpleAdapter sa; 
	/**
	 * These fields are not read anywhere in this class.
	 */
	InputStream is; 
	File file; 
	ImageView monIcone;
	ListView myListe;
		
	// url to make request
	//Changement de la clé API si besoins
	private static String url = "http://api.wunderground.com/api/YOUR_API_KEY/geolookup/conditions/forecast/lang:%20FR/q/Congo/Dolisie.json";
		
	//Nombres de jours de simpleforecast pour un JSONArray
	private static final int NUMBER_PREVISIONS = 4;
		
	// JSON NODE
	private static final String TAG_FORECAST = "forecast";
	/**
	 * These keys walk the path forecast > simpleforecast > forecastday to reach the array of daily
	 * forecasts.
	 */
	private static final String TAG_SIMPLE_FORECAST = "simpleforecast";
	private static final String TAG_FORECASTDAY = "forecastday";
		
	// JSON NODE *** TAG_DATE
	private static final String TAG_DATE = "date";
	private static final String TAG_WEEKDAY = "weekday";
	private static final String TAG_MONTHNAME = "monthname";
	private static final String TAG_YEAR = "year";
		
	// JSON NODE *** TAG_TEMPERATURE
	private static final String TAG_TEMPERATURE_HIGH = "high";
	private static final String TAG_TEMPERATURE_LOW = "low";
	/**
	 * The high and low objects both use the key "celsius", so the two constants hold the same
	 * text.
	 */
	private static final String TAG_TEMPERATURE_HIGH_CELSIUS = "celsius";
	private static final String TAG_TEMPERATURE_LOW_CELSIUS = "celsius";
		
	// JSON NODE *** TAG_CONDITIONS
	private static final String TAG_CONDITIONS = "conditions";
	private static final String TAG_ICON_URL = "icon_url";
		
	// JSON NODE *** TAG_QPF
	private static final String TAG_QPF_ALLDAY = "qpf_allday";
	private static final String TAG_QPF_DAY = "qpf_day";
	private static final String TAG_QPF_NIGHT = "qpf_night";
		
	// JSON NODE *** TAG_QPF_DAY
	private static final String TAG_QPF_ALLDAY_MM = "mm";
	/**
	 * All three precipitation objects store their value under the same "mm" key.
	 */
	private static final String TAG_QPF_DAY_MM = "mm";
	private static final String TAG_QPF_NIGHT_MM = "mm";
		
		
	// JSON NODE *** TAG_MAX_WIND
	private static final String TAG_MAX_WIND = "maxwind";
	/**
	 * The max and average wind objects share the key names "kph" and "dir".
	 */
	private static final String TAG_MAX_WIND_KPH = "kph";
	private static final String TAG_MAX_WIND_DIR = "dir";
		
	// JSON NODE *** TAG_AVE_WIND
	private static final String TAG_AVE_WIND = "avewind";
	private static final String TAG_AVE_WIND_KPH = "kph";
	private static final String TAG_AVE_WIND_DIR = "dir";
		
	// JSON NODE *** TAG_HUMIDITY
	private static final String TAG_AVE_HUMIDITY = "avehumidity";
	private static final String TAG_MAX_HUMIDITY = "maxhumidity";
	private static final String TAG_MIN_HUMIDITY = "minhumidity";
		
		
	// forecast JSONArray
	JSONArray forecastday = null;
		
	//***********************************************************
		
	public Dolisie() {
			
	}

	@Override
	public View onCreateView(LayoutInflater infl, ViewGroup container, Bundle savedInstances) { 
		// The view is inflated with no parent, so the layout's root parameters are not applied
		// from a container.
		View vue = infl.inflate(R.layout.dolisie, null);
			
		//Initialisation de la list view
		myListe = (ListView) vue.findViewById(R.id.liste);
				
		// The request runs in the background, so the view is returned at once with an empty list
		// and filled in later.
		new ParseurJson().execute(url);		
		return vue;
	}
		
	/**
	 * Classe ParseurJson
	 * 
	 * Description : Cette classe fait tout le boulot, elle communique avec l'API Weather Underground,
	 * on récupère des réponses grâces à url citée en haut.
	 * 
	 * Attributs :
	 * - JSONObject json, ce sera un objet JSON qui va recevoir tous les objets JSON qui determinent la localisation...
	 * 
	 * On reçoit les réponses depuis la fonction "getJSONFromUrl()" 
	 * contenue dans la classe "JsonParser()" via l'objet "jsonParser".
	 * 
	 * Les accès réseau se font en arrière-plan (doInBackground).
	 * 
	 */
	private class ParseurJson extends AsyncTask <String, Void, Void> {
			
		//L'adapter est attaché à la liste sur le thread principal
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// This runs on the main thread, so it is the only place the list is touched. If
			// parsing failed, sa is still null here and the list shows no rows.
			myListe.setAdapter(sa);
		}
				

		@Override
		protected Void doInBackground(String... params) {
			//On prepare notre variable de parsing
			ArrayList<HashMap<String, String>> al = new ArrayList<HashMap<String,String>>();
			// One map per day. It is added to the list and then replaced, never cleared, because
			// the list keeps a reference to each map.
			HashMap<String, String> map = new HashMap<String, String>();
					
			//Création de l'objets json de reception
			JsonParser jsonParser = new JsonParser();
			// The request happens here, off the main thread. The rest of the method works on the
			// returned object.
			JSONObject json = jsonParser.getJSONFromUrl(params[0]);
					
			// Any missing key or wrong type throws JSONException, which leaves the loop at once.
			// The adapter is then not built, and rows parsed so far are dropped.
			try {
				// Getting JSON Array node
				JSONObject previsions = json.getJSONObject(TAG_FORECAST);
				JSONObject simple_forecast = previsions.getJSONObject(TAG_SIMPLE_FORECAST);
				forecastday = simple_forecast.getJSONArray(TAG_FORECASTDAY);
							
				// looping through all simpleforecast node <forecastday>
				for(int i = 0; i <NUMBER_PREVISIONS; i++)
				{
					// The loop always reads exactly NUMBER_PREVISIONS entries. If the array is
					// shorter, getJSONObject throws, which ends the whole parse.
					JSONObject forecastdaysimple = forecastday.getJSONObject(i);
							
					//Recuperation des dates
					JSONObject day = forecastdaysimple.getJSONObject(TAG_DATE);
					String jour = day.getString(TAG_WEEKDAY);
					jour += " " + day.getString(TAG_MONTHNAME);
					jour += " " + day.getString(TAG_YEAR); 
					// Gives one header line such as "MONDAY MARCH 2015". The French locale is used
					// for the upper-casing.
					jour = jour.toUpperCase(Locale.FRANCE);
						
					//Recuperation des températures
					JSONObject high = forecastdaysimple.getJSONObject(TAG_TEMPERATURE_HIGH);
					// getInt also accepts numeric strings, such as "21".
					int temperature_haute = high.getInt(TAG_TEMPERATURE_HIGH_CELSIUS);
							
					JSONObject low = forecastdaysimple.getJSONObject(TAG_TEMPERATURE_LOW);
					int temperature_basse = low.getInt(TAG_TEMPERATURE_LOW_CELSIUS);
							
					//Recuperation des conditions et couverts nuageux
					String conditions = forecastdaysimple.getString(TAG_CONDITIONS);
							
					//Recuperation de la pluviosité
					JSONObject qpf_allday = forecastdaysimple.getJSONObject(TAG_QPF_ALLDAY);
					double tag_qpf_allday_mm = qpf_allday.getDouble(TAG_QPF_ALLDAY_MM);
							
					JSONObject qpf_day = forecastdaysimple.getJSONObject(TAG_QPF_DAY);
					double tag_qpf_day_mm = qpf_day.getDouble(TAG_QPF_DAY_MM);
							
					JSONObject qpf_night = forecastdaysimple.getJSONObject(TAG_QPF_NIGHT);
					double tag_qpf_night_mm = qpf_night.getDouble(TAG_QPF_NIGHT_MM);
							
							
					//Recuperation des vents
					JSONObject max_wind = forecastdaysimple.getJSONObject(TAG_MAX_WIND);
					double kph = max_wind.getDouble(TAG_MAX_WIND_KPH);
					String dir = max_wind.getString(TAG_MAX_WIND_DIR);
							
					JSONObject ave_wind = forecastdaysimple.getJSONObject(TAG_AVE_WIND);
					double ave_wind_kph = ave_wind.getDouble(TAG_AVE_WIND_KPH);
					String ave_wind_dir = ave_wind.getString(TAG_AVE_WIND_DIR);
							
					//Recuperation des humidités
					String avehumidity = forecastdaysimple.getString(TAG_AVE_HUMIDITY);
					String maxhumidity = forecastdaysimple.getString(TAG_MAX_HUMIDITY);
					String minhumidity = forecastdaysimple.getString(TAG_MIN_HUMIDITY);
							
					//Valeurs à afficher
					map.put("jour", jour);
					map.put("conditions", "Conditions météorologiques: "+ conditions);
					// The int is widened to double, so 21 prints as "Max : 21.0 °C".
					map.put("temperature_haute", "Max : " + Double.toString(temperature_haute) + " °C");
					map.put("temperature_basse", "Min : " + Double.toString(temperature_basse) + " °C");
					map.put("tag_qpf_allday_mm", "Précipitatons journalières: " + Double.toString(tag_qpf_allday_mm) + " mm");
					map.put("tag_qpf_day_mm", "Précipitatons du jour: " + Double.toString(tag_qpf_day_mm) + " mm");
					map.put("tag_qpf_night_mm", "Précipitatons de la nuit: " + Double.toString(tag_qpf_night_mm) + " mm");
					map.put("kph", "Vitesse maximale du vent: " + Double.toString(kph) + " km/h");
					map.put("dir", "Direction maximale du vent: " + dir);
					map.put("ave_wind_kph", "Vitesse moyenne du vent: " + Double.toString(ave_wind_kph) + " km/h");
					map.put("ave_wind_dir", "Direction moyenne du vent: " + ave_wind_dir);
					map.put("avehumidity", "Taux Humidité moyen: " + avehumidity + " %");
					map.put("maxhumidity", "Taux Humidité maximum: " + maxhumidity + " %");
					map.put("minhumidity", "Taux Humidité minimum: " + minhumidity + " %");
					// Keys must match the "from" names given to the adapter below, or the field
					// stays blank.
					al.add(map);
							
					//reset
					map = new HashMap<String, String>();
					}
							
				//Création de l'adapter
				sa = new SimpleAdapter(myListe.getContext(), al, R.layout.imbrique_json, 
									new String[] {"jour", "conditions", "temperature_haute",
								"temperature_basse", "tag_qpf_allday_mm", "tag_qpf_day_mm",
								"tag_qpf_night_mm", "kph", "dir" ,"ave_wind_kph",
								"ave_wind_dir","avehumidity","maxhumidity", "minhumidity",
								"pop"}, 
									new int[] {R.id.jour,R.id.conditions, R.id.temperature_haute,
								R.id.temperature_basse, R.id.tag_qpf_allday_mm, 
								R.id.tag_qpf_day_mm,R.id.tag_qpf_night_mm, R.id.kph,
								R.id.dir,R.id.ave_wind_kph, R.id.ave_wind_dir,
								R.id.avehumidity,R.id.maxhumidity, R.id.minhumidity});	
			} 
			catch (JSONException e) {
				// The error is only logged. Nothing is shown to the user, and sa keeps its
				// previous value.
				e.printStackTrace();
			}

			// The result travels through the field sa, not through the return value, so
			// onPostExecute must read sa.
			return null;
		}
	}
}
