/*
 * Checks input strings against an int mode word: the mode bits choose a category (character class,
 * date, mail, phone or fax, month-day, day) and option bits adjust it. The array overloads call
 * the single-string checkData once per element and stop at the first non-RC_OK code. The
 * single-string path first tests the MS932 byte length against min and max, then dispatches on the
 * mode bits to one helper. Each helper returns one RC_ code. toHanKaku and getStringEdit are
 * separate: they map characters through two parallel tables and pad the result to a fixed length.
 */
package jp.co.zenlabex.nexs.sg2.fw.util;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * 
 * チェック共通 .
 * 
 * 入力値のチェック処理を保有します。<br>
 * 
 */
public class Sg2UtCheckData {

	/**
	 * Option flags sit above the mode mask, so they can be ORed onto any mode. CHK_DNULL_OK is
	 * read only by chkDate, which uses it as the isAcceptSlash argument.
	 */
	public static final int CHK_SIZ0_OK = 0x8000;
	public static final int CHK_DNULL_OK = 0x4000;
	public static final int CHK_0_ERR = 0x2000;
	public static final int CHK_MINUS = 0x1000;
	
	/**
	 * Selects the mode bits. For example, CHK_YMD_P (0x280) & 0x700 gives 0x200, which routes to
	 * chkDate. CHK_NUM_DEC (0x901) & 0x700 gives 0x100, which routes to chkVal.
	 */
	private static final int CHK_IND_MSK = 0x700;

	public static final int CHK_NONE = 0;

	private static final int CHK_VAL = 0x100;
	private static final int CHK_DATE = 0x200;

	public static final int CHK_MAIL = 0x300;
	public static final int CHK_TELFAX = 0x0400;

	public static final int CHK_MMDD = 0x500;
	public static final int CHK_DD = 0x600;

	public static final int CHK_DECIMAL = 0x800;

	/**
	 * Date sub-flags share the 0x200 mode. CHK_YMD_ALL is the union of the P, T and F bits, so
	 * chkDate must test it before the single bits.
	 */
	public static final int CHK_YMD_P = 0x280;
	public static final int CHK_YMD_T = 0x240;
	public static final int CHK_YMD_F = 0x220;
	public static final int CHK_YMD_ALL = 0x2E0;

	/**
	 * Character-class modes are 0x100 plus low bits. chkVal tests each bit pattern with (typ & X)
	 * == X, so a combined value such as CHK_NUMALPH (0x103) passes both the CHK_NUM (0x101) and
	 * CHK_ALPH (0x102) tests.
	 */
	public static final int CHK_MLTBYTE = 0x110;
	public static final int CHK_ASCII = 0x108;
	public static final int CHK_KATAKANA = 0x104;
	public static final int CHK_ERR_HANKANA = 0x106;

	public static final int CHK_SYMBOL = 0x105;

	public static final int CHK_ALPH = 0x102;
	public static final int CHK_NUM = 0x101;
	public static final int CHK_NUM_MINUS = CHK_NUM + CHK_MINUS;
	public static final int CHK_NUM_DEC = CHK_NUM + CHK_DECIMAL;
	public static final int CHK_NUM_DEC_MINUS = CHK_NUM_DEC + CHK_MINUS;
	public static final int CHK_NUMALPH = 0x103;

	/**
	 * Result codes returned by every check method. RC_OK is zero and each error code is positive.
	 */
	public static final int RC_NOCHECK = -1;
	public static final int RC_OK = 0;
	public static final int RC_ERR = 1;
	public static final int RC_0_ERR = 2;
	public static final int RC_SIZ_ERR = 3;
	public static final int RC_SIZ0_ERR = 4;
	public static final int RC_NOINPUT_ERR = 5;
	public static final int RC_ERR_NUM = 6;
	public static final int RC_ERR_ALPH = 7;
	public static final int RC_ERR_MLTBYTE = 8;
	public static final int RC_ERR_DATE = 9;
	public static final int RC_ERR_MAIL = 10;
	public static final int RC_ERR_TELFAX = 11;
	public static final int RC_ERR_KANA = 12;
	public static final int RC_ERR_DATE2 = 13;
	public static final int RC_ERR_DATE3 = 14;
	public static final int RC_ERR_HANKANA = 15;
	public static final int RC_ERR_DATE_P = 16;
	public static final int RC_ERR_DATE_T = 17;
	public static final int RC_ERR_DATE_F = 18;

