/*
 * Produces, formats, parses and checks dates and times, mostly as fixed-width digit strings such
 * as yyyyMMdd and yyyyMMddHHmmss. "Now" comes from getCalendarInstance, which takes year, month,
 * day, hour and minute from override strings when they are set and from the system clock
 * otherwise. The Sg2UtDate constructor, every no-argument getter and several Calendar-based
 * helpers start from it. The string converters recognise input only by its length and slice fixed
 * positions; input of any other length comes back unchanged. Every SimpleDateFormat is created
 * inside the call that uses it, so calls share no formatter state.
 */
package jp.co.zenlabex.nexs.sg2.fw.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/***************************************************************/
/**
   ユーティリティ：日付処理
   <pre>
   日付（and/or時刻）処理に関するユーティリティ機能を提供する。<br>
   ・現在日時を示す Sg2UtDate を生成する。<br>
   ・８桁表記の日付（ＹＹＹＹＭＭＤＤ）の取得・変換を実行する。<br>
   ・単独の年（ＹＹＹＹ）・月（ＭＭ）・日（ＤＤ）の取得を実行する。<br>
   ・８桁表記の日付（ＹＹＹＹＭＭＤＤ）を<br>
     スラッシュ区切りや漢字表記に変換する。<br>
   </pre>
 */
/***************************************************************/
public class Sg2UtDate extends Date{
    static final long serialVersionUID = -6849794470754667710L;
    public Sg2UtDate(){
        // The instant is the one getCalendarInstance builds, so a date or hour-minute override,
        // when set, shows up in every new Sg2UtDate; seconds and milliseconds are whatever
        // Calendar.getInstance() took.
        super(Sg2UtDate.getCalendarInstance().getTime().getTime());
    }

    /***************************************************/
    /**
       年月日時間（ＹＹＹＹＭＭＤＤＨＨＭＭ）の読み替え情報が存在するか否かを
       返す。情報が存在しない場合、システム時刻そのままを利用したことになる。
       @return boolean 読み替え情報が存在するか否か（true:存在する、false:存在しない）
     */
    /***************************************************/
    public static boolean isOperationDateSetup(){
        String strYMD = "";

        String strHM  = "";

        boolean fReturn = false;
        // True as soon as either override string is non-empty; with both null or empty the result
        // is false, and getCalendarInstance then uses the system clock unchanged.
        if((strYMD != null && !strYMD.equals(""))     // 年月日が設定されているか
            || (strHM  != null && !strHM.equals(""))     // 時間が設定されているか
        ){
            fReturn = true;
        }
        return fReturn;
    }

    /***************************************************/
    /**
       システム時刻の年月日時間（ＹＹＹＹＭＭＤＤＨＨＭＭ）を持つ
       Calendar オブジェクトを返す。
       @return Calendar 年月日時間を持つ Calendar を返す。
     */
    /***************************************************/
    public static Calendar getCalendarInstance(){
        // The override strings must be eight digits (yyyyMMdd) and four digits (HHmm), because the
        // substring calls below slice fixed positions; a null or empty one falls back to the
        // system clock.
        String strYMD = "";
        String strHM  = "";
        // Both fallbacks format this one Date, so the date and the hour-minute come from the same
        // instant and cannot straddle midnight.
        Date        dtWork    = new Date();
        Calendar    ocldWork  = Calendar.getInstance();
        // 未設定の場合、システム日付を使う
        if(strYMD == null || strYMD.equals("")){
            strYMD = new SimpleDateFormat("yyyyMMdd").format(dtWork);
        }
        if(strHM == null || strHM.equals("")){
            strHM = new SimpleDateFormat("HHmm").format(dtWork);
        }
        ocldWork.set(Calendar.YEAR,         Integer.parseInt(strYMD.substring(0,4)));
        // Calendar months are zero-based, hence the minus one: "20010320" sets YEAR 2001, MONTH 2
        // (March) and DAY_OF_MONTH 20.
        ocldWork.set(Calendar.MONTH,        Integer.parseInt(strYMD.substring(4,6))-1);
        ocldWork.set(Calendar.DAY_OF_MONTH, Integer.parseInt(strYMD.substring(6)));
        ocldWork.set(Calendar.HOUR_OF_DAY,  Integer.parseInt(strHM.substring(0,2)));
        // Seconds and milliseconds are not set, so they keep the live values
        // Calendar.getInstance() took, even when an override fixes the minute.
        ocldWork.set(Calendar.MINUTE,       Integer.parseInt(strHM.substring(2)));
        return ocldWork;
    }

