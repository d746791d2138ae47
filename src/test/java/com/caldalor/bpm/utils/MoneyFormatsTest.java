/*
 * Before each test the default locale is saved and set to US, and a user with two currency codes
 * is stored; after each test the saved locale is put back. The expected texts use comma grouping
 * and a dot decimal, the US style set here.
 */
package com.caldalor.bpm.utils;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.pro.UserBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

/**
 * The money texts the screens show: two decimals with grouping, the currency label of the
 * document's currency code (from the signed-in user's currency list), compact chart labels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppManage.class)
public class MoneyFormatsTest {

    private Locale locale;

    @Before
    public void signIn() {
        // Locale.setDefault changes the default for the whole JVM. Keeping the old value lets
        // restoreLocale return it, so later tests are not left on US.
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        // Codes 1 and 3 map to CNY and USD. No code 2 is listed, so the currency lookups below use
        // only 1 and 3.
        String json = "{\"uid\":\"7\",\"job_type\":1,\"current_package_info\":{\"is_free\":0,\"level\":3},"
                + "\"currency_list\":[{\"code\":1,\"text\":\"CNY\"},{\"code\":3,\"text\":\"USD\"}]}";
        AppManage.getInstance().saveUser(new Gson().fromJson(json, UserBean.class), AppManage.getInstance());
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void amountsHaveTwoDecimalsAndGrouping() {
        assertEquals("1,234,567.50", StringUtils.formatAmountFixed(1234567.5));
        // Zero still gets both decimals.
        assertEquals("0.00", StringUtils.formatAmountFixed(0));
        assertEquals("1,234.50", CurrencyUtils.formatAmount(1234.5));
    }

    @Test
    public void amountsCarryTheLabelOfTheirCurrencyCode() {
        assertEquals("USD", CurrencyUtils.getCurrencyText(3));
        assertEquals("USD 1,234.50", CurrencyUtils.formatAmountWithCurrency(1234.5, 3));
        assertEquals("CNY 1,234.50", StringUtils.formatCurrency(1234.5, 1));
    }

    @Test
    public void chartLabelsAreCompact() {
        // 999 gets no suffix but keeps two decimals. 1500 shows as 1.50K and 2500000 as 2.50M,
        // matching 1500/1000 = 1.5 and 2500000/1000000 = 2.5, each with two decimals.
        assertEquals("999.00", StringUtils.formatCompact(999));
        assertEquals("1.50K", StringUtils.formatCompact(1500));
        assertEquals("2.50M", StringUtils.formatCompact(2500000));
    }
}
