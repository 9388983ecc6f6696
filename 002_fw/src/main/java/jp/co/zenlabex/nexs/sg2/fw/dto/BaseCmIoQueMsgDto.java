package jp.co.zenlabex.nexs.sg2.fw.dto;

/**
 * 外部接続キューメッセージのBaseDtoクラス。
 * 
 *
 */
public class BaseCmIoQueMsgDto {
	/** キューメッセージＩＤ */
	private String qMsgId;
	
	
	/** キューメッセージ01 */
	private String qMsg01;
	
	
	/** キューメッセージ02 */
	private String qMsg02;
	
	
	/** キューメッセージ03 */
	private String qMsg03;
	
	
	/** キューメッセージ04 */
	private String qMsg04;
	
	
	/** キューメッセージ05 */
	private String qMsg05;
	
	
	/** キューメッセージ06 */
	private String qMsg06;
	
	
	/** キューメッセージ07 */
	private String qMsg07;
	
	
	/** キューメッセージ08 */
	private String qMsg08;
	
	
	/** キューメッセージ09 */
	private String qMsg09;
	
	
	/** キューメッセージ10 */
	private String qMsg10;
	
	
	/** キューメッセージ11 */
	private String qMsg11;
	
	
	/** キューメッセージ12 */
	private String qMsg12;
	
	
	/** キューメッセージ13 */
	private String qMsg13;
	
	
	/** キューメッセージ14 */
	private String qMsg14;
	
	
	/** キューメッセージ15 */
	private String qMsg15;
	
	
	/** キューメッセージ16 */
	private String qMsg16;
	
	
	/** キューメッセージ17 */
	private String qMsg17;
	
	
	/** キューメッセージ18 */
	private String qMsg18;
	
	
	/** キューメッセージ19 */
	private String qMsg19;
	
	
	/** キューメッセージ20 */
	private String qMsg20;
	
	
	
	/**
     * キューメッセージ01を返します。
     * @return キューメッセージ01
     */
    public String getQMsg01() {
        // Every field starts as null, and no accessor checks, trims or copies the value. A getter
        // returns null until its setter has been called.
        return qMsg01;
    }

    /**
     * キューメッセージ01を設定します。
     * @param qMsg01 設定するキューメッセージ01
     */
    public void setQMsg01(String qMsg01) {
        // The accessors use an upper-case Q after get and set. By JavaBeans naming, the bean
        // property is therefore "QMsg01", not the field name "qMsg01". Any property-name mapping
        // must use that spelling.
        this.qMsg01 = qMsg01;
    }

	
	
	/**
     * キューメッセージ02を返します。
     * @return キューメッセージ02
     */
    public String getQMsg02() {
        // Messages 02 to 20 follow the same pattern as 01. Each pair reads and writes only its own
        // field, so the numbered slots are independent and none is derived from another.
        return qMsg02;
    }

    /**
     * キューメッセージ02を設定します。
     * @param qMsg02 設定するキューメッセージ02
     */
    public void setQMsg02(String qMsg02) {
        this.qMsg02 = qMsg02;
    }

	
	
	/**
     * キューメッセージ03を返します。
     * @return キューメッセージ03
     */
    public String getQMsg03() {
        return qMsg03;
    }

    /**
     * キューメッセージ03を設定します。
     * @param qMsg03 設定するキューメッセージ03
     */
    public void setQMsg03(String qMsg03) {
        this.qMsg03 = qMsg03;
    }

	
	
	/**
     * キューメッセージ04を返します。
     * @return キューメッセージ04
     */
    public String getQMsg04() {
        return qMsg04;
    }

    /**
     * キューメッセージ04を設定します。
     * @param qMsg04 設定するキューメッセージ04
     */
    public void setQMsg04(String qMsg04) {
        this.qMsg04 = qMsg04;
    }

	
	
	/**
     * キューメッセージ05を返します。
     * @return キューメッセージ05
     */
    public String getQMsg05() {
        return qMsg05;
    }

    /**
     * キューメッセージ05を設定します。
     * @param qMsg05 設定するキューメッセージ05
     */
    public void setQMsg05(String qMsg05) {
        this.qMsg05 = qMsg05;
    }

	
	
	/**
     * キューメッセージ06を返します。
     * @return キューメッセージ06
     */
    public String getQMsg06() {
        return qMsg06;
    }

    /**
     * キューメッセージ06を設定します。
     * @param qMsg06 設定するキューメッセージ06
     */
    public void setQMsg06(String qMsg06) {
        this.qMsg06 = qMsg06;
    }

	
	
	/**
     * キューメッセージ07を返します。
     * @return キューメッセージ07
     */
    public String getQMsg07() {
        return qMsg07;
    }

    /**
     * キューメッセージ07を設定します。
     * @param qMsg07 設定するキューメッセージ07
     */
    public void setQMsg07(String qMsg07) {
        this.qMsg07 = qMsg07;
    }

	
	
	/**
     * キューメッセージ08を返します。
     * @return キューメッセージ08
     */
    public String getQMsg08() {
        return qMsg08;
    }

    /**
     * キューメッセージ08を設定します。
     * @param qMsg08 設定するキューメッセージ08
     */
    public void setQMsg08(String qMsg08) {
        this.qMsg08 = qMsg08;
    }

	
	
