/*
 * Shows a four-day weather forecast for Sibiti as a list in a support Fragment, following the same
 * steps as the Pointe-Noire page. onCreateView inflates the layout, finds the list and starts
 * ParseurJson with the Sibiti URL. In the background, the JSON response is walked down to
 * forecastday, and each of the first four days becomes a map of labelled French strings; unlike
 * the Pointe-Noire page, no icon URL is read. The finished SimpleAdapter is left in sa for
 * onPostExecute to set on the list on the UI thread.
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

public class Sibiti extends Fragment {	
	/**
	 * These three keys lead from the response root to the array of day objects.
	 */
	private final static String TAG_FORECAST = "forecast";
	private  final static String TAG_SIMPLE_FORECAST = "simpleforecast";
	private  final static String TAG_FORECASTDAY = "forecastday";

	private  final static String TAG_DATE        = "date";
	private  final static String TAG_WEEKDAY     = "weekday";
	private  final static String TAG_MONTHNAME   = "monthname";
	private  final static String TAG_YEAR        = "year";
	
	/**
	 * high and low are nested objects read only through celsius, so both CELSIUS tags hold the
	 * same key.
	 */
	private  final static String TAG_TEMPERATURE_HIGH    = "high";
	private  final static String TAG_TEMPERATURE_HIGH_CELSIUS = "celsius";
	
	private  final static String TAG_TEMPERATURE_LOW    = "low";
	private  final static String TAG_TEMPERATURE_LOW_CELSIUS = "celsius";
	
	private  final static String TAG_CONDITIONS  = "conditions";
	// Précipitations
	private  final static String TAG_QPF_ALLDAY  = "qpf_allday";
	private  final static String TAG_QPF_ALLDAY_MM = "mm";
	
	private  final static String TAG_QPF_DAY   = "qpf_day";
	private  final static String TAG_QPF_DAY_MM = "mm";
	
	private  final static String TAG_QPF_NIGHT = "qpf_night";
	private  final static String TAG_QPF_NIGHT_MM = "mm";
	// vent
	private  final static String TAG_MAX_WIND    = "maxwind";
	private  final static String TAG_MAX_WIND_KPH = "kph";
	private  final static String TAG_MAX_WIND_DIR = "dir";
	
	private  final static String TAG_AVE_WIND    = "avewind";
	private  final static String TAG_AVE_WIND_KPH ="kph";
	private  final static String TAG_AVE_WIND_DIR ="dir";
	//humidity
	private  final static String TAG_AVE_HUMIDITY = "avehumidity";
    private  final static String TAG_MAX_HUMIDITY = "maxhumidity";
    private  final static String TAG_MIN_HUMIDITY = "minhumidity";
    
	/**
	 * Sibiti request URL with the lang: FR option, given to the task as params[0].
	 */
	private static String url = "http://api.wunderground.com/api/YOUR_API_KEY/geolookup/conditions/forecast/lang:%20FR/q/Congo/sibiti.json";
	/**
	 * Number of day objects turned into rows; fewer than four in the array throws JSONException at
	 * getJSONObject.
	 */
	private final static int NUMBER_PREVISIONS = 4;
	
	JSONArray forecastday = null;
	
	ListView myListe;
	/**
	 * Shared between the two task steps: set at the end of doInBackground and read in
	 * onPostExecute.
	 */
	SimpleAdapter sa;	
	ImageView monIcone;
	File file ;
	InputStream is;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dolisie,null);
		myListe=(ListView)view.findViewById(R.id.liste);
		// Started after myListe is found, since the task takes its adapter context from the list
		// and sets the adapter on it.
		new ParseurJson().execute(url);
		return view;
	}

	/*****Classe ParseurJson***************************/

	private class ParseurJson extends AsyncTask <String,Void,Void>
	{	
		/**
		 * Runs on the UI thread once doInBackground has returned. If parsing failed, sa is
		 * unchanged, which is null the first time.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);	
			myListe.setAdapter(sa);
		}

		@Override                                                                                                            
		protected Void doInBackground(String... params) {	
			
			ArrayList<HashMap<String, String>> al = new ArrayList<HashMap<String, String>>();
			HashMap<String, String> map = new HashMap<String, String>();
			JsonParser jsonParser = new JsonParser();
			JSONObject json = jsonParser.getJSONFromUrl(params[0]);

			// Any missing or mistyped key throws JSONException out of the loop, and al is
			// discarded, since the adapter is created only after the loop.
			try {
				JSONObject previsions   = json.getJSONObject(TAG_FORECAST);
                JSONObject simple_forecast = previsions.getJSONObject(TAG_SIMPLE_FORECAST);	
                
				forecastday = simple_forecast.getJSONArray(TAG_FORECASTDAY);
				
				for(int i=0; i < NUMBER_PREVISIONS; i++)
				{
					JSONObject forecastdaysimple = forecastday.getJSONObject(i);
					JSONObject day = forecastdaysimple.getJSONObject(TAG_DATE); 
					
					String jour = day.getString(TAG_WEEKDAY);
					jour += " "+day.getString(TAG_MONTHNAME);
					jour += " "+day.getString(TAG_YEAR) ;
					// Builds the row title from weekday, month name and year, uppercased with
					// French rules.
					jour = jour.toUpperCase(Locale.FRANCE);
					
					JSONObject high = forecastdaysimple.getJSONObject(TAG_TEMPERATURE_HIGH);
					int temperature_haute = high.getInt(TAG_TEMPERATURE_HIGH_CELSIUS);
					JSONObject low  = forecastdaysimple.getJSONObject(TAG_TEMPERATURE_LOW);
					int temperature_basse = low.getInt(TAG_TEMPERATURE_LOW_CELSIUS) ;
					
					String conditions = forecastdaysimple.getString(TAG_CONDITIONS);
					
					JSONObject qpf_allday = forecastdaysimple.getJSONObject(TAG_QPF_ALLDAY);
					double tag_qpf_allday_mm = qpf_allday.getDouble(TAG_QPF_ALLDAY_MM);
					
					JSONObject qpf_day    = forecastdaysimple.getJSONObject(TAG_QPF_DAY);
					double tag_qpf_day_mm = qpf_day.getDouble(TAG_QPF_DAY_MM);
					
                    JSONObject qpf_night    = forecastdaysimple.getJSONObject(TAG_QPF_NIGHT);
					double tag_qpf_night_mm = qpf_night.getDouble(TAG_QPF_NIGHT_MM);

					JSONObject max_wind    = forecastdaysimple.getJSONObject(TAG_MAX_WIND);
					double kph = max_wind.getDouble(TAG_MAX_WIND_KPH);
					String dir = max_wind.getString(TAG_MAX_WIND_DIR);

                    JSONObject ave_wind    = forecastdaysimple.getJSONObject(TAG_AVE_WIND);
					double ave_wind_kph = ave_wind.getDouble(TAG_AVE_WIND_KPH);
					String ave_wind_dir = ave_wind.getString(TAG_AVE_WIND_DIR);

					//humidity
					String avehumidity = forecastdaysimple.getString(TAG_AVE_HUMIDITY);
					String maxhumidity = forecastdaysimple.getString(TAG_MAX_HUMIDITY);
					String minhumidity = forecastdaysimple.getString(TAG_MIN_HUMIDITY);

					map.put("jour", jour);
					map.put("conditions", "Conditions météorologiques: " +conditions);
					// Double.toString widens the int, so a low of 22 shows as "Min : 22.0 °C"; the
					// cast char is the degree sign.
					map.put("temperature_haute", "Max : "+ Double.toString(temperature_haute)+ " " +(char) 0x00B0 + "C");
					map.put("temperature_basse", "Min : "+ Double.toString(temperature_basse)+ " " +(char) 0x00B0 + "C");
					map.put("tag_qpf_allday_mm", "Précipitatons journalières: "+ Double.toString(tag_qpf_allday_mm) + " mm");
					map.put("tag_qpf_day_mm", "Précipitatons du jour: "+ Double.toString(tag_qpf_day_mm)+ " mm");
					map.put("tag_qpf_night_mm", "Précipitatons de la nuit: "+ Double.toString(tag_qpf_night_mm)+" mm");
					map.put("kph", "Vitesse maximale du vent: "+ Double.toString(kph) + " km/h");
					map.put("dir", "Direction maximale du vent: "+ dir);
					map.put("ave_wind_kph", "Vitesse moyenne du vent: "+ Double.toString(ave_wind_kph) + " km/h");
					map.put("ave_wind_dir", "Direction moyenne du vent: "+ave_wind_dir);
					// Humidity stays as the response's raw string with a percent sign added.
					map.put("avehumidity", "Taux Humidité moyen: "+avehumidity+" %");
					 map.put("maxhumidity", "Taux Humidité maximum: "+maxhumidity+" %");
					 map.put("minhumidity", "Taux Humidité minimum: "+minhumidity+" %");

					// Replacing the map after each add gives every row its own entries instead of
					// all four sharing the last day's values.
					al.add(map);
					map= new HashMap<String,String>();
				}
				
				sa = new SimpleAdapter(myListe.getContext(),al,R.layout.imbrique_json,
								new String[]{"jour", 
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
											"pop"},
								    new int[]{R.id.jour,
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
											R.id.minhumidity});		

			} catch (JSONException e) {
				
				// Only the trace is printed; null is returned either way, so onPostExecute runs
				// with the current sa.
				e.printStackTrace();
			}

			return null;
		}
		}

	}
