// Stands in for the app's backend (API host, web host and SERVICES_URL): the in-memory data of the
// backend - users and their money, products, vouchers, messages, third-party platforms, settings.
package com.torlevio.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public final class ServerState {

    public static final BigDecimal ZERO = new BigDecimal("0.00");
    /** Fee for one withdrawal unless a withdrawal voucher pays it. */
    public static final BigDecimal WITHDRAW_FEE = new BigDecimal("2.00");
    /** Annual rate of the current deposit (huoqi), in percent. */
    public BigDecimal huoqiRate = new BigDecimal("6.00");
    /** What the current deposit can still take in. */
    public BigDecimal huoqiQuotaLeft = new BigDecimal("1000000.00");
    public BigDecimal huoqiMaxPerUser = new BigDecimal("50000.00");

    public static final class User {
        public String id, telephone, password, tradePwd, realname, idCardNo, nickname = "";
        public String bankNo, bankCode, bankName, weixinOpenId, source, regDate;
        public boolean baofooAuth, telephoneVerified = true, hasRecharged;
        public BigDecimal balance = ZERO, frozen = ZERO, huoqi = ZERO, huoqiInterest = ZERO,
                huoqiYesterday = ZERO, redemptionFrozen = ZERO;
        public final List<Voucher> vouchers = new ArrayList<>();
        public final List<Msg> messages = new ArrayList<>();
        public final List<Record> records = new ArrayList<>();
        public final List<Order> recharges = new ArrayList<>();
        public final List<Order> cashes = new ArrayList<>();
        public final List<Invest> invests = new ArrayList<>();
        public final List<Record> huoqiBills = new ArrayList<>();
        public final List<Record> huoqiInterests = new ArrayList<>();
        public final Map<String, String> platformAccounts = new LinkedHashMap<>();
        public final List<String> feedback = new ArrayList<>();
        public final List<byte[]> logs = new ArrayList<>();
        public boolean autoBuyOpen;
        public int autoBuyAmount, autoBuyReserved;
        public boolean autoBuyMax;
        /** When the last asset sync (PUT v2/assets) started, in milliseconds; 0 never. */
        public long syncedAt;
        public List<String> autoBuyPeriods = new ArrayList<>(), autoBuyTypes = new ArrayList<>();

        public BigDecimal balance() {
            return balance;
        }

        public BigDecimal huoqi() {
            return huoqi;
        }

        /** Money waiting to come back from regular products (principal of held investments). */
        public BigDecimal awaitCapital() {
            BigDecimal s = ZERO;
            for (Invest i : invests) if (i.status == Invest.HOLDING || i.status == Invest.TRANSFERRING) s = s.add(i.amount);
            return s;
        }

        public BigDecimal awaitInterest() {
            BigDecimal s = ZERO;
            for (Invest i : invests) if (i.status == Invest.HOLDING || i.status == Invest.TRANSFERRING) s = s.add(i.interest);
            return s;
        }
    }

    public static final class Borrow {
        public String id, title, periodUnit = "月", tag = "", tagType = "0", repaymentTypeStr = "到期还本付息";
        public BigDecimal amount, left, rate, increase = ZERO, minInvest = new BigDecimal("100.00");
        public int period, borrowType, repaymentType = 1, channel;
        public String onlineDate, expireDate;
        /** For a transfer borrow: the investment being sold and its fee. */
        public Invest source;
        public BigDecimal fee = ZERO;

        public int progress() {
            if (amount.signum() == 0) return 100;
            return amount.subtract(left).multiply(new BigDecimal(100)).divide(amount, 0, RoundingMode.DOWN).intValue();
        }

        int days() {
            return "天".equals(periodUnit) ? period : period * 30;
        }

        /** Interest on an amount over the whole term (months count as twelfths of a year). */
        BigDecimal interestOn(BigDecimal part) {
            return interestOn(part, rate.add(increase));
        }

        BigDecimal interestOn(BigDecimal part, BigDecimal yearRate) {
            BigDecimal perYear = new BigDecimal("天".equals(periodUnit) ? 36500 : 1200);
            return part.multiply(yearRate).multiply(new BigDecimal(period)).divide(perYear, 2, RoundingMode.DOWN);
        }
    }

    public static final class Invest {
        public static final int HOLDING = 0, TRANSFERRING = 1, TRANSFERRED = 2, REPAID = 3;
        public String id, date, dueDate, voucherCode;
        public Borrow borrow;
        public BigDecimal amount, interest, voucherAmount = ZERO;
        public int status = HOLDING, renewTimes;
        public boolean autoRenew;
        public List<String> renewMonths = new ArrayList<>(), renewTypes = new ArrayList<>();
        public Borrow transfer;
        public String transferDate;
    }

    public static final class Voucher {
        /**
         * type as the app reads it: 2 cash voucher and 5 red packet (money added to the investment),
         * 4 interest raise (rate on up to maxAmount, 0 no cap), 3 withdrawal fee.
         */
        public String id, code, title, expire, borrowId;
        public int type, status;   // status 0 unused, 1 used, 2 expired
        public BigDecimal amount = ZERO, rate = ZERO, minAmount = ZERO, maxAmount = ZERO;
        public int minPeriod, maxPeriod = 36;
    }

    public static final class Msg {
        public int id;
        public String category, title, desc, url = "", createAt;
        public boolean read;
    }

    /** A line of a record list: capital flow, huoqi bill, huoqi interest. */
    public static final class Record {
        public int type, bpFlag;
        public String typeStr, remark, date;
        public BigDecimal amount, balanceAfter;
    }

    /** A recharge or a withdrawal. status: 0 pending, 1 done, 2 failed. */
    public static final class Order {
        public String orderNo, date, channel, bank = "";
        public BigDecimal amount, fee = ZERO;
        public int status;
    }

    public static final class Platform {
        public String enName, cnName, creditLevel = "A", background = "民营系", logo = "";
        public BigDecimal minRate, maxRate, tradeVolume = new BigDecimal("100000000");
        public int minPeriod = 1, maxPeriod = 12;
        public boolean recommend, activity;
        public final List<Bid> bids = new ArrayList<>();
        /** Telephones that already hold an account there (register is refused with 406). */
        public final List<String> knownTelephones = new ArrayList<>();
    }

    public static final class Bid {
        public String id, name, periodUnit = "月", type = "safe", repayType = "等额本息";
        public BigDecimal amount, left, rate, reward = ZERO;
        public int period;
        public Platform platform;
        /** Investments that users made on the platform through their bound account. */
        public final Map<String, BigDecimal> investedBy = new LinkedHashMap<>();
        /** When each of those users invested ("yyyy-MM-dd HH:mm:ss"). */
        public final Map<String, String> investedAt = new LinkedHashMap<>();

        public int progress() {
            return amount.subtract(left).multiply(new BigDecimal(100)).divide(amount, 0, RoundingMode.DOWN).intValue();
        }
    }

    public final Map<String, User> usersByTel = new LinkedHashMap<>();
    public final Map<String, User> sessions = new LinkedHashMap<>();
    public final Map<String, Borrow> borrows = new LinkedHashMap<>();
    public final Map<String, Platform> platforms = new LinkedHashMap<>();
    /** Voucher codes a user can exchange (vouchers/active). */
    public final Map<String, Voucher> exchangeCodes = new LinkedHashMap<>();
    /** Captcha token -> answer; telephone -> last SMS code; telephone -> codes sent. */
    public final Map<String, String> captchas = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final Map<String, Integer> smsSent = new LinkedHashMap<>();
    /** Settings served by config, market/start_up, share/index, hotfix. */
    public final Map<String, String> config = new LinkedHashMap<>();
    /** The hot-fix patch that hotfix offers as static/{config hotfix.apkName}, or none. */
    public byte[] patch;
    public final List<String[]> banners = new ArrayList<>();
    public final List<String[]> tasks = new ArrayList<>();
    public final Map<String, String> messageCategories = new LinkedHashMap<>();
    /** Category id -> its icon, as an image address or Base64 image data ("data:image/png;base64,..."). */
    public final Map<String, String> messageCategoryIcons = new LinkedHashMap<>();
    /**
     * Banks a card can be bound at, by code: code, name, logoUrl (a path on this server) and the
     * recharge limits as text.
     */
    public final Map<String, Map<String, Object>> banks = new LinkedHashMap<>();

    private final AtomicInteger ids = new AtomicInteger(1000);
    private final AtomicInteger msgIds = new AtomicInteger(1);
    final Random random = new Random();

    ServerState() {
        messageCategories.put("system", "系统消息");
        messageCategories.put("trade", "交易消息");
        messageCategories.put("activity", "活动消息");
        // task, title, desc and the app's link for it (the app names links for the first and third only)
        tasks.add(new String[]{"register", "注册账户", "完成注册领取新手红包", "lendapp://register"});
        tasks.add(new String[]{"idcard", "实名认证", "完成实名认证保障资金安全", ""});
        tasks.add(new String[]{"bankcard", "绑定银行卡", "绑定银行卡即可充值", "lendapp://my/settings/bankcard"});
        tasks.add(new String[]{"recharge", "首次充值", "首次充值即可投资", ""});
        tasks.add(new String[]{"invest", "首次投资", "完成首次投资获得奖励", ""});
        addBank("icbc", "中国工商银行", "10", "50000", "50000");
        addBank("abc", "中国农业银行", "10", "20000", "50000");
        addBank("ccb", "中国建设银行", "10", "50000", "-1");
        addBank("boc", "中国银行", "10", "20000", "100000");
        addBank("cmb", "招商银行", "10", "50000", "200000");
        addBank("cib", "兴业银行", "10", "50000", "-1");
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }

    String code(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    User newUser(String tel) {
        User u = new User();
        u.id = nextId();
        u.telephone = tel;
        u.regDate = now();
        usersByTel.put(tel, u);
        message(u, "system", "注册成功", "欢迎注册，完成实名认证和绑卡即可投资。");
        return u;
    }

    String openSession(User u) {
        String key = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, u);
        return key;
    }

    void closeSessions(User u) {
        sessions.values().removeIf(x -> x == u);
    }

    Msg message(User u, String category, String title, String desc) {
        Msg m = new Msg();
        m.id = msgIds.getAndIncrement();
        m.category = category;
        m.title = title;
        m.desc = desc;
        m.createAt = now();
        u.messages.add(0, m);
        return m;
    }

    /** Moves the balance and writes a capital-flow line. bpFlag 1 is money going out. */
    void move(User u, BigDecimal delta, int type, String typeStr, String remark) {
        BigDecimal next = u.balance.add(delta);
        if (next.signum() < 0) throw Req.fail("BALANCE_NOT_ENOUGH", "账户余额不足");
        u.balance = next;
        Record r = new Record();
        r.type = type;
        r.typeStr = typeStr;
        r.remark = remark;
        r.bpFlag = delta.signum() < 0 ? 1 : 0;
        r.amount = delta.abs();
        r.balanceAfter = next;
        r.date = now();
        u.records.add(0, r);
    }

    void checkTradePwd(User u, String tradePwd) {
        if (u.tradePwd == null) throw Req.fail("TRADE_PWD_NOT_SET", "请先设置交易密码");
        if (!u.tradePwd.equals(tradePwd)) throw Req.fail("TRADE_PWD_ERROR", "交易密码错误");
    }

    void checkSms(String tel, String code) {
        String sent = smsCodes.get(tel);
        if (sent == null || code == null || !sent.equals(code.trim())) {
            throw Req.fail("VERIFY_CODE_ERROR", "短信验证码错误");
        }
        smsCodes.remove(tel);
    }

    String sendSms(String tel) {
        String c = code(6);
        smsCodes.put(tel, c);
        smsSent.merge(tel, 1, Integer::sum);
        return c;
    }

    Voucher voucherOf(User u, String codeOrId) {
        if (codeOrId == null || codeOrId.isEmpty()) return null;
        for (Voucher v : u.vouchers) if (codeOrId.equals(v.code) || codeOrId.equals(v.id)) return v;
        throw Req.fail("VOUCHER_INVALID", "优惠券不存在");
    }

    /**
     * The nightly settlement: one day of current-deposit interest, investments due by today paid
     * back with interest, and pending withdrawals sent to the bank.
     */
    public synchronized void settleDay() {
        String today = day(0);
        for (User u : usersByTel.values()) {
            if (u.huoqi.signum() > 0) {
                BigDecimal interest = u.huoqi.multiply(huoqiRate).divide(new BigDecimal(36500), 2, RoundingMode.DOWN);
                u.huoqi = u.huoqi.add(interest);
                u.huoqiInterest = u.huoqiInterest.add(interest);
                u.huoqiYesterday = interest;
                Record r = new Record();
                r.amount = interest;
                r.date = now();
                r.type = 3;
                r.remark = "收益";
                u.huoqiInterests.add(0, r);
            }
            for (Invest i : u.invests) {
                if (i.status != Invest.HOLDING || i.dueDate.compareTo(today) > 0) continue;
                i.status = Invest.REPAID;
                move(u, i.amount.add(i.interest), 4, "回款", i.borrow.title + "到期回款");
                message(u, "trade", "回款到账", i.borrow.title + "已回款" + i.amount.add(i.interest) + "元");
            }
            for (Order o : u.cashes) {
                if (o.status != 0) continue;
                o.status = 1;
                u.frozen = u.frozen.subtract(o.amount);
                message(u, "trade", "提现成功", "您提现的" + o.amount + "元已到账");
            }
        }
    }

    // ---- seeding and reading for tests ----

    public User user(String telephone) {
        return usersByTel.get(telephone);
    }

    public Borrow borrow(String id) {
        return borrows.get(id);
    }

    public Platform platform(String enName) {
        return platforms.get(enName);
    }

    /** A bank cards can be bound at; dayMax "-1" means no daily limit. */
    public Map<String, Object> addBank(String code, String name, String onceMin, String onceMax, String dayMax) {
        Map<String, Object> b = BackendServer.obj("code", code, "name", name, "logoUrl", "static/bank/" + code + ".png", "onceRechargeMinimum", onceMin,
                "onceRechargeMaximum", onceMax, "dayRechargeMaximum", dayMax);
        banks.put(code, b);
        return b;
    }

    /** The last SMS code sent to a telephone (what the user would read on the phone). */
    public String lastSmsCode(String telephone) {
        return smsCodes.get(telephone);
    }

    /** The answer drawn in a captcha image. */
    public String captchaAnswer(String token) {
        return captchas.get(token);
    }
}