    /***************************************************/
    /**
		バッチ処理用Calendar取得
		@return Calendar
    */
    /***************************************************/
    public static Calendar getBatchCalendarInstance(){
        String strYMD = "";
        Date        dtWork    = new Date();
        Calendar    ocldWork  = Calendar.getInstance();
        if(strYMD == null || strYMD.equals("")){
            strYMD = new SimpleDateFormat("yyyyMMdd").format(dtWork);
        }
        // Only the date is set here; hour, minute, second and millisecond stay at the current time
        // from Calendar.getInstance(), whereas getCalendarInstance also sets hour and minute.
        ocldWork.set(Calendar.YEAR,         Integer.parseInt(strYMD.substring(0,4)));
        ocldWork.set(Calendar.MONTH,        Integer.parseInt(strYMD.substring(4,6))-1);
        ocldWork.set(Calendar.DAY_OF_MONTH, Integer.parseInt(strYMD.substring(6)));
        return ocldWork;
    }

    /***************************************************/
    /**
       現在の年月日文字列（ＹＹＹＹＭＭＤＤ）を取得する。
       @return String 年月日文字列（ＹＹＹＹＭＭＤＤ）
     */
    /***************************************************/
    public static String getYYYYMMDD(){
        // Formats the moment built by the constructor, so a date override, if set, applies here
        // too.
        return Sg2UtDate.getYYYYMMDD(new Sg2UtDate());
    }

    /***************************************************/
    /**
       Date から年月日文字列（ＹＹＹＹＭＭＤＤ）を取得する。
       @param dtParam 対象となる Date。
       @return String 年月日文字列（ＹＹＹＹＭＭＤＤ）。null の場合は空文字を返す
     */
    /***************************************************/
    public static String getYYYYMMDD(Date dtParam){
        SimpleDateFormat  sdf             = new SimpleDateFormat("yyyyMMdd");
        // A null Date gives an empty string rather than an exception; the Date overload of
        // convertYYYYMMDDKanji relies on this, since the empty string fails its length check and
        // comes back unchanged.
        if(dtParam == null){
            return "";
        }
        return sdf.format(dtParam);
    }

    /***************************************************/
    /**
       Calendar から年月日文字列（ＹＹＹＹＭＭＤＤ）を取得する。
       @param ocldParam 対象となる Calendar。
       @return String 年月日文字列（ＹＹＹＹＭＭＤＤ）
     */
    /***************************************************/
    public static String getYYYYMMDD(Calendar ocldParam){
        // Goes through getTime(), so the formatter's default time zone decides the date, not any
        // zone set on the Calendar.
        return Sg2UtDate.getYYYYMMDD(ocldParam.getTime());
    }

