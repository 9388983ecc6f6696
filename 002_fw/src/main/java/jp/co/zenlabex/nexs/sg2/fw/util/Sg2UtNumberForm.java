/*
 * Formats numbers as report strings: longs with comma grouping, and BigDecimal values cut to three
 * or five fraction digits.
 */
package jp.co.zenlabex.nexs.sg2.fw.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/***************************************************************/
/*
       ユーティリティ:数値のフォーマット
       <pre>
       数値帳票フォーマットで出力したい値を指定パターンの文字列に変換する。
       </pre>
 */
/***************************************************************/
public class Sg2UtNumberForm{
    public static final String YEN_MARK = "円";

    public static String formatDecimal(long lParam){
        // Groups every three digits and always shows at least one: 1234567 gives "1,234,567",
        // -1234 gives "-1,234", and 0 gives "0".
        DecimalFormat df = new DecimalFormat("###,###,###,##0");
        return df.format(lParam);
    }

    public static String formatDecimal(String strParam){
        return formatDecimal(Long.parseLong(strParam));
    }

    public static String formatDecimalFraction3(BigDecimal bdParam){
        BigDecimal bdWork = new BigDecimal(bdParam.toString());
        // ROUND_DOWN truncates toward zero and pads short values: 1.23456 gives "1.234", -1.23456
        // gives "-1.234", and 1.2 gives "1.200".
        bdWork = bdWork.setScale(3, BigDecimal.ROUND_DOWN);
        return bdWork.toString();
    }

    public static String formatDecimalFraction5(BigDecimal bdParam){
        BigDecimal bdWork = new BigDecimal(bdParam.toString());
        bdWork = bdWork.setScale(5, BigDecimal.ROUND_DOWN);
        return bdWork.toString();
    }
}
