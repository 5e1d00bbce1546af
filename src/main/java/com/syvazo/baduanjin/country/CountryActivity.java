/*
 * Shows a searchable list of countries, each with a flag drawable and phone code, and returns the
 * tapped one to the caller as the "country" extra with RESULT_OK. onCreate sets up the views, the
 * title bar and the listeners, and then loadCountries parses a string-array resource into
 * CountrySortModel entries sorted by pinyin. The full sorted list lives in countryList. The search
 * box, clear button, side letter bar and item click all read that list: search shows
 * LetterFinder's filtered matches, and the item click repeats the same search to map a row
 * position back to a model.
 */
package com.syvazo.baduanjin.country;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.smssdk.R;

import com.syvazo.baduanjin.app.BaseActivity;
import com.syvazo.baduanjin.views.SideBar;
import com.syvazo.basic.utils.ContextUtils;
import com.syvazo.basic.utils.ResourceUtils;

import countrylist.CharacterParser;
import countrylist.CountryAdapter;
import countrylist.LetterFinder;
import countrylist.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryActivity extends BaseActivity {

	public EditText searchEditText;
	public ListView listView;
	public CountryAdapter adapter;
	public CharacterParser characterParser;
	public LetterFinder letterFinder;
	public List countryList;
	public PinyinComparator pinyinComparator;

	public TextView backButton;
	public ImageView backIcon;
	public TextView rightText;
	public ImageView rightIcon;
	public TextView titleText;

	public SideBar sideBar;
	public TextView overlayText;

	public ImageView clearButton;

	public String TAG = "CountryActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_country);
		this.initView();
		this.initTitleBar();
		this.bindListeners();
		// Loading must come last because it fills the list and uses the parser, finder and adapter
		// that initView creates.
		this.loadCountries();
	}

	private void initView() {
		searchEditText = findViewById(R.id.searchEditText);
		listView = findViewById(R.id.countryListView);
		clearButton = findViewById(R.id.clearButton);
		overlayText = findViewById(R.id.overlayText);
		sideBar = findViewById(R.id.sideBar);
		sideBar.setTextView(overlayText);
		countryList = new ArrayList();
		pinyinComparator = new PinyinComparator();
		letterFinder = new LetterFinder();
		characterParser = new CharacterParser();
		Collections.sort(countryList, pinyinComparator);
		// The adapter is bound while the list is still empty; loadCountries fills it later and
		// passes it through updateList.
		this.adapter = new CountryAdapter(this, countryList);
		listView.setAdapter(this.adapter);
	}

	public final void loadCountries() {
		String[] countries = this.getResources().getStringArray(
				R.array.countries);
		for (String item : countries) {
			// Each resource entry must hold at least three space-separated tokens: flag key, name
			// and phone code. The flag key is also looked up as a drawable name for the icon.
			String[] countryArr = item.split(" ");
			int drawableId = ResourceUtils.getDrawableId(this, countryArr[0]);
			String flag = countryArr[0];
			String name = countryArr[1];
			String code = countryArr[2];
			String pinyin = this.characterParser.parse(name);
			CountrySortModel model = new CountrySortModel(name, code, pinyin,
					drawableId, flag);

			// The sort letter comes from the pinyin first; if LetterFinder returns null for it,
			// the raw name is tried instead.
			String sortLetter = this.letterFinder.getFirstLetter(pinyin);
			if (sortLetter == null) {
				sortLetter = this.letterFinder.getFirstLetter(name);
			}
			model.sortLetters = sortLetter;

			countryList.add(model);
		}
		// Sorting once after every entry is added fixes the order of countryList, which the item
		// click indexes directly when the search box is empty.
		Collections.sort(countryList, pinyinComparator);
		adapter.updateList(countryList);

		Log.e(TAG, "changdu" + countryList.size());
	}

	private void initTitleBar() {
		backButton = findViewById(R.id.backButton);
		backIcon = findViewById(R.id.backIcon);
		titleText = findViewById(R.id.title);
		rightText = findViewById(R.id.rightText);
		rightIcon = findViewById(R.id.rightIcon);

		backButton.setText("");
		backButton.setVisibility(View.VISIBLE);
		backIcon.setVisibility(View.GONE);
		titleText.setText("选择国家或地区");
		titleText.setVisibility(View.VISIBLE);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CountryActivity.this.finish();

			}
		});
	}

	public final void bindListeners() {

		clearButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text also fires afterTextChanged, which hides this button and
				// restores the full list; the sort and update that follow repeat that restore with
				// the list re-sorted.
				searchEditText.setText("");
				Collections.sort(countryList, pinyinComparator);
				adapter.updateList(countryList);
			}
		});
		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit. An empty key hides the clear button and shows the full
				// list, and a non-empty key shows LetterFinder's matches; in both cases the list
				// scrolls back to the top.
				String key = searchEditText.getText().toString();

				if (key.equals("")) {
					clearButton.setVisibility(View.INVISIBLE);
				} else {
					clearButton.setVisibility(View.VISIBLE);
				}
				if (key.length() > 0) {
					List outData = letterFinder.search(key, countryList);
					adapter.updateList(outData);
				} else {
					adapter.updateList(countryList);
				}
				listView.setSelection(0);
			}
		});
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// A position of -1 means no section starts with the touched letter, so the list
				// stays where it is.
				if (position != -1) {
					listView.setSelection(position);
				}

			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				CountryModel model = null;
				String key = searchEditText.getText().toString();
				// Row positions belong to whichever list is on screen. With a non-empty key, the
				// same search runs again to rebuild the filtered list the row came from; with an
				// empty key, the position indexes countryList directly.
				if (key.length() > 0) {
					List outData = letterFinder.search(key, countryList);
					model = (CountryModel) outData.get(position);
				} else {
					model = (CountryModel) countryList.get(position);
				}

				Intent intent = new Intent();
				intent.putExtra("country", model);
				CountryActivity.this.setResult(RESULT_OK, intent);
				CountryActivity.this.finish();
			}
		});
		listView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the list hides the keyboard; returning false leaves the event to
				// the list, so scrolling and item clicks still work.
				ContextUtils.hideKeyboard(activity);
				return false;
			}
		});
	}
}