	private static final String STR_KATAKANA = "\u30a2\u30a4\u30a6\u30a8\u30aa\u30ab\u30ad\u30af\u30b1\u30b3\u30b5\u30b7\u30b9\u30bb\u30bd\u30bf\u30c1\u30c4\u30c6\u30c8\u30ca\u30cb\u30cc\u30cd\u30ce\u30cf\u30d2\u30d5\u30d8\u30db\u30de\u30df\u30e0\u30e1\u30e2\u30e4\u30e6\u30e8\u30e9\u30ea\u30eb\u30ec\u30ed\u30ef\u30f2\u30f3\u30ac\u30ae\u30b0\u30b2\u30b4\u30b6\u30b8\u30ba\u30bc\u30be\u30c0\u30c2\u30c5\u30c7\u30c9\u30d0\u30d3\u30d6\u30d9\u30dc\u30d1\u30d4\u30d7\u30da\u30dd\u30a1\u30a3\u30a5\u30a7\u30a9\u30c3\u30e3\u30e5\u30e7\u30f0\u30f1\u30f4\u30ee\u30f5\u30f6\uff41\uff42\uff43\uff44\uff45\uff46\uff47\uff48\uff49\uff4a\uff4b\uff4c\uff4d\uff4e\uff4f\uff50\uff51\uff52\uff53\uff54\uff55\uff56\uff57\uff58\uff59\uff5a\uff21\uff22\uff23\uff24\uff25\uff26\uff27\uff28\uff29\uff2a\uff2b\uff2c\uff2d\uff2e\uff2f\uff30\uff31\uff32\uff33\uff34\uff35\uff36\uff37\uff38\uff39\uff3a\uff11\uff12\uff13\uff14\uff15\uff16\uff17\uff18\uff19\uff10\uff01\u201d\uff03\uff04\uff05\uff06\u2019\uff08\uff09\uff1d\uff5e\uff5c\uffe5\uff0d\u30fc\u3000\u30fb\u300c\u300d\uff5b\uff5d\uff1b\uff1a\uff0b\uff0a\uff1c\uff1e\u3001\u3002\uff1f";
	private static final String STR_TELE_KATAKANA = "\u30a2\u30a4\u30a6\u30a8\u30aa\u30ab\u30ad\u30af\u30b1\u30b3\u30b5\u30b7\u30b9\u30bb\u30bd\u30bf\u30c1\u30c4\u30c6\u30c8\u30ca\u30cb\u30cc\u30cd\u30ce\u30cf\u30d2\u30d5\u30d8\u30db\u30de\u30df\u30e0\u30e1\u30e2\u30e4\u30e6\u30e8\u30e9\u30ea\u30eb\u30ec\u30ed\u30ef\u30f2\u30f3\u30ac\u30ae\u30b0\u30b2\u30b4\u30b6\u30b8\u30ba\u30bc\u30be\u30c0\u30c2\u30c5\u30c7\u30c9\u30d0\u30d3\u30d6\u30d9\u30dc\u30d1\u30d4\u30d7\u30da\u30dd\u30a1\u30a3\u30a5\u30a7\u30a9\u30c3\u30e3\u30e5\u30e7\u30f0\u30f1\u30f4\u30ee\u30f5\u30f6\uff41\uff42\uff43\uff44\uff45\uff46\uff47\uff48\uff49\uff4a\uff4b\uff4c\uff4d\uff4e\uff4f\uff50\uff51\uff52\uff53\uff54\uff55\uff56\uff57\uff58\uff59\uff5a\uff21\uff22\uff23\uff24\uff25\uff26\uff27\uff28\uff29\uff2a\uff2b\uff2c\uff2d\uff2e\uff2f\uff30\uff31\uff32\uff33\uff34\uff35\uff36\uff37\uff38\uff39\uff3a\uff11\uff12\uff13\uff14\uff15\uff16\uff17\uff18\uff19\uff10\uff01\u201d\uff03\uff04\uff05\uff06\u2019\uff08\uff09\uff1d\uff5e\uff5c\uffe5\uff0d\u30fc\u3000\u30fb\u300c\u300d\uff5b\uff5d\uff1b\uff1a\uff0b\uff0d\uff0a\uff1c\uff1e\u3001\u3002\uff1f\uff0f\uff0e\uff0c\u309b\u309c";
	private static final String STR_TELE_KATAKANA_H = "\uff71\uff72\uff73\uff74\uff75\uff76\uff77\uff78\uff79\uff7a\uff7b\uff7c\uff7d\uff7e\uff7f\uff80\uff81\uff82\uff83\uff84\uff85\uff86\uff87\uff88\uff89\uff8a\uff8b\uff8c\uff8d\uff8e\uff8f\uff90\uff91\uff92\uff93\uff94\uff95\uff96\uff97\uff98\uff99\uff9a\uff9b\uff9c\uff66\uff9d\uff76\uff77\uff78\uff79\uff7a\uff7b\uff7c\uff7d\uff7e\uff7f\uff80\uff81\uff82\uff83\uff84\uff8a\uff8b\uff8c\uff8d\uff8e\uff8a\uff8b\uff8c\uff8d\uff8e\uff71\uff72\uff73\uff74\uff75\uff82\uff94\uff95\uff96  \uff73   ABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890      '()   \\--  \uff62\uff63   :+-     ?/.,\uff9e\uff9f";
	/**
	 * Sorted once, at class initialisation, so that isBinarySearch can use Arrays.binarySearch,
	 * which needs ascending order.
	 */
	private static final char[] C_KATAKANA = STR_KATAKANA.toCharArray();
	static{
		Arrays.sort(C_KATAKANA);
	}
	private static final String STR_HANKANA = "\uff71\uff72\uff73\uff74\uff75\uff76\uff77\uff78\uff79\uff7a\uff7b\uff7c\uff7d\uff7e\uff7f\uff80\uff81\uff82\uff83\uff84\uff85\uff86\uff87\uff88\uff89\uff8a\uff8b\uff8c\uff8d\uff8e\uff8f\uff90\uff91\uff92\uff93\uff94\uff95\uff96\uff97\uff98\uff99\uff9a\uff9b\uff9c\uff66\uff9d\uff9e\uff9f\uff67\uff68\uff69\uff6a\uff6b\uff6f\uff6c\uff6d\uff6e-";
	private static final char[] C_HANKANA = STR_HANKANA.toCharArray();
	static{
		Arrays.sort(C_HANKANA);
	}

