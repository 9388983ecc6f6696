/*
 * Single-step batch that logs who ran it. The framework passes it the user's DTO, and the screen
 * ID in that DTO selects either a numeric return code or one of three exception types. This lets
 * each outcome the caller handles be produced just by choosing the screen ID.
 */
package jp.co.zenlabex.nexs.sg2.example;

import java.sql.SQLException;

import jp.co.zenlabex.nexs.sg2.fw.batch.Batch;
import jp.co.zenlabex.nexs.sg2.fw.common.Sg2InfoUtil;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.exception.Sg2BatchRuntimeException;

import org.apache.log4j.Logger;
import org.seasar.framework.exception.SQLRuntimeException;

/**
 * サンプルのシングルバッチです。ユーザと店舗をログに出力し、画面IDで結果を決めます。
 * 数字ならその値を返し、SQLはSQLRuntimeException、ERRはRuntimeException、
 * BATCHはエラーコード150のSg2BatchRuntimeExceptionを投げ、それ以外は0を返します。
 */
public class SampleBatch implements Batch {

    private static final Logger logger = Logger.getLogger(SampleBatch.class);

    public int execute(UserInfoDto dto) {
        String screenId = dto.getScreenId();
        logger.info("SampleBatch user=" + dto.getUserId() + " shop=" + Sg2InfoUtil.getShopName()
                + " screen=" + screenId);
        if ("SQL".equals(screenId)) {
            throw new SQLRuntimeException(new SQLException("sample failure"));
        }
        if ("ERR".equals(screenId)) {
            throw new IllegalStateException("sample failure");
        }
        if ("BATCH".equals(screenId)) {
            throw new Sg2BatchRuntimeException(150, "FW050000", new Object[] {"sampleBatch"});
        }
        // Only an all-digit ID becomes the result: "42" returns 42, while "4a" or "" returns 0. A
        // digit string beyond the int range makes parseInt throw NumberFormatException.
        return screenId.matches("\\d+") ? Integer.parseInt(screenId) : 0;
    }
}
