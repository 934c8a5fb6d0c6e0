package com.wellebex.winner.advert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.BackgroundService;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/** Text helpers used across the app. */
public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    /** The client key of the SDK and HTTPS connections; the app ships none. */
    public static byte[] getKeyBytes() {
        return null;
    }

    /** The SDK licence; the app ships none. */
    public static byte[] getLicenseBytes() {
        return null;
    }

    /**
     * Compares dotted version numbers part by part: positive when a is newer than b. A missing or
     * non-numeric part counts as 0.
     */
    public static int compareVersion(String a, String b) {
        String[] left = a == null ? new String[0] : a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int difference = versionPart(left, i) - versionPart(right, i);
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int index) {
        try {
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Asks the launcher for a shortcut that starts the app. */
    public static void createShortcut(Activity activity) {
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setClass(activity, SplashActivity.class);
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.app_name));
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        activity.sendBroadcast(shortcut);
    }

    /** The MD5 digest of the bytes as lower-case hex. */
    public static String digestHex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Bytes as text that can be kept in the config (Base64), and back. */
    public static String encodeBytes(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decodeBytes(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    /** Whether the margin option of the index is on in param margin_options ("1,0,..."): 0 the repayment by contract. */
    public static boolean isMarginOptionEnabled(int index) {
        String[] options = String.valueOf(WinnerApplication.getInstance().getParamConfig().getConfig("margin_options")).split(",");
        return index < options.length && "1".equals(options[index].trim());
    }

    /** A whole amount of a reply ("1000.00" gives "1000"), or the text itself when it is none. */
    public static String formatAmount(String amount) {
        return isNumeric(amount) ? String.valueOf((long) Double.parseDouble(amount)) : amount;
    }

    /** The text, or "" for none. */
    public static String safeString(String text) {
        return text == null ? "" : text;
    }

    /** The price unit of the code's security type, which a raw quote price is divided by; 1000 when it has none. */
    public static float getPriceUnit(com.wellebex.armo.quote.CodeInfo code) {
        com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType type = com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket.getInstance().getSecuType(code.getCodeType());
        return type != null ? type.priceUnit : 1000;
    }

    /** Whether the text is an amount: a number above zero. */
    public static boolean isValidAmount(String amount) {
        return isNumeric(amount) && Double.parseDouble(amount) > 0;
    }

    /** The whole number of the text, or the default when it is none. */
    public static int toInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** The number of the text, or 0 when it is none. */
    public static double toDouble(String text) {
        return isNumeric(text) ? Double.parseDouble(text) : 0;
    }

    /** Whether the text is a price: a number above zero. */
    public static boolean isValidPrice(String price) {
        return isNumeric(price) && Double.parseDouble(price) > 0;
    }

    /** The message in a toast. */
    public static void showMessage(String message) {
        showToast(message);
    }

    /** Today as yyyyMMdd. */
    public static String getCurrentDate() {
        return new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.CHINA).format(new java.util.Date());
    }

    /** The value in units of unit, with the given decimals (2500.0, 0, 1 gives "2500"). */
    public static String formatDouble(double value, int decimals, long unit) {
        return String.format(java.util.Locale.US, "%." + decimals + "f", value / unit);
    }

    private static final String[] RISK_LEVEL_NAMES = { "保守型", "谨慎型", "稳健型", "积极型", "激进型" };

    /** The name of a risk level ("1" 保守型 to "5" 激进型), or the level itself. */
    public static String getRiskLevelName(String level) {
        int index = parseInt(level, 0) - 1;
        return index >= 0 && index < RISK_LEVEL_NAMES.length ? RISK_LEVEL_NAMES[index] : level;
    }

    /** The name of the exchange type ("1" 沪A, "2" 深A), or the type itself. */
    public static String getExchangeName(String exchangeType) {
        return "1".equals(exchangeType) ? "沪A" : "2".equals(exchangeType) ? "深A" : exchangeType;
    }

    /** Whether a value of a reply is none: empty, or no number. */
    public static boolean isInvalidValue(String value) {
        return isEmpty(value) || !isNumeric(value);
    }

    /** Whether the text is a number of no sign ("12", "10.62"). */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+(\\.\\d+)?");
    }

    /** Whether the text is no amount of money: anything but a number of no sign. */
    public static boolean isIllegalAmount(String text) {
        return !isNumeric(text);
    }

    /** The message in a dialog whose button ("确定") goes to the listener. */
    public static void showMessageDialog(Context context, String message, android.content.DialogInterface.OnClickListener listener) {
        new android.app.AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", listener).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        showToast(WinnerApplication.getInstance(), message);
    }

    public static void handleErrorInfo(String errorInfo) {
        Log.w("StringUtils", "server error: " + errorInfo);
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Whether the cpsc web home is switched on (param cpsc_enabled). */
    public static boolean isCpscEnabled() {
        return WinnerApplication.getInstance().getParamConfig().getBoolean("cpsc_enabled");
    }

    /** Called by a home screen once it is up: serves a trade launch that is still pending. */
    public static void initHome(Activity home) {
        if ("trade".equals(WinnerApplication.getInstance().getLaunchState().getTarget())) {
            ActivityLauncher.launchTrade(home);
        }
    }

    public static int parseInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static int dipToPx(float dip) {
        return (int) (dip * WinnerApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getCurrentTime() {
        return formatTime(System.currentTimeMillis());
    }

    /** The class of the message service (the background binding of the message centre). */
    public static String getMessageServiceName() {
        return BackgroundService.class.getName();
    }

    /** Whether the app's service of the class runs. */
    public static boolean isServiceRunning(String className, Context context) {
        return getMessageServiceName().equals(className)
                && ((WinnerApplication) context.getApplicationContext()).getBackgroundService().isStarted();
    }

    // Code types: the high nibble is the market (0x1000 Shanghai/Shenzhen, 0x2000 Hong Kong,
    // 0x3000 cultural exchanges, 0x4000 futures, 0x5000 US, 0x7000 options, 0x8000 other futures),
    // the next the exchange (0x1100 Shanghai, 0x1200 Shenzhen, 0x1C00 share transfer), the low
    // nibble the kind (0 index, 1 A share, 2 B share, 3 bond, 4 fund; for Hong Kong 6 options).

    private static int market(int codeType) {
        return codeType & 0xF000;
    }

    private static int kind(int codeType) {
        return codeType & 0x000F;
    }

    public static boolean isIndex(int codeType) {
        return (market(codeType) == 0x1000 || market(codeType) == 0x3000) && kind(codeType) == 0 || isHkIndex(codeType);
    }

    public static boolean isHkIndex(int codeType) {
        return market(codeType) == 0x2000 && kind(codeType) == 0;
    }

    /** A share or B share: a company with earnings and capital. */
    public static boolean isStock(int codeType) {
        return market(codeType) == 0x1000 && (kind(codeType) == 1 || kind(codeType) == 2);
    }

    public static boolean isFund(CodeInfo code) {
        return market(code.getCodeType()) == 0x1000 && kind(code.getCodeType()) == 4;
    }

    public static boolean isBond(CodeInfo code) {
        return market(code.getCodeType()) == 0x1000 && kind(code.getCodeType()) == 3;
    }

    public static boolean isFundOrBond(int codeType) {
        CodeInfo code = new CodeInfo("", codeType);
        return isFund(code) || isBond(code);
    }

    public static boolean isHkStock(int codeType) {
        return market(codeType) == 0x2000 && !isHkIndex(codeType);
    }

    public static boolean isHkCode(CodeInfo code) {
        return market(code.getCodeType()) == 0x2000;
    }

    public static boolean isHkOption(int codeType) {
        return market(codeType) == 0x2000 && kind(codeType) == 6;
    }

    public static boolean isUsStock(int codeType) {
        return market(codeType) == 0x5000;
    }

    public static boolean isFutures(int codeType) {
        return market(codeType) == 0x4000;
    }

    /** The other futures family (commodity exchanges quoted apart). */
    public static boolean isFutureAlt(int codeType) {
        return market(codeType) == 0x8000;
    }

    public static boolean isOption(int codeType) {
        return market(codeType) == 0x7000;
    }

    public static boolean isCultural(int codeType) {
        return market(codeType) == 0x3000;
    }

    /** The share-transfer market, traded on its own pages. */
    public static boolean isSeparateTradeMarket(int codeType) {
        return (codeType & 0xFF00) == 0x1C00;
    }

    /** The share-transfer kinds quoted in the main market (agreement and market-maker transfer). */
    public static boolean isSeparateTradeType(int codeType) {
        return codeType == 7173 || codeType == 7174;
    }

    /** Whether volumes are shown in lots (手): the Shanghai and Shenzhen securities but indices. */
    public static boolean isHandUnit(int codeType) {
        return market(codeType) == 0x1000 && kind(codeType) != 0;
    }

    /** Whether the lot size comes with the quote (Hong Kong) rather than from the market. */
    public static boolean usesPacketHand(int codeType) {
        return market(codeType) == 0x2000;
    }

    public static boolean isZero(float value) {
        return Math.abs(value) < 0.00001f;
    }

    /** The name shown in a title: without the blanks that pad it. */
    public static String formatStockName(String name) {
        return name == null ? "" : name.replace(" ", "").replace("\u3000", "");
    }

    /** A number with the unit 万 or 亿 from ten thousand on, with the given decimals. */
    public static String formatNumber(String value, int decimals) {
        double number;
        try {
            number = Double.parseDouble(value);
        } catch (RuntimeException e) {
            return "--";
        }
        String pattern = "%." + decimals + "f";
        if (Math.abs(number) >= 1e8) {
            return String.format(java.util.Locale.US, pattern, number / 1e8) + "亿";
        }
        if (Math.abs(number) >= 1e4) {
            return String.format(java.util.Locale.US, pattern, number / 1e4) + "万";
        }
        return String.format(java.util.Locale.US, pattern, number);
    }

    /** The text without its sign. */
    public static String formatUnsigned(String text) {
        return text == null ? "" : text.startsWith("-") || text.startsWith("+") ? text.substring(1) : text;
    }

    public static int dimenToPx(int dimenId) {
        return WinnerApplication.getInstance().getResources().getDimensionPixelSize(dimenId);
    }

    public static float pxToSp(int px) {
        return px / WinnerApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
    }

    /** The securities of the rows of a sorted page, in their order. */
    public static ArrayList<CodeInfo> getStockList(QuoteMacsSortPacket packet) {
        ArrayList<CodeInfo> codes = new ArrayList<CodeInfo>();
        for (int i = 0; i < packet.getDataSize(); i++) {
            packet.setIndex(i);
            codes.add(packet.getCodeInfo());
        }
        return codes;
    }

    /** The number the text holds, 0 when it holds none. */
    public static float toNumber(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    private static final String[] ID_KIND_NAMES = { "身份证", "外国护照", "营业执照", "军官证", "社会保障号" };

    /** The name of an id kind ("0" 身份证, ...), or the kind itself when it has none. */
    public static String getIdKindName(String idKind) {
        int kind = parseInt(idKind, -1);
        return kind >= 0 && kind < ID_KIND_NAMES.length ? ID_KIND_NAMES[kind] : idKind;
    }

    /** The security level the security centre gave the user (runtime config security_level). */
    public static int getSecurityLevel() {
        return WinnerApplication.getInstance().getRuntimeConfig().getIntValue("security_level");
    }

    /** The price in the decimals of the security's type. */
    public static String formatPrice(CodeInfo code, double price) {
        return QuoteSimpleInitPacket.getDecimalFormat(code).format(price);
    }

    /** The number with two decimals. */
    public static String formatDecimal(double number) {
        return String.format(java.util.Locale.US, "%.2f", number);
    }

    /** The number with the given decimals ("1200.5", 0 gives "1201"). */
    public static String formatDecimal(int decimals, String number) {
        return String.format(java.util.Locale.US, "%." + decimals + "f", Double.parseDouble(number.trim()));
    }

    /** The kinds of order of each exchange (title, entrust_prop): Shanghai "1", Shenzhen "2". */
    private static final String[][] ENTRUST_PROPS = {
        {"限价委托", "0"}, {"最优五档即时成交剩余撤销", "U"}, {"最优五档即时成交剩余转限价", "R"},
        {"对手方最优价格", "Q"}, {"本方最优价格", "S"}, {"即时成交剩余撤销", "T"}, {"全额成交或撤销", "V"}};

    /** The kinds of order of the exchange, priced first; a code (codeFlag) is of a Shanghai security when it starts with 6. */
    public static ArrayAdapter<CharSequence> createPropAdapter(String exchangeType, Context context, boolean codeFlag) {
        boolean shanghai = codeFlag ? exchangeType.startsWith("6") : "1".equals(exchangeType);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(context, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (int i = 0; i < ENTRUST_PROPS.length; i++) {
            if (!shanghai || i < 3) {
                adapter.add(ENTRUST_PROPS[i][0]);
            }
        }
        return adapter;
    }

    /** The entrust_prop of a kind of order, or null. */
    public static String toEntrustType(String title) {
        for (String[] prop : ENTRUST_PROPS) {
            if (prop[0].equals(title)) {
                return prop[1];
            }
        }
        return null;
    }

    /** The kinds of order of the stock's exchange on the screen's market order form. */
    public static void applyExchangeType(String exchangeType, Activity activity, boolean codeFlag) {
        View form = activity.findViewById(R.id.trade_market_entrust_view);
        if (form instanceof TradeMarketEntrustView && exchangeType != null && exchangeType.length() > 0) {
            ((TradeMarketEntrustView) form).setPropFlag(codeFlag);
            ((TradeMarketEntrustView) form).setPropItems(exchangeType);
        }
    }

    public static String asString(CharSequence text) {
        return text == null ? null : text.toString();
    }
}
