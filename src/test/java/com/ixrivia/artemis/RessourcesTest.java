/*
 * Reads the R.java that aapt wrote under target/aapt-r and scans it with one regex that matches
 * either a nested class header or an int constant. Each constant is compared with the same field
 * of the compiled com.ixrivia.artemis.R nested class, loaded by reflection. Mismatches and missing
 * fields are collected first, so a single failure lists all of them.
 */
package com.ixrivia.artemis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** aapt must give every resource of res/ the id that the app's R.java holds. */
public class RessourcesTest {

	@Test
	public void aaptGardeLesIdsDeR() throws Exception {
		String genere = new String(Files.readAllBytes(Paths.get("target/aapt-r/R.java")), "UTF-8");
		// Group 1 matches a class header and sets the current type. Groups 2 and 3 match a field
		// name and its hex value, which belongs to the last header seen.
		Matcher champ = Pattern.compile(
				"class (\\w+) \\{|public static final int (\\w+)=(0x[0-9a-f]+);").matcher(genere);
		List<String> differences = new ArrayList<String>();
		String type = null;
		int vus = 0;
		while (champ.find()) {
			if (champ.group(1) != null) {
				type = champ.group(1);
				continue;
			}
			vus++;
			String nom = type + "." + champ.group(2);
			try {
				int attendu = R.class.getClassLoader().loadClass("com.ixrivia.artemis.R$" + type)
						.getField(champ.group(2)).getInt(null);
				if (attendu != Integer.decode(champ.group(3))) {
					differences.add(nom + " " + champ.group(3) + " au lieu de 0x" + Integer.toHexString(attendu));
				}
			} catch (ReflectiveOperationException e) {
				// A class or field that reflection cannot find is reported the same way as a wrong
				// id, so the loop keeps going.
				differences.add(nom + " absent de R.java");
			}
		}
		// Without this guard, an empty or unmatched file would pass with no differences.
		assertTrue(vus > 0);
		assertEquals("", String.join("\n", differences));
	}
}
