// Stands in for the app's backend: settings and market endpoints - config, banners, share,
// start-up page, hotfix, trade stats, third-party platforms with their bids, account
// binding on a platform and the user's platform assets.
package com.torlevio.server;

import com.torlevio.server.ServerState.Bid;
import com.torlevio.server.ServerState.Invest;
import com.torlevio.server.ServerState.Platform;
import com.torlevio.server.ServerState.User;
import com.torlevio.server.ServerState.Voucher;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.torlevio.server.BackendServer.obj;
import static com.torlevio.server.BackendServer.page;
import static com.torlevio.server.Req.fail;
import static com.torlevio.server.ServerState.ZERO;

final class MarketHandlers {
    private final BackendServer s;
    private final ServerState st;

    MarketHandlers(BackendServer s, ServerState st) {
        this.s = s;
        this.st = st;
    }

    void register() {
        s.api("GET", "/config", r -> {
            String web = r.base();
            return obj("contact", obj("qq", st.config.getOrDefault("qq", "400000000")),
                    "qq", st.config.getOrDefault("qq", "400000000"),
                    "routes", obj("register", web + "v2/register/verifyCode"),
                    "tasks", obj("register", "注册领红包", "idcard", "实名认证保障资金安全", "bankcard", "绑卡即可充值投资"),
                    "platformBanners", obj("novice", banner(web, "novice"), "platform", banner(web, "platform")),
                    "pages", new ArrayList<>(), "operationalActivities", st.banners.isEmpty() ? new ArrayList<>()
                            : java.util.Collections.singletonList(obj("imageUrl", web + st.banners.get(0)[0], "linkUrl", st.banners.get(0)[1])),
                    "platformTopBanner", banner(web, "platform_top"), "officialTopBanner", banner(web, "official_top"),
                    "platformAd", banner(web, "platform_ad"), "homePageAd", banner(web, "home_ad"));
        });
        s.api("GET", "/banners/v4", r -> {
            List<Map<String, Object>> list = bannerList(st);
            for (Map<String, Object> b : list) b.put("image_url", r.base() + b.get("image_url"));
            return obj("totalSize", list.size(), "datalist", list);
        });
        s.api("GET", "/share/index", r -> {
            User u = r.userOrNull();
            String url = r.base() + "invite" + (u == null ? "" : "?uid=" + u.id);
            return obj("config", obj("title", "邀请好友一起投资", "desc", "好友注册即得红包", "imageUrl", r.base() + "static/share.png",
                    "activityUrl", url), "inviteDesc", "邀请好友注册，双方各得红包", "activityUrl", url,
                    "desc", "好友注册即得红包", "imageUrl", r.base() + "static/share.png", "title", "邀请好友一起投资");
        });
        s.api("GET", "/market/start_up", r -> {
            String img = st.config.get("startUpImage");
            return obj("startUpUrl", img == null ? null : r.base() + "static/" + img);
        });
        s.api("GET", "/hotfix", r -> {
            String name = st.patch == null ? null : st.config.get("hotfix.apkName");
            return obj("url", name == null ? null : r.base() + "static/" + name, "apkName", name);
        });
        // the files named above: the patch, and a plain image for any picture
        s.api("GET", "/static/(.+)", r -> {
            if (r.groups[0].equals(st.config.get("hotfix.apkName")) && st.patch != null) return st.patch;
            if (!r.groups[0].endsWith(".png")) throw new Req.Fail(404, "NOT_FOUND", "文件不存在");
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(r.groups[0].hashCode() & 0x7f7f7f));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        });
        s.api("GET", "/v2/tradeStats", r -> {
            BigDecimal volume = ZERO, income = ZERO;
            for (User u : st.usersByTel.values()) {
                for (Invest i : u.invests) {
                    volume = volume.add(i.amount);
                    if (i.status == Invest.REPAID) income = income.add(i.interest);
                }
                volume = volume.add(u.huoqi);
                income = income.add(u.huoqiInterest);
            }
            // Desc is the amount as the screen shows it, Label its caption.
            return obj("totalIncome", income, "totalIncomeDesc", income.toPlainString() + "元", "totalIncomeLabel", "累计为用户赚取",
                    "totalVolume", volume, "totalVolumeDesc", volume.toPlainString() + "元", "totalVolumeLabel", "累计成交金额");
        });