	/**
	 * チェック情報に対する入力値のチェック .
	 * 
	 * パラメータチェック情報に対し、入力値のチェックを行います。<br>
	 * Stringの配列に対しチェックした場合は、最初にエラーとなった項目のエラーコードを返します。<br>
	 * 
	 * @param s
	 *            チェック対象のStringクラス
	 * @param checkInfo
	 *            チェック情報
	 * 
	 * @return チェック結果
	 * 0:物理型チェック正常<br>
	 *         n:エラー 1以上の場合はエラー種別(定数定義RC_XXX参照)
	 */
	public static final int checkData(String[] s, int[] checkInfo) {

		// An empty array leaves the loop unrun, so the result is RC_OK. A null array instead
		// checks one null value through the same path.
		int chkRC = RC_OK;
		String chkValue = null;

		// 配列時
		if (s != null) {
			// 順にチェックしていく↓
			for (int i = 0; i < s.length; i++) {

				chkValue = s[i];
				// 共通チェック
				chkRC = checkData(chkValue, checkInfo);

				// Stops at the first failing element, so later elements are never checked and the
				// caller cannot tell which element failed.
				if (chkRC != RC_OK) {
					break;
				}
			}
		} else {
			// 共通チェック
			chkRC = checkData(chkValue, checkInfo);
		}

		return chkRC;
	}

	/**
	 * チェック情報に対する入力値のチェック .
	 * 
	 * パラメータチェック情報に対し、入力値のチェックを行います。<br>
	 * selで指定されたインデックスの項目のみチェックし、最初にエラーとなった項目のエラーコードを返します。<br>
	 * 
	 * @param sel
	 * 			  チェック対象のインデックス
	 * @param s
	 *            チェック対象のStringクラス
	 * @param checkInfo
	 *            チェック情報
	 * 
	 * @return チェック結果
	 * 0:物理型チェック正常<br>
	 *         n:エラー 1以上の場合はエラー種別(定数定義RC_XXX参照)
	 */
	public static final int checkData2(String[] sel, String[] s, int[] checkInfo) {

		// sel must be non-null whenever s is non-null. Each sel entry must parse as an int, or
		// Integer.parseInt throws NumberFormatException out of this method.
		int chkRC = RC_OK;
		String chkValue = null;

		// 配列時
		if (s != null) {
			// 順にチェックしていく↓
			for (int i = 0; i < s.length; i++) {

				int j;
				// Linear search of sel for the current index. With sel {"0","2"} and three values,
				// s[0] and s[2] are checked and s[1] is skipped. Duplicate entries change nothing.
				for (j = 0; j < sel.length; j++) {
					if (i == Integer.parseInt(sel[j])) {
						break;
					}
				}
				if (j != sel.length) {
					chkValue = s[i];
					// 共通チェック
					chkRC = checkData(chkValue, checkInfo);

					if (chkRC != RC_OK) {
						break;
					}
				}
			}
		} else {
			// 共通チェック
			chkRC = checkData(chkValue, checkInfo);
		}

		return chkRC;
	}

