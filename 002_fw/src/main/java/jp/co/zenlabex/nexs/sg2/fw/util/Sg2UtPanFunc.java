package jp.co.zenlabex.nexs.sg2.fw.util;

import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * 日付・文字列の書式変換をまとめたユーティリティクラス。
 */
public class Sg2UtPanFunc {

	/**
	 * Only static members; no instances.
	 */
	private     Sg2UtPanFunc() {}

	private static final String MIN_DATE = "10010101";			// 最小値
	private static final String MAX_DATE = "30001231";			// 最大値

	// フォーマット
	public static final String LOCALE_US = "U";
	/**
	 * Length of the prefix that marks a pattern to be formatted in Locale.US.
	 */
	private static final int LOCALE_US_LEN = LOCALE_US.length();

	// 英語圏指定（先頭にLOCALE_USを付けた書式はLocale.USで変換します。）
	public static final String US_DD_MMM_YYYY = LOCALE_US + "dd MMM yyyy";

	// 和暦表記
	public static final String JP_YYYY_M_D = "yyyy年M月d日";
	public static final String JP_DAY = "E";

	public static final String HH = "HH";
	public static final String HHMM = "HHmm";
	public static final String HHMMSS = "HHmmss";
	public static final String HH_MM = "HH:mm";
	public static final String HH_MM_SS = "HH:mm:ss";
	public static final String YY = "yy";
	public static final String MM = "MM";
	public static final String DD = "dd";
	public static final String MMDD = "MMdd";
	public static final String YYMMDD = "yyMMdd";
	public static final String YYMMDD_HH = "yyMMdd HH";
	public static final String YYMMDD_HHMM = "yyMMdd HHmm";
	public static final String YYMMDD_HHMMSS = "yyMMdd HHmmss";
	public static final String MM_DD = "MM/dd";
	public static final String YY_MM_DD = "yy/MM/dd";
	public static final String YY_MM_DD_HH = "yy/MM/dd HH";
	public static final String YY_MM_DD_HH_MM = "yy/MM/dd HH:mm";
	public static final String YY_MM_DD_HH_MM_SS = "yy/MM/dd HH:mm:ss";
	public static final String YYYY = "yyyy";
	public static final String YYYYMMDD = "yyyyMMdd";
	public static final String YYYYMMDD_HH = "yyyyMMdd HH";
	public static final String YYYYMMDD_HHMM = "yyyyMMdd HHmm";
	public static final String YYYYMMDD_HHMMSS = "yyyyMMdd HHmmss";
	public static final String YYYY_MM_DD = "yyyy/MM/dd";
	public static final String YYYY_MM_DD_HH = "yyyy/MM/dd HH";
	public static final String YYYY_MM_DD_HH_MM = "yyyy/MM/dd HH:mm";
	public static final String YYYY_MM_DD_HH_MM_SS = "yyyy/MM/dd HH:mm:ss";

	private static final String[] ZP_DATA = {				// ゼロ埋め用データ
		""
		, "0"
		, "00"
		, "000"
		, "0000"
		, "00000"
		, "000000"
		, "0000000"
		, "00000000"
		, "000000000"
		, "0000000000"
		, "00000000000"
		, "000000000000"
		, "0000000000000"
		, "00000000000000"
		, "000000000000000"
		, "0000000000000000"
		, "00000000000000000"
		, "000000000000000000"
		, "0000000000000000000"
		, "00000000000000000000"
	};

	// 日本語文字操作（半角カナ U+FF61～U+FF9F に対応する全角文字）
	private static final String KANA_HALF_TO_FULL =
		"。「」、・ヲァィゥェォャュョッーアイウエオカキクケコサシスセソタチツテト" +
		"ナニヌネノハヒフヘホマミムメモヤユヨラリルレロワン゛゜";

	// 英数記号文字操作
	private static final String GENUINE_NUMERIC_STRINGS = "0123456789";
	private static final String SMALL_ENGLISH_STRINGS = "abcdefghijklmnopqrstuvwxyz";			//小文字
	private static final String CAPITAL_ENGLISH_STRINGS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";			//大文字
	private static final String ENGLISH_NUMERIC_STRINGS = GENUINE_NUMERIC_STRINGS + SMALL_ENGLISH_STRINGS + CAPITAL_ENGLISH_STRINGS;
	private static final String FULL_SQUARE_FORM_JAPANESE_STRINGS =
		// 全角カタカナ
		 "アイウエオ"
		+"カキクケコ"
		+"サシスセソ"
		+"タチツテト"
		+"ナニヌネノ"
		+"ハヒフヘホ" 
		+"マミムメモ"
		+"ヤユヨ"
		+"ラリルレロ"
		+"ワヲン"
		+"ガギグゲゴ"
		+"ザジズゼゾ"
		+"ダヂヅデド"
		+"バビブベボ"
		+"パピプペポ"
		+"\u30a1\u30a3\u30a5\u30a7\u30a9\u30c3\u30e3\u30e5\u30e7\u30f0\u30f1\u30f4\u30ee\u30f5\u30f6\u30fc"
		// 全角数字・英大文字・記号
		+"０１２３４５６７８９"
		+"ＡＢＣＤＥＦＧＨＩＪＫＬＭＮＯＰＱＲＳＴＵＶＷＸＹＺ"
		+"\uff1a\uffe5\u2019\uff0c\uff0e\u300c\u300d\uff08\uff09\uff0b\uff0d\uff0f\uff1f"
		+"\u3000"
	;

