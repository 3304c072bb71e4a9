package com.ixrivia.cgbrazza.timeline;

import android.view.View;
import android.widget.TextView;

import com.ixrivia.artemis.R;

/**
 * Page des messages : le même fil, chaque ligne avec l'auteur et son message.
 */
public class TimeLineMessagesFragment extends TimeLineFragment
{
	@Override
	protected int ligne()
	{
		return R.layout.item_messages;
	}

	@Override
	protected void remplir(View ligne, Post post)
	{
		((TextView) ligne.findViewById(R.id.titre_post)).setText(post.getFrom_name());
		((TextView) ligne.findViewById(R.id.content_post)).setText(post.getContent());
	}
}