        // ---- platforms and bids ----
        s.api("GET", "/v2/platforms", r -> {
            List<Platform> found = new ArrayList<>();
            for (Platform p : st.platforms.values()) {
                if (!matches(p, r.s("background"), r.s("level"))) continue;
                if ("1".equals(r.s("activity")) && !p.activity) continue;
                found.add(p);
            }
            java.util.Comparator<Platform> order = "level".equals(r.s("sort")) ? (a, b) -> levelRank(a.creditLevel) - levelRank(b.creditLevel)
                    : "tradeVolume".equals(r.s("sort")) ? (a, b) -> a.tradeVolume.compareTo(b.tradeVolume)
                    : (a, b) -> avgRate(a).compareTo(avgRate(b));
            found.sort("asc".equals(r.s("sortDirection")) ? order : order.reversed());
            List<Object> list = new ArrayList<>();
            for (Platform p : found) list.add(platformBean(p));
            return obj("totalSize", list.size(), "datalist", page(list, r.page(), r.perPage(20)));
        });
        s.api("GET", "/v2/platforms/baseInfo", r -> {
            Platform p = platform(r.s("platEnName"));
            User u = r.userOrNull();
            boolean bound = u != null && u.platformAccounts.containsKey(p.enName);
            return obj("platCnName", p.cnName, "platEnName", p.enName, "platLogo", p.logo, "safeLevel", p.creditLevel,
                    "isFastInvset", bound, "platDesc", p.cnName + "，" + p.background + "平台",
                    "detailUri", r.base() + "platform/" + p.enName,
                    "platTips", obj("label", bound ? "已绑定" : "未绑定", "uri", "", "icon", "", "tips", "", "value", bound ? u.platformAccounts.get(p.enName) : ""),
                    "platTags", java.util.Arrays.asList(p.background, p.creditLevel));
        });
        s.api("GET", "/v2/platforms/foothold", r -> {
            User u = r.user();
            Platform p = platform(r.s("platEnName"));
            if (!u.platformAccounts.containsKey(p.enName)) throw fail("ACCOUNT_NOT_BOUND", "尚未绑定该平台账户");
            BigDecimal total = invested(u, p);
            List<Object> rows = new ArrayList<>();
            for (Bid b : p.bids) {
                BigDecimal a = b.investedBy.get(u.telephone);
                if (a != null) rows.add(custom(b.name, a.toPlainString()));
            }
            List<Object> items = new ArrayList<>();
            items.add(obj("rows", rows));
            List<Object> buttons = new ArrayList<>();
            buttons.add(obj("label", "充值", "uri", r.base() + "platform/" + p.enName + "/recharge"));
            buttons.add(obj("label", "提现", "uri", r.base() + "platform/" + p.enName + "/withdraw"));
            return obj("assetsSummary", obj("totalAmount", total.toPlainString(), "updateAt", ServerState.now(),
                    "assetsFormula", "总资产=待收本金+待收收益", "destUrl", r.base() + "platform/" + p.enName),
                    "navs", new ArrayList<>(), "items", items, "buttons", buttons);
        });
        s.api("GET", "/api/platform/([^/]+)/account", r -> {
            Platform p = platform(r.groups[0]);
            return obj("data", obj("platform", obj("plat_cn_name", p.cnName, "plat_en_name", p.enName,
                    "plat_logo_mid_url", p.logo, "credit_level", p.creditLevel,
                    "plat_tag", java.util.Arrays.asList(p.background))));
        });
        s.api("GET", "/v2/platform/bids", r -> {
            String type = r.s("type");
            List<Object> list = new ArrayList<>();
            for (Platform p : st.platforms.values()) {
                for (Bid b : p.bids) {
                    if (type != null && !type.equals(b.type)) continue;
                    list.add(obj("investId", b.id, "investUniqueId", p.enName + "_" + b.id, "investName", b.name,
                            "amount", b.amount, "remainAmount", b.left, "rate", b.rate, "platEnName", p.enName,
                            "platCnName", p.cnName, "platLogoRecommendUrl", p.logo, "type", "safe".equals(b.type) ? 1 : 2,
                            "period", String.valueOf(b.period), "periodUnit", b.periodUnit, "progress", b.progress(),
                            "repaytype", b.repayType, "totalRate", b.rate.add(b.reward), "rewardRate", b.reward,
                            "creditLevel", p.creditLevel, "showQuickInvestTag", true,
                            "extra", obj("title", b.repayType, "uri", "")));
                }
            }
            return obj("totalSize", list.size(), "datalist", page(list, r.page(), r.perPage(20)));
        });
        s.api("GET", "/api/project", r -> {
            List<Map<String, Object>> all = projectBids(st, Integer.MAX_VALUE);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : all) {
                Platform p = st.platform((String) b.get("plat_en_name"));
                if (!matches(p, r.s("background"), r.s("level"))) continue;
                // rate "14_30": from 14% up to (not including) 30%; period "30_90": over 30 and up to 90 days
                BigDecimal rate = (BigDecimal) b.get("total_interest_rate");
                if (set(r.s("rate")) && (rate.compareTo(bound(r.s("rate"), 0)) < 0 || rate.compareTo(bound(r.s("rate"), 1)) >= 0)) continue;
                if (set(r.s("period")) && (days(b).compareTo(bound(r.s("period"), 0)) <= 0 || days(b).compareTo(bound(r.s("period"), 1)) > 0)) continue;
                list.add(b);
            }
            // sorttype "2" is the period, any other the total rate
            java.util.Comparator<Map<String, Object>> order = "2".equals(r.s("sorttype")) ? (a, b) -> days(a).compareTo(days(b))
                    : (a, b) -> ((BigDecimal) a.get("total_interest_rate")).compareTo((BigDecimal) b.get("total_interest_rate"));
            list.sort("asc".equals(r.s("sortorder")) ? order : order.reversed());
            return obj("totalNum", list.size(), "pageNum", r.page(), "projects", page(list, r.page(), r.perPage(20)));
        });
        s.api("GET", "/api/new", r -> {
            List<Map<String, Object>> all = projectBids(st, Integer.MAX_VALUE);
            java.util.Collections.reverse(all);
            return obj("totalNum", all.size(), "pageNum", r.page(), "projects", page(all, r.page(), r.perPage(20)));
        });
        s.api("GET", "/api/bind/([^/]+)/([^/]+)", r -> {
            User u = r.user();
            Platform p = platform(r.groups[0]);
            String account = u.platformAccounts.get(p.enName);
            if (account == null) {
                return obj("method", "bind", "platCnName", p.cnName, "platEnName", p.enName, "new_protocol", 1, "version", 1,
                        "data", obj("reg_account_url", "/platform/" + p.enName + "/register",
                                "bind_account_url", "/platform/" + p.enName + "/bind"));
            }
            String target = "account".equals(r.groups[1]) ? "account" : "bid/" + r.groups[1];
            return obj("method", "post", "url", r.base() + "platform/" + p.enName + "/" + target, "action", "login",
                    "new_protocol", 1, "version", 1, "encodedData", signedLogin(u, account),
                    "platCnName", p.cnName, "platEnName", p.enName);
        });
        s.api("GET", "/api/platform/([^/]+)/register", r -> {
            User u = r.user();
            Platform p = platform(r.groups[0]);
            if (u.platformAccounts.containsKey(p.enName)) throw fail("ACCOUNT_BOUND", "您已绑定该平台账户");
            if (u.idCardNo == null) throw fail("IDCARD_REQUIRED", "请先完成实名认证");
            if (p.knownTelephones.contains(u.telephone)) {
                // The number already has an account there: the app offers to bind it instead.
                throw fail("ACCOUNT_EXISTS", "您的手机号已在" + p.cnName + "注册，请绑定已有账户");
            }
            String account = p.enName + "_" + u.telephone;
            u.platformAccounts.put(p.enName, account);
            p.knownTelephones.add(u.telephone);
            st.message(u, "system", "平台账户开通成功", "您已开通" + p.cnName + "账户");
            return obj("uri", fastInvestUri(p));
        });
        s.api("GET", "/api/platform/([^/]+)/bind", r -> {
            User u = r.user();
            Platform p = platform(r.groups[0]);
            if (!p.knownTelephones.contains(u.telephone)) throw fail("ACCOUNT_NOT_FOUND", "您在" + p.cnName + "尚无账户");
            String account = p.enName + "_" + u.telephone;
            u.platformAccounts.put(p.enName, account);
            return obj("url", r.base() + "platform/" + p.enName + "/bind", "encodedData", signedLogin(u, account));
        });
        s.api("GET", "/api/platform/([^/]+)/allinvestrecords", r -> {
            User u = r.user();
            Platform p = platform(r.groups[0]);
            List<Object> list = new ArrayList<>();
            for (Bid b : p.bids) if (b.investedBy.containsKey(u.telephone)) list.add(recordJson(u, p, b, b.investedBy.get(u.telephone)));
            int per = r.perPage(20);
            return obj("data", obj("pageNum", r.page(), "nums", list.size(), "records", page(list, r.page(), per)));
        });
        s.api("GET", "/api/bids/([^/]+)/([^/]+)", r -> {
            User u = r.user();
            Platform p = platform(r.groups[0]);
            for (Bid b : p.bids) {
                if (b.id.equals(r.groups[1]) && b.investedBy.containsKey(u.telephone)) {
                    return obj("data", obj("bid", recordJson(u, p, b, b.investedBy.get(u.telephone))));
                }
            }
            throw fail("RECORD_NOT_FOUND", "投资记录不存在");
        });
        // the user's assets on bound platforms
        s.api("GET", "/v2/assets", r -> {
            User u = r.user();
            List<Object> list = new ArrayList<>();
            BigDecimal total = ZERO;
            for (String en : u.platformAccounts.keySet()) {
                Map<String, Object> a = platformAssets(u, st.platform(en));
                total = total.add((BigDecimal) a.get("totalAmount"));
                list.add(a);
            }
            return obj("totalAmount", total.add(u.balance), "balanceAmount", u.balance, "updatedAt", ServerState.now(), "list", list);
        });
        s.api("PUT", "/v2/assets", r -> {
            User u = r.user();
            // A sync takes a minute: one asked for while the last still runs answers the seconds it has left.
            long now = System.currentTimeMillis();
            if (now - u.syncedAt >= 60000) u.syncedAt = now;
            return obj("message", "资产已更新", "intervalSeconds", (u.syncedAt + 60000 - now + 999) / 1000);
        });
        s.api("GET", "/v2/assets/([^/]+)", r -> {
            User u = r.user();
            Platform p = platform(r.groups[0]);
            if (!u.platformAccounts.containsKey(p.enName)) throw fail("ACCOUNT_NOT_BOUND", "尚未绑定该平台账户");
            return platformAssets(u, p);
        });
        s.api("PUT", "/v2/assets/([^/]+)", r -> {
            User u = r.user();
            Platform p = platform(r.groups[0]);
            if (!u.platformAccounts.containsKey(p.enName)) throw fail("ACCOUNT_NOT_BOUND", "尚未绑定该平台账户");
            return obj("message", p.cnName + "资产已更新", "intervalSeconds", 60);
        });
    }

    // ---- shared pieces ----

    static Voucher voucher(ServerState st, int type, String amount, String minInvest) {
        Voucher v = new Voucher();
        v.id = st.nextId();
        v.code = "V" + v.id;
        v.type = type;
        if (type == 4) v.rate = new BigDecimal(amount);
        else v.amount = new BigDecimal(amount).setScale(2);
        v.minAmount = new BigDecimal(minInvest).setScale(2);
        v.expire = ServerState.day(30);
        v.title = type == 5 ? amount + "元红包" : type == 2 ? amount + "元现金券" : type == 4 ? amount + "%加息券" : "提现手续费券";
        return v;
    }

    static Platform platform(ServerState st, String en, String cn, String rate, int months) {
        Platform p = new Platform();
        p.enName = en;
        p.cnName = cn;
        p.minRate = new BigDecimal(rate);
        p.maxRate = new BigDecimal(rate);
        p.maxPeriod = months;
        Bid b = new Bid();
        b.id = st.nextId();
        b.name = cn + "精选" + b.id;
        b.amount = new BigDecimal("1000000.00");
        b.left = b.amount;
        b.rate = new BigDecimal(rate);
        b.period = months;
        b.platform = p;
        p.bids.add(b);
        st.platforms.put(en, p);
        return p;
    }

    static List<Map<String, Object>> bannerList(ServerState st) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] b : st.banners) list.add(obj("image_url", b[0], "link_url", b[1]));
        return list;
    }

    static List<Map<String, Object>> projectBids(ServerState st, int max) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Platform p : st.platforms.values()) {
            for (Bid b : p.bids) {
                if (list.size() >= max) return list;
                list.add(obj("invest_name", b.name, "invest_unquid", p.enName + "_" + b.id, "plat_en_name", p.enName,
                        "plat_cn_name", p.cnName, "invest_process", b.progress(), "plat_logo_recommend_url", p.logo,
                        "invest_deadline", String.valueOf(b.period), "invest_deadline_unit", b.periodUnit,
                        "credit_level", p.creditLevel, "total_interest_rate", b.rate.add(b.reward), "remain_amount", b.left,
                        "showQuickInvestTag", true, "extra", obj("title", b.repayType, "uri", "")));
            }
        }
        return list;
    }

    private Platform platform(String en) {
        Platform p = en == null ? null : st.platform(en.startsWith("/") ? en.substring(1) : en);
        if (p == null) throw fail("PLATFORM_NOT_FOUND", "平台不存在");
        return p;
    }

    /** Background codes the app filters by, and the names the platforms are listed under. */
    private static final Map<String, String> BACKGROUNDS = new java.util.HashMap<>();
    static {
        BACKGROUNDS.put("marketOwnedAsset", "上市系");
        BACKGROUNDS.put("stateOwnedAsset", "国资系");
        BACKGROUNDS.put("bankOwnedAsset", "银行系");
        BACKGROUNDS.put("ventureOwnedAsset", "风投系");
        BACKGROUNDS.put("privatelyOwnedAsset", "民营系");
    }
    private static final List<String> LEVELS = java.util.Arrays.asList("C", "CC", "CCC", "B", "BB", "BBB", "A", "AA", "AAA");

    /** Higher is safer. */
    private static int levelRank(String level) {
        return LEVELS.indexOf(level);
    }

    /** A background filter names the platform's background; a level filter keeps that level and better. */
    private static boolean matches(Platform p, String background, String level) {
        if (set(background) && !p.background.equals(BACKGROUNDS.getOrDefault(background, background))) return false;
        return !set(level) || levelRank(p.creditLevel) >= levelRank(level);
    }

    /** One end of a range parameter "min_max". */
    private static BigDecimal bound(String range, int end) {
        return new BigDecimal(range.split("_")[end]);
    }

    private static BigDecimal days(Map<String, Object> bid) {
        int n = Integer.parseInt((String) bid.get("invest_deadline"));
        return new BigDecimal("天".equals(bid.get("invest_deadline_unit")) ? n : n * 30);
    }

    private static BigDecimal avgRate(Platform p) {
        return p.minRate.add(p.maxRate).divide(new BigDecimal(2), 2, BigDecimal.ROUND_HALF_UP);
    }

    private static boolean set(String v) {
        return v != null && !v.isEmpty() && !"null".equals(v) && !"0".equals(v) && !"all".equals(v);
    }

    private static Map<String, Object> banner(String web, String name) {
        return obj("imageUrl", web + "static/" + name + ".png", "linkUrl", web + "topics/" + name);
    }

    private static Map<String, Object> custom(String label, String value) {
        return obj("label", label, "uri", "", "icon", "", "tips", "", "value", value);
    }

    private static Map<String, Object> platformBean(Platform p) {
        return obj("platEnName", p.enName, "platCnName", p.cnName, "maxRate", p.maxRate, "minRate", p.minRate,
                "startDeadline", p.minPeriod, "startDeadlineUnit", "月", "endDeadline", p.maxPeriod, "endDeadlineUnit", "月",
                "creditLevel", p.creditLevel, "isRecommend", p.recommend, "logo", p.logo, "activityFlag", p.activity,
                "tradeVolume", p.tradeVolume, "avgRate", avgRate(p),
                "showQuickInvestTag", true, "uri", fastInvestUri(p), "tags", java.util.Arrays.asList(p.background));
    }

    /** The app's own link to the platform's fast-invest page (its "fastinvest" route). */
    private static String fastInvestUri(Platform p) {
        return "exampleapp://fastinvest?platEnName=" + p.enName;
    }

    private static BigDecimal invested(User u, Platform p) {
        BigDecimal total = ZERO;
        for (Bid b : p.bids) if (b.investedBy.containsKey(u.telephone)) total = total.add(b.investedBy.get(u.telephone));
        return total;
    }

    private static Map<String, Object> platformAssets(User u, Platform p) {
        BigDecimal await = invested(u, p);
        return obj("platEnName", p.enName, "platCnName", p.cnName, "awaitAmount", await, "totalAmount", await,
                "balanceAmount", ZERO, "awaitAmountPercent", await.signum() == 0 ? ZERO : new BigDecimal("100.00"),
                "uri", fastInvestUri(p), "updatedAt", ServerState.now(), "showQuickInvestTag", true, "logo", p.logo);
    }

    private static Map<String, Object> recordJson(User u, Platform p, Bid b, BigDecimal amount) {
        // An unused interest-raise voucher whose minimum the investment reaches could still be used on it.
        boolean voucherUsable = false;
        for (Voucher v : u.vouchers) voucherUsable |= v.type == 4 && v.status == 0 && v.minAmount.compareTo(amount) <= 0;
        BigDecimal income = amount.multiply(b.rate).multiply(new BigDecimal(b.period)).divide(new BigDecimal(1200), 2, BigDecimal.ROUND_DOWN);
        return obj("plat_id", p.enName, "plat_cn_name", p.cnName, "id", b.id, "title", b.name, "bid_time", b.investedAt.get(u.telephone),
                "repay_date", ServerState.day(b.period * 30), "bid_amount", amount, "income", income, "plusMoney", ZERO,
                "total_interest_rate", b.rate.add(b.reward), "interestedRate", b.rate, "period", String.valueOf(b.period),
                "period_unit", b.periodUnit, "statusStr", "ing", "isVoucherUsingValid", voucherUsable, "isVoucherAlreadyUsed", false);
    }

    /** What the platform's login page receives: the account and a checksum, Base64-encoded. */
    private static String signedLogin(User u, String account) {
        String data = "account=" + account + "&telephone=" + u.telephone + "&sign=" + Integer.toHexString((account + u.id).hashCode());
        return Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8));
    }

    /** Demo data for the README's start. */
    static void demo(BackendServer s) {
        s.addBorrow("1001", "精选债权1001期", "500000", "8.5", 3);
        s.addBorrow("1002", "精选债权1002期", "800000", "9.8", 6);
        s.addBorrow("1003", "精选债权1003期", "1000000", "11", 12);
        s.addPlatform("alpha", "阿尔法金融", "10.5", 6);
        s.addPlatform("beta", "贝塔理财", "9.2", 3).bids.get(0).type = "rate";
        s.state().banners.add(new String[]{"static/banner1.png", "topics/recommend"});
        s.addVerifiedUser("13800000000", "abc123", "trade123", "10000");
    }
}
