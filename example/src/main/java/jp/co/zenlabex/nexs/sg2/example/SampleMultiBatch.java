/*
 * Serves both the multi-data and the sequential batch interfaces through one shared run method.
 * The multi-data path has no business ID and passes an empty one, so its log lines show only the
 * sequence number.
 */
package jp.co.zenlabex.nexs.sg2.example;

import java.math.BigDecimal;

import jp.co.zenlabex.nexs.sg2.fw.batch.MultiBatch;
import jp.co.zenlabex.nexs.sg2.fw.batch.SeqBatch;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm05MultiDataReceiveDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm06SeqDataReceiveDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

import org.apache.log4j.Logger;

/**
 * サンプルのマルチバッチ兼シーケンシャルバッチです。行の開始と終了をログに出力し、
 * レコード連番の下一桁を結果として返します。下一桁が9の行は例外で失敗します。
 */
public class SampleMultiBatch implements MultiBatch, SeqBatch {

    private static final Logger logger = Logger.getLogger(SampleMultiBatch.class);

    public int execute(UserInfoDto dto, T1cm05MultiDataReceiveDto multiDataDto) {
        return run("", multiDataDto.getRecSeqNo());
    }

    public int execute(UserInfoDto userInfoDto, T1cm06SeqDataReceiveDto seqDataReceiveDto) {
        return run(seqDataReceiveDto.getBizId(), seqDataReceiveDto.getRecSeqNo());
    }

    private int run(String bizId, BigDecimal recSeqNo) {
        logger.info("start " + bizId + " " + recSeqNo);
        try {
            // The 100 ms pause simulates work. An interrupt cuts it short and sets the interrupt
            // flag again instead of failing.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        logger.info("end " + bizId + " " + recSeqNo);
        // intValue drops any fraction before taking the remainder: 1234 gives 4 and 19 fails. A
        // negative number gives a negative remainder, so −19 yields −9 and succeeds. The end line
        // is logged even for failing rows.
        int result = recSeqNo.intValue() % 10;
        if (result == 9) {
            throw new IllegalArgumentException("sample failure: " + recSeqNo);
        }
        return result;
    }
}
