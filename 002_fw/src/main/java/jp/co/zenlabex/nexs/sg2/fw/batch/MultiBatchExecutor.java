/*
 * Runs a list of connector records as parallel batch tasks and gathers the records they hand back,
 * keyed by REC_SEQ_NO. executeMultiBatch has BatchUtils wrap each record, the user info and
 * multiLogic_ into a Callable, builds a pool from maximumPoolSize and submits every task at once
 * through invokeAll. The tasks write PROC_FLG themselves; this class only reads their results.
 * Both fields are read at each call as they stand, 0 and null if the setters were never called.
 */
package jp.co.zenlabex.nexs.sg2.fw.batch;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import jp.co.zenlabex.nexs.sg2.fw.common.Sg2Logger;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm05MultiDataReceiveDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.logic.MultiBatchLogic;

/**
 * 同期型バッチエグゼキュータ。<br>
 * 渡されたDtoのリストをもとに、同期型の非同期バッチを実行する。<br>
 * バッチの実行結果をコネクタ情報管理テーブル(T1cm05MultiDataReceive)のPROC_FLGに格納する。
 * 
 *
 */
public class MultiBatchExecutor{
    /**
     * ロガー。
     */
    private Sg2Logger logger_ = Sg2Logger.getLogger(MultiBatchExecutor.class);


    /**
     * 実行スレッド数。
     */
    int maximumPoolSize;

    /**
     * バッチ管理ロジック
     */
    MultiBatchLogic multiLogic_;

    
    /**
     * MultiBatchのバッチを実行する。<br>
     * (１)引数のDTOのリストに対してバッチを実行する。<br>
     * (２)コネクタ情報管理テーブルのPROC_FLGを更新する。<br>
     * (３)バッチ実行後REC_SEQ_NOをキーにしたMapを返す。<br>
     * 
     * @param userInfoDto ユーザー情報Dto
     * @param multiDataReceiveDto 同期型バッチ実行情報Dtoのリスト
     * @return REC_SEQ_NOをキーにしたMap
     */
    public Map<BigDecimal, T1cm05MultiDataReceiveDto> executeMultiBatch(UserInfoDto userInfoDto, 
            List<T1cm05MultiDataReceiveDto> multiDataReceiveDto){
        
        // A null list gives null, not an empty map, so callers must check before reading the
        // result.
        if(multiDataReceiveDto == null){
            logger_.debug("MultiDataReceiveDtoのリストにnullが指定されました。");
            return null;
        }
        
        List<Callable<T1cm05MultiDataReceiveDto>> batchList = BatchUtils.createMultiBatchList(userInfoDto, multiDataReceiveDto, multiLogic_);
        ThreadPoolExecutor threadPoolExecutor = BatchUtils.createThreadPool(maximumPoolSize);
        Map<BigDecimal, T1cm05MultiDataReceiveDto> resultMap = new HashMap<BigDecimal, T1cm05MultiDataReceiveDto>();
        
        logger_.debug("バッチ実行を開始します。");
        try{
            // invokeAll waits until every task is done and returns futures in batchList order, so
            // each get below returns without waiting.
            List<Future<T1cm05MultiDataReceiveDto>> futureList = threadPoolExecutor.invokeAll(batchList);
        
            for(Future<T1cm05MultiDataReceiveDto> future : futureList){
                T1cm05MultiDataReceiveDto result = future.get();
                
                // If two records share a REC_SEQ_NO, the one read later replaces the earlier
                // entry.
                resultMap.put(result.getRecSeqNo(), result);
            }
        }catch(InterruptedException ie){
            // On interrupt or task failure, the returned map holds only the results read before
            // that point. The interrupt is kept for the caller, and a task failure is logged as
            // an error.
            logger_.debug("バッチ実行スレッドに割り込みが発生しました。", ie);
            Thread.currentThread().interrupt();
        }catch(ExecutionException ee){
            // Reading stops at the first failed future, so only that failure is logged, with its
            // cause as the FW050000 parameter; later failures go unseen.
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
        // Read when executeMultiBatch builds its pool, so a change affects later calls, not one
        // already running.
        this.maximumPoolSize = maximumPoolSize;
    }

    /**
     * セットMultiBatchLogic
     * @param multiLogic 同期型バッチ管理ロジック
     */
    public void setMultiBatchLogic(MultiBatchLogic multiLogic){
        multiLogic_ = multiLogic;
    }
    
}