	/**
	 * 表示日付を入力された文字に戻します
	 * @param date 日付文字列
	 * @param fillToday 日付が不完全なとき今日の日付で補うならtrue
	 * @return 表示日付から戻された日付（"yyyyMMdd HHmmss"形式）
	 */
	public static String deleteDateChar(String date, boolean fillToday) {
		// ミリ秒以降は捨てる
		int i = date.indexOf(".");
		// Milliseconds are dropped before splitting, so a "." never reaches the time part. The
		// split happens at the first space.
		if (i != -1) {
			date = date.substring(0, i);
		}

		String sDate = null;
		String sTime = null;
		// 日付部と時刻部の取り出し
		i = date.indexOf(" ");
		if (i == -1) {
			sDate = date;
			sTime = "";
		} else {
			sDate = date.substring(0, i);
			sTime = date.substring(i + 1);
		}

		if (!fillToday) {
			return deleteDateChar1(sDate, sTime);
		}
		return deleteDateChar2(sDate, sTime);
	}

	/**
	 * 日付部・時刻部をゼロ埋めして"yyyyMMdd HHmmss"形式にします
	 * @param sDate 日付部
	 * @param sTime 時刻部
	 * @return 変換後の日付文字列
	 */
	public static String deleteDateChar1(String sDate, String sTime) {
		int len = 0;
		sDate = replaceString(sDate, "-", "/");

		int i = sDate.indexOf("/");
		if (i == -1) {
			sDate = zp(sDate, 8);
		} else {
			String sYYYY = sDate.substring(0, i);
			sYYYY = zp(sYYYY, 4);

			sDate = sDate.substring(i + 1);
			i = sDate.indexOf("/");
			String sMM = sDate.substring(0, i);
			sMM = zp(sMM, 2);

			String sDD = sDate.substring(i + 1);
			sDD = zp(sDD, 2);

			sDate = sYYYY + sMM + sDD;
		}

		// 時刻部の取り出し
		i = sTime.indexOf(":");
		if (i == -1) {
			len = sTime.length();
			// An odd-length time gets a leading "0" so the digits pair up as HH, mm, ss; the
			// seconds, or minutes and seconds, are then filled on the right. "930" becomes "0930"
			// and then "093000".
			if ((len & 1) != 0) {
				sTime = "0" + sTime;
			}
			sTime = rzp(sTime, 6);
		} else {
			String sHH = sTime.substring(0, i);
			sHH = zp(sHH, 2);

			sTime = sTime.substring(i + 1);
			i = sTime.indexOf(":");
			if (i == -1) {
				// "HH:mm" without seconds: the seconds become "00".
				sTime = sTime + ":";
				i = sTime.length() - 1;
			}
			String sMI = sTime.substring(0, i);
			sMI = zp(sMI, 2);

			String sSS = sTime.substring(i + 1);
			sSS = zp(sSS, 2);

			sTime = sHH + sMI + sSS;
		}

		return sDate + " " + sTime;
	}

