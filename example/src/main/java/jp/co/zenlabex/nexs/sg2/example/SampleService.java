package jp.co.zenlabex.nexs.sg2.example;

/**
 * サンプルのWebサービスです。
 */
public interface SampleService {

    /**
     * 認証されたユーザの情報を返します。
     *
     * @return ユーザ識別コード,企業コード,店舗コード,店舗名,ユーザID,店舗権限区分
     */
    String getUserInfo();

    /**
     * 常にSg2AppRuntimeException（AP000200）で失敗します。
     *
     * @return 返りません
     */
    String fail();
}
