package se.solvovo.FigureCoach;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen. Each preference in R.xml.preferences is saved as a string under the key that
 * MainActivity and TimerActivity read.
 */
public class SetPreferenceActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
