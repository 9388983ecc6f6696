/*
 * Contract for a time-series batch: SeqBatchRequest saves the int returned by execute as the
 * record's PROC_FLG.
 */
package jp.co.zenlabex.nexs.sg2.fw.batch;

import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm06SeqDataReceiveDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

/**
 * 時系列型バッチのインタフェース。
 * 
 *
 */
public interface SeqBatch {
    
    public int execute(UserInfoDto userInfoDto, 
            T1cm06SeqDataReceiveDto seqDataReceiveDto);
    
}
