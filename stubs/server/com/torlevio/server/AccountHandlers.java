// Stands in for the app's backend: account endpoints - captcha, SMS codes, register, login,
// passwords, real name, telephone, nickname, banks and bank card, WeChat binding, messages, vouchers,
// feedback and log upload.
package com.torlevio.server;

import com.torlevio.server.ServerState.Msg;
import com.torlevio.server.ServerState.User;
import com.torlevio.server.ServerState.Voucher;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.torlevio.server.BackendServer.obj;
import static com.torlevio.server.Req.fail;

final class AccountHandlers {
    private final BackendServer s;
    private final ServerState st;
    /** Telephone whose SMS code passed sms/verification, for the step that follows it. */
    private final java.util.Set<String> smsVerified = new java.util.HashSet<>();

    AccountHandlers(BackendServer s, ServerState st) {
        this.s = s;
        this.st = st;
    }

    void register() {
        s.api("GET", "/v2/captcha", r -> captcha());
        s.api("POST", "/v2/register/verifyCode", this::registerVerifyCode);
        s.api("POST", "/sms", this::sendSms);
        s.api("POST", "/sms/verification", this::verifySms);
        s.api("POST", "/v2/register", this::registerUser);
        s.api("POST", "/login", this::login);
        s.api("POST", "/logout", r -> {
            st.closeSessions(r.user());
            return null;
        });
        s.api("GET", "/user", r -> userJson(r.user()));
        s.api("GET", "/v2/tasks", r -> tasks(r.userOrNull()));
        s.api("POST", "/feedback/add", r -> {
            String content = r.need("content", "请输入反馈内容");
            User u = r.userOrNull();
            if (u != null) u.feedback.add(content);
            st.config.merge("feedback.count", "1", (a, b) -> String.valueOf(Integer.parseInt(a) + 1));
            return null;
        });
        s.api("POST", "/v2/logs", r -> {
            if (r.body.length == 0) throw fail("FILE_MISSING", "没有日志文件");
            User u = r.userOrNull();
            if (u != null) u.logs.add(r.body);
            return null;
        });
        // WeChat
        s.api("POST", "/oauth/weixin/login", r -> {
            String openId = r.need("weixinOpenId", "微信授权失败");
            for (User u : st.usersByTel.values()) {
                if (openId.equals(u.weixinOpenId)) return obj("auth_key", st.openSession(u), "userInfo", userJson(u));
            }
            throw fail("WEIXIN_NOT_BOUND", "该微信尚未绑定账户，请先注册或登录");
        });
        s.api("POST", "/oauth/weixin/user_bind", r -> {
            User u = r.user();
            String openId = r.need("weixinOpenId", "微信授权失败");
            for (User o : st.usersByTel.values()) {
                if (o != u && openId.equals(o.weixinOpenId)) throw fail("WEIXIN_BOUND", "该微信已绑定其他账户");
            }
            u.weixinOpenId = openId;
            return null;
        });
        s.api("POST", "/oauth/weixin/user_unbind", r -> {
            User u = r.user();
            if (u.weixinOpenId == null) throw fail("WEIXIN_NOT_BOUND", "尚未绑定微信");
            u.weixinOpenId = null;
            return null;
        });
        // passwords, identity, telephone, nickname, bank card
        s.api("POST", "/v2/register/password", r -> {
            User u = r.user();
            if (u.password != null) throw fail("PASSWORD_EXISTS", "已设置登录密码");
            u.password = checkedPassword(r.need("password", "请输入登录密码"));
            return null;
        });
        s.api("POST", "/password/modify", r -> {
            User u = r.user();
            if (!r.need("oldPassword", "请输入原登录密码").equals(u.password)) throw fail("PASSWORD_ERROR", "原登录密码错误");
            u.password = checkedPassword(r.need("newPassword", "请输入新登录密码"));
            return null;
        });
        s.api("POST", "/password/reset", r -> {
            String tel = r.need("telephone", "请输入手机号");
            User u = st.user(tel);
            if (u == null) throw fail("USER_NOT_FOUND", "该手机号未注册");
            st.checkSms(tel, r.s("verifycode"));
            u.password = checkedPassword(r.need("password", "请输入新登录密码"));
            st.closeSessions(u);
            return null;
        });
        s.api("POST", "/tradepwd", r -> {
            User u = r.user();
            if (u.tradePwd != null) throw fail("TRADE_PWD_EXISTS", "已设置交易密码");
            u.tradePwd = checkedTradePwd(r.need("tradePwd", "请输入交易密码"), u);
            return null;
        });
        s.api("POST", "/tradepwd/modify", r -> {
            User u = r.user();
            st.checkTradePwd(u, r.need("oldTradePwd", "请输入原交易密码"));
            u.tradePwd = checkedTradePwd(r.need("newTradePwd", "请输入新交易密码"), u);
            return null;
        });
        s.api("POST", "/tradepwd/verification", r -> {
            st.checkTradePwd(r.user(), r.need("tradePwd", "请输入交易密码"));
            return null;
        });
        s.api("POST", "/tradepwd/retrieve", r -> {
            User u = r.user();
            if (!smsVerified.remove(u.telephone)) throw fail("VERIFY_CODE_REQUIRED", "请先验证手机号");
            u.tradePwd = checkedTradePwd(r.need("tradePwd", "请输入交易密码"), u);
            return null;
        });
        s.api("POST", "/user/idcard", r -> {
            User u = r.user();
            if (u.idCardNo != null) throw fail("IDCARD_EXISTS", "已完成实名认证");
            String name = r.need("realname", "请输入真实姓名");
            String no = r.need("idCardNo", "请输入身份证号").toUpperCase();
            if (!validIdCard(no)) throw fail("IDCARD_INVALID", "身份证号码不正确");
            for (User o : st.usersByTel.values()) {
                if (no.equals(o.idCardNo)) throw fail("IDCARD_USED", "该身份证已被认证");
            }
            u.realname = name;
            u.idCardNo = no;
            st.message(u, "system", "实名认证成功", "您已完成实名认证。");
            return obj("taskStatus", "OK");
        });
        s.api("POST", "/user/telephone", r -> {
            User u = r.user();
            String tel = r.need("telephone", "请输入新手机号");
            if (!tel.matches("1\\d{10}")) throw fail("TELEPHONE_INVALID", "手机号格式不正确");
            if (st.user(tel) != null && st.user(tel) != u) throw fail("TELEPHONE_EXISTS", "该手机号已注册");
            st.checkSms(tel, r.s("verifycode"));
            st.usersByTel.remove(u.telephone);
            u.telephone = tel;
            u.telephoneVerified = true;
            st.usersByTel.put(tel, u);
            return null;
        });
        s.api("POST", "/user/bankcard/rebind", r -> {
            User u = r.user();
            if (u.bankNo == null) throw fail("BANKCARD_MISSING", "尚未绑定银行卡");
            bindCard(u, r);
            return null;
        });
        s.api("GET", "/banks", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> b : st.banks.values()) {
                Map<String, Object> bank = new java.util.LinkedHashMap<>(b);
                bank.put("logoUrl", r.base() + b.get("logoUrl"));
                list.add(bank);
            }
            return obj("list", list);
        });
        s.api("POST", "/user/bankcard/sms", r -> {
            User u = r.user();
            if (u.idCardNo == null) throw fail("IDCARD_REQUIRED", "请先完成实名认证");
            if (u.bankNo != null) throw fail("BANKCARD_EXISTS", "已绑定银行卡");
            bank(r.need("bankCode", "请选择银行"));
            if (!r.need("bankNo", "请输入银行卡号").replace(" ", "").matches("\\d{16,19}")) throw fail("BANKNO_INVALID", "银行卡号不正确");
            String tel = r.need("telephone", "请输入银行预留手机号");
            if (!tel.matches("1\\d{10}")) throw fail("TELEPHONE_INVALID", "手机号格式不正确");
            st.sendSms(tel);
            return obj("telephone", tel, "message", "验证码已发送");
        });
        s.api("POST", "/user/bankcard", r -> {
            User u = r.user();
            if (u.idCardNo == null) throw fail("IDCARD_REQUIRED", "请先完成实名认证");
            if (u.bankNo != null) throw fail("BANKCARD_EXISTS", "已绑定银行卡");
            st.checkSms(r.need("telephone", "请输入银行预留手机号"), r.s("verifycode"));
            bindCard(u, r);
            st.message(u, "system", "绑卡成功", "您已成功绑定" + u.bankName + "银行卡。");
            return obj("taskStatus", "OK");
        });
        s.api("POST", "/user/nickname", r -> {
            User u = r.user();
            String name = r.need("nickname", "请输入昵称");
            if (name.length() > 16) throw fail("NICKNAME_INVALID", "昵称不能超过16个字");
            u.nickname = name;
            return obj("nickname", u.nickname, "nickname_flag", 1);
        });
        s.api("GET", "/v2/account", r -> {
            User u = r.user();
            BigDecimal cashTotal = ServerState.ZERO, received = ServerState.ZERO, next7 = ServerState.ZERO;
            for (ServerState.Order o : u.cashes) if (o.status == 1) cashTotal = cashTotal.add(o.amount);
            String in7 = ServerState.day(7);
            for (ServerState.Invest i : u.invests) {
                if (i.status == ServerState.Invest.REPAID) received = received.add(i.interest);
                else if (i.status != ServerState.Invest.TRANSFERRED && i.dueDate.compareTo(in7) <= 0) next7 = next7.add(i.amount).add(i.interest);
            }
            return obj("balanceAmount", u.balance, "cashTotalAmount", cashTotal, "receivedInterestAmount", received,
                    "next7dayReceiveAmount", next7, "awaitCapitalAmount", u.awaitCapital(),
                    "awaitInterestAmount", u.awaitInterest());
        });
        s.api("GET", "/v2/account/extra", r -> {
            User u = r.user();
            int unused = 0;
            for (Voucher v : u.vouchers) if (v.status == 0) unused++;
            BigDecimal invested = ServerState.ZERO;
            String next = null;
            BigDecimal nextAmount = ServerState.ZERO;
            for (ServerState.Invest i : u.invests) {
                invested = invested.add(i.amount);
                if (i.status == ServerState.Invest.HOLDING && (next == null || i.dueDate.compareTo(next) < 0)) {
                    next = i.dueDate;
                    nextAmount = i.amount.add(i.interest);
                }
            }
            return obj("point", invested.divide(new BigDecimal(100), 0, BigDecimal.ROUND_DOWN), "score",
                    u.idCardNo != null && u.bankNo != null ? "高" : "低", "unusedVouchers", unused,
                    "nextRepayAmountDesc", next == null ? "暂无待回款" : next + " 待回款" + nextAmount + "元",
                    "planDesc", u.autoBuyOpen ? "自动购买已开启" : "自动购买未开启");
        });
        // messages
        s.api("GET", "/messages/_count", r -> {
            int n = 0;
            for (Msg m : r.user().messages) if (!m.read) n++;
            return obj("count", n);
        });
        s.api("GET", "/messages", r -> {
            User u = r.user();
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> c : st.messageCategories.entrySet()) {
                List<Object> latest = new ArrayList<>();
                int unread = 0;
                String head = "", time = "";
                for (Msg m : u.messages) {
                    if (!m.category.equals(c.getKey())) continue;
                    if (!m.read) unread++;
                    if (latest.isEmpty()) {
                        head = m.title;
                        time = m.createAt;
                    }
                    if (latest.size() < 5) latest.add(msgJson(m));
                }
                list.add(obj("id", c.getKey(), "name", c.getValue(), "icon", st.messageCategoryIcons.getOrDefault(c.getKey(), ""), "unread", unread, "head", head,
                        "updateTime", time, "messages", latest));
            }
            return obj("list", list);
        });
        s.api("GET", "/messages/([^/]+)", r -> {
            int start = r.i("start", 0), limit = r.i("limit", 5);
            List<Object> list = new ArrayList<>();
            for (Msg m : r.user().messages) {
                if (!m.category.equals(r.groups[0]) || (start > 0 && m.id >= start)) continue;
                if (list.size() < limit) list.add(msgJson(m));
            }
            return obj("list", list);
        });
        s.api("POST", "/messages/([^/]+)", r -> {
            for (Msg m : r.user().messages) if (m.category.equals(r.groups[0])) m.read = true;
            return null;
        });
        // vouchers
        s.api("GET", "/v2/vouchers", r -> {
            List<Object> list = new ArrayList<>();
            for (Voucher v : r.user().vouchers) list.add(voucherBean(v));
            return obj("totalSize", list.size(), "dataList", list);
        });
        s.api("POST", "/vouchers/active", r -> {
            User u = r.user();
            String code = r.need("code", "请输入兑换码");
            Voucher template = st.exchangeCodes.remove(code);
            if (template == null) throw fail("CODE_INVALID", "兑换码无效或已使用");
            Voucher v = MarketHandlers.voucher(st, template.type, (template.type == 4 ? template.rate : template.amount).toPlainString(),
                    template.minAmount.toPlainString());
            v.maxAmount = template.maxAmount;
            u.vouchers.add(v);
            st.message(u, "activity", "兑换成功", "您已获得" + v.title);
            return null;
        });
        s.lib("GET", "/vouchers/gather", r -> {
            User u = r.user();
            String borrowId = r.s("borrowId");
            ServerState.Borrow b = borrowId == null || borrowId.isEmpty() || "null".equals(borrowId) ? null : st.borrow(borrowId);
            List<Object> list = new ArrayList<>();
            BigDecimal red = ServerState.ZERO;
            for (Voucher v : u.vouchers) {
                if (v.status != 0) continue;
                if (v.type == 5) red = red.add(v.amount);
                if (b != null && (v.type == 3 || b.period < v.minPeriod || b.period > v.maxPeriod
                        || (v.borrowId != null && !v.borrowId.equals(b.id)))) continue;
                list.add(voucherItem(v));
            }
            return obj("totalSize", list.size(), "redPacketTotalAmount", red, "exclusiveQuota", ServerState.ZERO,
                    "dataList", list);
        });
    }

    // ---- captcha and SMS ----

    private Object captcha() throws Exception {
        String answer = st.code(4);
        String token = java.util.UUID.randomUUID().toString();
        st.captchas.put(token, answer);
        return obj("image", drawDigits(answer), "token", token);
    }

    private Object registerVerifyCode(Req r) {
        String tel = r.need("telephone", "请输入手机号");
        if (!tel.matches("1\\d{10}")) throw fail("TELEPHONE_INVALID", "手机号格式不正确");
        if (st.user(tel) != null) throw fail("TELEPHONE_EXISTS", "该手机号已注册");
        String token = r.s("token"), code = r.s("code");
        boolean hasCaptcha = token != null && !token.isEmpty() && code != null && !code.isEmpty();
        if (hasCaptcha) {
            String answer = st.captchas.remove(token);
            if (answer == null || !answer.equalsIgnoreCase(code.trim())) throw fail("NEED_CAPTCHA", "图形验证码错误");
        } else if (st.smsSent.containsKey(tel)) {
            // Sending again to the same number needs the picture captcha.
            throw fail("NEED_CAPTCHA", "请输入图形验证码");
        }
        st.sendSms(tel);
        return obj("telephone", tel, "message", "验证码已发送");
    }

    private Object sendSms(Req r) {
        String tel = r.need("telephone", "请输入手机号");
        if (!tel.matches("1\\d{10}")) throw fail("TELEPHONE_INVALID", "手机号格式不正确");
        User u = r.userOrNull();
        // A logged-in user changing the number gets the code on the new number; otherwise the
        // number must belong to an account (finding the password).
        if (u == null && st.user(tel) == null) throw fail("USER_NOT_FOUND", "该手机号未注册");
        st.sendSms(tel);
        return obj("telephone", tel, "message", "验证码已发送");
    }

    private Object verifySms(Req r) {
        String tel = r.need("telephone", "请输入手机号");
        String code = r.need("verifycode", "请输入验证码");
        String sent = st.smsCodes.get(tel);
        if (sent == null || !sent.equals(code)) throw fail("VERIFY_CODE_ERROR", "短信验证码错误");
        smsVerified.add(tel);
        return obj("telephone", tel, "verifyCode", code);
    }

    private Object registerUser(Req r) {
        String tel = r.need("telephone", "请输入手机号");
        if (!tel.matches("1\\d{10}")) throw fail("TELEPHONE_INVALID", "手机号格式不正确");
        if (st.user(tel) != null) throw fail("TELEPHONE_EXISTS", "该手机号已注册");
        st.checkSms(tel, r.s("code"));
        User u = st.newUser(tel);
        String openId = r.s("weixinOpenId");
        if (openId != null && !openId.isEmpty()) u.weixinOpenId = openId;
        u.source = r.s("source");
        // New users get a red packet.
        Voucher v = MarketHandlers.voucher(st, 5, "20", "1000");
        u.vouchers.add(v);
        String inviter = r.s("invitationCode");
        if (inviter != null && st.user(inviter) != null) {
            st.user(inviter).vouchers.add(MarketHandlers.voucher(st, 5, "10", "500"));
        }
        return obj("uid", u.id, "token", st.openSession(u));
    }

    private Object login(Req r) {
        String name = r.need("username", "请输入手机号");
        String pwd = r.need("password", "请输入密码");
        User u = st.user(name);
        if (u == null) throw fail("USER_NOT_FOUND", "该手机号未注册");
        if (u.password == null || !u.password.equals(pwd)) throw fail("PASSWORD_ERROR", "用户名或密码错误");
        return obj("auth_key", st.openSession(u), "userInfo", userJson(u));
    }

    // ---- helpers ----

    private static String checkedPassword(String p) {
        if (p.length() < 8 || p.length() > 20 || p.matches("[0-9]*")) throw fail("PASSWORD_INVALID", "密码为8-20位，不能全为数字");
        return p;
    }

    private static String checkedTradePwd(String p, User u) {
        if (p.length() < 6 || p.length() > 16) throw fail("TRADE_PWD_INVALID", "交易密码长度为6-16位");
        if (p.equals(u.password)) throw fail("TRADE_PWD_SAME", "交易密码不能与登录密码相同");
        return p;
    }

    /** 18 characters whose last one is the ISO 7064 check character of the first 17. */
    static boolean validIdCard(String no) {
        if (!no.matches("\\d{17}[0-9X]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (no.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == no.charAt(17);
    }

    private Map<String, Object> bank(String code) {
        Map<String, Object> b = st.banks.get(code);
        if (b == null) throw fail("BANK_UNSUPPORTED", "暂不支持该银行");
        return b;
    }

    private void bindCard(User u, Req r) {
        Map<String, Object> b = bank(r.need("bankCode", "请选择银行"));
        String no = r.need("bankNo", "请输入银行卡号").replace(" ", "");
        if (!no.matches("\\d{16,19}")) throw fail("BANKNO_INVALID", "银行卡号不正确");
        u.bankNo = no;
        u.bankCode = (String) b.get("code");
        u.bankName = (String) b.get("name");
    }

    Map<String, Object> userJson(User u) {
        Map<String, Object> bank = u.bankCode == null ? null : bank(u.bankCode);
        boolean vip = u.awaitCapital().compareTo(new BigDecimal("50000")) >= 0;
        // A telephone not yet verified is left out: the app shows the verify form for an empty one.
        return obj("id", u.id, "username", u.telephone, "nickname", u.nickname,
                "telephone", u.telephoneVerified ? u.telephone : null,
                "telephoneFlag", u.telephoneVerified ? 1 : 0, "idCardNo", u.idCardNo, "realname", u.realname,
                "bankNo", u.bankNo, "bankName", u.bankName, "bankCode", u.bankCode,
                "bankLogoUrl", bank == null ? null : s.baseUrl() + bank.get("logoUrl"),
                "tradePwd", u.tradePwd == null ? "" : "******", "weixinOpenId", u.weixinOpenId, "source", u.source,
                "nicknameFlag", u.nickname.isEmpty() ? 0 : 1, "isBaofooAuthpay", u.baofooAuth ? 1 : 0,
                "isBaofooAPIAuthpay", u.baofooAuth ? 1 : 0,
                "onceRechargeMinimum", bank == null ? null : bank.get("onceRechargeMinimum"),
                "onceRechargeMaximum", bank == null ? null : bank.get("onceRechargeMaximum"),
                "dayRechargeMaximum", bank == null ? null : bank.get("dayRechargeMaximum"),
                "regDate", u.regDate, "hasRecharged", u.hasRecharged, "investDays", 0,
                "vip", obj("level", vip ? "V1" : "V0", "isVIP", vip, "levelName", vip ? "VIP1" : "普通用户",
                        "overdueDate", vip ? ServerState.day(365) : ""));
    }

    private List<Object> tasks(User u) {
        List<Object> list = new ArrayList<>();
        for (String[] t : st.tasks) {
            boolean done = u != null && ("register".equals(t[0]) || ("idcard".equals(t[0]) && u.idCardNo != null)
                    || ("bankcard".equals(t[0]) && u.bankNo != null) || ("recharge".equals(t[0]) && u.hasRecharged)
                    || ("invest".equals(t[0]) && !u.invests.isEmpty()));
            list.add(obj("task", t[0], "finished", done, "uri", t[3], "statusText", done ? "已完成" : "去完成",
                    "title", t[1], "desc", t[2]));
        }
        return list;
    }

    private static Map<String, Object> msgJson(Msg m) {
        List<Object> contents = new ArrayList<>();
        contents.add(obj("title", m.title, "desc", m.desc, "url", m.url, "banner", "", "link", m.url));
        return obj("id", m.id, "createAt", m.createAt, "contents", contents);
    }

    private static final String[] VOUCHER_STATUS = {"未使用", "已使用", "已过期"};

    private static Map<String, Object> voucherBean(Voucher v) {
        boolean rate = v.type == 4;
        return obj("title", v.title, "type", String.valueOf(v.type), "expiredTimeStr", v.expire + "到期",
                "limitStr", "投资满" + v.minAmount.stripTrailingZeros().toPlainString() + "元可用",
                "desc", v.title, "status", String.valueOf(v.status), "tagName", VOUCHER_STATUS[v.status],
                "denomination", rate ? v.rate.stripTrailingZeros().toPlainString() : v.amount.stripTrailingZeros().toPlainString(),
                "unit", rate ? "%" : "元", "backgroundColor", v.status == 0 ? "#ff6a4d" : "#cccccc");
    }

    static Map<String, Object> voucherItem(Voucher v) {
        Map<String, Object> m = voucherBean(v);
        m.putAll(obj("id", v.id, "amount", v.amount.stripTrailingZeros().toPlainString(), "code", v.code, "type", v.type,
                "status", v.status, "voucherStatus", v.status, "interestRate", v.rate.toPlainString(),
                "isRestrict", v.borrowId == null ? 0 : 1, "dateDesc", v.expire + "到期",
                "minAmount", v.minAmount.stripTrailingZeros().toPlainString(),
                "maxAmount", v.maxAmount.signum() == 0 ? "" : v.maxAmount.stripTrailingZeros().toPlainString(),
                "minInvestPeriod", String.valueOf(v.minPeriod), "maxInvestPeriod", String.valueOf(v.maxPeriod),
                "overdueDate", v.expire, "platName", "", "numStr", "1张", "category", String.valueOf(v.type),
                "typeStr", v.type == 5 ? "红包" : v.type == 2 ? "现金券" : v.type == 4 ? "加息券" : "提现券", "descStr", m.get("limitStr"),
                "statusStr", VOUCHER_STATUS[v.status]));
        return m;
    }

    /** A PNG of the digits drawn as blocks, in plain Base64. */
    private static String drawDigits(String digits) throws Exception {
        String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
                "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
        int scale = 6, w = digits.length() * 4 * scale + scale, h = 7 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, 0xf4f4f4);
        for (int d = 0; d < digits.length(); d++) {
            String f = font[digits.charAt(d) - '0'];
            for (int i = 0; i < 15; i++) {
                if (f.charAt(i) != '1') continue;
                int x0 = scale + d * 4 * scale + (i % 3) * scale, y0 = scale + (i / 3) * scale;
                for (int x = x0; x < x0 + scale; x++) for (int y = y0; y < y0 + scale; y++) img.setRGB(x, y, 0x2060c0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
