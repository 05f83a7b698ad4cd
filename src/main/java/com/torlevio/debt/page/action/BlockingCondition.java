package com.torlevio.debt.page.action;

/**
 * 阻塞条件。
 *
 * <p>
 * {@link #isBlocked()} 返回 true 表示条件未满足，需要先完成相应的步骤。
 */
public interface BlockingCondition {

    /**
     * The shown implementations read UserSession on each call and cache nothing.
     */
    boolean isBlocked();

}