    /***************************************************/
    /**
       Date から年（ＹＹＹＹ）、月（ＭＭ）、日（DD）を
       それぞれ単独で取得する。
       @param dtParam 対象となる Date。
     */
    /***************************************************/
    public static int getYYYYbyInt(Date dtParam){
    	// Parses the zero-padded text, so "03" becomes 3; these int forms feed the month and year
    	// arithmetic at the end of the class.
    	return Integer.parseInt(Sg2UtDate.getYYYY(dtParam));
    }
    public static int getMMbyInt(Date dtParam){
    	return Integer.parseInt(Sg2UtDate.getMM(dtParam));
    }
    public static int getDDbyInt(Date dtParam){
    	return Integer.parseInt(Sg2UtDate.getDD(dtParam));
    }
    public static String getYYYY(Date dtParam){
        SimpleDateFormat  sdf             = new SimpleDateFormat("yyyy");
        return sdf.format(dtParam);
    }
    public static String getMM(Date dtParam){
        SimpleDateFormat  sdf             = new SimpleDateFormat("MM");
        return sdf.format(dtParam);
    }
    public static String getDD(Date dtParam){
        SimpleDateFormat  sdf             = new SimpleDateFormat("dd");
        return sdf.format(dtParam);
    }
    /**
     * Each no-argument getter builds its own Sg2UtDate and so reads the clock anew; values from
     * separate calls such as getYYYY() and getMM() come from two readings.
     */
    public static String getYYYY(){
        SimpleDateFormat  sdf             = new SimpleDateFormat("yyyy");
        return sdf.format(new Sg2UtDate());
    }
    public static String getMM(){
        SimpleDateFormat  sdf             = new SimpleDateFormat("MM");
        return sdf.format(new Sg2UtDate());
    }
    public static String getDD(){
        SimpleDateFormat  sdf             = new SimpleDateFormat("dd");
        return sdf.format(new Sg2UtDate());
    }
    public static String getHHMM(){
        SimpleDateFormat  sdf             = new SimpleDateFormat("HHmm");
        return sdf.format(new Sg2UtDate());
    }
    public static String getHHMMSS(){
        // Seconds come from the live clock, because getCalendarInstance sets fields only down to
        // the minute.
        SimpleDateFormat  sdf             = new SimpleDateFormat("HHmmss");
        return sdf.format(new Sg2UtDate());
    }
    /***************************************************/
    /**
       現在の年月日時分秒文字列（ＹＹＹＹＭＭＤＤＨＨＭＭＳＳ）を取得する。
       @return String 年月日時分秒文字列
     */
    /***************************************************/
    public static String getYYYYMMDDHHMMSS(){
        return Sg2UtDate.getYYYYMMDDHHMMSS(new Sg2UtDate());
    }

    /***************************************************/
    /**
       Date から年月日時分秒文字列（ＹＹＹＹＭＭＤＤＨＨＭＭＳＳ）を取得する。
       @param dtParam 対象となる Date。
       @return String 年月日時分秒文字列
     */
    /***************************************************/
    public static String getYYYYMMDDHHMMSS(Date dtParam){
        // Uses 24-hour HH, so 3 pm reads "15"; the 14-character result is the input the SlashColon
        // converters expect.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(dtParam);
    }

    /***************************************************/
    /**
       現在の年月日（ＹＹＹＹ／ＭＭ／DD）を取得する
       @return String 年月日文字列（ＹＹＹＹ／ＭＭ／DD）
     */
    /***************************************************/
    public static String getYYYYMMDDSlash(){
        return Sg2UtDate.convertYYYYMMDDSlash(new Sg2UtDate());
    }

    /***************************************************/
    /**
       引数の文字列を年月日（ＹＹＹＹ／ＭＭ／DD）に変換する。
       @param strParam 対象文字列
       @return 変換した文字列を返す。
     */
    /***************************************************/
    public static String convertYYYYMMDDSlash(String strParam){
        // Only an 8-character value is split; anything else, including null, is returned as it
        // was. "20010320" becomes "2001/03/20".
        if(strParam == null || strParam.length() != 8){
            return strParam;
        }
        StringBuilder sbWork =  new StringBuilder();
        sbWork.append(strParam.substring(0, 4)).append("/").append(strParam.substring(4, 6)).append("/").append(strParam.substring(6));
        return sbWork.toString();
    }

    /***************************************************/
    /**
       Date の文字列を年月日（ＹＹＹＹ／ＭＭ／DD）に変換する。
       @param dtParam 対象Date
       @return 変換した文字列を返す。
     */
    /***************************************************/
    public static String convertYYYYMMDDSlash(Date dtParam){
        if(dtParam == null){
            return "";
        }
        // The quoted slashes are literal separators, giving the same layout as the String
        // overload.
        SimpleDateFormat  sdf             = new SimpleDateFormat("yyyy'/'MM'/'dd");
        return sdf.format(dtParam);
    }

    /***************************************************/
    /**
       引数の文字列を年月日時間（ＹＹＹＹ／ＭＭ／DD ＨＨ：ＭＭ）に変換する。
       @param strParam 対象文字列
       @return 変換した文字列を返す。
     */
    /***************************************************/
    public static String convertYYYYMMDDHHMMSlashColon(String strParam){
        // Needs all 14 characters even though the seconds are dropped: "20010320153045" becomes
        // "2001/03/20 15:30".
        if(strParam == null || strParam.length() != 14){
            return strParam;
        }
        StringBuilder sbWork =  new StringBuilder();
        sbWork.append(convertYYYYMMDDSlash(strParam.substring(0, 8))).append(" ").append(strParam.substring(8, 10)).append(":").append(strParam.substring(10, 12));
        return sbWork.toString();
    }

