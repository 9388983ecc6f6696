/*
 * Runs time-series connector records so that each business ID's records go one after another while
 * different IDs share a thread pool, and gathers the returned records by REC_SEQ_NO.
 * executeSeqBatch has BatchUtils split the list into per-ID lists and turn each into request
 * Callables. It wraps each list in one outer Callable and submits those with invokeAll on a pool
 * sized by maximumPoolSize. The requests write PROC_FLG themselves; this class only collects what
 * they return, and both fields are read at each call as they stand.
 */
package jp.co.zenlabex.nexs.sg2.fw.batch;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import jp.co.zenlabex.nexs.sg2.fw.common.Sg2Logger;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm06SeqDataReceiveDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.logic.SeqBatchLogic;

/**
 * 時系列型バッチエグゼキュータ。<br>
 * 渡されたDtoのリストをもとに、時系列型の非同期バッチを実行する。<br>
 * バッチの実行結果をコネクタ情報管理テーブル(T1cm06SeqDataReceive)のPROC_FLGに格納する。
 * 
 *
 */
public class SeqBatchExecutor{
    /**
     * ロガー。
     */
    private Sg2Logger logger_ = Sg2Logger.getLogger(SeqBatchExecutor.class);


    /**
     * 実行スレッド数。
     */
    int maximumPoolSize;

    /**
     * 時系列バッチ管理ロジック
     */
    SeqBatchLogic seqLogic_;

    
    /**
     * SeqBatchのバッチを実行する。<br>
     * (１)引数のDTOのリストに対してバッチを実行する。<br>
     * (２)コネクタ情報管理テーブルのPROC_FLGを更新する。<br>
     * (３)バッチ実行後REC_SEQ_NOをキーにしたMapを返す。<br>
     * 
     * @param userInfoDto ユーザー情報Dto
     * @param seqDataReceiveDto 時系列型バッチ実行情報Dtoのリスト
     * @return REC_SEQ_NOをキーにしたMap
     */
    public Map<BigDecimal, T1cm06SeqDataReceiveDto> executeSeqBatch(UserInfoDto userInfoDto, 
            List<T1cm06SeqDataReceiveDto> seqDataReceiveDto){
        
        // A null list gives null, not an empty map, so callers must check before reading the
        // result.
        if(seqDataReceiveDto == null){
            logger_.debug("SeqDataReceiveDtoのリストにnullが指定されました。");
            return null;
        }
        
        // 業務IDごとのリストは順に実行し、業務IDどうしはスレッドプール上で並行に実行する。
        List<Callable<List<T1cm06SeqDataReceiveDto>>> batchList = new ArrayList<Callable<List<T1cm06SeqDataReceiveDto>>>();
        for (List<T1cm06SeqDataReceiveDto> bizList : BatchUtils.splitSeqDataReceiveDtoList(seqDataReceiveDto).values()) {
            // requests is final so the anonymous Callable below can capture it; each outer task
            // owns exactly one ID's list.
            final List<Callable<T1cm06SeqDataReceiveDto>> requests = BatchUtils.createSeqBatchList(userInfoDto, bizList, seqLogic_);
            batchList.add(new Callable<List<T1cm06SeqDataReceiveDto>>() {
                public List<T1cm06SeqDataReceiveDto> call() throws Exception {
                    List<T1cm06SeqDataReceiveDto> results = new ArrayList<T1cm06SeqDataReceiveDto>();
                    for (Callable<T1cm06SeqDataReceiveDto> request : requests) {
                        // Calling request.call() directly keeps an ID's records on one pool
                        // thread: with records A1, A2 and B1, A2 starts only after A1 returns,
                        // while B1 may run alongside either. If a call throws, the rest of that
                        // ID's list is skipped and its earlier results are lost with it.
                        results.add(request.call());
                    }
                    return results;
                }
            });
        }
        ThreadPoolExecutor threadPoolExecutor = BatchUtils.createThreadPool(maximumPoolSize);
        Map<BigDecimal, T1cm06SeqDataReceiveDto> resultMap = new HashMap<BigDecimal, T1cm06SeqDataReceiveDto>();
        
        logger_.debug("バッチ実行を開始します。");
        try{
            // invokeAll blocks until every BIZ_ID's list has finished.
            List<Future<List<T1cm06SeqDataReceiveDto>>> futureList = threadPoolExecutor.invokeAll(batchList);
        
            for(Future<List<T1cm06SeqDataReceiveDto>> future : futureList){
                // Each future yields one ID's whole list; a REC_SEQ_NO repeated within or across
                // lists keeps the record read last.
                for (T1cm06SeqDataReceiveDto result : future.get()) {
                    resultMap.put(result.getRecSeqNo(), result);
                }
            }
        }catch(InterruptedException ie){
            // On interrupt or task failure, the returned map holds only the results read before
            // that point. The interrupt is kept for the caller, and a task failure is logged as
            // an error.
            logger_.debug("バッチ実行スレッドに割り込みが発生しました。", ie);
            Thread.currentThread().interrupt();
        }catch(ExecutionException ee){
            // Reading stops at the first failed list in futureList order, so only that failure is
            // logged and lists after it are dropped even if they finished.
            logger_.log("FW050000", new Object[] {ee.getCause()}, ee);
        }
        logger_.debug("バッチ実行を終了します。");
        return resultMap;
    }
    
    /**
     * 同時実行数を取得する。
     * @return 同時実行数
     */
    public int getMaximumPoolSize() {
        return maximumPoolSize;
    }
    
    /**
     * 同時実行数を設定する。
     * @param maximumPoolSize 同時実行数
     */
    public void setMaximumPoolSize(int maximumPoolSize) {
        // Read when executeSeqBatch builds its pool, so a change affects later calls, not one
        // already running.
        this.maximumPoolSize = maximumPoolSize;
    }

    /**
     * セットSeqBatchLogic
     * @param seqLogic 時系列型バッチ管理ロジック
     */
    public void setSeqBatchLogic(SeqBatchLogic seqLogic){
        seqLogic_ = seqLogic;
    }
    
}
