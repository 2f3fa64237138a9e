/*
 * Robolectric tests drive MainActivity and the screens it opens: the help page, the settings and
 * the timer. Each test reads view texts, or the intent that the shadow activity records for the
 * next started activity. It then builds the target activity from that same intent, so the extras
 * travel as a real launch would carry them. Settings are written through the preference objects
 * themselves, and MainActivity's summaries are checked after the result returns. The last test
 * changes the screen qualifiers to check that rotation keeps the same activity instance and shows
 * a toast.
 */
package se.solvovo.FigureCoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The cast means the id must point at a TextView or a subclass such as Button, or the call
	 * throws ClassCastException.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Picks a menu item from the inflated menu/main.xml, as the options menu does. */
	private static Intent select(MainActivity main, int itemId) {
		// The menu is filled through onCreateOptionsMenu first so that findItem can find the id.
		// The method returns null if choosing the item starts no activity.
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		main.onOptionsItemSelected(menu.findItem(itemId));
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void homeScreenShowsDefaultSummaries() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// These are the exact texts expected when no preference has been saved yet.
		assertEquals("S: 00-99 , Slinga=2 s, kasta = 1 s", text(main, R.id.textView1));
		assertEquals("S: 00-99, 100 element, visa 6 sek", text(main, R.id.textView2));
		assertEquals("Start = 1", text(main, R.id.textView3));
	}

	@Test
	public void betaHasExpired() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The two training buttons are expected to be disabled with the end-of-beta label, while
		// button3 stays usable.
		for (int id : new int[] { R.id.button1, R.id.button2 }) {
			Button button = (Button) main.findViewById(id);
			assertFalse(button.isEnabled());
			assertEquals("Betatest slut", button.getText().toString());
		}
		assertTrue(main.findViewById(R.id.button3).isEnabled());
	}

	@Test
	public void stodbildOpensTimerScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.button3).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(TimerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Stödbild", intent.getStringExtra("trainingType"));
		TimerActivity timer = Robolectric.buildActivity(TimerActivity.class, intent).setup().get();
		// The timer text for this training type is expected to stay empty at the start and after
		// clicks on both the button and the number.
		assertEquals("", text(timer, R.id.timer));
		timer.findViewById(R.id.button).performClick();
		timer.findViewById(R.id.timer).performClick();
		assertEquals("", text(timer, R.id.timer));
	}

	@Test
	public void settingsAreSavedShownAndUsed() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent intent = select(main, R.id.action_settings);
		assertEquals(SetPreferenceActivity.class.getName(), intent.getComponent().getClassName());
		// The settings screen is built from the intent MainActivity sent. The setText calls on
		// each EditTextPreference persist the values to the shared preferences that both
		// activities read.
		PreferenceActivity settings = Robolectric.buildActivity(SetPreferenceActivity.class, intent).setup().get();
		((EditTextPreference) settings.findPreference("figurecodes_number_interval")).setText("10-20");
		((EditTextPreference) settings.findPreference("figurecodes_short_circulation_timelimit")).setText("3");
		((EditTextPreference) settings.findPreference("sequence_training_length")).setText("30");
		settings.finish();
		// Delivering the result back to MainActivity is what the test relies on to get the
		// summaries rebuilt from the new values.
		shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
		assertEquals("S: 10-20 , Slinga=3 s, kasta = 1 s", text(main, R.id.textView1));
		assertEquals("S: 00-99, 30 element, visa 6 sek", text(main, R.id.textView2));

		Intent training = new Intent(main, TimerActivity.class).putExtra("trainingType", "FigureCodes");
		TimerActivity timer = Robolectric.buildActivity(TimerActivity.class, training).setup().get();
		// The number shown must fall inside the saved 10-20 interval.
		int shown = Integer.parseInt(text(timer, R.id.timer));
		assertTrue(shown >= 10 && shown <= 20);
		timer.findViewById(R.id.timer).performClick();
		// The count of elements left after one answer is checked only by its "kvar" suffix.
		assertTrue(text(timer, R.id.button).endsWith("11 kvar"));
	}

	@Test
	public void helpShowsShippedPage() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent intent = select(main, R.id.action_help);
		assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
		WebView webView = (WebView) help.findViewById(R.id.webView1);
		// The shadow WebView records the URL that loadUrl was given. Opening the asset confirms
		// the file really ships, and a missing file would throw IOException, hence the throws
		// clause.
		assertEquals("file:///android_asset/help.html", shadowOf(webView).getLastLoadedUrl());
		assertNotNull(help.getAssets().open("help.html"));
	}

	@Test
	public void rotationShowsToastWithoutRestart() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// Switching the qualifiers and calling configurationChange routes the change through the
		// activity. assertSame then shows that it was handled without creating a new instance.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertEquals("landscape", ShadowToast.getTextOfLatestToast());
		assertSame(main, controller.get());
		RuntimeEnvironment.setQualifiers("+port");
		controller.configurationChange();
		assertEquals("portrait", ShadowToast.getTextOfLatestToast());
	}
}
