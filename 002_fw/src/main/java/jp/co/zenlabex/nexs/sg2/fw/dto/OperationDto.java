package jp.co.zenlabex.nexs.sg2.fw.dto;

import java.io.Serializable;

/**
 * 実行中のサービスとオペレーションを保持するDTOです。
 */
public class OperationDto implements Serializable {

    /** SerialVersionUID */
    private static final long serialVersionUID = 3371926940416307452L;

    /** サービス名 */
    private String service;

    /** オペレーション名 */
    private String operation;

    /**
     * サービス名を取得します。
     *
     * @return サービス名
     */
    public String getService() {
        return service;
    }

    /**
     * サービス名を設定します。
     *
     * @param service サービス名
     */
    public void setService(String service) {
        this.service = service;
    }

    /**
     * オペレーション名を取得します。
     *
     * @return オペレーション名
     */
    public String getOperation() {
        return operation;
    }

    /**
     * オペレーション名を設定します。
     *
     * @param operation オペレーション名
     */
    public void setOperation(String operation) {
        this.operation = operation;
    }
}
