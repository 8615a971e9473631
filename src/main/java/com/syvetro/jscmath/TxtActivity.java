/*
 * Shows one chapter: the title sent in the launching Intent fills the top view, and the chapter
 * number saved in shared preferences picks an asset file whose whole text fills the second view.
 * Views must be bound in initialize before initializeLogic uses them.
 */
package com.syvetro.jscmath;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TxtActivity extends AppCompatActivity {
	
	private SharedPreferences sh;
	
	private TextView textview1;
	private TextView textview2;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.txt);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		textview1 = (TextView) findViewById(R.id.textview1);
		textview2 = (TextView) findViewById(R.id.textview2);
		// The same "sh" preferences in which MainActivity stores the chapter number under "test".
		sh = getSharedPreferences("sh", MODE_PRIVATE);
	}
	
	/**
	 * Shows the title that MainActivity put in "txt" and the text of chapter "test", which lies in
	 * assets/txt/ as one file a chapter, 1.txt to 20.txt.
	 */
	private void initializeLogic() {
		textview1.setText(getIntent().getStringExtra("txt"));
		// With no number saved under "test", no chapter file matches the path, open throws, and
		// the catch shows the exception's message in place of the text.
		try (InputStream _in = getAssets().open("txt/" + sh.getString("test", "") + ".txt")) {
			ByteArrayOutputStream _out = new ByteArrayOutputStream();
			byte[] _buffer = new byte[4096];
			for (int _n; (_n = _in.read(_buffer)) != -1; ) {
				_out.write(_buffer, 0, _n);
			}
			// All bytes are gathered before decoding, so a multi-byte UTF-8 character split across
			// two reads still decodes whole.
			textview2.setText(_out.toString("UTF-8"));
		} catch (IOException _e) {
			textview2.setText(_e.getMessage());
		}
	}
	
}
