/*
 * Runs the drills started from MainActivity: the trainingType extra picks figure-code mode
 * (trainingMode 0) or sequence mode (1 for display, then 2 for rehearsal), while any other value
 * leaves fd and countDownTimer null so taps and the button do nothing. loadPref turns the
 * preference strings into number ranges, digit widths and millisecond times before onCreate builds
 * the flashDeck and MyCountDownTimer. Taps on the number view advance the drill and restart the
 * countdown, while MyCountDownTimer.onTick keeps elapsedTime current and the next tap uses it as
 * the response time. In mode 1 an expired countdown taps the view itself, and the start button
 * only pauses and resumes.
 */
package se.solvovo.FigureCoach;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;

public class TimerActivity extends Activity implements View.OnClickListener {
	
	private CountDownTimer countDownTimer;
	private boolean timerHasStarted = false;
	private Button startB;
	/**
	 * Countdown length in ms for figure-code mode; onTick also divides by it, and loadPref never
	 * changes it.
	 */
	private long startTime = 12000;
	/**
	 * Replaced in loadPref by the preference in seconds times 1000, so the default "6" becomes
	 * 6000.
	 */
	private long mySequenceDisplayTime = 6000;
	public TextView text;
	public EditText inEdit;
	private RehearseMode rehearseMode;
	/**
	 * Index into fd.getLl() of the sequence card being shown or asked; it starts at 0 and wraps to
	 * 0 during rehearsal.
	 */
	private int actualCard;
	/**
	 * Either "%02d" or "%03d", chosen in onCreate from the digit width of the configured interval.
	 */
	private String numbersString;
	private flashDeck fd;
	private File gpxfile;
	private BufferedWriter bW;
	/**
	 * Milliseconds since the countdown was last started, written by onTick and read by taps as the
	 * response time.
	 */
	private double elapsedTime;

	private final long interval = 100;
	/**
	 * okTime and flushTime are overwritten in loadPref from seconds to ms and passed to flashDeck;
	 * flushTime also goes to rotateDec.
	 */
	private long okTime = 2000;
	private long flushTime = 1000;
	private int loLimit = 0;
	private int hiLimit = 99;
	private int sequenceLoLimit = 0;
	private int sequenceHiLimit = 99;
	
	private int figureCodesLength;
	private int sequenceCodesLength;
	
	private int trainingLength = 100;
	public enum RehearseMode {
		WAITING, SHOWING
	};

	
	
	public void setLoLimit(int limit){
		loLimit = limit;
	}
	public void setHiLimit(int limit){
		hiLimit = limit;
	}
	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long tt) {
		startTime = tt;
	}

	public int getTrainingLength(){
		return trainingLength;
	}
	
	public void setTrainingLength(int tt){
		trainingLength = tt;
	}

	/**
	 * 0 is figure codes, 1 is sequence display and 2 is sequence rehearsal; the tap handler,
	 * onTick and MyCountDownTimer.onFinish all branch on it.
	 */
	private int trainingMode = 0;
	/**
	 * Counts taps; its parity switches the background between transparent and faint green so that
	 * consecutive numbers look different.
	 */
	private int numberOfShows = 0;