	/**
	 * チェック情報に対する入力値のチェック .
	 * 
	 * パラメータチェック情報に対し、入力値のチェックを行います。
	 * 
	 * @param s
	 *            チェック対象のStringクラス
	 * @param checkInfo
	 *            チェック情報([0]:チェックモード、[1]:最小バイト数、[2]:最大バイト数)
	 * 
	 * @return チェック結果
	 * 0:物理型チェック正常<br>
	 *         n:エラー 1以上の場合はエラー種別(定数定義RC_XXX参照)
	 */
	public static final int checkData(String s, int[] checkInfo) {
		// checkInfo needs at least three elements: the mode word, the minimum bytes and the
		// maximum bytes. A null s is passed through Sg2UtPanFunc.nvl before the check.
		return checkData(Sg2UtPanFunc.nvl(s), checkInfo[0], checkInfo[1],
				checkInfo[2]);
	}

	/**
	 * チェック情報に対する入力値のチェック .
	 * 
	 * パラメータチェック情報に対し、入力値のチェックを行います。
	 * 
	 * @param s
	 *            チェック対象のStringクラス
	 * @param typ
	 *            チェック種別(定数定義CHK_XXX(MSK系は除く)参照)、オプション(定数定義CHK_XXX(MSK系)参照)
	 * @param min
	 *            最小バイト数
	 * @param max
	 *            最大バイト数
	 * 
	 * @return チェック結果
	 * 0:物理型チェック正常<br>
	 *         n:エラー 1以上の場合はエラー種別(定数定義RC_XXX参照)
	 */
	public static final int checkData(String s, int typ, int min, int max) {

		// s must be non-null here, because s.length() and getBytes are called directly.
		int ind;

		// 空文字許可時
		if ((typ & CHK_SIZ0_OK) == CHK_SIZ0_OK && s.length() == 0) {
			// The empty-string bypass applies only when CHK_SIZ0_OK is set. It returns before the
			// byte-length and category checks run.
			return RC_OK;
		}

		// バイト数チェック
		byte[] by = null;

		// Size is measured in MS932 bytes, where a full-width character counts as two. For
		// example, a string of two full-width characters with max 3 gives 4 bytes, which is
		// RC_SIZ_ERR.
		try {
			by = s.getBytes("MS932");
		} catch (UnsupportedEncodingException e) {
		}

		if (by.length < min || by.length > max) {
			// An empty string that fails min (for example min 1) gets the more specific
			// RC_SIZ0_ERR, unless CHK_SIZ0_OK already returned above.
			if (by.length == 0) {
				return RC_SIZ0_ERR;
			}
			return RC_SIZ_ERR;
		}

		ind = typ & CHK_IND_MSK;

		// チェック種別ごとのチェック
		switch (ind) {
		// With mode 0, only the byte-length check applies.
		case CHK_NONE:
			break;

		case CHK_VAL:

			return (chkVal(s, typ));

		case CHK_DATE:

			return (chkDate(s, typ));

		case CHK_MAIL:

			return (chkMail(s, typ));

		case CHK_TELFAX:

			return (checkTelFaxNo(s));

		case CHK_MMDD:

			return (chkMMDD(s));

		case CHK_DD:

			return (chkDD(s));

		default:

			// Any mode value other than the six handled cases, such as 0x700, is reported as
			// RC_ERR.
			return RC_ERR;
		}

		return RC_OK;
	}

