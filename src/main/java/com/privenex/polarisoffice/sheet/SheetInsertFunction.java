/*
 * Shows a list of spreadsheet functions, each a title with its definition, and returns the one the
 * user picks to the calling activity. onMakeList reads the "key_sortType" extra and fills the
 * parallel arrays upList and downList, either from one category's resources or from the recently
 * used functions. It then builds one map per function and adds it to both list and matches. ap1
 * shows list at first. Each edit to the filter text refills matches through getMatches and shows
 * it through ap2. A tap reads the chosen row from matches and finishes with the title and
 * definition in the result.
 */
package com.privenex.polarisoffice.sheet;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.E;
import com.privenex.office.uxcontrol.uicontrol.sheet.RecentFunctionDbHelper;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ImmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

public class SheetInsertFunction extends BaseActivity implements E.EV_SHEET_EDITOR_STATUS {
	/** The "key_sortType" of the functions used last (RecentFunctionDbHelper). */
	public static final int SORT_TYPE_RECENTLY_USED = 10;

	private final String LOG_CAT = "SheetInsertFunction";
	/**
	 * Each map holds the keys "title" and "definition" in resource order; the same map objects
	 * also go into matches, so both lists share their entries.
	 */
	private ArrayList<TreeMap<String,String>> list = new ArrayList<TreeMap<String,String>>();
	private ArrayList<TreeMap<String,String>> matches = new ArrayList<TreeMap<String,String>>();
	private ListView lv = null;
	private TextView m_viewEmpty;
	private SimpleAdapter ap1 = null;
	private SimpleAdapter ap2 = null;
	private int m_nSortType = 0;
	private EditText mEt_function = null;

	/**
	 * upList holds titles and downList the definitions at the same indexes; onMakeList reads
	 * downList[i] for each index of upList.
	 */
	private String[] upList = null;
	private String[] downList = null;

