/*
 * Turns a JSON object with a "feed" object holding a "data" array into a list of Post objects, all
 * inside the constructor, which getLesPosts then hands out. Each data entry fills one Post: its
 * string fields are copied with optString, its "from" object supplies the sender fields, and its
 * "actions" array is tallied into like and comment counts. The constructor needs "feed", "data"
 * and a "from" object in every entry; PostService checks for "feed" before building it.
 */
package com.ixrivia.cgbrazza.timeline;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParserTimeLine
{
	private static final String DATA = "data";

	private static final String MESSAGE = "message";
	private static final String ACTIONS = "actions";
	
	private static final String DESCRIPTION = "description";
	private static final String PICTURE = "picture";
	private static final String LINK = "link";
	private static final String CAPTION = "caption";
	private static final String NAME = "name";
	private static final String ICON = "icon";
	
	
	private static final String TYPE = "type";
	private static final String CREATED_TIME = "created_time";
	private static final String UPDATED_TIME = "updated_time";
	private static final String FROM = "from";
	
	private static final String FROM_ID = "id";
	/**
	 * Same key as NAME, but read from the "from" object, so it gives the sender's name rather than
	 * the post's.
	 */
	private static final String FROM_NAME = "name";
	private static final String FROM_CATEGORIE = "categorie";
	
	
	private static final String FEED = "feed";

	 /**
	  * Replaced by the constructor's argument before any parsing.
	  */
	 JSONObject json = new JSONObject();
    ArrayList<Post> lesPosts = new  ArrayList<Post>(); 
	
	
	Context context;
	private JSONObject jsonFeed;
	private JSONArray jsonData;
	
	
	public ParserTimeLine(Context context, JSONObject jsonObject)
	{
		super();
		this.json = jsonObject;
		this.context = context;
		
		jsonFeed = this.json.optJSONObject(FEED);
		jsonData = jsonFeed.optJSONArray(DATA);
		
		
		for(int i = 0; i < jsonData.length(); i++)
		{
			Post post = new Post();
			JSONObject jsonTemp = jsonData.optJSONObject(i);
			
			// optString yields an empty string for an absent key, so a post lacking "message" gets
			// empty content rather than null.
			post.setContent(jsonTemp.optString(MESSAGE));
			
			post.setType(jsonTemp.optString(TYPE));
			
			post.setCreated_time(jsonTemp.optString(CREATED_TIME));
			post.setUpdated_time(jsonTemp.optString(UPDATED_TIME));
			
			JSONObject jsonFrom = jsonTemp.optJSONObject(FROM);
			
			post.setFrom_id(jsonFrom.optString(FROM_ID));
			post.setFrom_name(jsonFrom.optString(FROM_NAME));
			post.setFrom_categorie(jsonFrom.optString(FROM_CATEGORIE));
			
			
			JSONArray jsonAction = null;
			
			
			jsonAction = jsonTemp.optJSONArray(ACTIONS);
			
			// Counts action entries by name, ignoring case: actions
			// [{"name":"Comment"},{"name":"Like"},{"name":"like"}] give like 2 and comment 1;
			// other names are skipped and a missing array leaves both at 0.
			int like = 0;
			
			int comment = 0;
			if(jsonAction != null )
			{
				if(jsonAction.length() > 0)
				{
					for(int j = 0; j < jsonAction.length(); j++)
		        	{
						String nomAction = jsonAction.optJSONObject(j).optString("name");
						
						if(nomAction.equalsIgnoreCase("Like"))
						{
							like++;
						}
						else if(nomAction.equalsIgnoreCase("Comment"))
						{
							comment++;
						}
		        	}
				}
			}
				
				
			
			Log.i("like", String.valueOf(like));
			Log.i("comment", String.valueOf(comment));
			
			// Counts are stored as decimal strings, e.g. "2".
			post.setNb_i_like(String.valueOf(like));
			post.setNb_comment(String.valueOf(comment));
			
			
			post.setLink_image_post(jsonTemp.optString(PICTURE));
			post.setLink_post(jsonTemp.optString(LINK));
			
			post.setName(jsonTemp.optString(NAME));
			post.setCaption(jsonTemp.optString(CAPTION));
			post.setDescription(jsonTemp.optString(DESCRIPTION));
			post.setIcon(jsonTemp.optString(ICON));
			
			Log.i("image link", post.getLink_image_post());
			Log.i("post link", post.getLink_post());
			
			Log.i("name", post.getName());
			Log.i("content", post.getContent());
			
			
			// Posts keep the order of the data array.
			this.lesPosts.add(post);
		}
	}

	public ArrayList<Post> getLesPosts()
	{
		// Returns the list itself, so changes by the caller affect this parser's list.
		return lesPosts;
	}
	
	
	
	
	
}