	/**
	 * 日付部の不足桁を今日の日付で補い、"yyyyMMdd HHmmss"形式にします
	 * @param sDate 日付部
	 * @param sTime 時刻部
	 * @return 変換後の日付文字列
	 */
	public static String deleteDateChar2(String sDate, String sTime) {
		String today = formatDate(YYYYMMDD);
		int len = 0;
		sDate = replaceString(sDate, "-", "/");

		int i = sDate.indexOf("/");
		if (i == -1) {
			len = sDate.length();
			if ((len & 1) != 0) {
				sDate = "0" + sDate;
				len++;
			}
			// Missing leading digits are taken from today's yyyyMMdd. "705" is first padded to
			// "0705", so today's year is kept and the result ends in "0705". More than eight
			// digits makes the substring index negative and throws.
			sDate = today.substring(0, 8 - len) + sDate;
		} else {
			String sYYYY = sDate.substring(0, i);
			len = sYYYY.length();
			if ((len & 1) != 0) {
				sYYYY = "0" + sYYYY;
				len++;
			}
			// An empty part takes today's value for that part, and a one-digit part is padded with
			// "0" first. With "/5/", the year and day come from today and the month is "05".
			sYYYY = today.substring(0, 4 - len) + sYYYY;

			sDate = sDate.substring(i + 1);
			i = sDate.indexOf("/");
			String sMM = sDate.substring(0, i);
			len = sMM.length();
			if ((len & 1) != 0) {
				sMM = "0" + sMM;
				len++;
			}
			sMM = today.substring(4, 6 - len) + sMM;

			String sDD = sDate.substring(i + 1);
			len = sDD.length();
			if ((len & 1) != 0) {
				sDD = "0" + sDD;
				len++;
			}
			sDD = today.substring(6, 8 - len) + sDD;

			sDate = sYYYY + sMM + sDD;
		}

		// 時刻部の取り出し
		i = sTime.indexOf(":");
		if (i == -1) {
			len = sTime.length();
			if ((len & 1) != 0) {
				sTime = "0" + sTime;
			}
			sTime = rzp(sTime, 6);
		} else {
			String sHH = sTime.substring(0, i);
			sHH = zp(sHH, 2);

			sTime = sTime.substring(i + 1);
			i = sTime.indexOf(":");
			if (i == -1) {
				// "HH:mm" without seconds: the seconds become "00".
				sTime = sTime + ":";
				i = sTime.length() - 1;
			}
			String sMI = sTime.substring(0, i);
			sMI = zp(sMI, 2);

			String sSS = sTime.substring(i + 1);
			sSS = zp(sSS, 2);

			sTime = sHH + sMI + sSS;
		}

		return sDate + " " + sTime;
	}

	/**
	 * 現在日付を文字列で返します。yyyyMMdd形式のみ対応し、それ以外の書式では空文字を返します。
	 * @param pattern 指定書式
	 * @return 現在日付
	 */
	public static final String formatDate(String pattern) {
		String sNowDate = "";

		//年月日のみ戻す
		if( pattern.equals(YYYYMMDD) ){
			sNowDate = Sg2UtDate.getYYYYMMDD();
		}
		return sNowDate;
	}

	/**
	 * 日付を指定書式の文字列で返します。
	 * @param date 日付
	 * @param pattern 指定書式 ("yyyy/MM/dd","yyyy/MM/dd HH","yyyy/MM/dd HH:mm","yyyy/MM/dd HH:mm:ss")
	 * @return 指定書式の日付
	 */
	public static final String formatDate(Date date, String pattern) {
		// A pattern starting with LOCALE_US is formatted with Locale.US after the prefix is
		// removed. Other patterns use the default locale, so "E" gives a localized day name. The
		// pattern must not be empty, or substring throws.
		if (pattern.substring(0, LOCALE_US_LEN).equals(LOCALE_US)) {
			pattern = pattern.substring(LOCALE_US_LEN);
			SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
			return formatter.format(date);
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat(pattern);
			return formatter.format(date);
		}
	}

	/**
	 * 指定書式のシステム日付(+日)を返します。
	 * 「２００３年７月７日(月)」は、「2003年7月7日(E)」、「2003年07月07日(EEE)」のように記述します。
	 * @param plusDate 加算日数
	 * @param pattern 指定書式 ("yyyy/MM/dd","yyyy/MM/dd HH","yyyy/MM/dd HH:mm","yyyy/MM/dd HH:mm:ss")
	 * @return 指定書式のシステム日付
	 */
	public static final String formatDate(int plusDate, String pattern) {
		Calendar cal = Calendar.getInstance();
		// Adding to DATE lets the lenient calendar carry into the next month or year, and a
		// negative plusDate moves backward.
		cal.set(Calendar.DATE, cal.get(Calendar.DATE) + plusDate);
		return formatDate(cal.getTime(), pattern);
	}

	/**
	 * 最小日付を返します。
	 * @param pattern 指定書式 ("yyyy/MM/dd","yyyy/MM/dd HH","yyyy/MM/dd HH:mm","yyyy/MM/dd HH:mm:ss")
	 * @return 指定書式の最小日付
	 */
	public static final String formatMinDate(String pattern) {
		// MIN_DATE has all eight digits, so nothing is filled from today, and the time becomes
		// 00:00:00.
		return formatDate(MIN_DATE, pattern);
	}

	/**
	 * 最大日付を返します。
	 * @param pattern 指定書式 ("yyyy/MM/dd","yyyy/MM/dd HH","yyyy/MM/dd HH:mm","yyyy/MM/dd HH:mm:ss")
	 * @return 指定書式の最大日付
	 */
	public static final String formatMaxDate(String pattern) {
		return formatDate(MAX_DATE, pattern);
	}

	/**
	 * 日付値を表示用フォーマットに変換します。
	 * @param date 日付値
	 * @param pattern 表示用フォーマット "yyyy/MM/dd (E) HH:mm:ss"
	 * @return 表示用フォーマット
	 */
	public static final String formatDate(String date, String pattern) {
		if (date.length() == 0) {
			return date;
		}
		Calendar cal = getCalendar(date);
		return formatDate(cal.getTime(), pattern);
	}

