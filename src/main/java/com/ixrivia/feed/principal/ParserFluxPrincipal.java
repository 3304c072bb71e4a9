/*
 * Shows a page feed as a list of post pictures inside a fragment. onCreate reads the network state
 * once and starts the onLine task, which shows a progress dialog and, on its worker thread, calls
 * request(). request() only dispatches the asynchronous "me" request and returns, so onPostExecute
 * normally sets an adapter over the list as it stands then, dismisses the dialog and toasts the
 * post count. Later the feed thread fills listePosts and posts a fresh adapter to the ListView.
 * Each row starts a ChargerImage task that downloads the post's picture and sets it as the row
 * image's background, or the launcher icon when the post has no picture.
 */
package com.ixrivia.feed.principal;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.ixrivia.artemis.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParserFluxPrincipal extends Fragment
{
	// Page feed, read with the access token of the active session
	private static final String URL_FEED = "https://graph.facebook.com/PAGE_ID/feed?access_token=";
	@SuppressWarnings("deprecation")
	Session session;
	JSONObject json;
	
	/**
	 * Scratch fields overwritten on every parsed post; the AnPost setters copy the values out
	 * before the next pass.
	 */
	String result,message, link, picture, name, caption, description,icon, type, created_time,name_from, id_from, count;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute only while the fragment is attached.
	 */
	ProgressDialog progressDialog;

	/**
	 * Filled by the feed thread; each adapter copies it when built, so new posts only appear
	 * through a new adapter.
	 */
	ArrayList<AnPost> listePosts = new ArrayList<AnPost>();
	
	ConnectivityManager connMgr;
	NetworkInfo networkInfo;
	
	/**
	 * Set in onCreateView; both onPostExecute and the feed thread's posted runnable give it an
	 * adapter.
	 */
	ListView maListe;
	 @Override
	 public void onCreate( Bundle savedInstanceState)
	 {
		 super.onCreate(savedInstanceState);
		 // Read once; request() tests this snapshot when the task runs.
		 connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		 networkInfo = connMgr.getActiveNetworkInfo();
		
		// The task starts as the fragment is created, so the loading dialog shows before the view
		// exists.
		new onLine().execute();
	 }
	 
	 @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		 // Inflated without a parent, so the container's layout parameters are not applied to the
		 // root view.
		 View v = inflater.inflate(R.layout.principalflux, null);
				
		 maListe = (ListView) v.findViewById(R.id.listefluxprincipal);
		
		
		
		return v;
	}

	/**
	 * Binds posts to rows that show only the post picture.
	 */
	class FluxPrincipalAdapter extends BaseAdapter
	{

		private Context context;
		private ArrayList<AnPost> photos = new ArrayList<AnPost> ();
		LayoutInflater inflater;
		
		public FluxPrincipalAdapter(Context _context, ArrayList<AnPost> _items)
		{
			context = _context;
			// The items are copied at construction: with 0 posts in listePosts at that moment,
			// getCount stays 0 even after posts arrive.
			photos.addAll(_items);
			
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount()
		{
			return photos.size();
		}

		@Override
		public Object getItem(int position)
		{
			return photos.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The row position doubles as its id.
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			HolderView holderView;
			
			// A recycled row keeps its HolderView in the tag, so findViewById runs only when a row
			// is first inflated.
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.filkr_items, null);
				
				holderView = new HolderView();
				
				holderView.photo = (ImageView) convertView.findViewById(R.id.photo);
				
				convertView.setTag(holderView);
			}else 
				{
					holderView = (HolderView) convertView.getTag();
				}
			
			// optString stores "" for a missing picture, so the length test sends such posts to
			// the launcher icon.
			if(photos.get(position).getPicture() != null && photos.get(position).getPicture().length() > 0)
			{
				// Every getView call starts a new download, including when a recycled row is
				// rebound to another position.
				new ChargerImage(holderView.photo).execute(photos.get(position).getPicture());
			}else
			{
				// setBackground exists from API 16; older versions use the deprecated
				// setBackgroundDrawable.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				{
					holderView.photo.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_launcher));
				}else
				{
					holderView.photo.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.ic_launcher));
				}
			}
			return convertView;
		}
		
		
	}
	
	
	
	
	/**
	 * Row views cached in the tag of a row; getView assigns photo.
	 */
	class HolderView
	{
		ImageView photo;
		TextView nb_comment;
		ImageView access_comment, view_comment, add_comment;
		RelativeLayout footer;
	}
	
	
	
	
	
	/**
	 * Downloads the image at the first URL given to execute() and shows it as the background of
	 * the ImageView passed in.
	 */
	private class ChargerImage extends AsyncTask<String, Void, Void>
	{
		InputStream is;
		Bitmap bitmap = null;
		ImageView imageView;
	public ChargerImage(ImageView imageView)
		{
			this.imageView = imageView;
		}
		
		@Override
		protected Void doInBackground(String... param)
		{
			
			HttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is established.
			int timeoutConnection = 15000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			int timeoutSocket = 15000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			
			HttpClient client = new DefaultHttpClient(httpParameters);
			HttpGet httpGet = new HttpGet(param[0]);
			try {
				// The two timeout exceptions are subclasses of IOException, so their catches must
				// come before the IOException one to be reachable.
				HttpResponse response = client.execute(httpGet);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				
			} catch (ClientProtocolException e)
				{
					e.printStackTrace();
				} 
			catch (ConnectTimeoutException e)
				{
					Log.e("Timeout Exception: ", e.toString());
					// doInBackground runs off the main thread, so the toast is handed to the UI
					// thread.
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getActivity(), "Error: Server doesn't respond", Toast.LENGTH_LONG).show();
						}
					});
				} 
			catch (SocketTimeoutException e)
				{
					
					Log.e("Timeout Exception: ", e.toString());
				}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			
			// After any failure is stays null, bitmap stays null and the decode is skipped.
			if(is != null)
			{
				// decodeStream yields null when the bytes are not a decodable image.
				bitmap = BitmapFactory.decodeStream(is);
				
			}
			
			return null;
		}
		
		
		 @SuppressWarnings("deprecation")
		 @Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);	
			
			// Runs on the main thread; the picture is set as background, not as the image content.
			imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
			 
		}
		
	}

	/**
	 * Drives the loading dialog around request() and fills the list once the task ends.
	 */
	private class onLine extends AsyncTask<Void, Void, Void>
	{
		FeedPrincipal feedPrincipal;
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			 progressDialog = ProgressDialog.show(getActivity(), "", "Loading...", false);
			
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			Log.i("premier", "avant request");
			// request() sends the "me" request asynchronously and returns, so this step ends
			// before the feed has been read.
			request();
			Log.i("second", "après request");
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void noIdea)
		{
			super.onPostExecute(noIdea);
			
			// Skips all view work once the fragment is detached, when getActivity() would give no
			// activity.
			if(ParserFluxPrincipal.this.isAdded())
			{
				// listePosts may still be empty here, since the feed thread fills it later.
				FluxPrincipalAdapter myAdapter = new FluxPrincipalAdapter(getActivity(), listePosts);
				maListe.setAdapter(myAdapter);
				
				// The count is joined to the text without a space, e.g. 12 posts give "12It's
				// over".
				Toast.makeText(getActivity(), String.valueOf(listePosts.size())+"It's over", Toast.LENGTH_LONG).show();
				progressDialog.dismiss();
			}
			
		}
		
		void request()
		{
			
						
					session = Session.getActiveSession();
							
					// Tests the snapshot taken in onCreate.
					if(networkInfo !=null && networkInfo.isConnected())
					{
							try 
							{
									// Completion of the "me" request only triggers the feed
									// download; the user and response are not read.
									Request.executeMeRequestAsync(session, new Request.GraphUserCallback() 
									{
										@Override
										public void onCompleted(GraphUser user, Response response) 
										{
											// The callback runs on the main thread: the feed is read on a thread of its own.
											new Thread(new Runnable() {
											@Override
											public void run() {
											// The access token of the active session (null without
											// one) is added to the end of the feed URL.
											final String uri = URL_FEED + (session != null ? session.getAccessToken() : null);
											HttpGet httpGet = new HttpGet(uri);
									        Log.i("1", "httpGet : Requete Datas User"); 
									        HttpClient httpClient = new DefaultHttpClient();
									        Log.i("2", "httpClient : Requete Datas User"); 
									        try 
									        {
													
													HttpResponse httpResponse = httpClient.execute(httpGet);
													Log.i("3", "httpResponse : Requete Datas User");
													HttpEntity httpEntity = httpResponse.getEntity();
													Log.i("4", "httpEntity : Requete Datas User");
													InputStream is = httpEntity.getContent();
													// Buffer of 8 characters; readLine strips line ends,
													// so the loop puts one back for each line.
													BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
													Log.i("6", "is reader");
													StringBuilder sb = new StringBuilder();
													String line;
													while((line = reader.readLine()) != null)
													{
														sb.append(line+ "\n");
															Log.i(": Requete Datas User", line);
													}
														is.close();
														
														result = sb.toString();
														json = new JSONObject(result);
														JSONArray jsonData = json.optJSONArray("data");
														
														for(int i=0; i<jsonData.length(); i++)
														{
															AnPost post = new AnPost();
															JSONObject jone = jsonData.optJSONObject(i);
															
															message = jone.optString("message");
															link = jone.optString("link");
															picture = jone.optString("picture");
															name = jone.optString("name");
															caption = jone.optString("caption");
															description = jone.optString("description");
															icon = jone.optString("icon");
															type = jone.optString("type");
															created_time = jone.optString("created_time");
															
															post.setMessage(message);
															post.setLink(link);
															post.setPicture(picture);
															post.setName(name);
															post.setCaption(caption);
															post.setDescription(description);
															post.setIcon(icon);
															post.setType(type);
															post.setCreated_time(created_time);
															
															JSONObject jsonFrom = jone.optJSONObject("from");
															name_from = jsonFrom.optString("name");
															id_from = jsonFrom.optString("id");
															
															post.setName_from(name_from);
															post.setId_from(id_from);
															
															JSONObject jLikes = jone.optJSONObject("likes");
															// A post that nobody liked has no "likes" object.
															if(jLikes == null) jLikes = new JSONObject().put("data", new JSONArray());
															JSONArray jdatas = jLikes.optJSONArray("data");
															ArrayList<String> name_like = new ArrayList<String>(jdatas.length());
															ArrayList<String> id_like = new ArrayList<String>(jdatas.length());
															
															if(jdatas.length()>0)
															{
																for(int j=0; j<jdatas.length(); j++)
																{
																	JSONObject jdata = jdatas.optJSONObject(j);
																	name_like.add(jdata.optString("name"));
																	id_like.add(jdata.optString("id"));
																}
															}
															
															post.setName_like(name_like);
															post.setId_like(id_like);
															
															count = jLikes.optString("count");
															post.setCount(count);
															
																	// Runs on the feed thread, not on the main thread.
																	listePosts.add(post);
															
														}
														// The posts may arrive after onPostExecute has set the list: a new
														// adapter shows them, set on the main thread.
														maListe.post(new Runnable() {
															@Override
															public void run() {
																// The fragment may have been detached while the feed
																// was downloading.
																if(ParserFluxPrincipal.this.isAdded())
																{
																	maListe.setAdapter(new FluxPrincipalAdapter(getActivity(), listePosts));
																}
															}
														});
														
													}catch (ClientProtocolException e) 
														{
															e.printStackTrace();
														} catch (IOException e) 
														{
															e.printStackTrace();
														} 
													catch (JSONException e)
													{
														e.printStackTrace();
													}
					
												
						
											}
											}).start();
							                }
										
										
								});
									
							} catch (Exception e)
									{
									} 
						}
							else
							{
								// request() runs on the task's worker thread, so the toast is
								// moved to the UI thread.
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(getActivity().getApplicationContext(), "No network connection available.", Toast.LENGTH_SHORT).show();
									}
								});
							}
			
		}
		
	}
	
	
	
}
