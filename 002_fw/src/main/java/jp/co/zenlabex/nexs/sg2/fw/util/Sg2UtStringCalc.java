package jp.co.zenlabex.nexs.sg2.fw.util;

import java.math.BigDecimal;

public class Sg2UtStringCalc {
    
    /**
	 * 文字列strSum
	 * @param _strA　被加数
	 * @param _strB　加数
	 * @return　Stringの和を返す
	 * @throws Exception
	 */
	public static String strSum( String _strA, String _strB) throws Exception {
		
		// null or "" counts as zero. The empty check happens before trim, so a string of only
		// spaces throws NumberFormatException.
		BigDecimal _dA = new BigDecimal("0");
		
		if ( _strA!=null && !_strA.equals("") ) {
			_dA = new BigDecimal(_strA.trim());
		}
		
		
		BigDecimal _dB = new BigDecimal("0");
		
		if ( _strB!=null && !_strB.equals("")) {
			_dB = new BigDecimal(_strB.trim());
		}
		
		_dA = _dA.add(_dB);
		
		return _dA.toString();
	}
	
	/**
	 * 文字列strSub
	 * @param _strA　被減数
	 * @param _strB　減数
	 * @return　Stringの差を返す
	 * @throws Exception
	 */
	public static String strSub( String _strA, String _strB) throws Exception {
		
		BigDecimal _dA = new BigDecimal("0");
		
		if ( _strA!=null && !_strA.equals("") ) {
			_dA = new BigDecimal(_strA.trim());
		}
		
		
		BigDecimal _dB = new BigDecimal("0");
		
		if ( _strB!=null && !_strB.equals("")) {
			_dB = new BigDecimal(_strB.trim());
		}
		
		_dA = _dA.subtract(_dB);
		
		return _dA.toString();
	}
    
    /**
	 * 文字列strMulti
	 * @param _strA　被乗数
	 * @param _strB　乗数
	 * @return　Stringの積（整数部）を返す
	 * @throws Exception
	 */
	public static String strMulti( String _strA, String _strB) throws Exception {
		
		BigDecimal _dA = new BigDecimal("0");
		
		if ( _strA!=null && !_strA.equals("") ) {
			_dA = new BigDecimal(_strA.trim());
		}
		
		
		BigDecimal _dB = new BigDecimal("0");
		
		if ( _strB!=null && !_strB.equals("")) {
			_dB = new BigDecimal(_strB.trim());
		}
		
		// The full product is formed first and then cut to a whole number: "2.5" * "-3" is -7.5,
		// which gives "-7".
		_dA = _dA.multiply(_dB);
		
		return innerConvert(_dA);
	}
	
	/**
	 * 文字列strDiv
	 * @param _strA　被除数
	 * @param _strB　除数
	 * @return　Stringの商（整数部）を返す
	 * @throws Exception
	 */
	public static String strDiv( String _strA, String _strB) throws Exception {
		
		BigDecimal _dA = new BigDecimal("0");
		
		if ( _strA!=null && !_strA.equals("") ) {
			_dA = new BigDecimal(_strA.trim());
		}
		
		
		BigDecimal _dB = new BigDecimal("0");
		
		if ( _strB!=null && !_strB.equals("")) {
			_dB = new BigDecimal(_strB.trim());
		}
		
		// The quotient is rounded down and keeps _dA's scale: "7" / "2" gives "3". A zero
		// divisor, including a null or empty _strB, throws ArithmeticException.
		_dA = _dA.divide(_dB, BigDecimal.ROUND_DOWN);
		
		return innerConvert(_dA);
	}
	
	private static String innerConvert(BigDecimal number) {
		// longValue drops the fraction toward zero. Outside the long range, only the low 64 bits
		// are kept.
		return String.valueOf(number.longValue());
	}
}
