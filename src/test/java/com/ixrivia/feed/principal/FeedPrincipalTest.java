/*
 * Builds `FeedPrincipal` with an active session, waits until it holds three posts, and checks the
 * first post's picture URL.
 */
package com.ixrivia.feed.principal;

import static org.junit.Assert.assertEquals;

import com.facebook.Session;
import com.ixrivia.Attente;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedPrincipalTest {

	@Test
	public void laListeSeRemplitDuFilDeLaPage() throws Exception {
		Session.setActiveSession(new Session(RuntimeEnvironment.getApplication()));
		FeedPrincipal fil = new FeedPrincipal(RuntimeEnvironment.getApplication());
		// The posts arrive after construction, so the size is polled rather than read at once.
		Attente.jusqua(() -> fil.getPosts().size() == 3);

		assertEquals(3, fil.getPosts().size());
		// Le troisième, sans image ni « J'aime », compte aussi.
		assertEquals("http://graph.facebook.com/100200301/picture", fil.getPosts().get(0).getPicture());
	}
}
