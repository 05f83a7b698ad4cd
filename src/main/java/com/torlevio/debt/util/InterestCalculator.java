package com.torlevio.debt.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Expected earnings of an investment. Rates are yearly percentages (10 means 10%); results are
 * in yuan, rounded to two decimals.
 */
public final class InterestCalculator {

    private static final BigDecimal HUNDRED = new BigDecimal(100);
    private static final BigDecimal MONTHS_PER_YEAR = new BigDecimal(12);
    private static final BigDecimal DAYS_PER_YEAR = new BigDecimal(365);

    private InterestCalculator() {
    }

    /**
     * Interest paid once at the end: amount * rate * period, where period counts days when unit
     * is "天" and months otherwise.
     */
    public static BigDecimal calcSimpleInterest(String unit, BigDecimal rate, Integer period, BigDecimal amount) {
        BigDecimal periodsPerYear = "天".equals(unit) ? DAYS_PER_YEAR : MONTHS_PER_YEAR;
        return amount.multiply(rate).multiply(new BigDecimal(period))
                .divide(HUNDRED.multiply(periodsPerYear), 2, RoundingMode.HALF_UP);
    }

    /**
     * Equal monthly instalments of principal and interest over months: the gap between everything
     * repaid and the amount lent, which is the interest earned.
     */
    public static BigDecimal calcInstallmentGap(BigDecimal rate, BigDecimal amount, Integer months) {
        BigDecimal monthlyRate = rate.divide(HUNDRED.multiply(MONTHS_PER_YEAR), 20, RoundingMode.HALF_UP);
        if (monthlyRate.signum() == 0) {
            return BigDecimal.ZERO.setScale(2);
        }
        BigDecimal growth = BigDecimal.ONE.add(monthlyRate).pow(months);
        BigDecimal monthlyPayment = amount.multiply(monthlyRate).multiply(growth)
                .divide(growth.subtract(BigDecimal.ONE), 20, RoundingMode.HALF_UP);
        return monthlyPayment.multiply(new BigDecimal(months)).subtract(amount)
                .setScale(2, RoundingMode.HALF_UP);
    }
}
