// Stand-in for shizhefei ViewPagerIndicator's ScrollBar: what FixedIndicatorView draws under the
// current tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {

    /**
     * Draws the bar under the tab spanning left..right, resting on bottom.
     */
    void draw(Canvas canvas, int left, int right, int bottom);
}
