/*
 * Plays the letter-guessing game in `QuestionsContainer` through `toucher`, which clicks each
 * button and drains the main looper after each click. The first test starts from the menu, reveals
 * letters and presses next. It then survives a rotation, steps from `Q2_1` to `Q3_1` and quits.
 * The second test uses up the tries on one word, checks that a further letter is refused, and sees
 * the count start again on the next word.
 */
package com.ixrivia.cgbrazza.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixrivia.artemis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {

	@Test
	public void lesBonnesLettresSAffichent() {
		InterfaceQuestions menu = Robolectric.buildActivity(InterfaceQuestions.class).setup().get();
		menu.findViewById(R.id.quest_1).performClick();
		Intent suite = shadowOf(menu).getNextStartedActivity();
		assertEquals(QuestionsContainer.class.getName(), suite.getComponent().getClassName());
		// The controller is kept so the activity can be recreated later.
		ActivityController<QuestionsContainer> ecran = Robolectric.buildActivity(QuestionsContainer.class, suite).setup();
		QuestionsContainer jeu = ecran.get();

		TextView premiere = (TextView) jeu.findViewById(R.id.lettre1);
		// A letter slot stays hidden until a right letter fills it.
		assertEquals(View.INVISIBLE, premiere.getVisibility());
		// Touching `b` then `a` fills slot 1 with "B" and slot 3 with "A".
		toucher(jeu, R.id.b, R.id.a);
		assertEquals(View.VISIBLE, premiere.getVisibility());
		assertEquals("B", premiere.getText().toString());
		assertEquals("A", ((TextView) jeu.findViewById(R.id.lettre3)).getText().toString());

		toucher(jeu, R.id.next);
		// Une rotation garde la question en cours.
		jeu = ecran.recreate().get();
		// Next was pressed before the rotation, so the recreated screen still shows `Q2_1`.
		assertTrue(jeu.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Q2_1);
		toucher(jeu, R.id.next);
		assertTrue(jeu.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Q3_1);
		toucher(jeu, R.id.quitter);
		assertTrue(jeu.isFinishing());
	}

	@Test
	public void quatreErreursBloquentLeMot() {
		QuestionsContainer jeu = Robolectric.buildActivity(QuestionsContainer.class).setup().get();
		// Four wrong letters, with the toast counting the remaining tries down to 0.
		toucher(jeu, R.id.c, R.id.f, R.id.g, R.id.d);
		assertEquals("Il vous reste 0 tentatives", ShadowToast.getTextOfLatestToast());
		// `b`, which fills slot 1 when tries remain, is refused once they are used up, and the
		// slot stays hidden.
		toucher(jeu, R.id.b);
		assertEquals(View.INVISIBLE, jeu.findViewById(R.id.lettre1).getVisibility());
		assertEquals("Vous avez fait plus de 4 erreurs", ShadowToast.getTextOfLatestToast());

		// On the next word the count starts again: one wrong letter leaves 3 tries.
		toucher(jeu, R.id.next, R.id.a);
		assertEquals("Il vous reste 3 tentatives", ShadowToast.getTextOfLatestToast());
	}

	private static void toucher(QuestionsContainer jeu, int... touches) {
		for (int id : touches) {
			jeu.findViewById(id).performClick();
			// Idling after each click puts each toast and view change in place before the next
			// click, so the latest toast matches the last touch.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
