package jp.co.zenlabex.nexs.sg2.fw.filter;

import org.apache.commons.lang.StringUtils;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SOAP電文解析ハンドラーです。
 */
public class SoapAuthenticationHandler extends DefaultHandler {

    /** 利用者識別コード */
    private String userIdentCode;
    /** 法人コード */
    private String corpCode;
    /** 店舗コード */
    private String shopCode;
    /** 設置店舗コード */
    private String installationShopCode;
    /** 端末区分 */
    private String termDiv;
    /** 端末コード */
    private String termCode;
    /** USER ID */
    private String userId;
    /** 暗証番号 */
    private String passwd;
    /** 画面ID */
    private String screenId;

    /** 予備パラメータ１ */
    private String rsvPram1;
    /** 予備パラメータ２ */
    private String rsvPram2;
    /** 予備パラメータ３ */
    private String rsvPram3;

    /** 利用者識別コード */
    private static final String KEY_USER_IDENT_CODE = "userIdentCode";
    /** 法人コード */
    private static final String KEY_CORP_CODE = "corpCode";
    /** 店舗コード */
    private static final String KEY_SHOP_CODE = "shopCode";
    /** 設置店舗コード */
    private static final String KEY_INSTALLATION_SHOP_CODE = "installationShopCode";
    /** 端末区分 */
    private static final String KEY_TERM_DIV = "termDiv";
    /** 端末コード */
    private static final String KEY_TERM_CODE = "termCode";
    /** USER ID */
    private static final String KEY_USER_ID = "userId";
    /** 暗証番号 */
    private static final String KEY_PASSWD = "passwd";
    /** 画面ID */
    private static final String KEY_SCREEN_ID = "screenId";
    /** 予備パラメータ１ */
    private static final String KEY_RSV_PRAM1 = "rsvPram1";
    /** 予備パラメータ２ */
    private static final String KEY_RSV_PRAM2 = "rsvPram2";
    /** 予備パラメータ３ */
    private static final String KEY_RSV_PRAM3 = "rsvPram3";
    /** Bodyタグ名 */
    private static final String BODY = "Body";

    /** 処理中の要素名 */
    private String elementName = null;
    /** 操作 */
    private String operation = null;
    /** 直前の要素がBodyタグかどうか */
    private boolean isBody;
    /** 処理中の要素のテキスト(複数回のcharactersに分かれて届く) */
    private StringBuilder text = new StringBuilder();

    /**
     * Only the Body flag is reset for each document. The parsed values and the operation are not
     * cleared, so a reused instance keeps values from the previous message unless the new one sets
     * them again.
     */
    @Override
    public void startDocument() {
        // SOAP電文の解析処理開始時
        // Bodyタグが存在するかチェックするフラグ
        isBody = false;
    }

