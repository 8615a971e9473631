/*
 * Prints the toolbar title, then one "title / subtitle" line per chapter row, asking the adapter
 * for each row view directly rather than through the list's own layout.
 */
package com.syvetro.jscmath;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, and prints what it shows: the toolbar's title
 * and each chapter row. Not named like a test, so the test run leaves it out; the README's start
 * command runs it with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	
	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println(((Toolbar) activity.findViewById(R.id._toolbar)).getTitle());
		ListView listview1 = activity.findViewById(R.id.listview1);
		// The row count is read from the adapter, so the output follows however many rows it
		// holds.
		for (int _i = 0; _i < listview1.getAdapter().getCount(); _i++) {
			// A null convertView makes the adapter inflate a new row each time, so no row is
			// recycled.
			View _row = listview1.getAdapter().getView(_i, null, listview1);
			System.out.println(((TextView) _row.findViewById(R.id.textview2)).getText() + " / " + ((TextView) _row.findViewById(R.id.textview1)).getText());
		}
	}
}
