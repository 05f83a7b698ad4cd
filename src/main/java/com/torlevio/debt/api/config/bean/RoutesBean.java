/*
 * Holds the register route from the config response; toString prints it in quotes, and a null
 * value prints as null.
 */
package com.torlevio.debt.api.config.bean;

public class RoutesBean {

    public String register;

    @Override
    public String toString() {
        return "RoutesBean{" +
                "register='" + register + '\'' +
                '}';
    }
}
