/*
 * Checks the path from the chapter list to a chapter page. Clicking each of the 20 rows must start
 * TxtActivity with that row's title and store that row's number. The last intent then opens a
 * TxtActivity whose views must show the chapter's title and text.
 */
package com.syvetro.jscmath;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TxtActivityTest {
	
	@Test
	public void tappingARowOpensThatChapter() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView listview1 = activity.findViewById(R.id.listview1);
		Intent started = null;
		// Every row has its own branch in MainActivity: each must store its own chapter number.
		for (int p = 0; p < 20; p++) {
			// With a null view, the click still reaches the list's item-click listener with
			// position p.
			listview1.performItemClick(null, p, p);
			started = shadowOf(activity).getNextStartedActivity();
			assertEquals(TxtActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(((MainActivity.Listview1Adapter) listview1.getAdapter()).getItem(p).get("title"), started.getStringExtra("txt"));
			assertEquals(String.valueOf(p + 1), activity.getSharedPreferences("sh", Context.MODE_PRIVATE).getString("test", null));
		}
		
		// The loop leaves "20" saved under "test", so this page reads 20.txt, whose first line
		// must be chapter 11's heading.
		TxtActivity txt = Robolectric.buildActivity(TxtActivity.class, started).setup().get();
		assertEquals("অধ্যায় ১১", ((TextView) txt.findViewById(R.id.textview1)).getText().toString());
		assertEquals("অধ্যায় ১১: তথ্য ও উপাত্ত", ((TextView) txt.findViewById(R.id.textview2)).getText().toString().split("\n")[0]);
	}
}
