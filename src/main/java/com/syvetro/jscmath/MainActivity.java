/*
 * Shows a screen listing twenty chapters parsed from an embedded JSON array, with a banner ad
 * above the list and a side drawer of link cards. onCreate calls initialize to bind views and
 * click handlers, then initializeLogic to fill the map field and attach Listview1Adapter, which
 * draws each row's title and subtitle. Tapping row n stores the string n+1 under key "test" in the
 * "sh" preferences and opens TxtActivity with that row's title as the "txt" extra. Back closes the
 * open drawer first, otherwise it shows a confirmation dialog whose "Yes" button calls
 * finishAffinity.
 */
package com.syvetro.jscmath;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
	
	/**
	 * Chapter rows, each with "title" and "sub" keys; initializeLogic replaces this empty list
	 * with the parsed one, and both the click handler and the adapter index into it by list
	 * position.
	 */
	private ArrayList<HashMap<String, Object>> map = new ArrayList<>();
	
	/**
	 * Reused for every row tap; each tap overwrites its target class and its "txt" extra before
	 * starting it.
	 */
	private Intent in = new Intent();
	private Intent link = new Intent();
	/**
	 * Used only by the fourth drawer card; unlike link, no flags are set on it.
	 */
	private Intent rate = new Intent();
	/**
	 * Private preferences file named "sh"; the row click handler writes key "test" here before
	 * launching TxtActivity.
	 */
	private SharedPreferences sh;
	
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	private Toolbar _toolbar;
	private DrawerLayout _drawer;
	
	private LinearLayout linear1;
	private AdView adview1;
	private ListView listview1;

	private TextView _drawer_textview12;
	private LinearLayout _drawer_linear5;
	private LinearLayout _drawer_linear9;
	private CardView _drawer_cardview1;
	private TextView _drawer_textview8;
	private CardView _drawer_cardview2;
	private TextView _drawer_textview9;
	private CardView _drawer_cardview3;
	private TextView _drawer_textview10;
	private CardView _drawer_cardview4;
	private TextView _drawer_textview11;
	private LinearLayout _drawer_linear1;
	private LinearLayout _drawer_linear2;
	private TextView _drawer_textview7;
	private LinearLayout _drawer_linear12;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		// Order matters: initializeLogic uses adview1 and listview1, which are only assigned
		// inside initialize.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_app_bar = (AppBarLayout) findViewById(R.id._app_bar);
		_coordinator = (CoordinatorLayout) findViewById(R.id._coordinator);
		_toolbar = (Toolbar) findViewById(R.id._toolbar);
		// Must run before getSupportActionBar(), which returns the action bar installed by this
		// call.
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		_drawer = (DrawerLayout) findViewById(R.id._drawer);
		ActionBarDrawerToggle _toggle = new ActionBarDrawerToggle(
				MainActivity.this, _drawer, _toolbar,
				R.string.app_name,
				R.string.app_name);
		
		_drawer.addDrawerListener(_toggle);
		// Syncs the toggle's indicator with the drawer's current open or closed state.
		_toggle.syncState();
		
		LinearLayout _nav_view = (LinearLayout) findViewById(R.id._nav_view);
		
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		adview1 = (AdView) findViewById(R.id.adview1);
		listview1 = (ListView) findViewById(R.id.listview1);
		
		// Drawer views are looked up inside _nav_view rather than on the activity because ids such
		// as linear1 also exist in the main content; an activity-wide lookup could return the
		// content's view instead.
		_drawer_linear1 = (LinearLayout) _nav_view.findViewById(R.id.linear1);
		_drawer_linear2 = (LinearLayout) _nav_view.findViewById(R.id.linear2);
		_drawer_linear12 = (LinearLayout) _nav_view.findViewById(R.id.linear12);
		_drawer_textview7 = (TextView) _nav_view.findViewById(R.id.textview7);
		_drawer_textview12 = (TextView) _nav_view.findViewById(R.id.textview12);
		_drawer_linear5 = (LinearLayout) _nav_view.findViewById(R.id.linear5);
		_drawer_linear9 = (LinearLayout) _nav_view.findViewById(R.id.linear9);
		_drawer_cardview1 = (CardView) _nav_view.findViewById(R.id.cardview1);
		_drawer_cardview2 = (CardView) _nav_view.findViewById(R.id.cardview2);
		_drawer_cardview3 = (CardView) _nav_view.findViewById(R.id.cardview3);
		_drawer_cardview4 = (CardView) _nav_view.findViewById(R.id.cardview4);
		_drawer_textview8 = (TextView) _nav_view.findViewById(R.id.textview8);
		_drawer_textview9 = (TextView) _nav_view.findViewById(R.id.textview9);
		_drawer_textview10 = (TextView) _nav_view.findViewById(R.id.textview10);
		_drawer_textview11 = (TextView) _nav_view.findViewById(R.id.textview11);
		sh = getSharedPreferences("sh", MODE_PRIVATE);
		
		// Every position from 0 to 19 follows the same three steps, one branch each, matching the
		// twenty parsed rows; a position outside that range matches no branch and does nothing.
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id) {
				// Example: tapping the fifth row gives _position 4, which stores "test" = "5" and
				// sends map.get(4)'s title as "txt".
				if (_position == 0) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					in.putExtra("txt", map.get(_position).get("title").toString());
					// commit() writes synchronously and returns only after the write, so the value
					// is saved before startActivity runs.
					sh.edit().putString("test", "1").commit();
					startActivity(in);
				}
				if (_position == 1) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					sh.edit().putString("test", "2").commit();
					in.putExtra("txt", map.get(_position).get("title").toString());
					startActivity(in);
				}
				if (_position == 2) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					sh.edit().putString("test", "3").commit();
					in.putExtra("txt", map.get(_position).get("title").toString());
					startActivity(in);
				}
				if (_position == 3) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					in.putExtra("txt", map.get(_position).get("title").toString());
					sh.edit().putString("test", "4").commit();
					startActivity(in);
				}
				if (_position == 4) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					sh.edit().putString("test", "5").commit();
					in.putExtra("txt", map.get(_position).get("title").toString());
					startActivity(in);
				}
				if (_position == 5) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					sh.edit().putString("test", "6").commit();
					in.putExtra("txt", map.get(_position).get("title").toString());
					startActivity(in);
				}
				if (_position == 6) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					sh.edit().putString("test", "7").commit();
					in.putExtra("txt", map.get(_position).get("title").toString());
					startActivity(in);
				}
				if (_position == 7) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					sh.edit().putString("test", "8").commit();
					in.putExtra("txt", map.get(_position).get("title").toString());
					startActivity(in);
				}
				if (_position == 8) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					sh.edit().putString("test", "9").commit();
					in.putExtra("txt", map.get(_position).get("title").toString());
					startActivity(in);
				}
				if (_position == 9) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					sh.edit().putString("test", "10").commit();
					in.putExtra("txt", map.get(_position).get("title").toString());
					startActivity(in);
				}
				if (_position == 10) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					sh.edit().putString("test", "11").commit();
					in.putExtra("txt", map.get(_position).get("title").toString());
					startActivity(in);
				}
				if (_position == 11) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					sh.edit().putString("test", "12").commit();
					in.putExtra("txt", map.get(_position).get("title").toString());
					startActivity(in);
				}
				if (_position == 12) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					sh.edit().putString("test", "13").commit();
					in.putExtra("txt", map.get(_position).get("title").toString());
					startActivity(in);
				}
				if (_position == 13) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					sh.edit().putString("test", "14").commit();
					in.putExtra("txt", map.get(_position).get("title").toString());
					startActivity(in);
				}
				if (_position == 14) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					sh.edit().putString("test", "15").commit();
					in.putExtra("txt", map.get(_position).get("title").toString());
					startActivity(in);
				}
				if (_position == 15) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					sh.edit().putString("test", "16").commit();
					in.putExtra("txt", map.get(_position).get("title").toString());
					startActivity(in);
				}
				if (_position == 16) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					sh.edit().putString("test", "17").commit();
					in.putExtra("txt", map.get(_position).get("title").toString());
					startActivity(in);
				}
				if (_position == 17) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					sh.edit().putString("test", "18").commit();
					in.putExtra("txt", map.get(_position).get("title").toString());
					startActivity(in);
				}
				if (_position == 18) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					sh.edit().putString("test", "19").commit();
					in.putExtra("txt", map.get(_position).get("title").toString());
					startActivity(in);
				}
				if (_position == 19) {
					in.setClass(getApplicationContext(), TxtActivity.class);
					sh.edit().putString("test", "20").commit();
					in.putExtra("txt", map.get(_position).get("title").toString());
					startActivity(in);
				}
			}
		});
		
		// Cards 1 to 3 share the "link" intent; each click overwrites its action, data and flags
		// before starting it.
		_drawer_cardview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link.setAction(Intent.ACTION_VIEW);
				link.setData(Uri.parse("https://youtube.com/channel/SAMPLE_CHANNEL_ID"));
				// setFlags replaces every flag on the shared intent rather than adding to it, so
				// each click leaves exactly FLAG_ACTIVITY_CLEAR_TOP set.
				link.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(link);
			}
		});
		
		_drawer_cardview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link.setAction(Intent.ACTION_VIEW);
				link.setData(Uri.parse("https://www.facebook.com/sampledeveloper"));
				link.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(link);
			}
		});
		
		_drawer_cardview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link.setAction(Intent.ACTION_VIEW);
				link.setData(Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper"));
				link.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(link);
			}
		});
		
		_drawer_cardview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				rate.setAction(Intent.ACTION_VIEW);
				rate.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.mathapp"));
				startActivity(rate);
			}
		});
	}
	
	/**
	 * Requests the banner ad, then parses the JSON array into a list of HashMaps with Gson. The
	 * TypeToken supplies the generic list type, which a plain class literal cannot express. All
	 * values in this data are JSON strings, so get("title").toString() and get("sub").toString()
	 * return the text itself.
	 */
	private void initializeLogic() {
		adview1.loadAd(new AdRequest.Builder().build());
		// Chapter list: each entry has a "title" and a "sub" (subtitle)
		map = new Gson().fromJson("[{\"sub\":\"প্যাটার্ন\",\"title\":\"অধ্যায় ১\"},{\"sub\":\"মুনাফা\",\"title\":\"অধ্যায় ২.১\"},{\"sub\":\" চক্রবৃদ্ধি মুনাফা \",\"title\":\"অধ্যায় ২.২\"},{\"sub\":\"পরিমাপ \",\"title\":\"অধ্যায় ৩\"},{\"sub\":\"বীজগনিতীয় সুত্রাবলি ও প্রয়োগ\",\"title\":\"অধ্যায় ৪.১\"},{\"sub\":\"ঘনকের সুত্রাবলি\",\"title\":\"অধ্যায় ৪.২\"},{\"sub\":\"উৎপাদকে বিশ্লেষণ\",\"title\":\"অধ্যায় ৪.৩\"},{\"sub\":\"বীজগণিতীয় রাশির গ.সা.গু ও ল.সা.গু\",\"title\":\"অধ্যায় ৪.৪\"},{\"sub\":\"বীজগণিতীয় ভগ্নাংশের লগিষ্টকরন যোগ ও বিয়োগ\",\"title\":\"অধ্যায় ৫.১\"},{\"sub\":\"ভগ্নাংশের গুন ও ভাগ\",\"title\":\"অধ্যায় ৫.২\"},{\"sub\":\"সরল সহ-সমীকরণ\",\"title\":\"অধ্যায় ৬.১\"},{\"sub\":\"বাস্তবভিত্তিক সমস্যার সহসমীকরন\",\"title\":\"অধ্যায় ৬.২\"},{\"sub\":\"সেট\",\"title\":\"অধ্যায় ৭\"},{\"sub\":\"চতুর্ভুজ\",\"title\":\"অধ্যায় ৮.১\"},{\"sub\":\"চতুর্ভুজ অঙ্কন\",\"title\":\"অধ্যায় ৮.২\"},{\"sub\":\"পিথাগোরাসের উপপাদ্য\",\"title\":\"অধ্যায় ৯\"},{\"sub\":\"বৃত্ত\",\"title\":\"অধ্যায় ১০.১\"},{\"sub\":\" বৃত্তের উপপাদ্য: জ্যা সম্পর্কিত\",\"title\":\"অধ্যায় ১০.২\"},{\"sub\":\"বৃত্তের পরিধি, ব্যাস, ক্ষেত্রফল, বেলন\",\"title\":\"অধ্যায় ১০.৩\"},{\"sub\":\"তথ্য ও উপাত্ত\",\"title\":\"অধ্যায় ১১\"}]", new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		listview1.setAdapter(new Listview1Adapter(map));
		// A null divider removes the separator lines between rows.
		listview1.setDivider(null);
	}
	
	/**
	 * Only forwards to the superclass; this activity acts on no returned results.
	 */
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		// An open drawer absorbs the first back press, so the exit dialog appears only while the
		// drawer is closed.
		if (_drawer.isDrawerOpen(GravityCompat.START)) {
			_drawer.closeDrawer(GravityCompat.START);
		}
		else {
			final AlertDialog dialog = new AlertDialog.Builder(this).create();
			View convertView = getLayoutInflater().inflate(R.layout.exit, null);
			// The transparent window background lets the rounded corners drawn on bg show without
			// a rectangular frame behind them.
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.setView(convertView);
			TextView t1 = (TextView) convertView.findViewById(R.id.t1);
			TextView t2 = (TextView) convertView.findViewById(R.id.t2);
			TextView b1 = (TextView) convertView.findViewById(R.id.b1);
			TextView b2 = (TextView) convertView.findViewById(R.id.b2);
			LinearLayout bg = (LinearLayout) convertView.findViewById(R.id.bg);
			t1.setText("Wanna Quit ?");
			t2.setText("আপনি কি এপ থেকে বের হয়ে যেতে চান?");
			b1.setText("No, Stay");
			b2.setText("Yes, Quit");
			// Radius 15 and stroke width 0 give each view rounded corners with no visible border;
			// only the fill and ripple colours differ between the card and the two buttons.
			_rippleRoundStroke(bg, "#FFFFFF", "#000000", 15, 0, "#000000");
			_rippleRoundStroke(b1, "#F5F5F5", "#E0E0E0", 15, 0, "#000000");
			_rippleRoundStroke(b2, "#6C63FF", "#40FFFFFF", 15, 0, "#000000");
			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			b2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// finishAffinity finishes this activity and any below it in the task that
					// share its affinity.
					finishAffinity();
				}
			});
			// Being cancelable, the dialog also closes on back or an outside tap, with the same
			// effect as the "No" button.
			dialog.setCancelable(true);
			dialog.show();
		}
	}
	
	/**
	 * Supplies the chapter rows to listview1: one row per list entry, with each row's title and
	 * subtitle read from the activity's map field, the same list that initializeLogic passes to
	 * this constructor.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			// Row count equals the list size; an empty list shows no rows.
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// The position itself serves as the id, since rows carry no separate key.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// Inflates custm only when the ListView hands over no recycled row; a recycled row is
			// reused, and all its text and typefaces are set again below, so no state from its
			// earlier position remains.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.custm, null);
			}
			
			final CardView cardview1 = (CardView) _view.findViewById(R.id.cardview1);
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final TextView textview2 = (TextView) _view.findViewById(R.id.textview2);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			
			textview2.setText(map.get(_position).get("title").toString());
			textview1.setText(map.get(_position).get("sub").toString());
			// The same asset font is loaded again on every bind, normal weight for the subtitle
			// and bold for the title.
			textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/solaimanlipi.ttf"), Typeface.NORMAL);
			textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/solaimanlipi.ttf"), Typeface.BOLD);
			
			return _view;
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Fills the array with the view's window coordinates, x at index 0 and y at index 1.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Bounds are inclusive: for min 1 and max 6, nextInt(6) yields 0 to 5, plus 1 gives 1 to
		// 6. max must be at least min, since nextInt throws IllegalArgumentException for a bound
		// of zero or less.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// The sparse array can hold false entries for unchecked positions, so only true values
			// are kept; each kept key is a list position, converted to double. The list's choice
			// mode must not be none, since the result of getCheckedItemPositions is used directly.
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels with the screen density: at density 2.0, an input of 8 returns
		// 16.0f.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Gives a view a rounded fill of colour _focus with an optional border, wrapped in a ripple of
	 * colour _pressed. _round is the corner radius in pixels and _stroke is the border width, cut
	 * to an int, so a value of 0 draws no border.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
        android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
        GG.setColor(Color.parseColor(_focus));
        GG.setCornerRadius((float)_round);
        // Stripping any "#" and adding one back lets the border colour be given as "#000000" or
        // "000000"; both parse to the same colour.
        GG.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
        // A state array holding one empty set matches every view state, so the ripple always uses
        // _pressed. The null mask bounds the ripple by the rounded fill drawable.
        android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressed)}), GG, null);
        _view.setBackground(RE);
	}
	
}