	/**
	 * 文字種のチェック .
	 * 
	 * パラメータチェック情報に対し、入力値のチェックを行います。<br>
	 * 
	 * @param s
	 *            チェック対象のStringクラス
	 * @param typ
	 *            チェック種別(定数定義CHK_XXX(MSK系)参照)
	 * 
	 * @return エラーコード
	 */
	private static int chkVal(String s, int typ) {

		// i is reused, first to hold the parsed value and then as the loop index.
		int i;
		int rc;
		char c;
		// Records whether a decimal point has already been accepted, so at most one is allowed.
		boolean dotF = false;

		// 0チェック
		if ((typ & CHK_0_ERR) == CHK_0_ERR) {
			// Parse failures are swallowed, so "abc" or "1.5" pass this step and are judged by the
			// loop. "0", "00" and "-0" all parse to 0 and give RC_0_ERR.
			try {
				if ((i = Integer.parseInt(s)) == 0) {
					return RC_0_ERR;
				}
			} catch (Exception e) {
			}
		}

		// An empty string never enters the loop, so the result is RC_OK.
		rc = RC_OK;

		// The loop runs only while rc is RC_OK. The first character that no enabled class accepts
		// ends the scan with that character's code.
		for (i = 0; rc == RC_OK && i < s.length(); i++) {
			// Each character starts as failing. Each enabled class overwrites rc with its own
			// error code and continues on a match, so the code returned is that of the last
			// enabled class tried. For example, '#' under CHK_NUMALPH gives RC_ERR_NUM and then
			// RC_ERR_ALPH, so 7 is returned.
			rc = RC_ERR;
			c = s.charAt(i);

			// 数値チェック
			if ((typ & CHK_NUM) == CHK_NUM) {
				rc = RC_ERR_NUM;
				if (chkNum(c)) {
					rc = RC_OK;
					continue;
				}

				// 小数点チェック
				if (c == '.') {
					// Only the first '.' is accepted, and only with CHK_DECIMAL. For example,
					// "1.5.2" is rejected at the second dot. A rejected '.' or '-' still falls
					// through to the later class tests.
					if ((typ & CHK_DECIMAL) == CHK_DECIMAL) {
						if (!dotF) {
							rc = RC_OK;
							dotF = true;
							continue;
						}
					}
				}

				// マイナスチェック
				else if (c == '-') {
					// A minus sign is accepted only at index 0. For example, "-15" passes under
					// CHK_NUM_MINUS and "1-5" does not.
					if ((typ & CHK_MINUS) == CHK_MINUS && i == 0) {
						rc = RC_OK;
						continue;
					}
				}
			}

			// アルファベットチェック
			if ((typ & CHK_ALPH) == CHK_ALPH) {
				// Only ASCII A-Z and a-z are accepted. Full-width letters are not.
				rc = RC_ERR_ALPH;
				if (chkAlph(c)) {
					rc = RC_OK;
					continue;
				}
			}

			// 記号チェック
			if ((typ & CHK_SYMBOL) == CHK_SYMBOL) {
				rc = RC_ERR_ALPH;
				if (chkSymbol(c)) {
					rc = RC_OK;
					continue;
				}
			}

			// ASCIIチェック
			if ((typ & CHK_ASCII) == CHK_ASCII) {
				// A character outside 0x00-0x7F under CHK_ASCII yields the generic RC_ERR.
				rc = RC_ERR;
				if (c <= 0x7f) {
					rc = RC_OK;
					continue;
				}
			}

			// マルチバイトチェック
			if ((typ & CHK_MLTBYTE) == CHK_MLTBYTE) {
				rc = RC_ERR_MLTBYTE;
				if (chkMultiByte(c)) {
					rc = RC_OK;
					continue;
				}
			}

			// カタカナ
			if ((typ & CHK_KATAKANA) == CHK_KATAKANA) {
				// Two stages: a single-byte character reports RC_ERR_MLTBYTE, and a multibyte
				// character that is missing from the sorted table reports RC_ERR_KANA.
				rc = RC_ERR_MLTBYTE;
				if (chkMultiByte(c)) {
					rc = RC_ERR_KANA;
					if (isBinarySearch(c, C_KATAKANA)) {
						rc = RC_OK;
						continue;
					}
				}
			}

			// 半角カタカナ
			if ((typ & CHK_ERR_HANKANA) == CHK_ERR_HANKANA) {
				// This test runs last and has no continue. It inverts the lookup, so a character
				// found in C_HANKANA is the failure case.
				rc = RC_ERR_HANKANA;
				if (!isBinarySearch(c, C_HANKANA)) {
					rc = RC_OK; // 正常
				}
			}
		}
		// Either RC_OK, or the code from the first rejected character.
		return rc;
	}

	/**
	 * 日付型のチェック .
	 * 
	 * パラメータチェック情報に対し、入力値のチェックを行います。<br>
	 * 
	 * @param s
	 *            チェック対象のStringクラス
	 * @param typ
	 *            チェック種別(定数定義CHK_XXX(MSK系)参照)
	 * 
	 * @return エラーコード
	 */
	private static int chkDate(String s, int typ) {

		// Any exception from the helpers or from parse, including a ParseException for an
		// impossible date, is turned into RC_ERR.
		try {
			boolean isAcceptSlash = (typ & CHK_DNULL_OK) == CHK_DNULL_OK;
			String comp = Sg2UtPanFunc.deleteDateChar(s, isAcceptSlash);
			// The input must equal its own reformatting as yyyyMMdd HHmmss once deleteDateChar has
			// processed it. Otherwise it is rejected before any calendar check.
			String fmt1 = Sg2UtPanFunc.formatDate(s, "yyyyMMdd HHmmss");
			if (!comp.equals(fmt1)) {
				return RC_ERR;
			}
			String fmt2 = Sg2UtPanFunc.formatDate(s, "yyyy/MM/dd HH:mm:ss");
			// The default-locale date format is used with lenient parsing off, so parse throws on
			// values it does not accept instead of rolling them over.
			DateFormat df = DateFormat.getDateInstance();
			df.setLenient(false);
			Date d = df.parse(fmt2);

			// Today's date is built from the current date formatted as yyyyMMdd and then converted
			// through getCalendar.
			Date now = Sg2UtPanFunc.getCalendar(
					Sg2UtPanFunc.formatDate("yyyyMMdd")).getTime();

			// The combined flag must be tested first: it contains the P, T and F bits, so the
			// single tests below would otherwise decide the case.
			if ((typ & CHK_YMD_ALL) == CHK_YMD_ALL) {
				return RC_OK;
			}

			// P requires a date before now, T a date equal to now, and F a date after now. Only
			// the first matching flag in this order decides the result.
			if ((typ & CHK_YMD_P) == CHK_YMD_P) {
				if (d.before(now)) {
					return RC_OK;
				}
				return RC_ERR_DATE_P;
			}

			if ((typ & CHK_YMD_T) == CHK_YMD_T) {
				if (d.equals(now)) {
					return RC_OK;
				}
				return RC_ERR_DATE_T;
			}

			if ((typ & CHK_YMD_F) == CHK_YMD_F) {
				if (d.after(now)) {
					return RC_OK;
				}
				return RC_ERR_DATE_F;
			}

			// Reached when the mode has none of the P, T or F bits, such as plain 0x200. It
			// returns RC_ERR_DATE even after a successful parse.
			return RC_ERR_DATE;

		} catch (Exception e) {
			return RC_ERR;
		}
	}