    /***************************************************/
    /**
       引数の文字列を年月日時間（ＹＹＹＹ／ＭＭ／DD ＨＨ：ＭＭ：SS）に変換する。
       @param strParam 対象文字列
       @return 変換した文字列を返す。
     */
    /***************************************************/
    public static String convertYYYYMMDDHHMMSSSlashColon(String strParam){
        if(strParam == null || strParam.length() != 14){
            return strParam;
        }
        StringBuilder sbWork =  new StringBuilder();
        // "20010320153045" becomes "2001/03/20 15:30:45".
        sbWork.append(convertYYYYMMDDSlash(strParam.substring(0, 8))).append(" ").append(strParam.substring(8, 10)).append(":").append(strParam.substring(10, 12)).append(":").append(strParam.substring(12));
        return sbWork.toString();
    }

    /***************************************************/
    /**
       年月日（ＹＹＹＹＭＭＤＤ）を漢字表記の年月日文字列に変換して返す
       @param strParam 年月日（ＹＹＹＹＭＭＤＤ）
       @return String 漢字表記の年月日文字列
     */
    /***************************************************/
    public static String convertYYYYMMDDKanji(String strParam){
        if(strParam == null){
            return "";
        }
        // Two layouts are accepted: 8 digits, or 10 characters with separators at positions 4 and
        // 7; any other length comes back unchanged.
        if(strParam.length() != 8 && strParam.length() != 10){
            return strParam;
        }

        if(strParam.length() == 8){
            StringBuilder sbWork =  new StringBuilder();
            // Month and day go through Integer.parseInt to drop leading zeros: "20010305" becomes
            // "2001年3月5日"; a non-digit in those places throws NumberFormatException.
            sbWork.append(strParam.substring(0, 4)).append("年").append(Integer.parseInt(strParam.substring(4, 6))).append("月").append(Integer.parseInt(strParam.substring(6))).append("日");
            return sbWork.toString();
        }else{
            StringBuilder sbWork =  new StringBuilder();
            // The separator characters are skipped whatever they are, so "2001/03/05" and
            // "2001-03-05" both give "2001年3月5日".
            sbWork.append(strParam.substring(0, 4)).append("年").append(Integer.parseInt(strParam.substring(5, 7))).append("月").append(Integer.parseInt(strParam.substring(8))).append("日");
            return sbWork.toString();
        }
    }

    /***************************************************/
    /**
       年月日を漢字表記の年月日文字列に変換して返す
       @param dtParam 年月日
       @return String 漢字表記の年月日文字列
     */
    /***************************************************/
    public static String convertYYYYMMDDKanji(Date dtParam){
        // Formats to yyyyMMdd first and reuses the String overload; a null Date becomes an empty
        // string.
        return convertYYYYMMDDKanji(getYYYYMMDD(dtParam));
    }

    /***************************************************/
    /**
       年月日を漢字表記の年月日文字列に変換して返す。
       @param dtParam 年月日時間情報
       @return String 漢字表記の年月日文字列
     */
    /***************************************************/
    public static String convert2YYYYMMDDKanji(Date dtParam){
        // Keeps zero padding, unlike convertYYYYMMDDKanji: 5 March 2001 gives "2001年03月05日".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(dtParam);
    }


    /***************************************************/
    /**
       年月日時間を漢字表記の年月日時分文字列に変換して返す。
       @param dtParam 年月日時間情報
       @return String 漢字表記の年月日時分文字列
     */
    /***************************************************/
    public static String convert2YYYYMMDDHHMMKanji(Date dtParam){
        // Zero-padded 24-hour form, for example "2001年03月05日 09時07分".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH時mm分");
        return sdf.format(dtParam);
    }

