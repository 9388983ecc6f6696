package jp.co.zenlabex.nexs.sg2.fw.dto;

import jp.co.zenlabex.nexs.sg2.fw.entity.T1cm05MultiDataReceive;

/**
 * マルチデータ受信Dtoクラス。
 *
 */
public class T1cm05MultiDataReceiveDto extends T1cm05MultiDataReceive {

    /** SerialVersionUID */
    private static final long serialVersionUID = 1882777560001830242L;

}
