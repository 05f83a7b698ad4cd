// Stands in for the app's backend: money endpoints - current deposit (huoqi), regular borrows,
// transfers, renewals, auto-buy, recharge, withdrawal and the user's asset and record lists.
package com.torlevio.server;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torlevio.server.ServerState.Borrow;
import com.torlevio.server.ServerState.Invest;
import com.torlevio.server.ServerState.Order;
import com.torlevio.server.ServerState.Record;
import com.torlevio.server.ServerState.User;
import com.torlevio.server.ServerState.Voucher;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.torlevio.server.BackendServer.obj;
import static com.torlevio.server.BackendServer.page;
import static com.torlevio.server.Req.fail;
import static com.torlevio.server.ServerState.ZERO;

final class TradeHandlers {
    private static final BigDecimal TRANSFER_FEE_RATE = new BigDecimal("0.005");
    private final BackendServer s;
    private final ServerState st;

    TradeHandlers(BackendServer s, ServerState st) {
        this.s = s;
        this.st = st;
    }

    void register() {
        // ---- current deposit ----
        s.lib("GET", "/huoqi/info", r -> {
            BigDecimal invested = ZERO;
            for (User u : st.usersByTel.values()) invested = invested.add(u.huoqi);
            BigDecimal total = invested.add(st.huoqiQuotaLeft);
            int progress = total.signum() == 0 ? 100 : invested.multiply(new BigDecimal(100)).divide(total, 0, RoundingMode.DOWN).intValue();
            boolean open = st.huoqiQuotaLeft.signum() > 0;
            return obj("rate", st.huoqiRate, "sevenDaysRate", st.huoqiRate, "awardRate", ZERO,
                    "maxInvestAmount", st.huoqiMaxPerUser, "appointedAmount", ZERO, "tenThousandCopiesIncome", perTenThousand(),
                    "projectProgress", progress, "currentInvestPart", invested, "balancePart", st.huoqiQuotaLeft,
                    "status", open ? 1 : 2, "label", open ? "立即转入" : "已售罄", "desc", "随存随取，T+1计息",
                    "purchaseLabel", "转入", "normalDesc", "年化" + st.huoqiRate.stripTrailingZeros().toPlainString() + "%",
                    "activityDesc", "");
        });
        s.lib("GET", "/huoqi/account", r -> {
            User u = r.user();
            return obj("totalAmount", u.huoqi, "leftInvestPart", userHuoqiLeft(u), "yesterdayInterest", u.huoqiYesterday,
                    "totalInterest", u.huoqiInterest, "tenThousandCopiesIncome", perTenThousand(),
                    "status", u.huoqi.signum() > 0 ? 1 : 0, "label", u.huoqi.signum() > 0 ? "计息中" : "未持有",
                    "huoqiRedemptionDesc", "转出资金实时到账", "redemptionFreezeAmount", u.redemptionFrozen);
        });
        s.lib("GET", "/huoqi/max_invest_part", r -> {
            User u = r.user();
            return obj("maxInvestPart", min(u.balance, min(userHuoqiLeft(u), st.huoqiQuotaLeft)).toPlainString());
        });
        s.lib("POST", "/huoqi/maxRedemptionQuota", r -> obj("amount", r.user().huoqi));
        s.lib("POST", "/huoqi/buy", r -> {
            User u = r.user();
            BigDecimal amount = r.amount("amount");
            st.checkTradePwd(u, r.s("tradePwd"));
            if (amount.compareTo(BigDecimal.ONE) < 0) throw fail("AMOUNT_TOO_SMALL", "最低转入1元");
            if (amount.compareTo(userHuoqiLeft(u)) > 0) throw fail("AMOUNT_OVER_LIMIT", "超过个人可投额度");
            if (amount.compareTo(st.huoqiQuotaLeft) > 0) throw fail("QUOTA_NOT_ENOUGH", "活期剩余额度不足");
            st.move(u, amount.negate(), 5, "活期转入", "转入活期");
            u.huoqi = u.huoqi.add(amount);
            st.huoqiQuotaLeft = st.huoqiQuotaLeft.subtract(amount);
            bill(u.huoqiBills, amount, 0, "转入");
            st.message(u, "trade", "活期转入成功", "您已成功转入活期" + amount + "元");
            // applyWay 0: the night's settlement already pays interest on it, so it counts from today.
            return obj("amount", amount, "startIncomeDatestr", ServerState.now(), "applyWay", 0, "ad", "");
        });
        s.lib("POST", "/huoqi/preRedemption", r -> {
            User u = r.user();
            BigDecimal amount = redemptionAmount(r, u);
            // The checks passed: the app asks the user to confirm (code 1001), then sends huoqi/redemption.
            throw new Req.Fail(1001, "REDEMPTION_CONFIRM", "确认转出" + amount + "元到账户余额？");
        });
        s.lib("POST", "/huoqi/redemption", r -> {
            User u = r.user();
            BigDecimal amount = redemptionAmount(r, u);
            u.huoqi = u.huoqi.subtract(amount);
            st.huoqiQuotaLeft = st.huoqiQuotaLeft.add(amount);
            st.move(u, amount, 6, "活期转出", "活期转出到余额");
            bill(u.huoqiBills, amount, 2, "转出");
            st.message(u, "trade", "活期转出成功", "您已成功转出活期" + amount + "元");
            // applyWay "0" (at once): the app reads redemptionAt as yyyyMMdd.
            return obj("amount", amount, "redemptionAt", ServerState.day(0).replace("-", ""), "applyWay", "0",
                    "cashArrivalTime", ServerState.now());
        });
        s.lib("GET", "/huoqi/bill_records", r -> records(r, r.user().huoqiBills, false));
        s.lib("GET", "/huoqi/interest_records", r -> {
            Map<String, Object> m = records(r, r.user().huoqiInterests, true);
            m.put("totalInterest", r.user().huoqiInterest);
            return m;
        });

        // ---- regular borrows and transfers ----
        s.lib("GET", "/borrows/v4", r -> {
            List<Object> list = new ArrayList<>();
            boolean allSoldOut = true;
            for (Borrow b : st.borrows.values()) {
                if (b.source != null) continue;
                if (b.left.signum() > 0) allSoldOut = false;
                list.add(borrowJson(b));
            }
            return obj("totalSize", list.size(), "allSoldOut", allSoldOut, "list", page(list, r.page(), r.perPage(10)));
        });
        s.lib("GET", "/borrows/detail", r -> borrowJson(borrow(r.s("id"))));
        s.lib("GET", "/borrows/transfer_borrows", r -> {
            List<Borrow> found = new ArrayList<>();
            for (Borrow b : st.borrows.values()) if (b.source != null && b.left.signum() > 0) found.add(b);
            // filter_type rate or period (days), filter_sort asc or desc
            String by = r.s("filter_type");
            if ("rate".equals(by) || "period".equals(by)) {
                Comparator<Borrow> order = "rate".equals(by) ? Comparator.comparing(b -> b.rate) : Comparator.comparingInt(Borrow::days);
                found.sort("desc".equals(r.s("filter_sort")) ? order.reversed() : order);
            }
            List<Object> list = new ArrayList<>();
            for (Borrow b : found) list.add(borrowJson(b));
            return obj("totalSize", list.size(), "list", page(list, r.page(), r.perPage(10)));
        });
        s.lib("POST", "/borrows/max_invest_part", r -> {
            User u = r.user();
            Borrow b = borrow(r.s("borrowid"));
            // The user pays the part; a cash voucher's money is added to it, so it must fit in what is left.
            BigDecimal voucher = r.s("voucherAmount") == null ? ZERO : new BigDecimal(r.s("voucherAmount"));
            BigDecimal max = min(b.left.subtract(voucher), u.balance);
            return obj("maxInvestPart", (max.signum() < 0 ? ZERO : max).setScale(0, RoundingMode.DOWN).toPlainString());
        });
        s.lib("POST", "/borrows/buy", this::buyBorrow);
        s.lib("GET", "/transfer/can_transfer_list", r -> transferList(r, Invest.HOLDING));
        s.lib("GET", "/transfer/transfering_list", r -> transferList(r, Invest.TRANSFERRING));
        s.lib("GET", "/transfer/already_transfer_list", r -> transferList(r, Invest.TRANSFERRED));
        s.lib("POST", "/transfer/apply", r -> {
            User u = r.user();
            Invest i = invest(u, r.s("investId"));
            st.checkTradePwd(u, r.s("tradePwd"));
            if (i.status != Invest.HOLDING || i.borrow.source != null) throw fail("TRANSFER_REFUSED", "该投资不可转让");
            BigDecimal price = r.amount("transferAmount");
            if (price.compareTo(i.amount.add(i.interest)) > 0) throw fail("TRANSFER_AMOUNT_INVALID", "转让金额不能超过本息合计");
            Borrow t = new Borrow();
            t.id = "T" + i.id;
            t.title = "转让-" + i.borrow.title;
            t.amount = price;
            t.left = price;
            t.period = Math.max(1, daysBetween(ServerState.day(0), i.dueDate));
            // The buyer's year rate: what is left of the interest over the price and the days left.
            t.rate = i.amount.add(i.interest).subtract(price).multiply(new BigDecimal(36500))
                    .divide(price.multiply(new BigDecimal(t.period)), 2, RoundingMode.DOWN);
            t.periodUnit = "天";
            t.borrowType = 2;
            t.tagType = "2";
            t.tag = "转让";
            t.minInvest = new BigDecimal("1.00");
            t.onlineDate = ServerState.now();
            t.expireDate = i.dueDate + " 00:00:00";
            t.source = i;
            t.fee = price.multiply(TRANSFER_FEE_RATE).setScale(2, RoundingMode.HALF_UP);
            st.borrows.put(t.id, t);
            i.status = Invest.TRANSFERRING;
            i.transfer = t;
            i.transferDate = ServerState.now();
            return obj("reductionFee", ZERO, "totalFee", t.fee, "transferAmount", price);
        });
        s.lib("POST", "/recommended", this::recommended);
        s.lib("GET", "/recommended", this::recommended);

        // ---- the user's regular investments ----
        s.lib("GET", "/asset/invests", r -> {
            User u = r.user();
            String status = r.s("investStatus");
            List<Object> list = new ArrayList<>();
            for (Invest i : u.invests) {
                boolean done = i.status == Invest.REPAID || i.status == Invest.TRANSFERRED;
                if (status != null && !status.isEmpty() && !"null".equals(status) && done != "1".equals(status)) continue;
                Borrow b = i.borrow;
                list.add(obj("investDate", i.date.substring(0, 10), "investAmount", i.amount, "investId", i.id,
                        "borrow", obj("id", b.id, "title", b.title, "amount", b.amount, "borrowRate", b.rate,
                                "period", b.period, "periodUnit", b.periodUnit, "tagType", b.tagType, "tag", b.tag,
                                "borrowType", b.borrowType)));
            }
            return obj("totalSize", list.size(), "datalist", page(list, r.page(), r.perPage(20)));
        });
        s.lib("GET", "/asset/interests", r -> {
            User u = r.user();
            boolean received = "arrival".equals(r.s("status"));
            List<Object> list = new ArrayList<>();
            for (Invest i : u.invests) {
                if (i.status == Invest.TRANSFERRED || (i.status == Invest.REPAID) != received) continue;
                boolean repaid = i.status == Invest.REPAID;
                list.add(obj("investId", i.id, "title", i.borrow.title, "repaymentTypeStr", i.borrow.repaymentTypeStr,
                        "receiveDate", i.dueDate + " 00:00:00", "interestAmount", i.interest, "investAmount", i.amount,
                        "hasDetail", true, "borrowType", i.borrow.borrowType, "repaymentType", i.borrow.repaymentType,
                        "totalPeriod", 1, "alreadyRepayPeriod", repaid ? 1 : 0,
                        "alreadyRepayAmount", repaid ? i.amount.add(i.interest) : ZERO));
            }
            return obj("totalSize", list.size(), "dataList", page(list, r.page(), r.perPage(20)));
        });
        s.lib("GET", "/regular/interests/([^/]+)/([^/]+)", r -> {
            Invest i = investOf(r);
            boolean repaid = i.status == Invest.REPAID;
            List<Object> list = new ArrayList<>();
            list.add(obj("interestAmount", i.interest, "investAmount", i.amount, "receiveDate", i.dueDate + " 00:00:00",
                    "receiveStatus", repaid ? 1 : 0, "currentPeriod", 1, "totalPeriod", 1));
            return obj("totalSize", 1, "dataList", list);
        });
        s.lib("GET", "/regular/investment/([^/]+)/([^/]+)", r -> {
            Invest i = investOf(r);
            Voucher v = null;
            for (Voucher x : r.user().vouchers) if (x.code.equals(i.voucherCode)) v = x;
            return obj("title", i.borrow.title, "repaymentTypeStr", i.borrow.repaymentTypeStr,
                    "receiveInterestAmount", i.interest, "investStatus", i.status,
                    "vouchersType", v == null ? 0 : v.type, "vouchersTypeStr", v == null ? "" : AccountHandlers.voucherItem(v).get("typeStr"),
                    "vouchersStr", v == null ? "" : "已使用" + v.title, "investChannel", i.borrow.source != null ? "债权转让" : "手动投资",
                    "vouchersTitle", v == null ? "" : v.title,
                    "agreementHtmlUrl", "/agreement/invest/" + i.id, "investAmount", i.amount,
                    "hasAgreement", true, "agreementNo", "XY" + i.id, "repaymentDate", i.dueDate);
        });
        s.lib("GET", "/asset/repay_plan", r -> {
            User u = r.user();
            String month = r.s("month");
            Map<String, BigDecimal[]> byDay = new LinkedHashMap<>();
            BigDecimal await = ZERO, received = ZERO;
            for (Invest i : u.invests) {
                if (i.status == Invest.TRANSFERRED || (month != null && !i.dueDate.replace("-", "").startsWith(month))) continue;
                BigDecimal sum = i.amount.add(i.interest);
                BigDecimal[] d = byDay.computeIfAbsent(i.dueDate, k -> new BigDecimal[]{ZERO, ZERO});
                if (i.status == Invest.REPAID) {
                    received = received.add(sum);
                    d[1] = d[1].add(sum);
                } else {
                    await = await.add(sum);
                    d[0] = d[0].add(sum);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, BigDecimal[]> e : byDay.entrySet()) {
                List<Object> detail = new ArrayList<>();
                detail.add(obj("platformName", "官方", "awaitAmount", e.getValue()[0].toPlainString()));
                list.add(obj("date", e.getKey(), "flag", e.getValue()[0].signum() == 0 ? 1 : 0,
                        "totalAwaitAmount", e.getValue()[0].toPlainString(), "awaitDetailList", detail));
            }
            return obj("totalSize", list.size(), "totalAmount", await.add(received), "totalReceivedAmount", received,
                    "totalAwaitAmount", await, "dataList", list);
        });
        // renewals
        s.lib("GET", "/asset/renewal_list", r -> {
            User u = r.user();
            List<Object> list = new ArrayList<>();
            for (Invest i : u.invests) {
                if (i.status != Invest.HOLDING) continue;
                Borrow b = i.borrow;
                list.add(obj("id", i.id, "borrowTitle", b.title, "tag", b.tag, "tagType", b.tagType, "channel", b.channel,
                        "principalInterest", i.amount.add(i.interest), "period", b.period, "periodUnit", b.periodUnit,
                        "borrowRate", b.rate, "rewardRate", renewReward(i), "isAutoRenew", i.autoRenew,
                        "dueDate", i.dueDate));
            }
            return obj("totalSize", list.size(), "datalist", page(list, r.page(), r.perPage(20)));
        });
        s.lib("POST", "/asset/renew_config", r -> {
            Invest i = invest(r.user(), r.s("id"));
            return obj("isAutoRenew", i.autoRenew, "availableAmount", i.amount.add(i.interest),
                    "investMonth", i.renewMonths, "renew_times", i.renewTimes,
                    "rewardAmount", i.amount.multiply(renewReward(i)).divide(new BigDecimal(100), 2, RoundingMode.DOWN),
                    "rewardRate", renewReward(i), "debtType", i.renewTypes);
        });
        s.lib("POST", "/asset/auto_renew", r -> {
            User u = r.user();
            // Without an id it is the one-key setting: every investment still held.
            String id = r.s("id");
            boolean all = id == null || id.isEmpty() || "null".equals(id);
            List<Invest> chosen = new ArrayList<>();
            if (all) {
                for (Invest i : u.invests) if (i.status == Invest.HOLDING) chosen.add(i);
            } else {
                chosen.add(invest(u, id));
            }
            st.checkTradePwd(u, r.s("tradePwd"));
            for (Invest i : chosen) if (i.status != Invest.HOLDING) throw fail("RENEW_REFUSED", "该投资不可续购");
            boolean on = r.b("isAutoRenew");
            if (on && (r.list("investMonth").isEmpty() || r.list("debtType").isEmpty())) {
                throw fail("RENEW_PARAM_MISSING", "请选择续购期限和产品类型");
            }
            for (Invest i : chosen) {
                i.autoRenew = on;
                i.renewMonths = on ? r.list("investMonth") : new ArrayList<>();
                i.renewTypes = on ? r.list("debtType") : new ArrayList<>();
            }
            return null;
        });
        s.lib("GET", "/asset/renew_amount", r -> {
            // What the one-key setting would renew: principal and interest of every held investment.
            BigDecimal sum = ZERO;
            for (Invest i : r.user().invests) if (i.status == Invest.HOLDING) sum = sum.add(i.amount.add(i.interest));
            return obj("amount", sum);
        });
        // auto-buy
        s.api("GET", "/v2/debt/autoBuySetting", r -> {
            User u = r.user();
            boolean vip = u.awaitCapital().compareTo(new BigDecimal("50000")) >= 0;
            return obj("investAmount", u.autoBuyAmount, "reservedAmount", u.autoBuyReserved, "balance", u.balance,
                    "flagLabel", u.autoBuyOpen ? "已开启" : "未开启", "isOpen", u.autoBuyOpen, "isVip", vip,
                    "periods", u.autoBuyPeriods, "debtType", u.autoBuyTypes);
        });
        s.api("POST", "/v2/debt/autoBuySetting", r -> {
            User u = r.user();
            if (!r.b("isOpen")) {
                u.autoBuyOpen = false;
                return null;
            }
            st.checkTradePwd(u, r.s("tradePassword"));
            if (r.list("debtType").isEmpty() || r.list("periods").isEmpty()) throw fail("AUTOBUY_PARAM_MISSING", "请选择产品类型和期限");
            boolean max = r.b("isMaxBuy");
            int amount = r.i("investAmount", 0);
            if (!max && amount < 100) throw fail("AUTOBUY_AMOUNT_INVALID", "每次投资金额不能低于100元");
            u.autoBuyOpen = true;
            u.autoBuyMax = max;
            u.autoBuyAmount = amount;
            u.autoBuyReserved = r.i("reservedAmount", 0);
            u.autoBuyTypes = r.list("debtType");
            u.autoBuyPeriods = r.list("periods");
            return null;
        });

        // ---- recharge ----
        s.api("POST", "/wxpay/recharge", r -> {
            User u = r.user();
            Order o = openRecharge(r, "微信支付");
            // WeChat takes the order; once the user has paid it there, it notifies this backend.
            WXAPIFactory.placeOrder(o.orderNo, () -> {
                synchronized (st) {
                    paid(u, o);
                }
            });
            return obj("tokenId", o.orderNo);
        });
        s.api("POST", "/asset/recharge", r -> obj("orderNO", openRecharge(r, "连连支付").orderNo));
        s.api("POST", "/baofooauthpay/sms", r -> {
            User u = r.user();
            if (u.idCardNo == null) throw fail("IDCARD_REQUIRED", "请先完成实名认证");
            r.need("bankNo", "请输入银行卡号");
            r.need("bankCode", "请选择银行");
            st.sendSms(r.need("telephone", "请输入银行预留手机号"));
            return null;
        });
        s.api("POST", "/baofooauthpay/recharge", r -> {
            User u = r.user();
            BigDecimal amount = r.amount("amount");
            if (u.idCardNo == null) throw fail("IDCARD_REQUIRED", "请先完成实名认证");
            String bankNo = u.bankNo != null ? u.bankNo : r.need("bankNo", "请输入银行卡号");
            String code = u.bankCode != null ? u.bankCode : r.need("bankCode", "请选择银行");
            Map<String, Object> bank = st.banks.get(code);
            if (bank == null) throw fail("BANK_UNSUPPORTED", "暂不支持该银行");
            if (amount.compareTo(new BigDecimal((String) bank.get("onceRechargeMinimum"))) < 0) throw fail("AMOUNT_TOO_SMALL", "单笔充值金额不能低于" + bank.get("onceRechargeMinimum") + "元");
            if (amount.compareTo(new BigDecimal((String) bank.get("onceRechargeMaximum"))) > 0) throw fail("AMOUNT_OVER_LIMIT", "超过单笔充值限额");
            String tel = r.s("telephone") != null ? r.s("telephone") : u.telephone;
            st.checkSms(tel, r.s("verifycode"));
            if (u.bankNo == null) {
                u.bankNo = bankNo;
                u.bankCode = code;
                u.bankName = (String) bank.get("name");
            }
            u.baofooAuth = true;
            Order o = order(amount, "宝付认证支付");
            o.bank = u.bankName;
            u.recharges.add(0, o);
            paid(u, o);
            return null;
        });

        // ---- withdrawal ----
        s.lib("GET", "/asset/cash_out_voucher_check", r -> obj("voucherExist", withdrawVoucher(r.user()) != null ? 1 : 0));
        s.lib("POST", "/asset/cash_out_voucher_amount", r -> {
            Voucher v = withdrawVoucher(r.user());
            return obj("vouchersAmount", v == null ? "0.00" : WITHDRAW_FEE().toPlainString());
        });
        s.lib("POST", "/asset/withdrawal_fee_cal", r -> {
            User u = r.user();
            BigDecimal amount = r.amount("amount");
            if (amount.compareTo(u.balance) > 0) throw fail("BALANCE_NOT_ENOUGH", "账户余额不足");
            return obj("withdrawalFee", fee(u, r.b("useVoucher")));
        });
        s.lib("POST", "/asset/cash_out", r -> {
            User u = r.user();
            BigDecimal amount = r.amount("amount");
            st.checkTradePwd(u, r.s("tradePwd"));
            if (u.bankNo == null) throw fail("BANKCARD_MISSING", "请先绑定银行卡");
            if (amount.compareTo(u.balance) > 0) throw fail("BALANCE_NOT_ENOUGH", "账户余额不足");
            boolean useVoucher = r.b("useVoucher");
            BigDecimal fee = fee(u, useVoucher);
            if (amount.compareTo(fee) <= 0) throw fail("AMOUNT_TOO_SMALL", "提现金额需大于手续费");
            if (useVoucher && fee.signum() == 0) withdrawVoucher(u).status = 1;
            st.move(u, amount.negate(), 2, "提现", "提现到" + u.bankName);
            Order o = order(amount, "提现");
            o.fee = fee;
            o.bank = u.bankName + "(" + u.bankNo.substring(u.bankNo.length() - 4) + ")";
            u.cashes.add(0, o);
            u.frozen = u.frozen.add(amount);
            st.message(u, "trade", "提现申请成功", "您申请提现" + amount + "元，手续费" + fee + "元");
            return obj("withdrawalFee", fee);
        });
        s.lib("GET", "/asset/cashes", r -> {
            List<Object> list = new ArrayList<>();
            for (Order o : r.user().cashes) {
                list.add(obj("cashDateStr", o.date, "amount", o.amount, "status", o.status,
                        "statusStr", o.status == 0 ? "处理中" : o.status == 1 ? "提现成功" : "提现失败", "bank", o.bank));
            }
            return obj("totalSize", list.size(), "datalist", page(list, r.page(), r.perPage(20)));
        });
        s.lib("GET", "/asset/recharges", r -> {
            List<Object> list = new ArrayList<>();
            for (Order o : r.user().recharges) {
                list.add(obj("date", o.date, "amount", o.amount, "status", o.status,
                        "statusStr", o.status == 0 ? "待支付" : o.status == 1 ? "充值成功" : "充值失败",
                        "type", o.channel.startsWith("微信") ? 2 : o.channel.startsWith("连连") ? 3 : 1, "typeStr", o.channel));
            }
            return obj("totalSize", list.size(), "datalist", page(list, r.page(), r.perPage(20)));
        });
        s.lib("GET", "/asset/records", r -> {
            int type = r.i("type", -1);
            String startDate = r.s("startDate");
            List<Object> list = new ArrayList<>();
            for (Record x : r.user().records) {
                // The app's filter 5 ("其他") takes every type from 5 on (current deposit, transfer).
                if (type > 0 && (type < 5 ? x.type != type : x.type < 5)) continue;
                if (startDate != null && !startDate.isEmpty() && x.date.compareTo(startDate) < 0) continue;
                list.add(obj("type", x.type, "typeStr", x.typeStr, "operationTypeStr", x.remark,
                        "operationDateStr", x.date, "bpFlag", x.bpFlag, "operationAmount", x.amount,
                        "balanceAmount", x.balanceAfter));
            }
            return obj("totalSize", list.size(), "datalist", page(list, r.page(), r.perPage(20)));
        });

        // ---- official account summary ----
        s.api("GET", "/v2/assets/tzj/account", r -> {
            User u = r.user();
            BigDecimal debt = u.awaitCapital().add(u.awaitInterest());
            return obj("totalAmount", u.balance.add(u.frozen).add(u.huoqi).add(debt), "totalBalance", u.balance,
                    "currentAmount", u.huoqi, "frozenAmount", u.frozen, "debtWaitAmount", debt);
        });
        s.api("GET", "/v2/assets/balance", r -> {
            User u = r.user();
            BigDecimal invested = ZERO;
            for (Invest i : u.invests) invested = invested.add(i.amount);
            BigDecimal novice = new BigDecimal("10000.00").subtract(invested);
            return obj("totalBalance", u.balance, "noviceQuota", novice.signum() > 0 ? novice : ZERO,
                    "exclusiveQuota", ZERO);
        });
    }

    // ---- work ----

    private Object buyBorrow(Req r) {
        User u = r.user();
        Borrow b = borrow(r.s("borrowid"));
        BigDecimal part = r.amount("investPart");
        st.checkTradePwd(u, r.s("tradePwd"));
        if (b.left.signum() == 0) throw fail("BORROW_SOLD_OUT", "该项目已售罄");
        if (b.source != null && b.source.transfer == b && st.usersByTel.get(sellerTel(b)) == u) {
            throw fail("BUY_OWN_TRANSFER", "不能购买自己转让的债权");
        }
        Voucher v = st.voucherOf(u, r.s("vouchers"));
        // A cash voucher (2) or red packet (5) adds its money to what the user pays; a raise (4)
        // adds its rate on up to its cap.
        BigDecimal off = ZERO;
        if (v != null) {
            if (v.status != 0) throw fail("VOUCHER_USED", "优惠券已使用或已过期");
            if (v.type == 3) throw fail("VOUCHER_INVALID", "该券不能用于投资");
            if (part.compareTo(v.minAmount) < 0) throw fail("VOUCHER_LIMIT", "投资金额未达到优惠券使用条件");
            if (v.type != 4) off = v.amount;
        }
        BigDecimal principal = part.add(off);
        if (principal.compareTo(b.left) > 0) throw fail("AMOUNT_OVER_LEFT", "投资金额超过剩余可投金额");
        if (part.compareTo(b.minInvest) < 0 && principal.compareTo(b.left) != 0) throw fail("AMOUNT_TOO_SMALL", "起投金额为" + b.minInvest + "元");
        if (part.compareTo(u.balance) > 0) throw fail("BALANCE_NOT_ENOUGH", "账户余额不足");
        st.move(u, part.negate(), 3, "投资", "投资" + b.title);
        b.left = b.left.subtract(principal);
        Invest i = new Invest();
        i.id = st.nextId();
        i.borrow = b;
        i.amount = principal;
        BigDecimal interest = b.interestOn(principal);
        i.interest = interest;
        if (v != null && v.type == 4) {
            BigDecimal raised = v.maxAmount.signum() > 0 ? min(part, v.maxAmount) : part;
            i.interest = i.interest.add(b.interestOn(raised, v.rate));
        }
        i.date = ServerState.now();
        i.dueDate = b.source != null ? b.source.dueDate : ServerState.day(b.days());
        if (v != null) {
            v.status = 1;
            i.voucherCode = v.code;
            i.voucherAmount = off;
        }
        u.invests.add(0, i);
        if (b.source != null) paySeller(b, principal);
        st.message(u, "trade", "投资成功", "您已成功投资" + b.title + " " + principal + "元");
        return obj("effectInvestAmount", principal, "receiveAmount", principal.add(i.interest), "receiveCapitalAmount", principal,
                "receiveInterestAmount", interest, "vouchersAmount", off, "vouchersType", v == null ? 0 : v.type,
                "ad", "", "repaymentDate", i.dueDate);
    }

    /** The seller of a transfer borrow gets each part as it sells, less the transfer fee. */
    private void paySeller(Borrow t, BigDecimal part) {
        Invest src = t.source;
        User seller = st.usersByTel.get(sellerTel(t));
        BigDecimal fee = part.multiply(TRANSFER_FEE_RATE).setScale(2, RoundingMode.HALF_UP);
        st.move(seller, part.subtract(fee), 7, "债权转让", "转让" + src.borrow.title + "，手续费" + fee + "元");
        if (t.left.signum() == 0) {
            src.status = Invest.TRANSFERRED;
            st.message(seller, "trade", "转让成功", "您转让的" + src.borrow.title + "已全部售出");
        }
    }

    private String sellerTel(Borrow t) {
        for (User u : st.usersByTel.values()) if (u.invests.contains(t.source)) return u.telephone;
        return null;
    }

    private Object recommended(Req r) {
        List<Object> borrows = new ArrayList<>();
        BigDecimal total = ZERO;
        for (User u : st.usersByTel.values()) for (Invest i : u.invests) total = total.add(i.amount);
        for (Borrow b : st.borrows.values()) {
            if (b.source != null || b.left.signum() == 0) continue;
            Map<String, Object> m = borrowJson(b);
            m.put("desc", b.minInvest.stripTrailingZeros().toPlainString() + "元起投");
            m.put("showBackground", borrows.isEmpty());
            if (borrows.size() < 3) borrows.add(m);
        }
        return obj("operationalData", obj("totalAmount", total.toPlainString()), "ads", MarketHandlers.bannerList(st),
                "borrows", borrows, "platforms", MarketHandlers.projectBids(st, 3));
    }

    private Map<String, Object> transferList(Req r, int status) {
        User u = r.user();
        List<Object> list = new ArrayList<>();
        for (Invest i : u.invests) {
            if (i.status != status || (status == Invest.HOLDING && i.borrow.source != null)) continue;
            Borrow t = i.transfer;
            int held = daysBetween(i.date.substring(0, 10), ServerState.day(0));
            int left = daysBetween(ServerState.day(0), i.dueDate);
            BigDecimal interestSoFar = i.interest.multiply(new BigDecimal(held)).divide(new BigDecimal(Math.max(1, held + left)), 2, RoundingMode.DOWN);
            BigDecimal base = i.amount.multiply(TRANSFER_FEE_RATE).setScale(2, RoundingMode.HALF_UP);
            list.add(obj("investId", i.id, "borrowId", i.borrow.id, "borrowTitle", i.borrow.title, "rate", t == null ? i.borrow.rate : t.rate,
                    "receiveAmount", i.amount.add(i.interest), "receiveCapitalAmount", i.amount,
                    "receiveInterestAmount", i.interest, "receiveTime", i.dueDate + " 00:00:00",
                    "borrowAmount", t == null ? i.amount : t.amount, "projectProgress", t == null ? 0 : t.progress(),
                    "transferTime", i.transferDate, "defaultWantedIncome", interestSoFar.setScale(0, RoundingMode.DOWN).toPlainString(),
                    "limitedWantedIncome", i.interest.setScale(0, RoundingMode.DOWN).toPlainString(),
                    "baseFee", base, "fee", t == null ? base : t.fee, "extraFee", ZERO,
                    "vouchersType", i.voucherCode == null ? 0 : 1, "alreadyInterestPeroid", held,
                    "leftInterestPeroid", left, "alreadyInterestAmount", interestSoFar,
                    "vouchers", i.voucherCode == null ? "" : i.voucherCode));
        }
        return obj("totalSize", list.size(), "dataList", page(list, r.page(), r.perPage(20)));
    }

    private Order openRecharge(Req r, String channel) {
        User u = r.user();
        if (u.bankNo == null && u.idCardNo == null) throw fail("IDCARD_REQUIRED", "请先完成实名认证");
        Order o = order(r.amount("amount"), channel);
        u.recharges.add(0, o);
        return o;
    }

    /** A recharge order paid: the money reaches the balance. */
    private void paid(User u, Order o) {
        o.status = 1;
        st.move(u, o.amount, 1, "充值", o.channel + "充值");
        u.hasRecharged = true;
        st.message(u, "trade", "充值成功", "您已成功充值" + o.amount + "元");
    }

    private Order order(BigDecimal amount, String channel) {
        Order o = new Order();
        o.orderNo = "NO" + System.currentTimeMillis() + st.nextId();
        o.amount = amount;
        o.channel = channel;
        o.date = ServerState.now();
        return o;
    }

    private Voucher withdrawVoucher(User u) {
        for (Voucher v : u.vouchers) if (v.type == 3 && v.status == 0) return v;
        return null;
    }

    private BigDecimal fee(User u, boolean useVoucher) {
        return useVoucher && withdrawVoucher(u) != null ? ZERO : WITHDRAW_FEE();
    }

    private static BigDecimal WITHDRAW_FEE() {
        return ServerState.WITHDRAW_FEE;
    }

    private BigDecimal redemptionAmount(Req r, User u) {
        BigDecimal amount = r.amount("amount");
        st.checkTradePwd(u, r.s("tradePwd"));
        if (amount.compareTo(u.huoqi) > 0) throw fail("AMOUNT_OVER_HOLDING", "转出金额超过活期持有金额");
        return amount;
    }

    private BigDecimal userHuoqiLeft(User u) {
        BigDecimal left = st.huoqiMaxPerUser.subtract(u.huoqi);
        return left.signum() > 0 ? left : ZERO;
    }

    private BigDecimal perTenThousand() {
        return new BigDecimal(10000).multiply(st.huoqiRate).divide(new BigDecimal(36500), 4, RoundingMode.DOWN);
    }

    private static void bill(List<Record> list, BigDecimal amount, int type, String remark) {
        Record x = new Record();
        x.amount = amount;
        x.type = type;
        x.remark = remark;
        x.date = ServerState.now();
        list.add(0, x);
    }

    private static Map<String, Object> records(Req r, List<Record> all, boolean interest) {
        List<Object> list = new ArrayList<>();
        for (Record x : all) {
            list.add(interest ? obj("dateStr", x.date, "interestAmount", x.amount)
                    : obj("amount", x.amount, "type", x.type, "dateStr", x.date, "remark", x.remark));
        }
        return obj("totalSize", list.size(), "dataList", page(list, r.page(), r.perPage(20)));
    }

    private Borrow borrow(String id) {
        Borrow b = id == null ? null : st.borrow(id);
        if (b == null) throw fail("BORROW_NOT_FOUND", "项目不存在");
        return b;
    }

    private Invest invest(User u, String id) {
        for (Invest i : u.invests) if (i.id.equals(id)) return i;
        throw fail("INVEST_NOT_FOUND", "投资记录不存在");
    }

    /** regular/interests|investment/{a}/{b}: either part may be the investment id. */
    private Invest investOf(Req r) {
        User u = r.user();
        for (Invest i : u.invests) {
            if (i.id.equals(r.groups[1]) || i.id.equals(r.groups[0])) return i;
        }
        for (Invest i : u.invests) if (i.borrow.id.equals(r.groups[0]) || i.borrow.id.equals(r.groups[1])) return i;
        throw fail("INVEST_NOT_FOUND", "投资记录不存在");
    }

    private static BigDecimal renewReward(Invest i) {
        return new BigDecimal(i.renewTimes >= 2 ? "1.00" : "0.50");
    }

    static Map<String, Object> borrowJson(Borrow b) {
        // Seconds until the borrow goes online (rounded up), 0 once it is.
        long onlineSec = 0;
        try {
            long ms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(b.onlineDate).getTime() - System.currentTimeMillis();
            onlineSec = Math.max(0, ms + 999) / 1000;
        } catch (ParseException e) {
            // an unreadable time counts as online
        }
        return obj("id", b.id, "title", b.title, "borrowAmount", b.amount, "rate", b.rate, "increaseInterest", b.increase,
                "projectProgress", b.progress(), "borrowPeriod", b.period, "borrowPeriodUnit", b.periodUnit,
                "borrowType", b.borrowType, "tagType", b.tagType, "tag", b.tag, "channel", b.channel,
                "repaymentType", b.repaymentType, "repaymentTypeStr", b.repaymentTypeStr, "onlineDateStr", b.onlineDate,
                "expireDateStr", b.expireDate, "onlineSec", onlineSec, "activityType", 0,
                "tenThousandCopiesIncome", b.interestOn(new BigDecimal(10000)), "balancePart", b.left,
                "status", b.left.signum() > 0 ? 1 : 2, "activityName", "", "descriptionUrl", "", "exclusiveUrl", "",
                "activityTagUrl", "", "platLogoUrl", "", "platCreditLevel", "", "platCnName", "",
                "minInvest", b.minInvest, "extra", obj("title", b.minInvest.stripTrailingZeros().toPlainString() + "元起投"));
    }

    private static BigDecimal min(BigDecimal a, BigDecimal b) {
        return a.compareTo(b) <= 0 ? a : b;
    }

    static int daysBetween(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            long d = f.parse(to).getTime() - f.parse(from).getTime();
            return (int) Math.max(0, Math.round(d / 86400000.0));
        } catch (ParseException e) {
            return 0;
        }
    }
}