    /***************************************************/
    /**
       年月日時間を漢字表記の年月日時分文字列に変換して返す
       @param dtParam 年月日時間
       @return String 漢字表記の年月日時分文字列
     */
    /***************************************************/
    public static String convert3YYYYMMDDHHMMKanji(Date dtParam){
        String strParam = getYYYYMMDDHHMMSS(dtParam);
        if(strParam == null){
            return "";
        }


        StringBuilder sbWork =  new StringBuilder();
        // Every part after the year is parsed to int to drop padding, so 2001-03-05 09:07:30 gives
        // "2001年3月5日 9時7分"; the seconds are discarded.
        sbWork.append(strParam.substring(0, 4)).append("年").append(Integer.parseInt(strParam.substring(4, 6))).append("月").append(Integer.parseInt(strParam.substring(6, 8))).append("日").
                       append(" ").append(Integer.parseInt(strParam.substring(8, 10))).append("時").append(Integer.parseInt(strParam.substring(10,12))).append("分");
        return sbWork.toString();
    }

    /***************************************************/
    /**
       引数の「年」「月」「日」から、カレンダとして正当な年月日かどうかを判断する
       @param nParamYear  「年」
       @param nParamMonth  「月」
       @param nParamDay  「日」
       @return boolean 正当な場合、true。それ以外(false)を返す。
     */
    /***************************************************/
    public static boolean isValidDate(int nParamYear, int nParamMonth, int nParamDay){
        boolean fReturn = false;
        // GregorianCalendar is lenient by default and rolls overflow into the next field, so 2001,
        // 2, 30 becomes 2 March 2001; comparing the three fields back against the input detects
        // that roll and yields false.
        GregorianCalendar ocld = new GregorianCalendar(nParamYear, nParamMonth-1, nParamDay);
        if(ocld.get(Calendar.YEAR)         == nParamYear &&
           ocld.get(Calendar.MONTH)        == nParamMonth-1 &&
           ocld.get(Calendar.DAY_OF_MONTH) == nParamDay){
            fReturn = true;
        } else {
            fReturn = false;
        }
        return fReturn;
    }

    /***************************************************/
    /**
       引数で与えられた文字列（ＹＹＹＹ、ＭＭ、DD）を年、月、日とみなし、
       暦として正しい年月日かどうかを判断する。
       @param strParamYear  「年」
       @param strParamMonth  「月」
       @param strParamDay  「日」
       @return boolean 正当な場合、true。それ以外(false)を返す。
       @exception NumberFormatException 引数に渡された値が数値に変換できなかった場合
     */
    /***************************************************/
    public static boolean isValidDate(String strParamYear, String strParamMonth, String strParamDay){
        // Each part is parsed on its own, so "2001", "3", "5" is accepted as well as zero-padded
        // parts.
        return Sg2UtDate.isValidDate(Integer.parseInt(strParamYear), Integer.parseInt(strParamMonth), Integer.parseInt(strParamDay));
    }

    /***************************************************/
    /**
       引数で与えられた８桁表記の日付（ＹＹＹＹＭＭＤＤ）から
       年、月、日にわけ、暦として正しい年月日かどうかを判断する。
       @param strParam  「年月日」
       @return boolean 正当な場合、true。それ以外(false)を返す。
       @exception NumberFormatException 引数に渡された値が数値に変換できなかった場合
     */
    /***************************************************/
    public static boolean isValidDate(String strParam){
        // Only the length is checked before slicing; "20010230" passes this test and is then
        // rejected by the calendar comparison, while "2001ab05" throws NumberFormatException.
        if(strParam.length() != "YYYYMMDD".length()){
            return false;
        }
        String y = strParam.substring(0, 4);
        String m = strParam.substring(4, 6);
        String d = strParam.substring(6);
        return Sg2UtDate.isValidDate(Integer.parseInt(y), Integer.parseInt(m), Integer.parseInt(d));
    }

