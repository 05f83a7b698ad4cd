/*
 * Sets a button's text to the debt's type name and picks one of two background selectors from its
 * risk level and fee rate.
 */
package com.torlevio.debt.util;

import android.widget.Button;

import com.torlevio.debt.R;
import com.torlevio.debt.api.product.DebtInfoBean;

public final class ButtonStyler {

    public  static void applyStyle(DebtInfoBean debtInfo, Button button) {
    	  int          rsLevel = debtInfo.riskLevel;
        String         str = debtInfo.typeName;
        button.setText(str);
        if (rsLevel == 0) {
            // Only risk level 0 with a fee rate that parses to exactly zero gets the dark
            // background; a null rate gets the blue one, and an unparsable rate throws
            // NumberFormatException.
            if(debtInfo.feeRate != null && Float.parseFloat(debtInfo.feeRate.toString()) == 0f) {
            	button.setBackgroundResource(R.drawable.common_dark_selector);
            } else {
            	button.setBackgroundResource(R.drawable.selector_common_blue_btn);
			}
			
        } else if (rsLevel == 4) {
           
            button.setBackgroundResource(R.drawable.common_dark_selector);

        } else  {
        
        	button.setBackgroundResource(R.drawable.selector_common_blue_btn);
		}
    }

	
}