	/**
	 * 年・月・日を表示用フォーマットに変換します。
	 * @param y 年
	 * @param m 月
	 * @param d 日
	 * @param pattern 表示用フォーマット "yyyy/MM/dd (E) HH:mm:ss"
	 * @return 表示用フォーマット
	 */
	public static final String formatDate(String y, String m, String d, String pattern) {
		String date = y + "/" + m + "/" + d;
		// 年月日がすべて空の場合
		if (date.length() == 2) {
			return "";
		}
		Calendar cal = getCalendar(date);
		return formatDate(cal.getTime(), pattern);
	}

	/**
	 * 日付値を表示用フォーマットに変換します。（日付連続計算）
	 * @param date 日付値
	 * @param plusDate 加算日数
	 * @param pattern 表示用フォーマット "yyyy/MM/dd (E) HH:mm:ss"
	 * @return 表示用フォーマット
	 */
	public static final String formatDate(String date, int plusDate, String pattern) {
		if (date.length() == 0) {
			return date;
		}
		Calendar cal = getCalendar(date);
		cal.set(Calendar.DATE, cal.get(Calendar.DATE) + plusDate);
		return formatDate(cal.getTime(), pattern);
	}

	/**
	 * 日付値配列を表示用フォーマットに変換します。
	 * @param dates 日付値配列
	 * @param pattern 表示用フォーマット "yyyy/MM/dd (E) HH:mm:ss"
	 * @return 表示用フォーマット
	 */
	public static final String[] formatDate(String[] dates, String pattern) {
		for (int i = 0; i < dates.length; i++) {
			// The array passed in is overwritten in place and the same array is returned.
			dates[i] = formatDate(dates[i], pattern);
		}
		return dates;
	}

