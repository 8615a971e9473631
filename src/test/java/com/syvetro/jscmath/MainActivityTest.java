/*
 * Robolectric tests that use MainActivity as a user would. They read the toolbar and the chapter
 * list, open and close the navigation drawer through the toolbar toggle, click the drawer's link
 * cards, and answer the quit dialog on Back. setUp builds a fresh, fully started activity before
 * each test. clickToggle and settle move the drawer, then pump the main looper and redraw so its
 * open state is final before any assertion.
 */
package com.syvetro.jscmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	private MainActivity activity;
	private DrawerLayout drawer;
	
	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		drawer = activity.findViewById(R.id._drawer);
	}
	
	/** The drawer slides only while the view tree is drawn: idle the looper and draw until it settles. */
	private void settle() {
		// One bitmap is reused for every pass, since only the drawing matters. The 50 rounds of
		// idle and draw are a fixed bound, not a check that the motion has stopped.
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			activity.getWindow().getDecorView().draw(new Canvas(bitmap));
		}
	}
	
	private void clickToggle() {
		Toolbar toolbar = activity.findViewById(R.id._toolbar);
		// The toggle is found by type, not by id: every ImageButton child of the toolbar is
		// clicked, so any other ImageButton added there would be clicked too.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		settle();
	}
	
	@Test
	public void startShowsTheTwentyChaptersAndAsksForTheBanner() {
		assertEquals("JSC Math", ((Toolbar) activity.findViewById(R.id._toolbar)).getTitle().toString());
		ListView listview1 = activity.findViewById(R.id.listview1);
		MainActivity.Listview1Adapter adapter = (MainActivity.Listview1Adapter) listview1.getAdapter();
		assertEquals(20, adapter.getCount());
		// Each row is built from the one before it, so the recycled branch of getView is covered too.
		View row = null;
		String[] shown = new String[20];
		for (int i = 0; i < 20; i++) {
			row = adapter.getView(i, row, listview1);
			TextView title = row.findViewById(R.id.textview2);
			TextView sub = row.findViewById(R.id.textview1);
			assertEquals(adapter.getItem(i).get("title"), title.getText().toString());
			assertEquals(adapter.getItem(i).get("sub"), sub.getText().toString());
			assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
			assertEquals(Typeface.NORMAL, sub.getTypeface().getStyle());
			shown[i] = title.getText() + " / " + sub.getText();
		}
		// Index 19 holds chapter 11's title, so row position and chapter numbering differ.
		assertEquals("অধ্যায় ১ / প্যাটার্ন", shown[0]);
		assertEquals("অধ্যায় ১১ / তথ্য ও উপাত্ত", shown[19]);
		// getText exists here only because the stub AdView is a TextView; its loadAd is what sets
		// non-empty text.
		assertFalse(((AdView) activity.findViewById(R.id.adview1)).getText().toString().isEmpty());
	}
	
	@Test
	public void toolbarToggleOpensAndClosesTheDrawer() {
		clickToggle();
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		clickToggle();
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
	}
	
	@Test
	public void eachCardViewsItsOwnPage() {
		int[] cards = {R.id.cardview1, R.id.cardview2, R.id.cardview3, R.id.cardview4};
		String[] urls = {
			"https://youtube.com/channel/SAMPLE_CHANNEL_ID",
			"https://www.facebook.com/sampledeveloper",
			"https://play.google.com/store/apps/developer?id=SampleDeveloper",
			"https://play.google.com/store/apps/details?id=com.example.mathapp"};
		View navView = activity.findViewById(R.id._nav_view);
		for (int i = 0; i < cards.length; i++) {
			navView.findViewById(cards[i]).performClick();
			// getNextStartedActivity removes and returns the oldest recorded intent, so each pass
			// reads the one its own click started. A card that started nothing gives null, and the
			// next line fails.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(urls[i], started.getDataString());
		}
	}
	
	@Test
	public void backWithTheDrawerOpenClosesIt() {
		clickToggle();
		activity.onBackPressed();
		settle();
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		// Null means that Back with the drawer open built no quit dialog in this test.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
	
	@Test
	public void backWithTheDrawerClosedAsksToQuit() {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Wanna Quit ?", ((TextView) dialog.findViewById(R.id.t1)).getText().toString());
		assertEquals("আপনি কি এপ থেকে বের হয়ে যেতে চান?", ((TextView) dialog.findViewById(R.id.t2)).getText().toString());
		TextView b1 = dialog.findViewById(R.id.b1);
		TextView b2 = dialog.findViewById(R.id.b2);
		assertEquals("No, Stay", b1.getText().toString());
		assertEquals("Yes, Quit", b2.getText().toString());
		// The quit button's background must be a RippleDrawable whose first layer is a
		// GradientDrawable, or these casts throw.
		GradientDrawable quitShape = (GradientDrawable) ((RippleDrawable) b2.getBackground()).getDrawable(0);
		assertEquals(15f, quitShape.getCornerRadius(), 0f);
		assertEquals(0xFF6C63FF, quitShape.getColor().getDefaultColor());
		
		b1.performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		
		// The dismissed dialog is gone, so Back is pressed again and the new dialog is fetched
		// each time.
		activity.onBackPressed();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Back on the dialog itself must dismiss it without finishing the activity.
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());
		
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.b2).performClick();
		assertTrue(activity.isFinishing());
	}
}
