/*
 * Fetches the posts of a page feed from the Graph API and turns each one into an AnPost. The
 * constructor reads the active network once and calls request(). When connected, request() sends
 * an asynchronous "me" request with the active session, and its callback starts a thread that
 * downloads the feed with the session token, parses the "data" array and appends the posts to
 * listePosts. Without a connection it only shows a toast. getPosts() hands back that same list,
 * which the feed thread fills after the constructor has returned, so an early read can find it
 * empty or partly filled.
 */
package com.ixrivia.feed.principal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedPrincipal
{
	// Page feed, read with the access token of the active session
	private static final String URL_FEED = "https://graph.facebook.com/PAGE_ID/feed?access_token=";
	@SuppressWarnings("deprecation")
	Session session;
	JSONObject json;
	
	/**
	 * Scratch fields shared by every loop pass: each holds the value of the post last parsed, and
	 * the AnPost setters copy them out before the next pass overwrites them.
	 */
	String result,message, link, picture, name, caption, description,icon, type, created_time,name_from, id_from, count;
	AnPost[] arrayPosts;
	/**
	 * Grows by one AnPost per feed entry; request() appends without clearing, so each extra call
	 * would add the posts again.
	 */
	ArrayList<AnPost> listePosts = new ArrayList<AnPost>();
	
	Context context;
	ConnectivityManager connMgr;
	NetworkInfo networkInfo;
	
	public FeedPrincipal(Context c)
	{
		context = c;
		// The network state is read once here, and request() tests this snapshot rather than
		// asking again.
		connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = connMgr.getActiveNetworkInfo();
		
		request();
	}
	
	void request()
	{
		
		
					
				session = Session.getActiveSession();
						
				if(networkInfo !=null && networkInfo.isConnected())
				{
						try 
						{
								// The user and response handed to the callback are not read: the
								// end of the "me" request only serves to start the feed download.
								Request.executeMeRequestAsync(session, new Request.GraphUserCallback() 
								{
									@Override
									public void onCompleted(GraphUser user, Response response) 
									{
										// The callback runs on the main thread: the feed is read on a thread of its own.
										new Thread(new Runnable() {
										@Override
										public void run() {
										// The session's access token (null without a session) is
										// added to the end of the feed URL.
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
												// Buffer of 8 characters; reading goes line by line
												// either way.
												BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
												Log.i("6", "is reader");
												StringBuilder sb = new StringBuilder();
												String line;
												while((line = reader.readLine()) != null)
												{
													// readLine strips line ends, so one is put back for
													// each line.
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
														
														// optString gives an empty string for a missing key,
														// so a post without, for example, a picture gets ""
														// rather than null.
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
														// Both lists are sized to the number of likes, e.g.
														// three entries in "data" give capacity 3, and they
														// stay empty when there are none.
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
														
														// The substituted likes object has no "count" key,
														// so such a post gets an empty string.
														count = jLikes.optString("count");
														post.setCount(count);
														
																// Runs on the feed thread, not on the main thread.
																listePosts.add(post);
														
													}
													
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
								Toast.makeText(context.getApplicationContext(), "No network connection available.", Toast.LENGTH_SHORT).show();
						}
		}
	
	/**
	 * Returns the live list itself, so later additions by the feed thread show through it.
	 */
	ArrayList<AnPost> getPosts()
	{
		return listePosts;
	}
	
}
