/*
 * Creates the sites table in an in-memory SQLite database through BaseDeDonnees.onCreate, then
 * checks which inserts it accepts. It then runs onUpgrade and checks that the table comes back
 * empty with six columns.
 */
package com.ixrivia.cgbrazza.maps;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDeDonneesTest {

	@Test
	public void laTableDesSitesSeCreeEtSeRefaitVideALaMiseAJour() {
		SQLiteDatabase base = SQLiteDatabase.create(null);
		BaseDeDonnees.onCreate(base);
		ContentValues site = new ContentValues();
		site.put(BaseDeDonnees.COLUMN_NOM, "Chutes de la Loufoulakari");
		site.put(BaseDeDonnees.COLUMN_LATTITUDE, -4.33);
		site.put(BaseDeDonnees.COLUMN_LONGITUDE, 15.08);
		site.put(BaseDeDonnees.COLUMN_IMAGE, "loufoulakari");
		// insert returns -1 when the row is refused; here the values lack a description.
		assertEquals(-1, base.insert(BaseDeDonnees.TABLE_MAP, null, site));
		site.put(BaseDeDonnees.COLUMN_DESCRIPTION, "Chutes au sud de Brazzaville");
		// Once the description is set, the same values insert as row id 1, the first row of the
		// new table.
		assertEquals(1, base.insert(BaseDeDonnees.TABLE_MAP, null, site));

		// Upgrading from version 1 to 2 must discard stored rows while keeping all six columns.
		BaseDeDonnees.onUpgrade(base, 1, 2);
		Cursor sites = base.query(BaseDeDonnees.TABLE_MAP, null, null, null, null, null, null);
		assertEquals(0, sites.getCount());
		assertEquals(6, sites.getColumnCount());
		sites.close();
		base.close();
	}
}
