/*
 * A named tag whose boxed Float weight is null when the response omits it.
 */
package com.torlevio.debt.api.product;

public class DebtTagBean {

    public String name;

    public Float weight;

}
