package jp.co.zenlabex.nexs.sg2.fw.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * ユーザ情報を保持するDTOです。<BR>
 * 当クラスはユーザ識別コードごとのコネクションプールで利用するために、S2Container上でSingletonで定義することは極力避けてください。
 *
 */
public class UserInfoDto implements Serializable {

    /** SerialVersionUID */
    private static final long serialVersionUID = -7068352002390771015L;

    
    
    
    /** ユーザ識別コード */
    private String userIdentCode;
    
    
    /** 企業コード */
    private String corpCode;
    
    
    /** 店舗コード */
    private String shopCode;
    
    
    /** 設置店舗コード */
    private String installationShopCode;
    
    
    /** 端末区分 */
    private String termDiv;
    
    
    /** 端末コード */
    private String termCode;
    
    
    /** ユーザID */
    private String userId;
    
    
    /** パスワード */
    private String passwd;
    
    
    /** 画面ID */
    private String screenId;
    
    
    /** 予備パラメータ1 */
    private String rsvPram1;
    
    
    /** 予備パラメータ2 */
    private String rsvPram2;
    
    
    /** 予備パラメータ3 */
    private String rsvPram3;
    
    
    
    
	/**
     * 企業コードを返します。
     * @return 企業コード
     */
    public String getCorpCode() {
        // All fields start as null, and the setters store the given value without any check. An
        // empty or null code is kept as it is.
        return corpCode;
    }

    /**
     * 企業コードを設定します。
     * @param corpCode 設定する企業コード
     */
    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

	
	
	/**
     * 設置店舗コードを返します。
     * @return 設置店舗コード
     */
    public String getInstallationShopCode() {
        return installationShopCode;
    }

    /**
     * 設置店舗コードを設定します。
     * @param installationShopCode 設定する設置店舗コード
     */
    public void setInstallationShopCode(String installationShopCode) {
        this.installationShopCode = installationShopCode;
    }

	
	
	/**
     * パスワードを返します。
     * @return パスワード
     */
    public String getPasswd() {
        return passwd;
    }

    /**
     * パスワードを設定します。
     * @param passwd 設定するパスワード
     */
    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

	
	
	/**
     * 画面IDを返します。
     * @return 画面ID
     */
    public String getScreenId() {
        return screenId;
    }

    /**
     * 画面IDを設定します。
     * @param screenId 設定する画面ID
     */
    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

	
	
	/**
     * 店舗コードを返します。
     * @return 店舗コード
     */
    public String getShopCode() {
        return shopCode;
    }

    /**
     * 店舗コードを設定します。
     * @param shopCode 設定する店舗コード
     */
    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

	
	
	/**
     * 端末コードを返します。
     * @return 端末コード
     */
    public String getTermCode() {
        return termCode;
    }

    /**
     * 端末コードを設定します。
     * @param termCode 設定する端末コード
     */
    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

	
	
	/**
     * 端末区分を返します。
     * @return 端末区分
     */
    public String getTermDiv() {
        return termDiv;
    }

    /**
     * 端末区分を設定します。
     * @param termDiv 設定する端末区分
     */
    public void setTermDiv(String termDiv) {
        this.termDiv = termDiv;
    }

	
	
	/**
     * ユーザIDを返します。
     * @return ユーザID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * ユーザIDを設定します。
     * @param userId 設定するユーザID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

	
	
	/**
     * ユーザ識別コードを返します。
     * @return ユーザ識別コード
     */
    public String getUserIdentCode() {
        // DynamicDataSourceImpl appends this code to "connectionPool_" to pick the connection
        // pool. The value here therefore decides which database a connection comes from.
        return userIdentCode;
    }

    /**
     * ユーザ識別コードを設定します。
     * @param userIdentCode 設定するユーザ識別コード
     */
    public void setUserIdentCode(String userIdentCode) {
        // The setter changes the instance in place. If the container hands out one shared
        // instance, a change made here applies to every thread that falls back to that instance
        // when it has none of its own.
        this.userIdentCode = userIdentCode;
    }

	
	
	/**
     * 予備パラメータ1を返します。
     * @return 予備パラメータ1
     */
    public String getRsvPram1() {
        return rsvPram1;
    }

    /**
     * 予備パラメータ1を設定します。
     * @param rsvPram1 設定する予備パラメータ1
     */
    public void setRsvPram1(String rsvPram1) {
        this.rsvPram1 = rsvPram1;
    }

	
	
	/**
     * 予備パラメータ2を返します。
     * @return 予備パラメータ2
     */
    public String getRsvPram2() {
        return rsvPram2;
    }

    /**
     * 予備パラメータ2を設定します。
     * @param rsvPram2 設定する予備パラメータ2
     */
    public void setRsvPram2(String rsvPram2) {
        this.rsvPram2 = rsvPram2;
    }

	
	
	/**
     * 予備パラメータ3を返します。
     * @return 予備パラメータ3
     */
    public String getRsvPram3() {
        return rsvPram3;
    }

    /**
     * 予備パラメータ3を設定します。
     * @param rsvPram3 設定する予備パラメータ3
     */
    public void setRsvPram3(String rsvPram3) {
        this.rsvPram3 = rsvPram3;
    }

	
	
	
	
	@Override
	public String toString() {
		// The output lists the instance fields except the password, with one field per line, in
		// the order reflection returns them.
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
				.setExcludeFieldNames(new String[] {"passwd"}).toString();
	}
}