	/**
	 * メールアドレスのチェック .
	 * 
	 * パラメータチェック情報に対し、入力値のチェックを行います。<br>
	 * 
	 * @param s
	 *            チェック対象のStringクラス
	 * @param typs
	 *            チェック種別(未使用)
	 * @return エラーコード
	 */
	public static int chkMail(String s, int typs) {

		// Counts '@' characters. The typs argument is not read.
		int cnt = 0;

		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Allowed characters are ASCII digits, ASCII letters, '-', '.', '/' and '_'. '@' is
			// counted, and any other character fails at once.
			if (!(chkNum(c) || chkAlph(c) || c == '-' || c == '.' || c == '/' || c == '_')) {
				if (c == '@') {
					cnt++;
				} else {
					return RC_ERR_MAIL;
				}
			}
		}

		// Exactly one '@' is required. For example, "a@b@c" gives 2 and is rejected, and an empty
		// string gives 0 and is rejected.
		if (cnt == 1) {
			return RC_OK;
		}

		return RC_ERR_MAIL;
	}

	/**
	 * 数値のチェック .
	 * 
	 * パラメータチェック情報に対し、入力値のチェックを行います。<br>
	 * 
	 * @param c
	 *            チェック対象の文字
	 * @return 正否 true:数値／false:数値以外
	 */
	private static boolean chkNum(char c) {

		// Accepts only ASCII '0' to '9'. Full-width digits return false.
		if (c < '0' || c > '9') {
			return false;
		}
		return true;

	}

	/**
	 * アルファベットのチェック .
	 * 
	 * パラメータチェック情報に対し、入力値のチェックを行います。<br>
	 * 
	 * @param c
	 *            チェック対象の文字
	 * @return 正否 true:正常／false:異常
	 */
	private static boolean chkAlph(char c) {

		if (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z') {
			return true;
		}
		return false;
	}

	/**
	 * 月日のチェック .
	 * 
	 * パラメータチェック情報に対し、入力値のチェックを行います。<br>
	 * 
	 * @param s
	 *            チェック対象のStringクラス
	 * @return エラーコード
	 */
	public static final int chkMMDD(String s) {
		// Null and empty count as valid here. The byte-length check in checkData still applies
		// before this is reached.
		if (s == null || s.length() == 0)
			return RC_OK;

		if (s.length() != 4)
			return RC_ERR_DATE2;

		if (!(chkNum(s.charAt(0)) && chkNum(s.charAt(1))
				&& chkNum(s.charAt(2)) && chkNum(s.charAt(3)))) {
			return RC_ERR_DATE2;
		} else {
			// 2000 is a leap year, so the year does not rule out 0229. The value passes only when
			// formatDate returns exactly the same eight characters, "2000" plus the input.
			String yyyymmdd = Sg2UtPanFunc.formatDate("2000" + s, "yyyyMMdd");
			if (!yyyymmdd.equals("2000" + s)) {
				return RC_ERR_DATE2;
			}
		}
		return RC_OK;

	}

	/**
	 * 日のチェック .
	 * 
	 * パラメータチェック情報に対し、入力値のチェックを行います。<br>
	 * 
	 * @param s
	 *            チェック対象のStringクラス
	 * @return エラーコード
	 */
	public static final int chkDD(String s) {

		int idd;

		// Null and empty count as valid.
		if (s == null || s.length() == 0)
			return RC_OK;

		for (int ii = 0; ii < s.length(); ii++) {
			if (!chkNum(s.charAt(ii)))
				return RC_ERR_DATE3;
		}

		idd = Sg2UtPanFunc.parseInt(s);

		// After the digit-only check, the value must fall in 1 to 31. For example, "00" and "32"
		// give RC_ERR_DATE3. The day is not checked against any month.
		if (!(idd >= 1 && idd <= 31)) {
			return RC_ERR_DATE3;
		}

		return RC_OK;
	}

	/**
	 * 記号のチェック .
	 * 
	 * パラメータチェック情報に対し、入力値のチェックを行います。<br>
	 * 
	 * @param c
	 *            チェック対象の文字
	 * @return 正否 true:正常／false:異常
	 */
	private static boolean chkSymbol(char c) {

		return false;
	}

	/**
	 * マルチバイトのチェック .
	 * 
	 * パラメータチェック情報に対し、入力値のチェックを行います。<br>
	 * 
	 * @param c
	 *            チェック対象の文字
	 * @return 正否 true:正常／false:異常
	 */
	public static boolean chkMultiByte(char c) {

		int len = 0;
		try {
			String st = String.valueOf(c);
			// String.getBytes replaces an unmappable character with a single replacement byte, so
			// such a character, like ASCII, measures one byte and returns false. An exception
			// leaves len at 0, which also returns false.
			len = st.getBytes("MS932").length;
		} catch (Exception e) {
		}

		if (len > 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * TEL・FAXのチェック .
	 * 
	 * パラメータチェック情報に対し、入力値のチェックを行います。<br>
	 * 
	 * @param s
	 *            チェック対象のStringクラス
	 * @return エラーコード
	 */
	public static final int checkTelFaxNo(String s) {

		// Every failing sub-check is collapsed into the single code RC_ERR_TELFAX.
		int rc = RC_OK;
		int rcWk;
		int i1;

		String chkStr = Sg2UtPanFunc.replaceString(Sg2UtPanFunc.nvl(s), "-", "");

		// With the hyphens removed, the rest must be ASCII digits and at most 11 bytes. For
		// example, "03-1234-5678" becomes "0312345678", ten digits, and passes.
		rc = checkData(chkStr, CHK_SIZ0_OK | CHK_NUM, 0, 11);
		if (rc != RC_OK) {
			rc = RC_ERR_TELFAX;
		} else {
			// The raw input must contain at least one hyphen, so "0312345678" alone is rejected.
			i1 = s.indexOf("-");
			if (i1 == -1) {
				rc = RC_ERR_TELFAX;
			} else {
				// The first character must be a digit, so "-3-1234" is rejected. This also rejects
				// a value consisting only of hyphens before the empty test below.
				String chkStrWk = Sg2UtPanFunc.nvl(s).substring(0, 1);
				rcWk = checkData(chkStrWk, CHK_SIZ0_OK | CHK_NUM, 0, 1);
				if (rcWk != RC_OK) {
					rc = RC_ERR_TELFAX;
				} else {
					chkStr = Sg2UtPanFunc.replaceString(Sg2UtPanFunc
							.nvl(s), "-", "");
					if (chkStr.length() == 0) {
						rc = RC_ERR_TELFAX;
					}
				}
			}
		}

		return rc;
	}

	/**
	 * ca must already be sorted ascending. The static blocks provide this for both tables.
	 */
	private static boolean isBinarySearch(char c, char[] ca) {
		if (Arrays.binarySearch(ca, c) >= 0){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * 全角→半角変換 <br>
	 * <br>
	 * 全角を半角に変換する。<br>
	 * <br>
	 * 
	 * @param str
	 *            文字情報
	 * @param len
	 *            長さ
	 * @return String
	 */

	public static String toHanKaku(String str, int len) {
		// hankaku and zenkaku are read by matching index. Each character found in zenkaku is
		// replaced by the character at the same position in hankaku, taken at its first
		// occurrence.
		String hankaku = "\uff71\uff72\uff73\uff74\uff75\uff76\uff77\uff78\uff79\uff7a\uff7b\uff7c\uff7d\uff7e\uff7f\uff80\uff81\uff82\uff83\uff84\uff85\uff86\uff87\uff88\uff89\uff8a\uff8b\uff8c\uff8d\uff8e\uff8f\uff90\uff91\uff92\uff93\uff94\uff95\uff96\uff97\uff98\uff99\uff9a\uff9b\uff9c\uff66\uff9d\uff76\uff77\uff78\uff79\uff7a\uff7b\uff7c\uff7d\uff7e\uff7f\uff80\uff81\uff82\uff83\uff84\uff8a\uff8b\uff8c\uff8d\uff8e\uff8a\uff8b\uff8c\uff8d\uff8e\uff71\uff72\uff73\uff74\uff75\uff82\uff94\uff95\uff96  \uff73   ABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890      '()   \\--  \uff62\uff63   :+-     ?/.,\uff9e\uff9f";
		String zenkaku = "\u30a2\u30a4\u30a6\u30a8\u30aa\u30ab\u30ad\u30af\u30b1\u30b3\u30b5\u30b7\u30b9\u30bb\u30bd\u30bf\u30c1\u30c4\u30c6\u30c8\u30ca\u30cb\u30cc\u30cd\u30ce\u30cf\u30d2\u30d5\u30d8\u30db\u30de\u30df\u30e0\u30e1\u30e2\u30e4\u30e6\u30e8\u30e9\u30ea\u30eb\u30ec\u30ed\u30ef\u30f2\u30f3\u30ac\u30ae\u30b0\u30b2\u30b4\u30b6\u30b8\u30ba\u30bc\u30be\u30c0\u30c2\u30c5\u30c7\u30c9\u30d0\u30d3\u30d6\u30d9\u30dc\u30d1\u30d4\u30d7\u30da\u30dd\u30a1\u30a3\u30a5\u30a7\u30a9\u30c3\u30e3\u30e5\u30e7\u30f0\u30f1\u30f4\u30ee\u30f5\u30f6\uff41\uff42\uff43\uff44\uff45\uff46\uff47\uff48\uff49\uff4a\uff4b\uff4c\uff4d\uff4e\uff4f\uff50\uff51\uff52\uff53\uff54\uff55\uff56\uff57\uff58\uff59\uff5a\uff21\uff22\uff23\uff24\uff25\uff26\uff27\uff28\uff29\uff2a\uff2b\uff2c\uff2d\uff2e\uff2f\uff30\uff31\uff32\uff33\uff34\uff35\uff36\uff37\uff38\uff39\uff3a\uff11\uff12\uff13\uff14\uff15\uff16\uff17\uff18\uff19\uff10\uff01\u201d\uff03\uff04\uff05\uff06\u2019\uff08\uff09\uff1d\uff5e\uff5c\uffe5\uff0d\u30fc\u3000\u30fb\u300c\u300d\uff5b\uff5d\uff1b\uff1a\uff0b\uff0d\uff0a\uff1c\uff1e\u3001\u3002\uff1f\uff0f\uff0e\uff0c\u309b\u309c";
		// Characters listed in dakuten or handakuten get one extra mark character appended after
		// their mapped character.
		String dakuten = "\u30f4\u30ac\u30ae\u30b0\u30b2\u30b4\u30b6\u30b8\u30ba\u30bc\u30be\u30c0\u30c2\u30c5\u30c7\u30c9\u30d0\u30d3\u30d6\u30d9\u30dc";
		String handakuten = "\u30d1\u30d4\u30d7\u30da\u30dd";

		String out = "";
		try {
			if (str != null && !str.equals("")) {
				// Input is upper-cased before the lookup. zenkaku and hankaku are parallel
				// tables, so index n in one must correspond to index n in the other.
				str = str.toUpperCase();
				// The loop stops once the output reaches len MS932 bytes or the input runs out.
				// The byte count is recomputed on every pass.
				for (int i = 0; out.getBytes("MS932").length < len && i < str
						.length(); i++) {
					char moji = str.charAt(i);
					if (zenkaku.indexOf(moji) != -1) {
						out += hankaku
								.charAt(zenkaku.indexOf(moji));

						if (dakuten.indexOf(moji) != -1) {
							int no = dakuten.indexOf(moji);
							if (no != -1) {
								out += "\uff9e";
							}
						} else if (handakuten.indexOf(moji) != -1) {
							int no = handakuten.indexOf(moji);
							if (no != -1) {
								out += "\uff9f";
							}
						}

					} else if (hankaku.indexOf(moji) != -1) {
						// A character already in the hankaku table is copied unchanged.
						out += moji;

					} else {
						// A character found in neither table becomes one space, so the output
						// keeps one position per input character.
						out += " ";

					}
				}

				// Pads or truncates to len characters, which also drops a sound mark appended past
				// the limit. A null or empty input yields len spaces.
				out = getStringEdit(out, len);
			} else {

				out = getStringEdit(out, len);

			}

		} catch (Exception ex) {

			// Any failure, for example a negative len rejected by substring, returns an empty
			// string instead of throwing.
			out = "";

		}

		return out;
	}

	/**
	 * 
	 * 文字列を後ろスペース埋めし、指定長で切り詰める<br>
	 * <br>
	 * 
	 * @param s
	 *            情報
	 * @param len
	 *            長さ
	 * @return String
	 */

	public static String getStringEdit(String s, int len) throws Exception {

		// Appends 400 spaces (ten blocks of 40). For len beyond s.length() plus 400, the result is
		// shorter than len.
		String ret = s
				+ "                                        "
				+ "                                        "
				+ "                                        "
				+ "                                        "
				+ "                                        "
				+ "                                        "
				+ "                                        "
				+ "                                        "
				+ "                                        "
				+ "                                        "

		;

		// For example, ("AB", 5) gives "AB" followed by three spaces, and ("ABCDEF", 3) gives
		// "ABC". A negative len makes substring throw.
		ret = ret.substring(0, Math.min(ret.length(), len));

		return ret;
	}
}