@Override
public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_timer);
		String trainingType = getIntent().getStringExtra("trainingType");
		
		startB = (Button) this.findViewById(R.id.button);
		startB.setOnClickListener(this);
		
		text = (TextView) this.findViewById(R.id.timer);
		text.setOnClickListener(mTextonclick);

		// Must run before the mode setup below, which uses the limits, widths and times it sets.
		loadPref();
		// determine which training mode will be used
		if (trainingType.equals("FigureCodes")) {
			setTitle("Figurkodsträning");
			// Only a width of exactly 2 gives two digits: "00-99" gives "%02d", while "000-999",
			// or a width of 1 or 4, gives "%03d".
			if (figureCodesLength == 2) {
					numbersString = "%02d";
			} else {
				numbersString = "%03d";
			}
			// The first argument is the count of numbers in the interval, so 00-99 gives 100.
			fd = new flashDeck(hiLimit -loLimit + 1, loLimit, hiLimit, okTime, flushTime);

			countDownTimer = new MyCountDownTimer(startTime, interval);
			countDownTimer.start();
			timerHasStarted = true;
			text.setText(String.format(numbersString, fd.getTopCard().getFront()));
			
			trainingMode = 0;

		}
		if(trainingType.equals("SequenceMemo")) {
			setTitle("Sekvensträning, visning");
			trainingMode = 1;
			if (sequenceCodesLength == 2) {
				numbersString = "%02d";
			} else {
				numbersString = "%03d";
			}
			rehearseMode = RehearseMode.WAITING;
			// Sequence decks are sized by trainingLength rather than by the width of the interval.
			fd = new flashDeck(trainingLength, sequenceLoLimit, sequenceHiLimit, okTime, flushTime);
			countDownTimer = new MyCountDownTimer(mySequenceDisplayTime, interval);
			countDownTimer.start();
			timerHasStarted = true;
			
			// actualCard is still 0, so this shows the first card, and the button is labelled with
			// its 1-based position.
			int tCFront = fd.getLl().get(actualCard).getFront();
			text.setText(String.format(numbersString, tCFront));
			startB.setText("1");
		}

	}

	View.OnClickListener mTextonclick = new View.OnClickListener() {
		public void onClick(View v) {
			int tCFront;
			// A training type without a mode (such as "Stödbild") has no deck: taps do nothing.
			if (fd == null) {
				return;
			}
			if (trainingMode == 0) {
				
				setTitle("Figurkodsträning");
				if(fd.getLl().size() == 0){
					text.setText("Done");
					countDownTimer.cancel();
				} else {
					
					// show the response time and the number of remaining cards
					startB.setText("Svarstid " + String.valueOf(elapsedTime / 1000)
							+ " sek,  " + fd.getLl().size() + " kvar");
					// Odd counts clear the background and even counts tint it green.
					if (numberOfShows % 2 == 1) {
						text.setBackgroundColor(Color.argb(0, 255, 255, 255));

					} else {
						text.setBackgroundColor(Color.argb(30, 0, 200, 0));

					}
					numberOfShows++;
					// Passes the response time measured by onTick; the remaining count shown above
					// was taken before this call.
					fd.rotateDec(elapsedTime,flushTime);
					// The size is checked again after rotateDec, and if it is zero the old number
					// stays until the next tap shows "Done".
					if(fd.getLl().size() > 0){
						tCFront = fd.getTopCard().getFront();
						text.setText(String.format(numbersString, tCFront));
					} 
					if (timerHasStarted) {
						countDownTimer.cancel();
						countDownTimer.start();
					} else {
						countDownTimer.start();
						timerHasStarted = true;

					}
				}
			} else if (trainingMode == 1) {

				setTitle("Sekvensträning, visning");
				// Advances while a later card exists: with 100 cards, taps on indices 0 to 98 move
				// on, and the tap on index 99 switches to rehearsal.
				if (actualCard < fd.getLl().size() - 1) {
					fd.getLl().get(actualCard).setResponseTime(elapsedTime);
					if (timerHasStarted) {
						countDownTimer.cancel();
						countDownTimer.start();

					} else {
						countDownTimer.start();
						timerHasStarted = true;

					}

					if (numberOfShows % 2 == 1) {
						text.setBackgroundColor(Color.argb(0, 255, 255, 255));
					} else {
						text.setBackgroundColor(Color.argb(30, 0, 200, 0));
					}
					numberOfShows++;
					actualCard++;
					tCFront = fd.getLl().get(actualCard).getFront();
					text.setText(String.format(numbersString, tCFront));
					startB.setText(String.format("%02d", actualCard+1));
				} else {
					// Training mode ended, begin rehearsal

					setTitle("Sekvensträning, förhör");

					// The branch above stores a time only for the card it leaves, so the last
					// card's time is stored here.
					fd.getLl().get(actualCard).setResponseTime(elapsedTime);
					trainingMode = 2;
					rehearseMode = RehearseMode.WAITING;

					// reset the actualCard
					actualCard = 0;
					if (timerHasStarted) {
						countDownTimer.cancel();
						countDownTimer.start();

					} else {
						countDownTimer.start();
						timerHasStarted = true;

					}

				}
			}
			else {
				// rehearsal mode
				tCFront = fd.getLl().get(actualCard).getFront();
				// Always writes the current card's number first; in WAITING it is replaced by "?"
				// at once, so it stays visible only in the SHOWING step, where it reveals the
				// answer to the previous prompt.
				text.setText(String.format(numbersString, tCFront));
					if (numberOfShows % 2 == 0) {
						text.setBackgroundColor(Color.argb(0, 255, 255, 255));
					} else {
						text.setBackgroundColor(Color.argb(30, 0, 200, 0));
					}
				// WAITING asks "?" for card actualCard, and the next tap (SHOWING) reveals that
				// card and only then advances, wrapping to 0 after the last card so rehearsal
				// cycles until the activity closes.
				if (rehearseMode == RehearseMode.WAITING) {
					text.setText("?");
					numberOfShows++;
					
					if (numberOfShows % 2 == 1) {
						text.setBackgroundColor(Color.argb(0, 255, 255, 255));
					} else {
						text.setBackgroundColor(Color.argb(30, 0, 200, 0));
					}
					startB.setText(String.format("%02d", actualCard+1));
					rehearseMode = RehearseMode.SHOWING;
				} else {

					numberOfShows++;
					actualCard++;
					if (actualCard == fd.getLl().size()) {
						actualCard = 0;
					}
					rehearseMode = RehearseMode.WAITING;
				}
			}
			// Every tap that has a deck ends here and restarts the countdown from full length, so
			// onTick measures the next response from zero; paths that already restarted it simply
			// restart again.
			if (timerHasStarted) {
				countDownTimer.cancel();
				countDownTimer.start();

			} else {
				countDownTimer.start();
				timerHasStarted = true;

			}
		}
	};

	/**
	 * Pauses or resumes the countdown and relabels the button, without changing the card or the
	 * mode.
	 */
	@Override
	public void onClick(View v) {
		// no countdown without a training mode
		if (countDownTimer == null) {
			return;
		}
		if (!timerHasStarted) {
			countDownTimer.start();
			timerHasStarted = true;
			startB.setText("STOP");
		} else {
			countDownTimer.cancel();
			timerHasStarted = false;
			startB.setText("RESTART");
		}
	}

	public int getLoLimit() {
		return loLimit;
	}
	
	public int getHiLimit() {
		return hiLimit;
	}

	/**
	 * A plain method, not an Activity callback: it closes bW and prints any IOException.
	 */
	public void onFinish() {
		try {
			bW.close();
		} catch (IOException e) {
			e.printStackTrace();

		}
	}

	/**
	 * Ticks every interval (100 ms) and reads and writes the activity's fields directly.
	 */
	public class MyCountDownTimer extends CountDownTimer {

		public MyCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() {

			// Only sequence display advances by itself, as performClick runs mTextonclick as if
			// the view were tapped; in modes 0 and 2 the countdown just stops and waits for a tap.
			if (trainingMode == 1) {
				text.performClick();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {

			// Rehearsal also measures against mySequenceDisplayTime; for example, 6000 with 1500
			// ms left gives an elapsedTime of 4500.
			if (trainingMode == 0) {
				elapsedTime = startTime - millisUntilFinished;
			} else {
				elapsedTime = mySequenceDisplayTime - millisUntilFinished;
			}
			float alph = (float) (elapsedTime / startTime);
			// In display mode the number fades linearly from alpha 1 to 0.5: 4500/6000 = 0.75
			// gives 1 - 0.375 = 0.625, and the other modes keep full opacity.
			if (trainingMode == 1) {
				// fade the shown number during the display time
				alph = (float) (elapsedTime / mySequenceDisplayTime);

				text.setAlpha(1 - alph / 2);
			} else {

				text.setAlpha(1);
			}
		}
	}

/**
 * Stores the current limits and length as ints under keys that loadPref never reads, since it
 * reads string keys, so they do not feed the next drill; this relies on preferences having been
 * set by loadPref.
 */
@Override
protected void onStop() {
	super.onStop();
	
	SharedPreferences.Editor editor = preferences.edit();
	editor.putInt("loLimit", loLimit);
	editor.putInt("hiLimit", hiLimit);
	editor.putInt("trainingLength",trainingLength);
	editor.commit();
}
SharedPreferences preferences;

/**
 * Parses "lo-hi" strings: "00-99" gives limits 0 and 99 and width 2 from the longer part. A value
 * without "-" throws IllegalArgumentException and a non-numeric part makes Integer.parseInt throw,
 * and either one aborts onCreate.
 */
private void loadPref() {

	preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	String figurecodes_interval = preferences.getString(
			"figurecodes_number_interval", "00-99");
	if(!figurecodes_interval.contains("-")){
		throw new IllegalArgumentException("String " + figurecodes_interval + " does not contain -");
	}
	String[] parts = figurecodes_interval.split("-");
	String part1 = parts[0];
	String part2 = parts[1]; 
	loLimit = Integer.parseInt(part1);
	hiLimit = Integer.parseInt(part2);
	figureCodesLength = Math.max(part1.length(), part2.length());
	String sequenceIntervalString = preferences.getString(
			"sequence_number_interval", "00-99");
	if(!sequenceIntervalString.contains("-")){
		throw new IllegalArgumentException("String " + sequenceIntervalString + " does not contain -");
	}
	parts = sequenceIntervalString.split("-");
	part1 = parts[0];
	part2 = parts[1];
	sequenceCodesLength = Math.max(part1.length(), part2.length());
	 sequenceLoLimit = Integer.parseInt(part1);
	 sequenceHiLimit = Integer.parseInt(part2);
	
	String trainingLengthString = preferences.getString(
			"sequence_training_length", "100");
	trainingLength = Integer.parseInt(trainingLengthString);
	
	
	String myFigureShortCirculation = preferences.getString(
			"figurecodes_short_circulation_timelimit", "2");
	String myFigureRemoveElement = preferences.getString("figurecodes_remove_element_timelimit", "1");
	// The preferences hold seconds, so "2" becomes an okTime of 2000 ms.
	okTime = Integer.parseInt(myFigureShortCirculation) * 1000;
	flushTime = Integer.parseInt(myFigureRemoveElement) * 1000;
	String mySequenceDisplayTimeString = preferences.getString(
			"sequence_display_interval", "6");
		mySequenceDisplayTime = Integer.parseInt(mySequenceDisplayTimeString) * 1000;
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