    /**
     * Elements are matched by local name, so prefixes such as "soapenv:" do not matter. This needs
     * a namespace-aware parser, because SAX passes an empty localName when namespace processing is
     * off.
     */
    @Override
    public void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) {

        // 処理中の要素名を設定します。
        elementName = localName;
        text.setLength(0);
        // Bodyタグの次のタグが操作を示すので
        // Bodyタグの次のタグがきた時に操作名の設定をします。
        if (isBody) {
            // The first element started after Body, e.g. <ns:getOrder> directly inside
            // <soapenv:Body>, becomes the operation. Clearing the flag keeps the elements nested
            // inside it from replacing the operation.
            setOperation(localName);
            isBody = false;
        }
        // Bodyタグの場合はフラグを立てる
        if (BODY.equals(elementName)) {
            // This is checked after the operation step, so the Body element itself is never taken
            // as the operation.
            isBody = true;
        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName) {
        text.setLength(0);
    }

    /**
     * Text goes to the most recently started element. The parser may hand one text in several
     * calls (around an escaped character, or at a buffer boundary), so the pieces are gathered
     * until the next tag and the value is set from all of them. elementName is not cleared at end
     * tags, so non-blank text after a closing tag is also matched against that element's name.
     */
    @Override
    public void characters(char[] ch, int start, int length) {
        // SOAP電文の各属性情報を取得します。
        StringBuilder str = text;
        for (int i = 0; i < length; i++) {
            str.append(ch[start + i]);
        }
        // 空白のみの場合は抜ける
        if (StringUtils.isBlank(str.toString())) {
            // Whitespace between tags also arrives here. Skipping blank text keeps indentation
            // from overwriting a value already read.
            return;
        }

        // A key matches its element name anywhere in the message, not only in a header. If a name
        // occurs more than once, the last non-blank text wins. Values are stored untrimmed.
        if (KEY_USER_IDENT_CODE.equals(elementName)) {
            setUserIdentCode(str.toString());
        }
        if (KEY_CORP_CODE.equals(elementName)) {
            setCorpCode(str.toString());
        }
        if (KEY_SHOP_CODE.equals(elementName)) {
            setShopCode(str.toString());
        }
        if (KEY_INSTALLATION_SHOP_CODE.equals(elementName)) {
            setInstallationShopCode(str.toString());
        }
        if (KEY_TERM_DIV.equals(elementName)) {
            setTermDiv(str.toString());
        }
        if (KEY_TERM_CODE.equals(elementName)) {
            setTermCode(str.toString());
        }
        if (KEY_USER_ID.equals(elementName)) {
            setUserId(str.toString());
        }
        if (KEY_PASSWD.equals(elementName)) {
            setPasswd(str.toString());
        }
        if (KEY_SCREEN_ID.equals(elementName)) {
            setScreenId(str.toString());
        }
        if (KEY_RSV_PRAM1.equals(elementName)) {
            setRsvPram1(str.toString());
        }
        if (KEY_RSV_PRAM2.equals(elementName)) {
            setRsvPram2(str.toString());
        }
        if (KEY_RSV_PRAM3.equals(elementName)) {
            setRsvPram3(str.toString());
        }
    }

    @Override
    public void endDocument() {
    }

    /**
     * @return corpCode
     */
    public String getCorpCode() {
        return corpCode;
    }

    /**
     * @param corpCode
     *            corpCode
     */
    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    /**
     * @return operation
     */
    public String getOperation() {
        return operation;
    }

    /**
     * @param operation
     *            operation
     */
    public void setOperation(String operation) {
        this.operation = operation;
    }

    /**
     * @return passwd
     */
    public String getPasswd() {
        return passwd;
    }

    /**
     * @param passwd
     *            passwd
     */
    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    /**
     * @return screenId
     */
    public String getScreenId() {
        return screenId;
    }

    /**
     * @param screenId
     *            screenId
     */
    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    /**
     * @return shopCode
     */
    public String getShopCode() {
        return shopCode;
    }

    /**
     * @param shopCode
     *            shopCode
     */
    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    /**
     * @return installationShopCode
     */
    public String getInstallationShopCode() {
        return installationShopCode;
    }

    /**
     * @param installationShopCode
     *            installationShopCode
     */
    public void setInstallationShopCode(String installationShopCode) {
        this.installationShopCode = installationShopCode;
    }

    /**
     * @return termCode
     */
    public String getTermCode() {
        return termCode;
    }

    /**
     * @param termCode
     *            termCode
     */
    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

    /**
     * @return termDiv
     */
    public String getTermDiv() {
        return termDiv;
    }

    /**
     * @param termDiv
     *            termDiv
     */
    public void setTermDiv(String termDiv) {
        this.termDiv = termDiv;
    }

    /**
     * @return userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId
     *            userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return userIdentCode
     */
    public String getUserIdentCode() {
        return userIdentCode;
    }

    /**
     * @param userIdentCode
     *            userIdentCode
     */
    public void setUserIdentCode(String userIdentCode) {
        this.userIdentCode = userIdentCode;
    }

    /**
     * @return rsvPram1
     */
    public String getRsvPram1() {
        return rsvPram1;
    }

    /**
     * @param rsvPram1
     *            rsvPram1
     */
    public void setRsvPram1(String rsvPram1) {
        this.rsvPram1 = rsvPram1;
    }

    /**
     * @return rsvPram2
     */
    public String getRsvPram2() {
        return rsvPram2;
    }

    /**
     * @param rsvPram2
     *            rsvPram2
     */
    public void setRsvPram2(String rsvPram2) {
        this.rsvPram2 = rsvPram2;
    }

    /**
     * @return rsvPram3
     */
    public String getRsvPram3() {
        return rsvPram3;
    }

    /**
     * @param rsvPram3
     *            rsvPram3
     */
    public void setRsvPram3(String rsvPram3) {
        this.rsvPram3 = rsvPram3;
    }

}
