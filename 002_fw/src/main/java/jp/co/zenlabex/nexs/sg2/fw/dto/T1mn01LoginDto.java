package jp.co.zenlabex.nexs.sg2.fw.dto;

import jp.co.zenlabex.nexs.sg2.fw.entity.T1mn01Login;

/**
 * ログインテーブルのDtoクラス。
 *
 */
public class T1mn01LoginDto extends T1mn01Login {

    /** SerialVersionUID */
    private static final long serialVersionUID = 4889174531825130636L;

}
