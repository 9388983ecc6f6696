/*
 * Checks whether strings are plain decimal numbers. isNumeric admits only the characters 0-9, '-'
 * and '.', so a '+' anywhere makes isNumericFormat and isSpecificNumberForm fail. isNumericFormat
 * adds the sign and decimal switches and the structural rules, and isSpecificNumberForm adds
 * limits on the counts of integer and fraction digits. The sign helpers look only at the first
 * character.
 */
package jp.co.zenlabex.nexs.sg2.fw.util;

import java.util.StringTokenizer;

public class Sg2UtNumericCheck{
	private static final String ZERO = "0";
	private static final String PLUS = "+";
	private static final String MINUS = "-";
	private static final String PERIOD = ".";
	private static final String GENUINE_NUMERIC_STRINGS = "0123456789";
	private static final String NUMERIC_STRINGS = "0123456789-.";
	/**
	 * Tests each character against the allowed set without regard to order, so "1-2." and ".."
	 * pass here; null and empty fail.
	 */
	public static boolean isNumeric(String val){
		if ( val == null ) return false;
		if ( val.length() == 0 ) return false;
		for ( int i = 0 ; i < val.length() ; i++ ) {
			if ( NUMERIC_STRINGS.indexOf(val.substring(i,i+1)) < 0 ) return false;
		}
		return true;
	}
	/**
	 * Digits only: "0123" passes, while "-1" and "1.0" fail.
	 */
	public static boolean isGenuineNumeric(String val){
		if ( val == null ) return false;
		if ( val.length() == 0 ) return false;
		for ( int i = 0 ; i < val.length() ; i++ ) {
			if ( GENUINE_NUMERIC_STRINGS.indexOf(val.substring(i,i+1)) < 0 ) return false;
		}
		return true;
	}
	public static boolean isNumericFormat(String val){
		if ( isNumericFormat(val,true,true) ) return true;
		return false;
	}
	/**
	@param permitSign 符号も含めて数値かどうか知りたい場合、true
	@param permitDecimal 小数点を含めて数値かどうか知りたい場合、true
	**/
	public static boolean isNumericFormat(String val,boolean permitSign,boolean permitDecimal){
		if ( !isNumeric(val) ) return false;
		if ( !permitDecimal ) {
			if ( val.indexOf(PERIOD) >= 0 ) return false;
		}
		if ( !permitSign ) {
			if ( val.indexOf(PLUS) >= 0 ) return false;
			if ( val.indexOf(MINUS) >= 0 ) return false;
		}
		String tmp;
		// A leading sign is removed so that any '-' left in tmp is out of place: "-12" passes,
		// while "1-2" and "--1" fail.
		if ( isSignExist(val) ) {
			tmp = val.substring(1,val.length());
		} else {
			tmp = val;
		}
		if ( tmp.indexOf(PLUS) >= 0 ) return false;
		if ( tmp.indexOf(MINUS) >= 0 ) return false;
		// Periods split tmp into digit runs: "." or a bare "-" yields no tokens and fails, and
		// three or more runs such as "1.2.3" fail.
		StringTokenizer st = new StringTokenizer(tmp,".");
		int tokenCount = st.countTokens();
		switch ( tokenCount ) {
			case 0 :
				return false;
			case 1 :
				// 小数点が二つ以上ある場合は違反
				int iStart = val.indexOf(PERIOD);
				// A single token can still hide two periods, as in "1.." or "..5", so a second
				// period after the first fails.
				if (iStart >= 0 && val.indexOf(PERIOD,iStart+1) > -1 ){
					return false;
				}
				break;
			case 2 :
				// 小数点が二つ以上ある場合は違反
				iStart = val.indexOf(PERIOD);
				// "1..2" gives the tokens "1" and "2"; this second period search rejects it.
				if (iStart >= 0 && val.indexOf(PERIOD,iStart+1) > -1 ){
					return false;
				}
				break;
			default :
				return false;
		}
		return true;
	}
	public static boolean isSpecificNumberForm(String val,int integerDigits,int decimalDigits){
		return isSpecificNumberForm(val,integerDigits,decimalDigits,true);
	}
	public static boolean isSpecificNumberForm(String val,int integerDigits,int decimalDigits,boolean permitSign){
        if ( !isNumericFormat(val,permitSign,true) ) return false;
		// With decimalDigits 0, any period fails, including "1." which has no fraction digits.
		if ( decimalDigits == 0 && val.indexOf(PERIOD) >= 0 ) return false;
		String tmp;
		if ( isSignExist(val) ) {
			tmp = val.substring(1);
		} else {
			tmp = val;
		}
		// "-123.45" splits into 3 integer digits and 2 fraction digits, so it passes with
		// integerDigits 3 and decimalDigits 2.
		int[] x = getLengthOfIntegerAndDecimal(tmp);
		if ( x[0] > integerDigits ) return false;
		if ( x[1] > decimalDigits ) return false;
		return true;
	}
	public static boolean isMinus(String val){
		if ( val.startsWith(PLUS) ) return false;
		if ( val.startsWith(MINUS) ) return true;
		return false;
	}
	public static boolean isPlus(String val){
		if ( val.startsWith(PLUS) ) return true;
		if ( val.startsWith(MINUS) ) return false;
		// An unsigned value, and also an empty string, counts as plus.
		return true;
	}
	public static boolean isSignExist(String val){
		if ( val.startsWith(PLUS) ) return true;
		if ( val.startsWith(MINUS) ) return true;
		return false;
	}
	private static int[] getLengthOfIntegerAndDecimal(String val) {
		int[] ret = new int[2];
		String[] tmp = separateIntegerAndDecimal(val);
		ret[0] = tmp[0].length();
		ret[1] = tmp[1].length();
		return ret;
	}
	private static String[] separateIntegerAndDecimal(String val) {
		String[] ret = {"",""};
		StringTokenizer st = new StringTokenizer(val,PERIOD);
		int tokenCount = st.countTokens();
		switch ( tokenCount ) {
			case 0 :
				return ret;
			case 1 :
				// A single token after a leading period is the fraction: ".5" gives integer part
				// "" and fraction "5", while "1." gives "1" and "".
				if ( val.startsWith(PERIOD) ) {
					ret[1] = st.nextToken();
				} else {
					ret[0] = st.nextToken();
				}
				break;
			case 2 :
				ret[0] = st.nextToken();
				ret[1] = st.nextToken();
				break;
			default :
				return ret;
		}
		return ret;
	}
}
