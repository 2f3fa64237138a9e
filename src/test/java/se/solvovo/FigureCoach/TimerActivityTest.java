/*
 * Runs TimerActivity for each training type with preferences committed beforehand, then moves the
 * paused main looper clock forward to play out timed steps. Assertions read the number view, the
 * button text, the title and the alpha. This shows how clicks on the number and the button move a
 * session forward. Other tests check stopping, rotation, what the activity saves to preferences
 * when it stops, and how it rejects a bad interval.
 */
package se.solvovo.FigureCoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Starts TimerActivity with the extra that button1 or button2 would give it. */
@RunWith(RobolectricTestRunner.class)
public class TimerActivityTest {

	/**
	 * This is the same default store the activity reads. Values are written with commit() so they
	 * are on disk before start builds the activity.
	 */
	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * setup runs create, start and resume, so an exception thrown while the activity starts comes
	 * out of this call.
	 */
	private static ActivityController<TimerActivity> start(String trainingType) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimerActivity.class)
				.putExtra("trainingType", trainingType);
		return Robolectric.buildActivity(TimerActivity.class, intent).setup();
	}

	private static TextView number(TimerActivity timer) {
		return (TextView) timer.findViewById(R.id.timer);
	}

	private static String button(TimerActivity timer) {
		return ((TextView) timer.findViewById(R.id.button)).getText().toString();
	}

	/**
	 * Advances the main looper's clock by millis and runs any posted tasks that fall due. This is
	 * how the tests simulate elapsed time.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void figureCodesRunDeckToDone() {
		prefs().edit().putString("figurecodes_number_interval", "008-012")
				.putString("figurecodes_remove_element_timelimit", "3").commit();
		TimerActivity timer = start("FigureCodes").get();
		String shown = number(timer).getText().toString();
		// The bounds are written with three digits, and the shown number is expected to have three
		// characters as well.
		assertEquals(3, shown.length());
		assertTrue(Integer.parseInt(shown) >= 8 && Integer.parseInt(shown) <= 12);
		idle(2000);
		number(timer).performClick();
		// After the 2000 ms idle, the recorded reply time must read 2.0 seconds, with possibly
		// more digits, and five cards left. Each later click counts down to 1, and the sixth click
		// shows Done.
		assertTrue(button(timer).matches("Svarstid 2\\.0\\d* sek,  5 kvar"));
		for (int left = 4; left > 0; left--) {
			number(timer).performClick();
			assertTrue(button(timer).endsWith(",  " + left + " kvar"));
		}
		number(timer).performClick();
		assertEquals("Done", number(timer).getText().toString());
	}

	@Test
	public void sequenceDisplaysThenRehearses() {
		prefs().edit().putString("sequence_number_interval", "00-09")
				.putString("sequence_training_length", "3")
				.putString("sequence_display_interval", "1").commit();
		TimerActivity timer = start("SequenceMemo").get();
		String first = number(timer).getText().toString();
		// Showing three elements from 00-09 at a one-second interval starts with the button
		// reading "1". Halfway through, the number has begun to fade, and after 1100 ms in total
		// the button shows "02".
		assertEquals("1", button(timer));
		idle(500);
		assertTrue(number(timer).getAlpha() < 1);
		idle(600);
		assertEquals("02", button(timer));
		number(timer).performClick();
		assertEquals("03", button(timer));
		number(timer).performClick();
		// Once the last element has passed, the title switches to the rehearsal stage. There the
		// number is hidden as "?" and a click reveals the first element.
		assertEquals("Sekvensträning, förhör", timer.getTitle().toString());
		number(timer).performClick();
		assertEquals("?", number(timer).getText().toString());
		assertEquals("01", button(timer));
		number(timer).performClick();
		assertEquals(first, number(timer).getText().toString());
		number(timer).performClick();
		assertEquals("02", button(timer));
	}

	@Test
	public void buttonStopsAndRestartsCountdown() {
		TimerActivity timer = start("FigureCodes").get();
		idle(2000);
		timer.findViewById(R.id.button).performClick();
		assertEquals("RESTART", button(timer));
		idle(3000);
		timer.findViewById(R.id.button).performClick();
		assertEquals("STOP", button(timer));
		number(timer).performClick();
		// The reply time is still expected to begin with 2.0, so the 3000 ms spent while stopped
		// is not counted.
		assertTrue(button(timer).startsWith("Svarstid 2.0"));
	}

	@Test
	public void rotationKeepsTrainingGoing() {
		ActivityController<TimerActivity> controller = start("FigureCodes");
		String shown = number(controller.get()).getText().toString();
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertEquals("landscape", ShadowToast.getTextOfLatestToast());
		// A rotation must show the toast and leave the current number unchanged.
		assertEquals(shown, number(controller.get()).getText().toString());
	}

	@Test
	public void stopSavesParsedLimits() {
		prefs().edit().putString("figurecodes_number_interval", "10-14")
				.putString("sequence_training_length", "30").commit();
		// Pausing and stopping is expected to store the interval bounds and the sequence length as
		// ints. The -1 default tells a missing key apart from a stored value.
		start("FigureCodes").pause().stop();
		assertEquals(10, prefs().getInt("loLimit", -1));
		assertEquals(14, prefs().getInt("hiLimit", -1));
		assertEquals(30, prefs().getInt("trainingLength", -1));
	}

	@Test
	public void intervalWithoutDashIsRejected() {
		prefs().edit().putString("sequence_number_interval", "0099").commit();
		// An interval with no dash is expected to make startup fail with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> start("SequenceMemo"));
	}
}
