package com.ixrivia.cgbrazza.timeline;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;
import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.meteo.JsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Page des posts : lit le fil de la page (post_feed et le jeton de la session active), le passe à
 * ParserTimeLine et liste les posts.
 */
public class TimeLineFragment extends Fragment
{
	ListView maListe;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.timeline_fragment, null);
		maListe = (ListView) view.findViewById(R.id.listview);
		Session session = Session.getActiveSession();
		new ChargerPosts().execute(getString(R.string.post_feed) + (session != null ? session.getAccessToken() : null));
		return view;
	}

	/** La ligne d'un post. */
	protected int ligne()
	{
		return R.layout.item_post;
	}

	/** Auteur, message, nombre de j'aime et de commentaires. */
	protected void remplir(View ligne, Post post)
	{
		((TextView) ligne.findViewById(R.id.titre_post)).setText(post.getFrom_name());
		((TextView) ligne.findViewById(R.id.content_post)).setText(post.getContent());
		((TextView) ligne.findViewById(R.id.nb_like_txt)).setText(post.getNb_i_like());
		((TextView) ligne.findViewById(R.id.nb_comment_txt)).setText(post.getNb_comment());
	}

	private class ChargerPosts extends AsyncTask<String, Void, ArrayList<Post>>
	{
		@Override
		protected ArrayList<Post> doInBackground(String... params)
		{
			JSONObject json = new JsonParser().getJSONFromUrl(params[0]);
			// Sans fil (hors ligne, serveur muet), la page reste vide.
			if (!json.has("feed"))
			{
				return new ArrayList<Post>();
			}
			return new ParserTimeLine(getActivity(), json).getLesPosts();
		}

		@Override
		protected void onPostExecute(ArrayList<Post> posts)
		{
			if (!isAdded())
			{
				return;
			}
			maListe.setAdapter(new ArrayAdapter<Post>(getActivity(), ligne(), posts)
			{
				@Override
				public View getView(int position, View convertView, ViewGroup parent)
				{
					View ligne = convertView != null ? convertView
							: LayoutInflater.from(getContext()).inflate(ligne(), parent, false);
					remplir(ligne, getItem(position));
					return ligne;
				}
			});
		}
	}
}
