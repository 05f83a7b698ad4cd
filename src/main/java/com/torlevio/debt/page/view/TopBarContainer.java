/*
 * Builds a three-slot top bar from the top_bar layout and fills the left, middle and right slots
 * with layouts named by XML attributes. All the work happens in the constructor. A slot with no
 * layout id is made invisible; otherwise the inflated layout is placed first in that slot. The
 * finished bar is then added as this view's only child.
 */
package com.torlevio.debt.page.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torlevio.debt.R;

public class TopBarContainer extends LinearLayout {

    private LinearLayout leftContainer;
    private LinearLayout middleContainer;
    private LinearLayout rightContainer;

    public TopBarContainer(Context context) {
        // With null attributes the styled attributes return their defaults, so all three slots end
        // up invisible.
        this(context, null);
    }

    public TopBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TopBarContainer);
        // Indexes 0, 1 and 2 are read as the left, middle and right layout ids; 0 means not set.
        int leftViewId = a.getResourceId(0, 0);
        int middleViewId = a.getResourceId(1, 0);
        int rightViewId = a.getResourceId(2, 0);
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        View topBarView = inflater.inflate(R.layout.top_bar, null);
        leftContainer = (LinearLayout) topBarView.findViewById(R.id.top_bar_left);
        middleContainer = (LinearLayout) topBarView.findViewById(R.id.top_bar_middle);
        rightContainer = (LinearLayout) topBarView.findViewById(R.id.top_bar_right);
        if (leftViewId == 0) {
            // INVISIBLE rather than GONE, so an empty slot still takes up its space in the bar.
            leftContainer.setVisibility(View.INVISIBLE);
        } else {
            // With a null root the attach flag has no effect, and the inflated layout's own root
            // is returned. The left view fills its slot's width, while the middle and right views
            // wrap their content.
            leftContainer.addView(inflater.inflate(leftViewId, null, true), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (middleViewId == 0) {
            middleContainer.setVisibility(View.INVISIBLE);
        } else {
            middleContainer.addView(inflater.inflate(middleViewId, null, true), 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (rightViewId == 0) {
            rightContainer.setVisibility(View.INVISIBLE);
        } else {
            rightContainer.addView(inflater.inflate(rightViewId, null, true), 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        addView(topBarView);
    }

}
