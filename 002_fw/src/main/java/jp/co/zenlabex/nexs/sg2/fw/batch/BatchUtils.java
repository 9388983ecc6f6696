/*
 * Holds helpers shared by the batch launcher and executors. They build a fixed-size worker pool,
 * wrap received sequential or multi batch records as Callable requests, group sequential records
 * by getBizId, mask the password in logged arguments, and register BeanUtils converters that yield
 * null instead of failing. The pool and request builders are package-private, so only classes in
 * this package can call them.
 */
package jp.co.zenlabex.nexs.sg2.fw.batch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm05MultiDataReceiveDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm06SeqDataReceiveDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.logic.MultiBatchLogic;
import jp.co.zenlabex.nexs.sg2.fw.logic.SeqBatchLogic;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.BooleanConverter;
import org.apache.commons.beanutils.converters.ByteConverter;
import org.apache.commons.beanutils.converters.CharacterConverter;
import org.apache.commons.beanutils.converters.DoubleConverter;
import org.apache.commons.beanutils.converters.FloatConverter;
import org.apache.commons.beanutils.converters.IntegerConverter;
import org.apache.commons.beanutils.converters.LongConverter;
import org.apache.commons.beanutils.converters.ShortConverter;

public class BatchUtils {
	
	private static final int KEEP_ALIVE_TIME = 60;
	
	public static final int PROC_FLG_ACCEPT = 0;
	public static final int PROC_FLG_PROC = 1;
	public static final int PROC_FLG_ERR = 9;
	
	public static final String PG_ID = "Sg2Launcher";
	
	/**
	 * 処理名
	 */
	final static String OPERATION_NAME = "execute";
	
	/**
	 * Core and maximum size are both maximumPoolSize and the queue is unbounded, so the pool runs
	 * at most that many threads and queues every further task instead of rejecting it.
	 */
	static ThreadPoolExecutor createThreadPool(int maximumPoolSize) {
		
		ThreadFactory threadFactory = new ThreadFactory() {
			
			private long count_ = 0;
			
			public Thread newThread(Runnable r) {
				// The name counter restarts after Long.MAX_VALUE, so names run BatchThread-1,
				// BatchThread-2 and so on, and after the wrap they begin again at BatchThread-1.
				if (count_ == Long.MAX_VALUE) {
					count_ = 0;
				}
				
				count_++;
				return new Thread(r, "BatchThread-" + count_);
			}
		};
		
		// スレッドプールを作成
		ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
				maximumPoolSize,
				maximumPoolSize,
				KEEP_ALIVE_TIME,
				TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(),
				threadFactory);
		
		return threadPoolExecutor;
	}
	
	/**
	 * Builds one SeqBatchRequest per record, in input order, all sharing the same user info and
	 * logic instance; an empty input gives an empty list.
	 */
	static List<Callable<T1cm06SeqDataReceiveDto>> createSeqBatchList(
			UserInfoDto userInfoDto,
			List<T1cm06SeqDataReceiveDto> seqBatchList,
			SeqBatchLogic seqBatchLogic) {
		
		List<Callable<T1cm06SeqDataReceiveDto>> batchList =
		    new ArrayList<Callable<T1cm06SeqDataReceiveDto>>();

		// リクエストの作成
		for (T1cm06SeqDataReceiveDto dto : seqBatchList) {
			SeqBatchRequest request = new SeqBatchRequest(userInfoDto, dto, seqBatchLogic);
			// リストに追加
			batchList.add(request);
		}
		
		return batchList;
	}

	/**
	 * Works like createSeqBatchList for multi batch records, producing MultiBatchRequest objects.
	 */
	static List<Callable<T1cm05MultiDataReceiveDto>> createMultiBatchList(
			UserInfoDto userInfoDto,
			List<T1cm05MultiDataReceiveDto> multiBatchList,
			MultiBatchLogic multiBatchLogic) {
		
		List<Callable<T1cm05MultiDataReceiveDto>> batchList =
		    new ArrayList<Callable<T1cm05MultiDataReceiveDto>>();

		// リクエストの作成
		for (T1cm05MultiDataReceiveDto dto : multiBatchList) {
			MultiBatchRequest request = new MultiBatchRequest(userInfoDto, dto, multiBatchLogic);
			// リストに追加
			batchList.add(request);
		}
		
		return batchList;
	}
	
	/**
	 * Groups records by getBizId and keeps input order inside each group: for ids A, B, A the
	 * result maps A to the first and third records and B to the second. The HashMap gives no order
	 * between groups.
	 */
	static Map<String, List<T1cm06SeqDataReceiveDto>> splitSeqDataReceiveDtoList(List<T1cm06SeqDataReceiveDto> seqBatchList) {
		Map<String, List<T1cm06SeqDataReceiveDto>> seqDtoMap = new HashMap<String, List<T1cm06SeqDataReceiveDto>>();
		for (T1cm06SeqDataReceiveDto dto : seqBatchList) {
			String key = dto.getBizId();
			if (!seqDtoMap.containsKey(key)) {
				seqDtoMap.put(key, new ArrayList<T1cm06SeqDataReceiveDto>());
			}
			seqDtoMap.get(key).add(dto);
		}
		
		return seqDtoMap;
	}
	
	/**
	 * ログ出力用に、暗証番号を伏せた起動引数のリストを返します。
	 * 
	 * @param args 起動引数
	 * @param passwdIndex 暗証番号の位置
	 * @return 引数のリスト
	 */
	public static List<String> maskPasswd(String[] args, int passwdIndex) {
		// Cloning leaves the caller's array, which still holds the real password, untouched. An
		// index outside the array throws ArrayIndexOutOfBoundsException. Example: ten arguments
		// with index 8 give the same list with ******** in the ninth place.
		String[] masked = args.clone();
		masked[passwdIndex] = "********";
		return Arrays.asList(masked);
	}
	
	/**
     * 変換できない値をnullとして変換するため各型にConverterを設定する
     */
    public static void initBeanUtil() {

        // ConvertUtils keeps a registry shared across the JVM, so these converters replace the
        // defaults for every later BeanUtils conversion; calling this again simply registers fresh
        // instances.
        ConvertUtils.register(new BooleanConverter(null), Boolean.class);
        ConvertUtils.register(new ByteConverter(null), Byte.class);
        ConvertUtils.register(new CharacterConverter(null), Character.class);
        ConvertUtils.register(new DoubleConverter(null), Double.class);
        ConvertUtils.register(new FloatConverter(null), Float.class);
        ConvertUtils.register(new IntegerConverter(null), Integer.class);
        ConvertUtils.register(new LongConverter(null), Long.class);
        ConvertUtils.register(new ShortConverter(null), Short.class);

    }
	
}