	/**
	 * 日付値からカレンダークラスを生成して返します。
	 * @param date 日付値
	 * @return カレンダークラス
	 */
	public static Calendar getCalendar(String date) {
		date =  deleteDateChar(date,true);
		String y = date.substring(0, 4);
		String m = date.substring(4, 6);
		String d = date.substring(6, 8);
		// Fixed offsets follow deleteDateChar's output: yyyyMMdd at 0 to 8, a space at 8, and
		// HHmmss at 9 to 15.
		String h = date.substring(9, 11);
		String i = date.substring(11, 13);
		String s = date.substring(13, 15);
		int year = Integer.parseInt(y);
		// Calendar months start at 0.
		int months = Integer.parseInt(m) - 1;
		int day = Integer.parseInt(d);
		int hour = Integer.parseInt(h);
		int minute = Integer.parseInt(i);
		int second = Integer.parseInt(s);
		Calendar cal = Calendar.getInstance();
		// The calendar is lenient by default, so out-of-range fields roll over instead of failing.
		// A month value of "13" becomes January of the next year.
		cal.set(year, months, day, hour, minute, second);
		// Calendar.getInstance carries the current milliseconds; clearing them makes equal inputs
		// give equal times.
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	/**
	 * 文字列を指定書式で日付に変換します。
	 * 変換できない文字列が渡された場合は null を返します。
	 */
	public static Date chgStringToDate(String strDate,String formatType) {
		if(strDate == null){
			return null;
		}
		try{
			SimpleDateFormat df = new SimpleDateFormat(formatType);
			// parse reads from the start of the string and can stop before the end, and the
			// default lenient format accepts rolled-over values. Any failure, including a bad
			// pattern, returns null.
			return df.parse(strDate);
		}catch(Exception e){
			return null;
		}
	}

	/**
	 * 郵便番号を表示用フォーマットに変換します。
	 * @param zip 郵便番号
	 * @return 表示用フォーマット
	 */
	public static final String formatZip(String zip) {
		if (zip == null) {
			zip = "";
		}
		// Only strings of exactly seven characters get the hyphen, after the third character;
		// other strings are returned unchanged.
		if (zip.length() == 7) {
			zip = zip.substring(0, 3) + "-" + zip.substring(3, 7);
		}
		return zip;
	}

	/**
	 * 郵便番号を表示用フォーマットに変換します。
	 * @param zips 郵便番号
	 * @return 表示用フォーマット
	 */
	public static final String[] formatZip(String[] zips) {
		for (int i = 0; i < zips.length; i++) {
			zips[i] = formatZip(zips[i]);
		}
		return zips;
	}

	/**
	 * コードを表示するようにテーブルを通して変換します。
	 * @param index インデックス
	 * @param table コードを表示するようにテーブル
	 * @return 表示用文字列
	 */
	public static final String formatChange(String index, String[] table) {
		// The index must be a decimal integer inside the table, or this throws.
		return table[Integer.parseInt(index)];
	}

	/**
	 * コードを表示するようにテーブルを通して変換します。
	 * @param index インデックス
	 * @param table コードを表示するようにテーブル
	 * @return 表示用文字列
	 */
	public static final String[] formatChange(String[] index, String[] table) {
		for (int i = 0; i < index.length; i++) {
			index[i] = formatChange(index[i], table);
		}
		return index;
	}

	/**
	 * 左にゼロを埋めた文字列に変換します（数字）
	 * @param data 数字
	 * @param len 文字数
	 * @return 変換文字列
	 */
	public static final String zp(int data, int len) {
		return zp(Integer.toString(data), len);
	}

	/**
	 * 左にゼロを埋めた文字列に変換します（数字）
	 * @param data 数字
	 * @param len 文字数
	 * @return 変換文字列
	 */
	public static final String zp(long data, int len) {
		return zp(Long.toString(data), len);
	}

	/**
	 * 左にゼロを埋めた文字列に変換します（文字列）
	 * @param data 文字列
	 * @param len 文字数
	 * @return 変換文字列
	 */
	public static final String zp(String data, int len) {
		// Padding comes from the table, so len must be between 0 and 20. The last len characters
		// are kept, so longer input loses digits on the left: zp("7", 2) is "07" and zp("12345",
		// 4) is "2345".
		data = ZP_DATA[len] + data;
		return data.substring(data.length() - len);
	}

	/**
	 * 右にゼロを埋めた文字列に変換します（数字）
	 * @param data 数字
	 * @param len 文字数
	 * @return 変換文字列
	 */
	public static final String rzp(int data, int len) {
		return rzp(Integer.toString(data),len);
	}

	/**
	 * 右にゼロを埋めた文字列に変換します（数字）
	 * @param data 数字
	 * @param len 文字数
	 * @return 変換文字列
	 */
	public static final String rzp(long data, int len) {
		return rzp(Long.toString(data),len);
	}

	/**
	 * 右にゼロを埋めた文字列に変換します（文字列）
	 * @param data 文字列
	 * @param len 文字数
	 * @return 変換文字列
	 */
	public static final String rzp(String data, int len) {
		// Longer input is cut on the right, and len must be between 0 and 20: rzp("12", 6) is
		// "120000".
		data += ZP_DATA[len];
		return data.substring(0,len);
	}

	/**
	 * 文字列置換 
	 * @param org 原文
	 * @param src 変更前文字列
	 * @param dis 変更後文字列
	 * @return 変換文字列
	 */
	public static final String replaceString(String org, String src, String dis){
		int index = org.indexOf(src);
		while(index >= 0){
			String head = org.substring(0, index);
			StringBuffer sbuf = new StringBuffer(head);
			sbuf.append(dis);
			head = org.substring(index + src.length());
			sbuf.append(head);
			// The search restarts from the start of the rebuilt string, so text produced by a
			// replacement is matched again. This is why replacing two spaces with one collapses a
			// run of any length ("    " becomes "  ", then " "). src must be non-empty and dis
			// must not contain src, or the loop never ends.
			org = sbuf.toString();
			index = org.indexOf(src);
		}
		return org;
	}

	/**
	 * カンマ区切り文字列に変換します。（数字）
	 * @param data 数字
	 * @return 変換文字列
	 */
	public static final String insertComma(int data){
		return insertComma(Integer.toString(data));
	}

	/**
	 * カンマ区切り文字列に変換します。（数字）
	 * @param data 数字
	 * @return 変換文字列
	 */
	public static final String insertComma(long data){
		return insertComma(Long.toString(data));
	}

	/**
	 * カンマ区切り文字列に変換します。（文字列）
	 * @param data 文字列
	 * @return 変換文字列
	 */
	public static final String insertComma(String data){
		try{
		    boolean minus = false;
		    int dataLen = data.length();
		    if(dataLen > 0){
		        char firstChar = data.charAt(0);
		        if(firstChar == '-'){
		            data = data.substring(1);
		            dataLen--;
		            minus = true;
		        }
		    }
		    int idx = data.indexOf(".");
		    if(idx != -1)
		        dataLen = idx;
		    if (dataLen > 0){
		        StringBuffer sb = new StringBuffer(data);
		        int cnt = (dataLen - 1) / 3;	//挿入回数
		        int pos = dataLen % 3;			//初回挿入位置
		        // When the integer part has a length that is a multiple of three, the first comma
		        // goes after three digits instead of at the start: "123456" becomes "123,456".
		        if(pos == 0){
		            pos = 3;
		        }
		        for (int i = 0; i < cnt; i++) {
		            // Adding i accounts for the commas already inserted. For "1234567", cnt is 2
		            // and pos is 1, so commas go in at 1 and 5, giving "1,234,567".
		            sb.insert(pos + i * 3 + i, ",");
		        }
		        if(minus){
		            sb.insert(0, "-");
		        }
		        data = sb.toString();
		    }
		}catch(Exception e){
		}
		return data;
	}

	/**
	 * 半角カナを全角カナに変換します。（文字列）
	 * @param data 文字列
	 * @return 変換文字列
	 */
	public static final String KANAHalf2Full(String data){
		StringBuffer sbBuf = new StringBuffer(data);
		for(int i=0;i<sbBuf.length();i++){
			char code = sbBuf.charAt(i);
			if(code>=0xFF61 && code<=0xFF9F) {
				// Each half-width character maps to exactly one full-width character, so a
				// voiced-mark character that follows a kana stays a separate mark rather than
				// merging with it; "ｶﾞ" becomes "カ゛", not "ガ". The table must keep one entry for
				// each code from U+FF61 to U+FF9F, in order.
				sbBuf.setCharAt(i,KANA_HALF_TO_FULL.charAt(code - 0xFF61));
			}
		}
		return sbBuf.toString();
	}

	/**
	 * nullを空文字に変換する
	 * @param param 文字列
	 * @return NULLの場合空文字列/NULLでない場合本来の文字列
	 */
	public final static String nvl(String param) {
		if (param == null) {
			param = "";
		}
		return param;
	}

	/**
	 * 　空文字を指定の文字列に変換する
	 * @param param チェック対象文字列
	 * @param replace 変換後の文字列
	 * @return NULLまたは空の場合変換後の文字列/それ以外の場合本来の文字列
	 */
	public final static String nvl(String param, String replace) {
		if (param == null || param.length() == 0) {
			param = replace;
		}
		return param;
	}

	/**
	 * 　空文字を指定の文字列に変換する(文字列配列)
	 * @param param チェック対象文字列配列
	 * @param replace 変換後の文字列
	 * @return NULLまたは空の場合変換後の文字列のみの配列/それ以外の場合本来の配列
	 */
	public final static String[] nvl(String[] param, String replace) {
		if (param == null || param.length == 0) {
			param = new String[1];
			param[0] = replace;
		}
		return param;
	}

	/**
	 * 　空文字を指定の文字列に変換する(文字列配列)
	 * @param param チェック対象文字列配列
	 * @param replace 変換後の文字列配列
	 * @return NULLまたは空の場合変換後の配列/それ以外の場合本来の配列
	 */
	public final static String[] nvl(String[] param, String[] replace) {
		if (param == null || param.length == 0) {
			param = replace;
		}
		return param;
	}

	/**
	 * 　空文字を指定の文字列に変換する(文字列配列)
	 * @param param チェック対象文字列配列
	 * @param len 配列の要素数
	 * @return nullの要素を空文字列にした配列
	 */
	public final static String[] nvl(String[] param, int len) {
		if (param == null || param.length == 0) {
			param = createStringArray(len);
		} else {
			int l = len;
			if ( param.length > len ) {
				l = param.length;
			}
			String[] retVal = createStringArray(l);
			for (int i=0; i<param.length; i++) {
				if ( param[i] != null ) {
					retVal[i] = param[i];
				}
			}
			param = retVal;
		}
		return param;
	}

	/**
	 * 　空文字を指定の文字列に変換する(文字列配列)
	 * @param param チェック対象文字列配列
	 * @param len 配列の要素数
	 * @param def セットする値
	 * @return nullまたは空の要素を指定値にした配列
	 */
	public final static String[] nvl(String[] param, int len, String def) {
		if (param == null || param.length == 0) {
			param = createStringArray(def, len);
		} else {
			int l = len;
			if ( param.length > len ) {
				l = param.length;
			}
			String[] retVal = createStringArray(def, l);
			for (int i=0; i<param.length; i++) {
				// Both null and empty elements are replaced with def.
				if ( param[i] != null && param[i].length() > 0 ) {
					retVal[i] = param[i];
				}
			}
			param = retVal;
		}
		return param;
	}

	/**
	 * 　空文字列にて指定の要素数の配列生成
	 * @param　 len
	 * @return String[] 空文字列にて初期化された配列
	 */
	public static final String[] createStringArray( int len ) {
		return createStringArray("", len);
	}

	/**
	 * 　指定文字列にて指定の要素数の配列生成
	 * @param　 exp 指定文字列
	 * @param　 len
	 * @return String[] 指定文字列にて初期化された配列 
	 */
	public static final String[] createStringArray( String exp, int len ) {
		String[] retVal = new String[len];
		for (int i=0; i<len; i++) {
			retVal[i] = exp;
		}
		return retVal;
	}

	/**
	 * 　整数をインクリメントした文字列配列の生成
	 * @param　 no 初期値
	 * @param　 len 配列の要素数
	 * @return String[] 初期値をインクリメントしていった文字列配列
	 */
	public static final String[] createStringArray( int no, int len ) {
		String[] retVal = new String[len];
		for (int i=0; i<len; i++) {
			retVal[i] = Integer.toString(no + i);
		}
		return retVal;
	}

	/**
	 * 文字列のNULLもしくは文字数チェック
	 * @param　String param 
	 * param = null || param.length == 0　の場合、true (エラー)
	 * param != null && param.length != 0　の場合、false (正常) 
	 * @return boolean 
	 */
	public static boolean chkNullLen(String param){
		boolean b = false ;
		if (param == null || param.length() == 0) {
			b = true ;
		}
		return b ;
	}

	/**
	 * 改行を半角スペースにし、連続する半角スペースをまとめ、括弧内側のスペースを除いてトリムする。
	 * @param input 文字列
	 * @return String 変換後の文字列
	 */
	public final static String trim(String input) {
		String val;
		val = replaceString(input, "\r", " ");
		val = replaceString(val, "\n", " ");
		val = replaceString(val, "  ", " ");	//連続する半角スペースを1つにまとめる
		val = replaceString(val, "( ", "(");
		val = replaceString(val, " )", ")");
		return val.trim();
	}

	/**
	 * 文字列を数値に変換する
	 * @param sNum 数値文字列
	 * @return 数値(変換できない場合は０)
	 */
	public static int parseInt(String sNum){
		int num = 0;
		try{
			num = Integer.parseInt(sNum);
		}catch(NumberFormatException e){
			num = 0;
		}
		return num;
	}

	/**
	 * 文字列を数値に変換する
	 * @param sNum 数値文字列
	 * @return 数値(変換できない場合は０)
	 */
	public static long parseLong(String sNum){
		long num = 0;
		try{
			num = Long.parseLong(sNum);
		}catch(NumberFormatException e){
			num = 0;
		}
		return num;
	}

	/**
	 * 文字列を数値に変換する
	 * @param sNum 数値文字列
	 * @return 数値(変換できない場合は０)
	 */
	public static double parseDouble(String sNum){
		double num = 0;
		try{
			num = Double.parseDouble(sNum);
		}catch(NumberFormatException e){
			num = 0;
		}
		return num;
	}

	/**
	 * 文字列を日付に変換する
	 * 文字列の書式は｢yyyy/MM/dd HH:mm:ss.SSS｣とします。変換できない文字列が渡された場合はnullをリターンします。
	 * @param strDate 日付文字列
	 */
	public static Date parseDate(String strDate){
		return parseDate(strDate,"yyyy/MM/dd HH:mm:ss.SSS");
	}

	/**
	 * 文字列を日付に変換する
	 * 変換できない文字列が渡された場合はnullをリターンします。
	 * @param strDate 日付文字列
	 * @param formatType 書式
	 * @return 日付
	 */
	public static Date parseDate(String strDate,String formatType){
		if(strDate == null){
			return null;
		}
		try{
			SimpleDateFormat df = new SimpleDateFormat(formatType);
			return df.parse(strDate);
		}catch(Exception e){
			return null;
		}
	}

	/**
	 * ISO-8859-1のバイト列をMS932として読み直してユニコード文字列に変換
	 */
	public final static String toUNICODE(String val) {
		try {
			// Each character up to U+00FF becomes one byte, and the bytes are then decoded again
			// as MS932. This restores Japanese text whose MS932 bytes were read as ISO-8859-1. If
			// an encoding is unsupported, the input is returned unchanged.
			val = new String(val.getBytes("8859_1"),"MS932" );
		} catch (UnsupportedEncodingException cause) {
			/* NOP */
		}
	return val;
	}
	/**
	 * ISO-8859-1のバイト列をMS932として読み直した文字列に変換
	 */
	public final static String toShiftJIS (String val) {
		try {
			val = new String(val.getBytes("8859_1"),"MS932" );
		} catch (UnsupportedEncodingException cause) {
			/* NOP */
		}
	return val;
	}

	public static String dump(String str){//各文字を16進数で空白区切りに出力します。
		StringBuffer sb = new StringBuffer();
		final char[] buf = str.toCharArray();
		for( int i = 0; i < buf.length; i++ ){
			// Values are not zero-padded, and every value, including the last, is followed by a
			// space.
			sb.append(Integer.toString(buf[i],16) + " " );
		}
		return new String(sb);
	}

	/**
	 * タイムスタンプ型からString型に変換する。
	 * @param getTS タイムスタンプ値
	 * @return String型の値（yyyyMMddHHmmssSSS）
	 */
	public static String chgTs2Str(Timestamp getTS) {
		return chgTs2Str(getTS,"yyyyMMddHHmmssSSS");
	}

	public static String chgTs2Str(Timestamp getTS,String setFormat) {
		if(getTS != null){
			SimpleDateFormat df = new SimpleDateFormat(setFormat);
			// The default pattern keeps only milliseconds, so the finer part of the Timestamp's
			// nanoseconds is dropped.
			return df.format(getTS);
		}
		return "";
	}

	public static String chgDt2Str(Date getTS) {
		return chgDt2Str(getTS,"yyyy/MM/dd");
	}

	public static String chgDt2Str(Date getTS,String setFormat) {
		if(getTS != null){
			SimpleDateFormat df = new SimpleDateFormat(setFormat);
			return df.format(getTS);
		}
		return "";
	}

	public static String rtrim(String strParam) {
		// 先頭にダミー文字を付けて右側のみトリムする
		strParam = "A" + nvl(strParam);
		strParam = strParam.trim().substring(1);
		return strParam;
	}

  /**
   * 指定した文字列を定義された長さで分割します。.
   * @param strParamTarget 分割対象文字列。
   * @param nParamLen 分割長さ。
   * @return 分割後の文字列配列
   */
  public static String[] splitLength(String strParamTarget,int nParamLen){

    Vector vctWork = new Vector();
    int nLen = 0;
    StringBuffer sbWork = new StringBuffer("");

    if (strParamTarget != null) {

    	// 文字を1バイト文字と2バイト文字に振り分ける
    	for(int i=0;i<strParamTarget.length();i++){

    		char cWork = strParamTarget.charAt(i);
    		int nCharLen;

    		// 2バイト文字
			if(Sg2UtCheckData.chkMultiByte(cWork)){
				nCharLen = 2;
			}
			// 1バイト文字
			else{
				nCharLen = 1;
			}

    		// 大きい場合は切れ目
    		if((nLen+nCharLen)>nParamLen){
    			vctWork.addElement(sbWork.toString());
    			sbWork = new StringBuffer("");
    			nLen = 0;
    		}

    		nLen += nCharLen;

    		sbWork.append(cWork);
    	}
    	vctWork.addElement(sbWork.toString());
    }

    return (String [])vctWork.toArray(new String[0]);
  }

  /**
   * 半角英数かどうかのチェック
   * @param val 対象文字
   * @return 半角英数のみの場合true
   */
	public static boolean isEnglishNumeric(String val) {
	    if (val == null) {
	        return false;
	    } else if (val.length() == 0) {
	        return false;
	    }
	    for (int i = 0; i < val.length(); i++) {
	        // Only ASCII digits and letters pass; null and "" return false.
	        if(ENGLISH_NUMERIC_STRINGS.indexOf(val.substring(i, i+1)) < 0) {
	            return false;
	        }
	    }
	    return true;
	}
	
  /**
   * 全角文字のみかどうかのチェック
   * @param val 対象文字
   * @return 許可された全角文字のみの場合true
   */
	public static boolean isFullSquareFormJapanese(String val) {
	    if (val == null) {
	        return false;
	    } else if (val.length() == 0) {
	        return false;
	    }
	    for (int i = 0; i < val.length(); i++) {
	        // Only characters listed in FULL_SQUARE_FORM_JAPANESE_STRINGS pass, and null and ""
	        // return false.
	        if(FULL_SQUARE_FORM_JAPANESE_STRINGS.indexOf(val.substring(i, i+1)) < 0) {
	            return false;
	        }
	    }
	    return true;
	}

	/**
	 * 文字列を置換
	 * @param input 
	 * @param pattern 
	 * @param replacement
	 */
	public static String substitute(String input, String pattern,
			String replacement) {
		int index = input.indexOf(pattern);
		if (index == -1) {
			return input;
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append(input.substring(0, index) + replacement);
		if (index + pattern.length() < input.length()) {
			String rest = input.substring(index + pattern.length(), input
					.length());
			// Unlike replaceString, only the rest after each match is searched, so replaced text
			// is not rescanned: substitute("aaa", "aa", "a") gives "aa", where replaceString gives
			// "a". Each match adds one level of recursion, and pattern must be non-empty.
			buffer.append(substitute(rest, pattern, replacement));
		}
		return buffer.toString();
	}

	/**
	 * Byte数まで文字列を切り出します
	 * 
	 * @param len
	 * @param data
	 * @return 切り出した文字列
	 */
	public static String adjustBytes(int len, String data) {
		String ret = "";
		if (data == null || data.length() < 1) {
			return "";
		}
		try {
			byte[] bytes = data.getBytes("MS932");

			// Length is counted in MS932 bytes, and shorter data is returned as is.
			if (bytes.length > len) {
				ret = new String(bytes, 0, len, "MS932");
				// A two-byte character cut in half at len is left out.
				if (!new String(bytes, "MS932").startsWith(ret)) {
					ret = ret.substring(0, ret.length() - 1);
				}
			} else {
				ret = data;
			}
		} catch (UnsupportedEncodingException e) {
			ret = "";
		}

		return ret;
	}

}
