/*
 * A city picker that shows a full city list with a side letter index, plus a search list that
 * replaces it while a filter string is present. initUI looks up the views, then wires the index
 * and listeners, then starts loading on a separate thread and attaches the full-list adapter. Both
 * adapters are built over the same cityList. The listener, runnable and handler objects are given
 * the activity and reach its package-private fields. setResultAndFinish hands the chosen city back
 * to the caller.
 */
package com.torlevio.debt.ui.account.city;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.logic.AccountService;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.base.manager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

public class LetterSortActivity extends DebtBaseActivity implements View.OnClickListener {

	public static final String     TAG                   = LetterSortActivity.class.getSimpleName();

	private InputMethodManager     inputMethodManager;

	ClearEditText                  searchEditText;
	TextView                       midLetterText;
	ListView                       cityListView;
	MyLetterSortView               letterSortView;
	View                           cityContentContainer;
	FrameLayout                    searchContentContainer;
	ListView                       searchListView;

	/**
	 * This list is shared by the full-list adapter and by every search adapter, so both see
	 * whatever is put into it.
	 */
	List                           cityList              = new ArrayList<>();
	CityListAdapter                cityAdapter;
	CitySearchAdapter              searchAdapter;

	AccountService                 cityService;

	/**
	 * This handler is created during construction on the main thread, so its messages are
	 * delivered on that thread's looper.
	 */
	Handler                        handler               = new CityHandler(this);

	/**
	 * The city name and province are written into the intent that launched this screen, under the
	 * keys city and province, and returned with RESULT_OK before the screen closes.
	 */
	private void setResultAndFinish (City city) {
		Intent intent = getIntent();
		intent.putExtra("city", city.name);
		intent.putExtra("province", city.province);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param filterStr
	 */
	private void filterCities (String filterStr) {
		// A new search adapter over the full list is built on every call, so filtering always
		// starts from all cities rather than from earlier results.
		searchAdapter = new CitySearchAdapter(this, cityList);
		searchListView.setAdapter(searchAdapter);
		searchListView.setTextFilterEnabled(true);

		// With no cities loaded or an empty filter, the full list is shown and the search list
		// hidden; otherwise the search list is shown and filtered. For example, typed text with 0
		// cities loaded still shows the full list.
		if (cityList.size() < 1 || TextUtils.isEmpty(filterStr)) {
			cityContentContainer.setVisibility(View.VISIBLE);
			searchContentContainer.setVisibility(View.INVISIBLE);
		}
		else {
			cityContentContainer.setVisibility(View.INVISIBLE);
			searchContentContainer.setVisibility(View.VISIBLE);
			searchAdapter.getFilter().filter(filterStr);
		}
	}

	final void hideKeyboard () {
		// Hiding is skipped when the window's soft input state is set to hidden or when nothing
		// has focus, because the focused view supplies the window token the call needs.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private void loadCities () {
		Thread thread = new Thread(new CityLoadRunnable(this));
		thread.start();
	}

	protected void initCityList () {
		// Loading starts before the adapter is attached. Until the list has items, the view with
		// id citys_list_load is shown in its place.
		loadCities();
		cityAdapter = new CityListAdapter(this, cityList);
		cityListView.setEmptyView(findViewById(R.id.citys_list_load));
		cityListView.setAdapter(cityAdapter);
	}

	protected void initSearchViews () {
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		letterSortView.setTextView(midLetterText);
		// 默认隐藏
		searchContentContainer.setVisibility(View.GONE);
	}

	protected void setListeners () {
		cityListView.setOnItemClickListener(new CityItemClickListener(this));

		cityListView.setOnTouchListener(new CityListTouchListener(this));

		letterSortView.setOnTouchingLetterChangedListener(new LetterChangedListener(this));

		searchEditText.addTextChangedListener(new SearchTextWatcher(this));

		searchListView.setOnItemClickListener(new SearchItemClickListener(this));
	}

	@Override
	protected int getContentView () {
		return R.layout.activity_letter_sort;
	}

	@Override
	protected String getMiddleText () {
		return getResources().getString(R.string.city_list);
	}

	@Override
	protected void initLogics () {
		super.initLogics();
		cityService = (AccountService) ServiceManager.getService(AccountService.class);
	}

	@Override
	protected void initUI () {
		super.initUI();
		searchEditText = (ClearEditText) findViewById(R.id.et_msg_search);
		midLetterText = (TextView) findViewById(R.id.tv_mid_letter);
		cityListView = (ListView) findViewById(R.id.list);
		letterSortView = (MyLetterSortView) findViewById(R.id.right_letter);
		cityContentContainer = findViewById(R.id.city_content_container);
		searchContentContainer = (FrameLayout) findViewById(R.id.search_content_container);
		searchListView = (ListView) findViewById(R.id.search_list);
		// The order matters: every view must be found before initSearchViews and setListeners use
		// them, and initCityList needs cityListView and the listeners in place.
		initSearchViews();
		setListeners();
		initCityList();
	}
}
