/*
 * Shows the home screen: three buttons each open TimerActivity with a different trainingType
 * extra, and the settings and help menu items open their own activities. Every child activity is
 * started for a result with request code 0, so returning from any of them runs onActivityResult,
 * which calls loadPref to rebuild the summary texts from the default shared preferences. loadPref
 * also disables the first two buttons once the current time passes a fixed cutoff, so it must run
 * after those button fields are assigned.
 */
package se.solvovo.FigureCoach;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends Activity {
	TextView tw1;
	TextView tw2;
	TextView tw3;
	Button buttonFigureCodes;
	Button buttonSequenceMem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tw1 = (TextView) findViewById(R.id.textView1);
		tw2 = (TextView) findViewById(R.id.textView2);
		tw3 = (TextView) findViewById(R.id.textView3);
		setContentView(R.layout.activity_main);
		buttonFigureCodes = (Button) findViewById(R.id.button1);
		// TimerActivity compares the trainingType extra against exact strings, so these literals
		// must match its checks character for character.
		buttonFigureCodes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, TimerActivity.class);
			intent.putExtra("trainingType", "FigureCodes");
			startActivityForResult(intent, 0);
			}
 
			
		});
		buttonSequenceMem = (Button) findViewById(R.id.button2);
		buttonSequenceMem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, TimerActivity.class);
			intent.putExtra("trainingType", "SequenceMemo");
			startActivityForResult(intent, 0);

			}
		});
		// This button is held only in a local variable, so unlike the other two it is never
		// disabled by the cutoff check in loadPref.
		Button buttonStodbild = (Button) findViewById(R.id.button3);
		buttonStodbild.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

					Intent intent = new Intent();
					intent.setClass(MainActivity.this, TimerActivity.class);
				 	intent.putExtra("trainingType", "Stödbild");
				 	startActivityForResult(intent,0);
			}

			
		});
		

		
		// Runs last because it may disable buttonFigureCodes and buttonSequenceMem, which must
		// already have been found.
		loadPref();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection

		boolean result = true;
		switch (item.getItemId()) {

		case R.id.action_settings:
			Intent intent1 = new Intent();
			intent1.setClass(MainActivity.this, SetPreferenceActivity.class);
			startActivityForResult(intent1, 0);
			break;
		case R.id.action_help:
			Intent intent2 = new Intent();
			intent2.setClass(MainActivity.this, HelpActivity.class);
			startActivityForResult(intent2, 0);
			break;

		default:
			// Unknown ids go to the framework, whose answer is returned; the two handled items
			// return true.
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}

	/**
	 * Ignores both codes and the returned intent, so any return, including a cancelled one,
	 * refreshes the summaries and picks up edits made in the settings screen.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent intent) {
		// refresh the summaries after returning from another activity
		loadPref();
	}

	private void loadPref() {

		// Keys and defaults match those that TimerActivity.loadPref reads, so the summaries show
		// the values the drills will use.
		final SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		String myFigureCategories = mySharedPreferences.getString(
				"figure_categories", "Siffror");
		String myFigureInterval = mySharedPreferences.getString(
				"figurecodes_number_interval", "00-99");
		String myFigureShortCirculation = mySharedPreferences.getString(
				"figurecodes_short_circulation_timelimit", "2");
		String myFigureRemoveElement = mySharedPreferences.getString("figurecodes_remove_element_timelimit", "1");
		tw1 = (TextView) findViewById(R.id.textView1);
		// With an empty preference store this reads "S: 00-99 , Slinga=2 s, kasta = 1 s".
		tw1.setText("S: " + myFigureInterval + " , Slinga=" +  myFigureShortCirculation +" s, kasta = " + myFigureRemoveElement + " s");
		
		String mySeqNumInterval = mySharedPreferences.getString("sequence_number_interval", "00-99");
		String mySeqTrainingLength = mySharedPreferences.getString("sequence_training_length", "100");
		String mySeqDisplayDuration = mySharedPreferences.getString("sequence_display_interval", "6");
		tw2 = (TextView) findViewById(R.id.textView2);
		tw2.setText("S: " + mySeqNumInterval +", " + mySeqTrainingLength  +" element, visa " + mySeqDisplayDuration + " sek");
		tw3 = (TextView) findViewById(R.id.textView3);
		tw3.setText("Start = 1");
		// new Date() is only the fallback if parsing fails; after() is strict, so the buttons stay
		// enabled until the current time passes the parsed cutoff.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date strDate = new Date();
		try {
		    strDate = sdf.parse("2013-11-08");
		} catch (ParseException e) {
		    e.printStackTrace();
		}
		if (new Date().after(strDate)){
			buttonFigureCodes.setEnabled(false);
			buttonFigureCodes.setText("Betatest slut");
			buttonSequenceMem.setEnabled(false);
			buttonSequenceMem.setText("Betatest slut");
		}
		

			
	}
	
	/**
	 * Shows a toast naming the new orientation; any other orientation value shows nothing.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Toast.makeText(this, "landscape", Toast.LENGTH_SHORT).show();
		} else if (newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){
			Toast.makeText(this, "portrait", Toast.LENGTH_SHORT).show();
		}
	}

}