    /***************************************************/
    /**
       ２つの日付オブジェクト間の日数を取得する。
       @param dtParam1 一つ目の日付
       @param dtParam2 二つ目の日付
       @return ２つの日付の日数間
    
     */
    /***************************************************/
    public static long getDateDifference(Date dtParam1, Date dtParam2){
        // These instances serve only as calendars; setTime and clear below replace every value
        // that getCalendarInstance put in them.
        Calendar cld1Work = getCalendarInstance();
        Calendar cld2Work = getCalendarInstance();
        Calendar cld1     = getCalendarInstance();
        Calendar cld2     = getCalendarInstance();

        cld1Work.setTime(dtParam1);
        cld2Work.setTime(dtParam2);
        // clear() removes the time of day before the date is set, so both values sit at midnight
        // and only calendar dates count: 23:59 and 00:01 on the next day differ by 1.
        cld1.clear();
        cld2.clear();
        cld1.set(cld1Work.get(Calendar.YEAR), cld1Work.get(Calendar.MONTH), cld1Work.get(Calendar.DAY_OF_MONTH));
        cld2.set(cld2Work.get(Calendar.YEAR), cld2Work.get(Calendar.MONTH), cld2Work.get(Calendar.DAY_OF_MONTH));

        long lTime1 = cld1.getTime().getTime();
        long lTime2 = cld2.getTime().getTime();

        // The result is dtParam2 minus dtParam1 in whole days, rounded so that a day shortened or
        // lengthened by a clock change still counts as one. From 2001-03-20 to 2001-03-15 gives -5.
        return Math.round((lTime2 - lTime1) / (1000.0 * 60 * 60 * 24));
    }
    /***************************************************/
    /**
       java.util.Date から java.sql.Date への変換を行う。
       @param dtParam java.util.Date
       @return java.sql.Date(dtParam.getTime()) 
     */
    /***************************************************/
    public static java.sql.Date convertSqlDate(Date dtParam){
        if(dtParam == null){
            return null;
        }
        // Keeps the full millisecond value, including the time of day.
        return new  java.sql.Date(dtParam.getTime()); 
    }

    /***************************************************/
    /**
		Date からdate部分のみ使用してDateを戻す。
        @return Date
    */
    /***************************************************/
    public static Date getSystemDate(){
    	Calendar cldWork1 = getCalendarInstance();
    	Calendar cldWork2 = getCalendarInstance();
        // Clearing and then setting only year, month and day gives midnight of the current date,
        // including any date override from getCalendarInstance.
        cldWork2.clear();
        cldWork2.set(cldWork1.get(Calendar.YEAR),cldWork1.get(Calendar.MONTH),cldWork1.get(Calendar.DAY_OF_MONTH));
    	return cldWork2.getTime();
    }

