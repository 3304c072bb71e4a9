/*
 * Shows a four-day weather forecast for Pointe-Noire as a list inside a support Fragment.
 * onCreateView inflates the layout, finds the ListView and starts a ParseurJson task on the fixed
 * forecast URL. doInBackground fetches the JSON through JsonParser, walks forecast, simpleforecast
 * and forecastday, turns each of the first four day objects into a map of French display strings,
 * and stores the resulting SimpleAdapter in the field sa. onPostExecute then runs on the UI thread
 * and hands sa to the list, so sa is the state the two steps share.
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

public class PointeNoire extends Fragment {	
	/**
	 * These three keys form the path from the response root down to the array of day objects.
	 */
	private final static String TAG_FORECAST = "forecast";
	private  final static String TAG_SIMPLE_FORECAST = "simpleforecast";
	private  final static String TAG_FORECASTDAY = "forecastday";

	private  final static String TAG_DATE        = "date";
	private  final static String TAG_WEEKDAY     = "weekday";
	private  final static String TAG_MONTHNAME   = "monthname";
	private  final static String TAG_YEAR        = "year";
	
	private  final static String TAG_TEMPERATURE_HIGH    = "high";
	/**
	 * high and low each hold a nested object, and only its celsius member is read, which is why
	 * both CELSIUS tags hold the same key.
	 */
	private  final static String TAG_TEMPERATURE_HIGH_CELSIUS = "celsius";
	
	private  final static String TAG_TEMPERATURE_LOW    = "low";
	private  final static String TAG_TEMPERATURE_LOW_CELSIUS = "celsius";
	
	private  final static String TAG_ICON_URL  = "icon_url";
	private  final static String TAG_CONDITIONS  = "conditions";
	// Précipitations
	private  final static String TAG_QPF_ALLDAY  = "qpf_allday";
	/**
	 * Each of the three precipitation objects is read through its mm member, so these inner tags
	 * all hold the same key.
	 */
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
	 * Request URL for the Pointe-Noire location with the lang: FR option; it is passed unchanged
	 * to the task as params[0].
	 */
	private static String url = "http://api.wunderground.com/api/YOUR_API_KEY/geolookup/conditions/forecast/lang:%20FR/q/Congo/Pointe-Noire.json";
	/**
	 * Number of day objects turned into rows; the loop reads indices 0 to 3 and throws
	 * JSONException if the array holds fewer.
	 */
	private final static int NUMBER_PREVISIONS = 4;
	
	JSONArray forecastday = null;
	
	ListView myListe;
	/**
	 * Written by doInBackground and read by onPostExecute; it stays null until a parse reaches the
	 * adapter construction.
	 */
	SimpleAdapter sa;	
	ImageView monIcone;
	File file ;
	InputStream is;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null root the layout is inflated unattached and without the container's layout
		// parameters; the fragment attaches the returned view itself.
		View view = inflater.inflate(R.layout.dolisie,null);
		myListe=(ListView)view.findViewById(R.id.liste);
		// The list must be found before the task starts, because the task builds the adapter from
		// the list's context and sets it on the list. Every call to onCreateView starts a new
		// task.
		new ParseurJson().execute(url);
		return view;
	}

	/*****Classe ParseurJson***************************/

	private class ParseurJson extends AsyncTask <String,Void,Void>
	{	
		/**
		 * Runs on the UI thread after doInBackground returns, so sa is read only after this run
		 * has finished writing it. If parsing threw, sa keeps its earlier value, which is null on
		 * the first run.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);	
			myListe.setAdapter(sa);
		}

		/**
		 * Runs off the UI thread and returns nothing; the parsed rows reach the UI only through
		 * the field sa.
		 */
		@Override                                                                                                            
		protected Void doInBackground(String... params) {	
			
			ArrayList<HashMap<String, String>> al = new ArrayList<HashMap<String, String>>();
			HashMap<String, String> map = new HashMap<String, String>();
			JsonParser jsonParser = new JsonParser();
			JSONObject json = jsonParser.getJSONFromUrl(params[0]);

			// A missing key or a wrong type at any step throws JSONException and leaves the loop.
			// The adapter is built only after the loop, so rows already gathered in al are then
			// dropped.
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
					// Weekday, month name and year are joined with single spaces and uppercased
					// with French casing rules to form the row title.
					jour = jour.toUpperCase(Locale.FRANCE);
					
					JSONObject high = forecastdaysimple.getJSONObject(TAG_TEMPERATURE_HIGH);
					// getInt accepts a number or a numeric string for celsius and throws if it is
					// neither.
					int temperature_haute = high.getInt(TAG_TEMPERATURE_HIGH_CELSIUS);
					JSONObject low  = forecastdaysimple.getJSONObject(TAG_TEMPERATURE_LOW);
					int temperature_basse = low.getInt(TAG_TEMPERATURE_LOW_CELSIUS) ;
					
					String conditions = forecastdaysimple.getString(TAG_CONDITIONS);
					String icon_url   = forecastdaysimple.getString(TAG_ICON_URL);
					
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
					
					// Each value gets a French label and unit under a key that must also appear in
					// the adapter's from array to be shown.
					map.put("jour", jour);
					map.put("conditions", "Conditions météorologiques: " +conditions);
					map.put("icon_url", icon_url);
					// The int temperatures go through Double.toString, so 31 is shown as "Max :
					// 31.0 °C"; the cast char is the degree sign.
					map.put("temperature_haute", "Max : "+ Double.toString(temperature_haute)+ " " +(char) 0x00B0 + "C");
					map.put("temperature_basse", "Min : "+ Double.toString(temperature_basse)+ " " +(char) 0x00B0 + "C");
					map.put("tag_qpf_allday_mm", "Précipitatons journalières: "+ Double.toString(tag_qpf_allday_mm) + " mm");
					map.put("tag_qpf_day_mm", "Précipitatons du jour: "+ Double.toString(tag_qpf_day_mm)+ " mm");
					map.put("tag_qpf_night_mm", "Précipitatons de la nuit: "+ Double.toString(tag_qpf_night_mm)+" mm");
					map.put("kph", "Vitesse maximale du vent: "+ Double.toString(kph) + " km/h");
					map.put("dir", "Direction maximale du vent: "+ dir);
					map.put("ave_wind_kph", "Vitesse moyenne du vent: "+ Double.toString(ave_wind_kph) + " km/h");
					map.put("ave_wind_dir", "Direction moyenne du vent: "+ave_wind_dir);
					// Humidity values stay as the raw strings from the response; only a percent
					// sign is appended.
					map.put("avehumidity", "Taux Humidité moyen: "+avehumidity+" %");
					 map.put("maxhumidity", "Taux Humidité maximum: "+maxhumidity+" %");
					 map.put("minhumidity", "Taux Humidité minimum: "+minhumidity+" %");
					 

					// A new map is created after each add so every row keeps its own values;
					// reusing one map would make all four rows show the last day.
					al.add(map);
					map= new HashMap<String,String>();
				}
				
				// The "from" keys and "to" view ids are matched by position. Adding or removing a
				// field means editing both arrays at the same index. The list's context stays set
				// on the background thread even when the page has been left.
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
				
				// Only the stack trace is printed and null is still returned, so onPostExecute
				// still runs with whatever sa holds.
				e.printStackTrace();
			}

			return null;
		}
		}

	}
