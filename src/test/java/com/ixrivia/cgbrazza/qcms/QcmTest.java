/*
 * Walks the quiz from the intro screen through the quiz list to `QcmContainer`, then answers the
 * questions and checks the final score text. `repondre` ticks the given choice ids on the question
 * shown, presses next and drains the main looper, so the next question is in place before the
 * following call. The first run answers every question right from `JUSTES`. The second mixes right
 * and wrong answers and recreates the activity halfway, checking that the score still counts every
 * answer.
 */
package com.ixrivia.cgbrazza.qcms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.games.InterfaceQcms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QcmTest {

	/** Les choix cochés à chacune des dix questions, de Qcm1 à Qcm1_10. */
	private static final int[][] JUSTES = { { R.id.q1_one }, { R.id.q1_one }, { R.id.q1_three, R.id.q1_seven },
			{ R.id.q1_three }, { R.id.q1_three }, { R.id.q1_five }, { R.id.q1_two }, { R.id.q1_five },
			{ R.id.q1_one }, { R.id.q1_one } };

	@Test
	public void unParcoursSansFauteDonneDixSurDix() {
		InterfaceQcm accueil = Robolectric.buildActivity(InterfaceQcm.class).setup().get();
		accueil.findViewById(R.id.go_qcm).performClick();
		Intent liste = shadowOf(accueil).getNextStartedActivity();
		assertEquals(InterfaceQcms.class.getName(), liste.getComponent().getClassName());
		InterfaceQcms qcms = Robolectric.buildActivity(InterfaceQcms.class, liste).setup().get();
		qcms.findViewById(R.id.qcm_1).performClick();
		Intent suite = shadowOf(qcms).getNextStartedActivity();
		assertEquals(QcmContainer.class.getName(), suite.getComponent().getClassName());
		QcmContainer quiz = Robolectric.buildActivity(QcmContainer.class, suite).setup().get();

		// Pressing next with nothing ticked shows a toast and leaves `Qcm1` in the container.
		repondre(quiz);
		assertEquals("Faîtes un choix", ShadowToast.getTextOfLatestToast());
		assertTrue(quiz.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Qcm1);

		// Ten rows answer the ten questions in order, giving 10/10.
		for (int[] choix : JUSTES) {
			repondre(quiz, choix);
		}
		assertEquals("Parfait non seulement tu aimes ton pays mais tu le connais parfaitement : 10/10",
				((TextView) quiz.findViewById(R.id.text_final)).getText().toString());
		quiz.findViewById(R.id.quit).performClick();
		// The quit button on the result screen finishes the activity.
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void seulesLesBonnesReponsesComptent() {
		// Justes : 1, 4, 6, 8 et 10 ; à la 3, un seul des deux bons pays ne compte pas.
		int[][] choix = { { R.id.q1_one }, { R.id.q1_two }, { R.id.q1_three }, { R.id.q1_three }, { R.id.q1_one },
				{ R.id.q1_five }, { R.id.q1_one }, { R.id.q1_five }, { R.id.q1_two }, { R.id.q1_one } };
		// The controller is kept so that `recreate` can be called halfway through.
		ActivityController<QcmContainer> ecran = Robolectric.buildActivity(QcmContainer.class).setup();
		QcmContainer quiz = ecran.get();
		for (int i = 0; i < choix.length; i++) {
			// Une rotation à mi-parcours garde la question et les points.
			if (i == 5) {
				// `recreate` returns a new activity instance, so `quiz` is reassigned; clicks on
				// the old instance would reach a destroyed screen.
				quiz = ecran.recreate().get();
			}
			repondre(quiz, choix[i]);
		}
		// Questions 1 and 4 are answered right before the rotation and 6, 8 and 10 after it: 2 + 3
		// = 5. The 5/10 shows that points from before the rotation were kept.
		assertEquals("Tu as juste la moyenne : 5/10", ((TextView) quiz.findViewById(R.id.text_final)).getText().toString());

		QcmContainer autre = Robolectric.buildActivity(QcmContainer.class).setup().get();
		// The back button on the first question finishes the activity.
		autre.findViewById(R.id.before).performClick();
		assertTrue(autre.isFinishing());
	}

	/** Coche les choix de la question affichée puis touche Suivant. */
	private static void repondre(QcmContainer quiz, int... choix) {
		// Clicks in the given order. With no ids it only presses next, which is how the first test
		// reaches the empty-choice toast.
		for (int id : choix) {
			quiz.findViewById(id).performClick();
		}
		quiz.findViewById(R.id.next).performClick();
		// Runs the work the click posted, such as the fragment change, before the next question is
		// answered.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
