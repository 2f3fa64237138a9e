package se.solvovo.FigureCoach;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Help screen: shows the help page that ships in the app's assets.
 */
public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		WebView webView = (WebView) findViewById(R.id.webView1);
		webView.loadUrl("file:///android_asset/help.html");
	}
}
