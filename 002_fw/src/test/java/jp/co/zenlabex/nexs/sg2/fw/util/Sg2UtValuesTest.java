/*
 * Fixes the behaviour of the numeric, check, date and formatting helpers by example, including
 * their handling of blanks, leap years and byte lengths.
 */
package jp.co.zenlabex.nexs.sg2.fw.util;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import junit.framework.TestCase;

/**
 * 値ユーティリティのテストです。
 */
public class Sg2UtValuesTest extends TestCase {

    public void testCalc() throws Exception {
        // Results are exact decimals without padded zeros: 1.5 × 2.25 gives 3.375.
        assertEquals("3.75", Sg2UtCalc.getAdd("1.5", "2.25"));
        assertEquals("0.75", Sg2UtCalc.getSubtract("1", "0.25"));
        assertEquals("3.375", Sg2UtCalc.getMultiply("1.5", "2.25"));
    }

    public void testStringCalcTreatsEmptyAsZero() throws Exception {
        // Blank and null operands count as zero after trimming, and division is integral: 7 / 2
        // gives 3.
        assertEquals("5", Sg2UtStringCalc.strSum(" 5 ", null));
        assertEquals("-2", Sg2UtStringCalc.strSub("", "2"));
        assertEquals("6", Sg2UtStringCalc.strMulti("2", "3"));
        assertEquals("3", Sg2UtStringCalc.strDiv("7", "2"));
    }

    public void testCheckData() {
        assertEquals(Sg2UtCheckData.RC_OK, Sg2UtCheckData.checkData("123", Sg2UtCheckData.CHK_NUM, 1, 3));
        assertEquals(Sg2UtCheckData.RC_SIZ_ERR, Sg2UtCheckData.checkData("1234", Sg2UtCheckData.CHK_NUM, 1, 3));
        assertEquals(Sg2UtCheckData.RC_ERR_NUM, Sg2UtCheckData.checkData("12a", Sg2UtCheckData.CHK_NUM, 1, 3));
        // Two characters exceed a maximum of 2, so length is not counted in characters here. The
        // full-width katakana counts for more than one.
        assertEquals(Sg2UtCheckData.RC_SIZ_ERR, Sg2UtCheckData.checkData("アA", Sg2UtCheckData.CHK_NONE, 1, 2));
        assertEquals(Sg2UtCheckData.RC_OK, Sg2UtCheckData.checkData("abc", Sg2UtCheckData.CHK_ASCII, 1, 3));
        assertEquals(Sg2UtCheckData.RC_ERR, Sg2UtCheckData.checkData("aア", Sg2UtCheckData.CHK_ASCII, 1, 3));
    }

    public void testDate() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        assertEquals("2001/03/20", Sg2UtDate.convertYYYYMMDDSlash("20010320"));
        // 2001 is not a leap year, while 2000 is, because it is divisible by 400.
        assertFalse(Sg2UtDate.isValidDate("20010229"));
        assertTrue(Sg2UtDate.isValidDate("20000229"));
        // The result is the second date minus the first: 15 − 20 gives −5.
        assertEquals(-5, Sg2UtDate.getDateDifference(format.parse("20010320"), format.parse("20010315")));
        // Day 31 is clamped to the last day of the month, and February 2001 has 28 days.
        assertEquals("20010228", Sg2UtDate.getYYYYMMDD(Sg2UtDate.getSpecifyDayDate(format.parse("20010210"), 31)));
    }

    public void testNumberForm() {
        assertEquals("-1,234", Sg2UtNumberForm.formatDecimal(-1234));
        // Extra digits are dropped, not rounded: 1.23456 becomes 1.234, where half-up rounding
        // would give 1.235.
        assertEquals("1.234", Sg2UtNumberForm.formatDecimalFraction3(new BigDecimal("1.23456")));
        assertEquals("1.50000", Sg2UtNumberForm.formatDecimalFraction5(new BigDecimal("1.5")));
    }

    public void testNumericCheck() {
        assertTrue(Sg2UtNumericCheck.isNumericFormat("-1.5"));
        assertFalse(Sg2UtNumericCheck.isNumericFormat("-1-2"));
        // The stricter check rejects a decimal point even when the value is whole.
        assertFalse(Sg2UtNumericCheck.isGenuineNumeric("1.0"));
        assertTrue(Sg2UtNumericCheck.isSpecificNumberForm("123.45", 3, 2));
        // Four integer digits exceed the limit of 3.
        assertFalse(Sg2UtNumericCheck.isSpecificNumberForm("1234.5", 3, 2));
    }

    public void testPanFunc() {
        assertEquals("07", Sg2UtPanFunc.zp(7, 2));
        assertEquals("120000", Sg2UtPanFunc.rzp("12", 6));
        assertEquals("-1,234,567.89", Sg2UtPanFunc.insertComma("-1234567.89"));
        assertEquals("123,456", Sg2UtPanFunc.insertComma(123456));
        assertEquals("2001/03/20", Sg2UtPanFunc.formatDate("20010320", Sg2UtPanFunc.YYYY_MM_DD));
        // A time without seconds gains ":00".
        assertEquals("2001/03/20 10:30:00", Sg2UtPanFunc.formatDate("2001/03/20 10:30", Sg2UtPanFunc.YYYY_MM_DD_HH_MM_SS));
        // Slashes and colons are removed, the space stays, and the seconds are filled in as 00.
        assertEquals("20010320 103000", Sg2UtPanFunc.deleteDateChar("2001/03/20 10:30", false));
        // The katakana counts as two bytes and the letter as one, so "アa" fills 3 bytes exactly. A
        // character that would cross the limit is dropped whole rather than split.
        assertEquals("アa", Sg2UtPanFunc.adjustBytes(3, "アaイ"));
        assertEquals("ア", Sg2UtPanFunc.adjustBytes(3, "アイ"));
    }
}
