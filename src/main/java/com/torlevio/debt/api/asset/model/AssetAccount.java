/*
 * Response model for one account with balance, limit and used amounts, a level, lock and enabled
 * flags, and two lists.
 */
package com.torlevio.debt.api.asset.model;

import com.torlevio.library.request.core.BaseResponse;

import java.math.BigDecimal;
import java.util.List;

public class AssetAccount extends BaseResponse {

    public String id;
    public String name;
    public boolean locked;
    public BigDecimal balance;
    public int level;
    public BigDecimal limit;
    public BigDecimal used;
    /**
     * These are raw List types, so elements come out as Object and need a cast.
     */
    public List tags;
    public List items;
    public boolean enabled;
}
