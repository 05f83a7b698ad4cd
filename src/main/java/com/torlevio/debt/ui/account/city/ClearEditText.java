/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when a touch is released over that icon. Each constructor leads to the
 * three-argument one, which prepares the icon and registers the view as its own focus and text
 * listener. Those two callbacks then decide whether the icon is shown, and onTouchEvent hit-tests
 * the touch against the icon's intrinsic width.
 */
package com.torlevio.debt.ui.account.city;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.torlevio.debt.R;

/**
 * 带有x图标的编辑框，
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
	// x图标图片
	private Drawable               clearIconDrawable;

	public ClearEditText (Context context) {
		this(context, null);
	}

	public ClearEditText (Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearIcon();
	}

	// 初始化编辑框
	private void initClearIcon () {
		// Index 2 of the compound drawables is the right-hand one, so an icon given in the layout
		// is used; otherwise the bundled resource is loaded.
		clearIconDrawable = getCompoundDrawables()[2];
		if (clearIconDrawable == null) {
			clearIconDrawable = getResources().getDrawable(R.drawable.search_clear);
		}
		// setCompoundDrawables draws nothing without bounds, so the intrinsic size is fixed here
		// once.
		clearIconDrawable.setBounds(0, 0, clearIconDrawable.getIntrinsicWidth(), clearIconDrawable.getIntrinsicHeight());
		// default: invisible
		setClearIconVisible(false);
		// The view is its own focus listener; a listener set later by other code replaces this
		// one, and the icon would then stop following focus.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent (MotionEvent event) {
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// The hit band lies between the icon's left edge and the right padding. For
				// example, with a width of 600, padding of 20 and an icon of 40, only x strictly
				// between 540 and 580 clears the text. The outer null check means a hidden icon is
				// never hit.
				boolean touchable = event.getX() > (getWidth() - getPaddingRight() - clearIconDrawable.getIntrinsicWidth())
						&& (event.getX() < ((getWidth() - getPaddingRight())));
				if (touchable) {
					// Clearing fires onTextChanged, which hides the icon again.
					this.setText("");
				}
			}
		}

		// This is reached in every case, so normal cursor and focus handling still runs after a
		// clear.
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange (View v, boolean hasFocus) {
		// On gaining focus the icon appears only for non-empty text; losing focus always hides it.
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		}
		else {
			setClearIconVisible(false);
		}
	}

	protected void setClearIconVisible (boolean visible) {
		Drawable right = visible ? clearIconDrawable : null;
		// The left, top and bottom drawables are kept as they are; only the right slot is swapped.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	@Override
	public void onTextChanged (CharSequence s, int start, int before, int count) {
		setClearIconVisible(s.length() > 0);
	}

	@Override
	public void beforeTextChanged (CharSequence s, int start, int count, int after) {}

	@Override
	public void afterTextChanged (Editable s) {}
}
