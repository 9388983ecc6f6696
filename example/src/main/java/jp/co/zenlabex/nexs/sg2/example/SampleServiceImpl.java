/*
 * Implements the sample service from the values that Sg2InfoUtil reports for the authenticated
 * session.
 */
package jp.co.zenlabex.nexs.sg2.example;

import jp.co.zenlabex.nexs.sg2.fw.common.Sg2InfoUtil;
import jp.co.zenlabex.nexs.sg2.fw.exception.Sg2AppRuntimeException;

/**
 * サンプルのWebサービスの実装です。
 */
public class SampleServiceImpl implements SampleService {

    public String getUserInfo() {
        // 店舗マスタにない店舗コードでは失敗する
        if (Sg2InfoUtil.getShopName() == null) {
            // The shop code that found no shop name is passed as the message argument.
            throw new Sg2AppRuntimeException("AP000100", new Object[] {Sg2InfoUtil.getShopCode()});
        }
        // Six values are joined by commas without quoting, in the order the interface documents.
        return Sg2InfoUtil.getUserIdentCode() + "," + Sg2InfoUtil.getCorpCode() + "," + Sg2InfoUtil.getShopCode() + ","
                + Sg2InfoUtil.getShopName() + "," + Sg2InfoUtil.getUserId() + "," + Sg2InfoUtil.getShopCompetDiv();
    }

    public String fail() {
        throw new Sg2AppRuntimeException("AP000200");
    }
}
