/*
 * Exercises `PostsProvider` through the content resolver: insert, query, update, delete, MIME
 * types, a selection on a single-row URI, and an unknown path. `ajouter` inserts a post with
 * title, image URL and content and returns its row URI. `lire` returns either one column of the
 * first row or the row count. Each test starts from an empty table, as its counts show.
 */
package com.ixrivia.cgbrazza.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostsProviderTest {

	/**
	 * Registers the provider under its authority, so resolver calls reach this instance.
	 */
	private final PostsProvider fournisseur = Robolectric.setupContentProvider(PostsProvider.class,
			PostsProvider.CONTENT_URI.getAuthority());
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private Uri ajouter(String titre, String url, String contenu) {
		ContentValues post = new ContentValues();
		post.put(PostsProvider.KEY_TITRE_POST, titre);
		post.put(PostsProvider.KEY_URL_IMAGE_POST, url);
		post.put(PostsProvider.KEY_CONTENT_POST, contenu);
		return resolver.insert(PostsProvider.CONTENT_URI, post);
	}

	/** The first row's column, or the number of rows where the column is -1. */
	private String lire(Uri uri, String selection, String[] valeurs, int colonne) {
		try (Cursor lignes = resolver.query(uri, null, selection, valeurs, null)) {
			// With a column, returns the first row's value, or null when no row matches.
			return colonne < 0 ? String.valueOf(lignes.getCount()) : lignes.moveToFirst() ? lignes.getString(colonne) : null;
		}
	}

	@Test
	public void lesPostsSAjoutentSeLisentParTitreSeModifientEtSeSuppriment() {
		Uri meteo = ajouter("Météo", "http://graph.facebook.com/2/picture", "Pluie");
		Uri agenda = ajouter("Agenda", "http://graph.facebook.com/1/picture", "Concert");

		assertEquals("2", lire(PostsProvider.CONTENT_URI, null, null, -1));
		// The first row is "Agenda", the later insert, so the default order is not insertion
		// order.
		assertEquals("Agenda", lire(PostsProvider.CONTENT_URI, null, null, PostsProvider.TITRE_COLUMN));
		assertEquals("http://graph.facebook.com/1/picture", lire(PostsProvider.CONTENT_URI, null, null, PostsProvider.URL_COLUMN));
		assertEquals("Concert", lire(PostsProvider.CONTENT_URI, null, null, PostsProvider.CONTENT_COLUMN));

		ContentValues soleil = new ContentValues();
		soleil.put(PostsProvider.KEY_CONTENT_POST, "Soleil");
		// Updating through a row URI changes just that row.
		assertEquals(1, resolver.update(meteo, soleil, null, null));
		assertEquals("Soleil", lire(meteo, null, null, PostsProvider.CONTENT_COLUMN));

		assertEquals(1, resolver.delete(agenda, null, null));
		assertEquals("1", lire(PostsProvider.CONTENT_URI, null, null, -1));
		// The collection URI has the dir type and a row URI has the item type.
		assertEquals("vnd.android.cursor.dir/vnd.ixrivia.elemental", resolver.getType(PostsProvider.CONTENT_URI));
		assertEquals("vnd.android.cursor.item/vnd.ixrivia.elemental", resolver.getType(meteo));
	}

	@Test
	public void uneLigneSeJointALaSelectionEtUneUriInconnueEstRefusee() {
		Uri meteo = ajouter("Météo", "http://graph.facebook.com/2/picture", "Pluie");
		ajouter("Agenda", "http://graph.facebook.com/1/picture", "Concert");

		// The selection is joined to the row id: the "Météo" row with title "Agenda" matches
		// nothing, giving "0".
		assertEquals("0", lire(meteo, "titre=?", new String[] { "Agenda" }, -1));
		// The same row with its own title deletes 1.
		assertEquals(1, resolver.delete(meteo, "titre=?", new String[] { "Météo" }));
		// Only "Agenda" remains, so deleting everything removes 1 row.
		assertEquals(1, resolver.delete(PostsProvider.CONTENT_URI, null, null));

		Uri inconnue = Uri.withAppendedPath(PostsProvider.CONTENT_URI, "tous");
		// `getType` on a path the provider does not match throws `IllegalArgumentException`.
		assertThrows(IllegalArgumentException.class, () -> fournisseur.getType(inconnue));
	}
}