	/**
     * キューメッセージ09を返します。
     * @return キューメッセージ09
     */
    public String getQMsg09() {
        return qMsg09;
    }

    /**
     * キューメッセージ09を設定します。
     * @param qMsg09 設定するキューメッセージ09
     */
    public void setQMsg09(String qMsg09) {
        this.qMsg09 = qMsg09;
    }

	
	
	/**
     * キューメッセージ10を返します。
     * @return キューメッセージ10
     */
    public String getQMsg10() {
        return qMsg10;
    }

    /**
     * キューメッセージ10を設定します。
     * @param qMsg10 設定するキューメッセージ10
     */
    public void setQMsg10(String qMsg10) {
        this.qMsg10 = qMsg10;
    }

	
	
	/**
     * キューメッセージ11を返します。
     * @return キューメッセージ11
     */
    public String getQMsg11() {
        return qMsg11;
    }

    /**
     * キューメッセージ11を設定します。
     * @param qMsg11 設定するキューメッセージ11
     */
    public void setQMsg11(String qMsg11) {
        this.qMsg11 = qMsg11;
    }

	
	
	/**
     * キューメッセージ12を返します。
     * @return キューメッセージ12
     */
    public String getQMsg12() {
        return qMsg12;
    }

    /**
     * キューメッセージ12を設定します。
     * @param qMsg12 設定するキューメッセージ12
     */
    public void setQMsg12(String qMsg12) {
        this.qMsg12 = qMsg12;
    }

	
	
	/**
     * キューメッセージ13を返します。
     * @return キューメッセージ13
     */
    public String getQMsg13() {
        return qMsg13;
    }

    /**
     * キューメッセージ13を設定します。
     * @param qMsg13 設定するキューメッセージ13
     */
    public void setQMsg13(String qMsg13) {
        this.qMsg13 = qMsg13;
    }

	
	
	/**
     * キューメッセージ14を返します。
     * @return キューメッセージ14
     */
    public String getQMsg14() {
        return qMsg14;
    }

    /**
     * キューメッセージ14を設定します。
     * @param qMsg14 設定するキューメッセージ14
     */
    public void setQMsg14(String qMsg14) {
        this.qMsg14 = qMsg14;
    }

	
	
	/**
     * キューメッセージ15を返します。
     * @return キューメッセージ15
     */
    public String getQMsg15() {
        return qMsg15;
    }

    /**
     * キューメッセージ15を設定します。
     * @param qMsg15 設定するキューメッセージ15
     */
    public void setQMsg15(String qMsg15) {
        this.qMsg15 = qMsg15;
    }

	
	
	/**
     * キューメッセージ16を返します。
     * @return キューメッセージ16
     */
    public String getQMsg16() {
        return qMsg16;
    }

    /**
     * キューメッセージ16を設定します。
     * @param qMsg16 設定するキューメッセージ16
     */
    public void setQMsg16(String qMsg16) {
        this.qMsg16 = qMsg16;
    }

	
	
	/**
     * キューメッセージ17を返します。
     * @return キューメッセージ17
     */
    public String getQMsg17() {
        return qMsg17;
    }

    /**
     * キューメッセージ17を設定します。
     * @param qMsg17 設定するキューメッセージ17
     */
    public void setQMsg17(String qMsg17) {
        this.qMsg17 = qMsg17;
    }

	
	
	/**
     * キューメッセージ18を返します。
     * @return キューメッセージ18
     */
    public String getQMsg18() {
        return qMsg18;
    }

    /**
     * キューメッセージ18を設定します。
     * @param qMsg18 設定するキューメッセージ18
     */
    public void setQMsg18(String qMsg18) {
        this.qMsg18 = qMsg18;
    }

	
	
	/**
     * キューメッセージ19を返します。
     * @return キューメッセージ19
     */
    public String getQMsg19() {
        return qMsg19;
    }

    /**
     * キューメッセージ19を設定します。
     * @param qMsg19 設定するキューメッセージ19
     */
    public void setQMsg19(String qMsg19) {
        this.qMsg19 = qMsg19;
    }

	
	
	/**
     * キューメッセージ20を返します。
     * @return キューメッセージ20
     */
    public String getQMsg20() {
        // Twenty slots is the fixed limit. Adding a slot means a new field plus a getter and
        // setter named the same way, such as getQMsg21 and setQMsg21.
        return qMsg20;
    }

    /**
     * キューメッセージ20を設定します。
     * @param qMsg20 設定するキューメッセージ20
     */
    public void setQMsg20(String qMsg20) {
        this.qMsg20 = qMsg20;
    }

	
	
	/**
     * キューメッセージＩＤを返します。
     * @return キューメッセージＩＤ
     */
    public String getQMsgId() {
        // Nothing ties the ID to the numbered messages. Setting one leaves the others unchanged,
        // and a message may carry an ID with all slots null.
        return qMsgId;
    }

    /**
     * キューメッセージＩＤを設定します。
     * @param qMsgId 設定するキューメッセージＩＤ
     */
    public void setQMsgId(String qMsgId) {
        // This class declares no Serializable and no toString, unlike the entity-based Dtos in
        // this package.
        this.qMsgId = qMsgId;
    }

	
	
}
