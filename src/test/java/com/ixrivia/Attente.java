package com.ixrivia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for the app's background tasks: idles the main looper until the condition holds (20 s at most). */
public final class Attente {

	private Attente() {
	}

	public static void jusqua(BooleanSupplier condition) throws InterruptedException {
		long fin = System.currentTimeMillis() + 20000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean() && System.currentTimeMillis() < fin) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
