/*
 * The three counter kinds NUMBER, DECIMAL and BOTH, with no behaviour.
 */
package com.torlevio.debt.page.view.textcounter;

public enum CounterType {
    NUMBER, DECIMAL, BOTH
}
