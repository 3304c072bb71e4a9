/*
 * Checks the three pages of the main activity's pager, which list posts, messages and photos. It
 * also checks the toasts the photo page shows with no network, and how `ParserTimeLine` counts
 * likes and comments on a hand-built feed. `page` is public and also serves the notifications
 * test: it selects a page, finds its fragment by the tag `FragmentPagerAdapter` gives, and waits
 * until the list has rows.
 */
package com.ixrivia.cgbrazza.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;
import com.ixrivia.Attente;
import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.artemis.CGBrazzaMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimeLineTest {

	/** The list of a page of the pager, once its posts are there. */
	public static ListView page(FragmentActivity ecran, int position, int liste) throws InterruptedException {
		((ViewPager) ecran.findViewById(R.id.pager)).setCurrentItem(position, false);
		// `FragmentPagerAdapter` tags each page's fragment "android:switcher:<pager
		// id>:<position>". Selecting the page first, without smooth scrolling, brings that
		// fragment into being.
		ListView vue = (ListView) ecran.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView().findViewById(liste);
		// The lists fill after their posts load, so this waits for a set adapter with at least one
		// row.
		Attente.jusqua(() -> vue.getAdapter() != null && vue.getAdapter().getCount() > 0);
		return vue;
	}

	private static String texte(ListView liste, int ligne, int vue) {
		// Builds a fresh row with no view to reuse, so the text comes straight from the adapter
		// for that position.
		View rangee = liste.getAdapter().getView(ligne, null, liste);
		return ((TextView) rangee.findViewById(vue)).getText().toString();
	}

	@Test
	public void lesTroisPagesListentLeFilDeLaPage() throws Exception {
		// Une session ouverte, comme après la connexion.
		Session.openActiveSession(Robolectric.buildActivity(Activity.class).get(), true, (session, etat, erreur) -> {
		});
		CGBrazzaMainActivity ecran = Robolectric.buildActivity(CGBrazzaMainActivity.class).setup().get();

		ListView posts = page(ecran, 0, R.id.listview);
		assertEquals(3, posts.getAdapter().getCount());
		assertEquals("CG Brazza", texte(posts, 0, R.id.titre_post));
		assertEquals("Le marché de Poto-Poto ouvre ses portes samedi dès 7 h.", texte(posts, 0, R.id.content_post));
		// The first post shows one like and one comment.
		assertEquals("1", texte(posts, 0, R.id.nb_like_txt));
		assertEquals("1", texte(posts, 0, R.id.nb_comment_txt));

		ListView messages = page(ecran, 1, R.id.listview);
		assertEquals(3, messages.getAdapter().getCount());
		// Row 2 of the messages page is checked for author and text.
		assertEquals("Rock Ibara", texte(messages, 2, R.id.titre_post));
		assertEquals("Merci pour les nouvelles du pays !", texte(messages, 2, R.id.content_post));

		ListView photos = page(ecran, 2, R.id.listefluxprincipal);
		assertEquals(3, photos.getAdapter().getCount());
		// Le message sans image ni « J'aime » montre l'icône de l'application.
		assertNotNull(photos.getAdapter().getView(2, null, photos).findViewById(R.id.photo).getBackground());
	}

	@Test
	public void sansReseauLaPageDesPhotosPrevient() throws Exception {
		FragmentActivity hote = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// A null active network is how the page sees no connection.
		shadowOf((ConnectivityManager) hote.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		hote.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TimeLinePhotoFragment()).commit();
		// Runs the add at once, so the fragment starts its lifecycle before the wait.
		hote.getSupportFragmentManager().executePendingTransactions();
		// Waits for the `"0It's over"` toast, then checks that the no-network toast was among
		// those shown.
		Attente.jusqua(() -> ShadowToast.showedToast("0It's over"));
		assertTrue(ShadowToast.showedToast("No network connection available."));
	}

	@Test
	public void lesJaimeEtCommentairesSeComptentDansActionsEtUnPostSansAuteurArreteTout() throws Exception {
		JSONObject fil = new JSONObject("{'feed':{'data':["
				+ "{'from':{'name':'A'},'likes':{'count':9},'actions':[{'name':'Like'},{'name':'comment'},"
				+ "{'name':'LIKE'},{'name':'Share'}]},"
				+ "{'from':{'name':'B'}}]}}");
		// The count comes from `actions`, not `likes.count` (9): "Like" and "LIKE" both count,
		// giving 2, "comment" gives 1, and "Share" counts for neither.
		Post premier = new ParserTimeLine(null, fil).lesPosts.get(0);
		assertEquals("2", premier.getNb_i_like());
		assertEquals("1", premier.getNb_comment());
		// A post with no actions and no message gets "0" likes and empty content.
		Post sansActions = new ParserTimeLine(null, fil).lesPosts.get(1);
		assertEquals("0", sansActions.getNb_i_like());
		assertEquals("", sansActions.getContent());

		fil.getJSONObject("feed").getJSONArray("data").put(new JSONObject("{'message':'sans auteur'}"));
		// An entry with no `from` makes the whole parse throw `NullPointerException`.
		assertThrows(NullPointerException.class, () -> new ParserTimeLine(null, fil));
	}
}