	private ImmManager m_oImmManager = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sheet_function_list);
		setTitle(R.string.dm_insert_function);

		lv = (ListView) findViewById(R.id.ListFunction);
		m_viewEmpty = (TextView) findViewById(R.id.TextNoItem);
		m_viewEmpty.setVisibility(View.GONE);

		mEt_function = (EditText) findViewById(R.id.EditFunction);

		m_oImmManager = new ImmManager( this );
		m_oImmManager.showDelayedIme();
		
		mEt_function.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s)
			{
				CMLog.d(LOG_CAT, "onTextChanged s=" + s);
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
				CMLog.d(LOG_CAT, "beforeTextChanged s=" + s);
			}

			public void onTextChanged(CharSequence s, int start, int before,
				int count) {
				CMLog.d(LOG_CAT, "afterTextChanged s=" + s);
				// construct the result list.
				matches = getMatches(s.toString());

				if( matches.isEmpty() )
				{
					m_viewEmpty.setVisibility(View.VISIBLE);

				}
				else
				{
					if( m_viewEmpty.isShown() )
						m_viewEmpty.setVisibility(View.GONE);
				}
				if (matches != null)
				{
					// Setting the adapter to null first makes the list view drop its rows and bind
					// ap2 afresh, even when ap2 is already set.
					lv.setAdapter(null);
					// show the results in the list view.
					lv.setAdapter(ap2);
				}
			}

		});



		// Fills list and matches before the two adapters are built on them, so the first screen
		// already shows every function.
		onMakeList();

		ap1 = new SimpleAdapter(this, list, R.layout.sheet_function_item,
			new String[]{"title","definition"},
			new int[]{R.id.TextFunctionTitle, R.id.TextFunctionDef});


		ap2 = new SimpleAdapter(this, matches, R.layout.sheet_function_item,
			new String[]{"title","definition"},
			new int[]{R.id.TextFunctionTitle, R.id.TextFunctionDef});

		lv.setAdapter(ap1);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				// The position is taken from matches even while ap1 shows list; onMakeList adds
				// the same maps to both in the same order, so positions agree before any typing.
				final String strTitle = matches.get(position).get("title");
				final String strDef = matches.get(position).get("definition");

				Intent result = new Intent("result");
				Bundle b = new Bundle();
				b.putString("functionTitle", strTitle);
				b.putString("functionDef", strDef);
				// The title and definition sit in a Bundle nested under EXTRA_INTENT, not as
				// top-level extras, so the caller must unpack them from there.
				result.putExtra(Intent.EXTRA_INTENT, b);
				setResult(RESULT_OK, result);

				finish();
			}

		});
	}

	public void onMakeList()
	{
		final Bundle extras = getIntent().getExtras();

		if( extras != null )
		{
			// getInt returns 0 when the key is missing, and with no extras m_nSortType keeps 0;
			// both cases pick the list of all functions.
			m_nSortType= extras.getInt("key_sortType");
		}

		final Resources res = getResources();

		// Values 0 to 9 each pick a category pair of title and definition arrays;
		// SORT_TYPE_RECENTLY_USED builds the pair from the database instead.
		if( m_nSortType == 0 )
		{
			upList= res.getStringArray(R.array.all );
			downList = res.getStringArray(R.array.sub_all);
		}
		else if( m_nSortType == 1 )
		{
			upList= res.getStringArray(R.array.finantial );
			downList = res.getStringArray(R.array.sub_finantial);
		}
		else if( m_nSortType == 2 )
		{
			upList= res.getStringArray(R.array.math );
			downList = res.getStringArray(R.array.sub_math);
		}
		else if( m_nSortType == 3 )
		{
			upList= res.getStringArray(R.array.date_time );
			downList = res.getStringArray(R.array.sub_date_time);
		}
		else if( m_nSortType == 4 )
		{
			upList= res.getStringArray(R.array.statistical );
			downList = res.getStringArray(R.array.sub_statistical);
		}
		else if( m_nSortType == 5 )
		{
			upList= res.getStringArray(R.array.lookup );
			downList = res.getStringArray(R.array.sub_lookup);
		}
		else if( m_nSortType == 6 )
		{
			upList= res.getStringArray(R.array.database );
			downList = res.getStringArray(R.array.sub_database);
		}
		else if( m_nSortType == 7 )
		{
			upList= res.getStringArray(R.array.text );
			downList = res.getStringArray(R.array.sub_text);
		}
		else if( m_nSortType == 8 )
		{
			upList= res.getStringArray(R.array.logical );
			downList = res.getStringArray(R.array.sub_logical);
		}
		else if( m_nSortType == 9 )
		{
			upList= res.getStringArray(R.array.info );
			downList = res.getStringArray(R.array.sub_info);
		}
		else if( m_nSortType == SORT_TYPE_RECENTLY_USED )
		{
			makeRecentList(res);
		}

		// Example: with three titles, i runs 0 to 2, and each map is built from upList[i] and
		// downList[i].
		final int count = upList.length;

		for (int i = 0; i < count; i++) {
			final TreeMap<String,String> map = new TreeMap<String,String>();

			map.put("title", upList[i]);
			map.put("definition", downList[i]);
			list.add(map);
			matches.add(map);

		}
	}



	/** The functions used last, each with its definition from the list of all functions; none shows the note for no items. */
	private void makeRecentList(Resources res)
	{
		final List<String> all = Arrays.asList(res.getStringArray(R.array.all));
		final String[] allDefinitions = res.getStringArray(R.array.sub_all);
		final ArrayList<String> titles = new ArrayList<String>();
		final ArrayList<String> definitions = new ArrayList<String>();

		final RecentFunctionDbHelper recent = new RecentFunctionDbHelper(this, null, 1);
		final Cursor cursor = recent.getFunctionListCursor();
		// more starts true only when the cursor has rows; each moveToNext then steps on and
		// returns false after the last row, which ends the loop.
		for (boolean more = cursor.getCount() > 0; more; more = cursor.moveToNext()) {
			final String title = cursor.getString(cursor.getColumnIndex(RecentFunctionDbHelper.Columns.FUNC_FORMAT));
			// indexOf gives -1 for a recent title that is not in the list of all functions; that
			// title is still listed, with an empty definition.
			final int index = all.indexOf(title);
			titles.add(title);
			definitions.add(index < 0 ? "" : allDefinitions[index]);
		}
		// Closes the cursor before the helper that opened it.
		cursor.close();
		recent.close();

		upList = titles.toArray(new String[titles.size()]);
		downList = definitions.toArray(new String[definitions.size()]);

		// no function used yet: the note for no items shows in place of the list
		if( titles.isEmpty() )
			m_viewEmpty.setVisibility(View.VISIBLE);
	}

	// Collects the items whose title starts with the given key.
	public ArrayList<TreeMap<String, String>> getMatches(String strKey) {
		// The matching branch clears and refills the same matches object, so ap2 keeps seeing it.
		if (strKey != "") {
			// do matching.
			matches.clear();
			for (int i = 0; i < upList.length; i++) {
				// prefix matching, case-insensitive or exact.
				if ( (upList[i].toLowerCase().indexOf(strKey.toLowerCase()) == 0) || upList[i].indexOf(strKey) ==0)
				{
					// matched.
							matches.add(list.get(i));
				}
			}
		} else {
			// In this branch matches points at list itself, so later clears in the other branch
			// also act on list.
			matches = list;
		}
		return matches;
	}

	@Override
	public void onLocaleChange(int nLocale) {
		// Sets the title again so it shows in the new locale.
		setTitle(R.string.dm_insert_function);
	}
};