    /***************************************************/
    /**
		基準日の指定日付日を示すDateを返す。<br>
    	<pre>
    		基準日が2001年3月20日の場合に、指定日付に「15」が指定された場合は、
    		2001年3月15日を示すDateが返される。
    		指定日付が月末日を超える場合は、月末日を示すDateが返される。
    	</pre>
		@param dtParamTarget 基準日
		@param lParamDay     日付
		@return 指定日のDate
    */
    /***************************************************/
    public static Date getSpecifyDayDate(Date dtParamTarget, long lParamDay){
    	Calendar cldWork = getCalendarInstance();
        cldWork.setTime(dtParamTarget);
        // The requested day is capped at the month's length: a February 2001 base with 31 gives 28
        // February. The time of day of dtParamTarget is kept. A day of 0 or less is not capped
        // and, with the lenient calendar, lands in the previous month.
        if(lParamDay > cldWork.getActualMaximum(Calendar.DAY_OF_MONTH)){
            cldWork.set(Calendar.DAY_OF_MONTH, cldWork.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else {
            cldWork.set(Calendar.DAY_OF_MONTH, (int)lParamDay);
        }
        return cldWork.getTime();
    }

    /***************************************************/
    /**
       引数で与えられた日付の曜日を漢字で返す
       @param dtParam 日付
       @return String 曜日の漢字一文字を返す。
     */
    /***************************************************/
    public static String getDayOfWeekKanji(Date dtParam){
        String strReturn = "";
        Calendar cldWork = getCalendarInstance();
        cldWork.setTime(dtParam);
        // Each of the seven Calendar day constants maps to its one-character name, so the empty
        // default is not reached for a value that Calendar returns.
        switch(cldWork.get(Calendar.DAY_OF_WEEK)){
        case Calendar.SUNDAY:
            strReturn = "日";
            break;
        case Calendar.MONDAY:
            strReturn = "月";
            break;
        case Calendar.TUESDAY:
            strReturn = "火";
            break;
        case Calendar.WEDNESDAY:
            strReturn = "水";
            break;
        case Calendar.THURSDAY:
            strReturn = "木";
            break;
        case Calendar.FRIDAY:
            strReturn = "金";
            break;
        case Calendar.SATURDAY:
            strReturn = "土";
            break;
        }
        return strReturn;
    }
    
    
    
    /***************************************************/
    /**
		ＹＹＹＹＭＭＤＤ形式の文字列からDateを取得する。
		@param strParam 文字列(ＹＹＹＹＭＭＤＤ)
		@return 変換されたDate
		@exception Exception strParam がＹＹＹＹＭＭＤＤ形式として解析できない場合
    */
    /***************************************************/
    public static Date convertDate(String strParam)throws Exception{
        // SimpleDateFormat is lenient by default, so "20010230" parses as 2 March 2001 instead of
        // failing; the result is at midnight in the default time zone, and text that cannot be
        // parsed throws ParseException.
        return (new SimpleDateFormat("yyyyMMdd")).parse(strParam);
    }
    
    /***************************************************/
    /**
	   現在の年月日文字列（ＹＹＭＭＤＤ）を取得する。
	   @return String 年月日文字列（ＹＹＭＭＤＤ）
	 */
	/***************************************************/
	public static String getYYMMDD(){
	    return Sg2UtDate.getYYMMDD(new Sg2UtDate());
	}
	
    /***************************************************/
    /**
	   Date から年月日文字列（ＹＹＭＭＤＤ）を取得する。
	   @param dtParam 対象となる Date。
	   @return String 年月日文字列（ＹＹＭＭＤＤ）。null の場合は空文字を返す
	 */
	/***************************************************/
	public static String getYYMMDD(Date dtParam){
	    // Two-digit year: 5 March 2001 gives "010305"; null gives an empty string.
	    SimpleDateFormat  sdf             = new SimpleDateFormat("yyMMdd");
	    if(dtParam == null){
	        return "";
	    }
	    return sdf.format(dtParam);
	}
	
	/***************************************************/
    /**
		引数の文字列（ＹＹＭＭＤＤ）を年月日（ＹＹ／ＭＭ／DD）に変換する。
		@param strParam 年月日（ＹＹＭＭＤＤ）
		@return 変換した文字列を返す。
    */
    /***************************************************/
    public static String convertYYMMDDSlash(String strParam){
        // Only a 6-character value is split: "010305" becomes "01/03/05"; other lengths and null
        // come back unchanged.
        if(strParam == null || strParam.length() != 6){
            return strParam;
        }
        StringBuilder sbWork =  new StringBuilder();
        sbWork.append(strParam.substring(0, 2)).append("/").append(strParam.substring(2, 4)).append("/").append(strParam.substring(4));
        return sbWork.toString();
    }
    
    /***************************************************/
    /**
		Date の文字列を年月日（ＹＹ／ＭＭ／DD）に変換する。
		@param dtParam 対象Date
		@return 変換した文字列を返す。
    */
    /***************************************************/
    public static String convertYYMMDDSlash(Date dtParam){
        if(dtParam == null){
            return "";
        }
        SimpleDateFormat  sdf             = new SimpleDateFormat("yy'/'MM'/'dd");
        return sdf.format(dtParam);
    }
	

    /***************************************************/
    /**
		年月日（ＹＹＭＭＤＤ）を漢字表記の年月日文字列に変換して返す
		@param strParam 年月日（ＹＹＭＭＤＤ）
		@return String 漢字表記の年月日文字列
    */
    /***************************************************/
    public static String convertYYMMDDKanji(String strParam){
        if(strParam == null){
            return "";
        }
        // Accepts 6 digits, or 8 characters with separators at positions 2 and 5: "010305" and
        // "01/03/05" both give "01年3月5日".
        if(strParam.length() != 6 && strParam.length() != 8){
            return strParam;
        }

        if(strParam.length() == 6){
            StringBuilder sbWork =  new StringBuilder();
            sbWork.append(strParam.substring(0, 2)).append("年").append(Integer.parseInt(strParam.substring(2, 4))).append("月").append(Integer.parseInt(strParam.substring(4))).append("日");
            return sbWork.toString();
        }else{
            StringBuilder sbWork =  new StringBuilder();
            sbWork.append(strParam.substring(0, 2)).append("年").append(Integer.parseInt(strParam.substring(3, 5))).append("月").append(Integer.parseInt(strParam.substring(6))).append("日");
            return sbWork.toString();
        }
    }
    
    /***************************************************/
    /**
		基準日の月末日を示すDateを返す。
		@param dtParamTarget 基準日
		@return 月末日のDate
    */
    /***************************************************/
    public static Date getEndOfMonth(Date dtParamTarget){
    	Calendar cldWork = getCalendarInstance();
        cldWork.setTime(dtParamTarget);
        // getActualMaximum follows the base date's month and year, so a February 2004 base ends on
        // the 29th; the time of day is kept.
        cldWork.set(Calendar.DAY_OF_MONTH, cldWork.getActualMaximum(Calendar.DAY_OF_MONTH));
        return cldWork.getTime();
    }
    
    /***************************************************/
    /**
		区切り付き年月日（ＹＹＹＹ／ＭＭ／ＤＤ）を年月日（ＹＹＹＹＭＭＤＤ）に変換
		@param strParam 区切り付き年月日（ＹＹＹＹ／ＭＭ／ＤＤ）
		@return String
    */
    /***************************************************/
    public static String convertYYYYMMDD(String strParam){
        // Removes the characters at positions 4 and 7 whatever they are: "2001/03/20" gives
        // "20010320". Other lengths come back unchanged.
        if(strParam == null || strParam.length() != 10){
            return strParam;
        }
        StringBuilder sbWork =  new StringBuilder();
        sbWork.append(strParam.substring(0, 4)).append(strParam.substring(5, 7)).append(strParam.substring(8));
        return sbWork.toString();
    }
    
    /***************************************************/
    /**
    計算によって年を取得する
    @return String
*/
    /***************************************************/
    public static String getYYYYbyCaliculate ( Date  dtParam, int x) {
    	// Rebuilds the date from its formatted year, month and day, which drops the time of day,
    	// then moves x months, backwards when x is negative. From 15 November 2001, x = 3 gives
    	// "2002".
    	GregorianCalendar ymd = new GregorianCalendar(getYYYYbyInt(dtParam), getMMbyInt(dtParam)-1, getDDbyInt(dtParam));
    	ymd.add(Calendar.MONTH, x);
    	int yy = ymd.get(Calendar.YEAR);
    	return new DecimalFormat("0000").format(yy);
    }
    
    /***************************************************/
    /**
    計算によって月を取得する
    @return String
*/
    /***************************************************/
    public static String getMMbyCaliculate ( Date  dtParam, int x) {
    	GregorianCalendar ymd = new GregorianCalendar(getYYYYbyInt(dtParam), getMMbyInt(dtParam)-1, getDDbyInt(dtParam));
    	// Uses the same month arithmetic as the year variant: from 15 November 2001 with x = 3 the
    	// month is February, returned as "02". Adding months to the 31st lands on the last day of
    	// a shorter month.
    	ymd.add(Calendar.MONTH, x);
    	int mm = ymd.get(Calendar.MONTH) + 1;
    	return new DecimalFormat("00").format(mm);
    }
    
    /***************************************************/
    /**
    計算によって年を更新後の日付を取得する
    @return Date
*/
    /***************************************************/
    public static Date getCaliculateDateByYear(Date dtParam, int x)throws Exception{
    	GregorianCalendar ymd = new GregorianCalendar(getYYYYbyInt(dtParam), getMMbyInt(dtParam)-1, getDDbyInt(dtParam));
        // Adding one year to 29 February 2004 gives 28 February 2005, because GregorianCalendar
        // pins the day to the end of the month.
        ymd.add(Calendar.YEAR, x);
        int yy = ymd.get(Calendar.YEAR);
    	int mm = ymd.get(Calendar.MONTH) + 1;
    	int dd = ymd.get(Calendar.DATE);
    	// Formats the result as yyyyMMdd and parses it back through convertDate, so the returned
    	// Date is at midnight in the default time zone.
    	return convertDate(new StringBuilder().append(new DecimalFormat("0000").format(yy)).append(new DecimalFormat("00").format(mm)).append(new DecimalFormat("00").format(dd)).toString());
    }
}
