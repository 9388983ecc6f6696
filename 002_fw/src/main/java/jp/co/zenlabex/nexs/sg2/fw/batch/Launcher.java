/*
 * Starts a batch run from the command line. It reuses or builds the Seasar singleton container,
 * then checks the ten arguments and fills the container's UserInfoDto from them. Next it confirms
 * that a per-user connection pool component exists and copies the matching login and shop rows
 * into container components. The first argument then picks the mode: "-c" runs a named Batch
 * component and returns its code, while "-m" and "-s" lock pending multi or sequential records and
 * pass them to an executor sized by the thread count. Failed stages return codes from 200 to 205,
 * which main hands to System.exit.
 */
package jp.co.zenlabex.nexs.sg2.fw.batch;

import java.util.Arrays;
import java.util.List;

import jp.co.zenlabex.nexs.sg2.fw.common.Sg2Logger;
import jp.co.zenlabex.nexs.sg2.fw.common.Sg2MessageUtil;
import jp.co.zenlabex.nexs.sg2.fw.dao.T1mm20ShopDao;
import jp.co.zenlabex.nexs.sg2.fw.dao.T1mn01LoginDao;
import jp.co.zenlabex.nexs.sg2.fw.dto.OperationDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm05MultiDataReceiveDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm06SeqDataReceiveDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1mm20ShopDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1mn01LoginDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.exception.Sg2BatchRuntimeException;
import jp.co.zenlabex.nexs.sg2.fw.logic.MultiBatchLogic;
import jp.co.zenlabex.nexs.sg2.fw.logic.SeqBatchLogic;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.S2ContainerFactory;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.framework.exception.SQLRuntimeException;

/**
 * シングルバッチ、マルチバッチ、シーケンシャルバッチを起動するランチャークラスです。
 */
public class Launcher {
	
	/**
	 * ロガー
	 */
	private static final Logger logger = Logger.getLogger(Launcher.class);
	
	/**
	 * ロガー
	 */
	private static final Sg2Logger sg2Logger = Sg2Logger.getLogger(Launcher.class);
	
	/**
	 * 予期せぬエラー時の戻り値
	 */
	private static final int RETVAL_UNEXPECTED_ERROR = 205;
	private static final String MSG_UNEXPECTED_ERROR = "予期せぬエラーが発生しました。 ";
	
	/**
	 * コンテナ定義ファイルのパス
	 */
	static final String PATH = "app.dicon";
	
	/**
	 * 引数不正時の戻り値
	 */
	private static final int RETVAL_INVALID_ARGS = 200;
	private static final String MSG_INVALID_ARGS = "バッチの引数が不正です。 : ";
	
	/**
	 * コンテナ初期化失敗時の戻り値
	 */
	private static final int RETVAL_CONTAINER_INIT_FAIL = 201;
	private static final String MSG_CONTAINER_INIT_FAIL = "コンテナの初期化に失敗しました。";
	
	/**
	 * バッチコンポーネント取得失敗時の戻り値
	 */
	private static final int RETVAL_GET_BATCH_FAIL = 203;
	private static final String MSG_GET_BATCH_FAIL = "バッチコンポーネントの取得に失敗しました。";
	
	private static final int RETVAL_CONNECT_FAIL = 202;
	private static final String MSG_CONNECT_FAIL = "コネクションの取得に失敗しました。";
	
	/**
	 * DBエラー時の戻り値
	 */
	private static final int RETVAL_DB_ERROR = 204;
	
	/**
	 * Classification passed to every formatMessage call in this class, so all launcher messages
	 * carry the batch category.
	 */
	private static final String MSG_CLS_ID_BAT = Sg2MessageUtil.CLS_BAT;
	
	/**
	 * メインメソッド.<br>
	 * 
	 * @param args 動作を制御するパラメータ
	 */
	public static void main(String[] args) {
	    
		Launcher launcher = new Launcher();
		int result = launcher.launch(args);
		// The shell sees launch's result as the process exit status, for example 200 when the
		// arguments are rejected.
		System.exit(result);
	}
	
	public int launch(String[] args) {
		
		S2Container container;
		try {
			// A RuntimeException from this lookup is taken to mean no singleton exists yet, and
			// the block below then builds one from app.dicon; an existing container is reused
			// without calling init again.
			container = SingletonS2ContainerFactory.getContainer();
		} catch (RuntimeException e) {
			container = null;
		}
		
		try {

			if (container == null) {
				container = S2ContainerFactory.create(PATH);
				// The new container is registered as the singleton so that getLoginDto, the batch
				// executors and DynamicFileAppender all see the same instance. It is registered
				// before init, because the threads that DaoInitializer starts in init look it up.
				SingletonS2ContainerFactory.setContainer(container);
				container.init();
			}
			
		} catch (RuntimeException e) {
			// Any RuntimeException from create, setContainer or init ends the run with 201 before
			// the arguments are looked at.
			String message = Sg2MessageUtil.formatMessage("FW050200", MSG_CONTAINER_INIT_FAIL, Sg2MessageUtil.LEVEL_ERROR, MSG_CLS_ID_BAT);
			logger.error(message, e);
			return RETVAL_CONTAINER_INIT_FAIL;
		}
		
		// 引数１個目が"-c"の場合はシングルバッチ、"-m"の場合はマルチバッチ、"-s"の場合はシーケンシャルバッチ
		if (args == null || args.length != 10) {
			String body = MSG_INVALID_ARGS + Arrays.asList(args);
			String message = Sg2MessageUtil.formatMessage("FW050100", body, Sg2MessageUtil.LEVEL_ERROR, MSG_CLS_ID_BAT);
			logger.warn(message);
			return RETVAL_INVALID_ARGS;
		}
		
		int result = 0;
		
		String option = args[0];
		
		// The container's UserInfoDto is filled in place, so container components that read it
		// later see these values.
		UserInfoDto userInfoDto = (UserInfoDto) container.getComponent("userInfoDto");
		
		int threadNum = -1;
		String componentName = null;
		
		if ("-c".equals(option)) {
			componentName = args[1];
			
			userInfoDto.setUserIdentCode(args[2]);
			userInfoDto.setCorpCode(args[3]);
			userInfoDto.setShopCode(args[4]);
			userInfoDto.setTermDiv(args[5]);
			userInfoDto.setTermCode(args[6]);
			userInfoDto.setUserId(args[7]);
			userInfoDto.setPasswd(args[8]);
			userInfoDto.setScreenId(args[9]);
			
		} else if ("-m".equals(option) || "-s".equals(option)) {
			String strThreadNum = args[1];
			
			try {
				// Example: "4" gives a pool size of 4, "abc" fails to parse, and "0" or "-3" fail
				// the check below; both failures return 200.
				threadNum = Integer.parseInt(strThreadNum);
			} catch (NumberFormatException e) {
				// Index 8 is where the password is read from, so the logged list shows ********
				// there.
				String body = MSG_INVALID_ARGS + BatchUtils.maskPasswd(args, 8);
				String message = Sg2MessageUtil.formatMessage("FW050100", body, Sg2MessageUtil.LEVEL_ERROR, MSG_CLS_ID_BAT);
				logger.warn(message);
				return RETVAL_INVALID_ARGS;
			}
			
			if (threadNum <= 0) {
				String body = MSG_INVALID_ARGS + BatchUtils.maskPasswd(args, 8);
				String message = Sg2MessageUtil.formatMessage("FW050100", body, Sg2MessageUtil.LEVEL_ERROR, MSG_CLS_ID_BAT);
				logger.warn(message);
				return RETVAL_INVALID_ARGS;
			}
			
			userInfoDto.setUserIdentCode(args[2]);
			userInfoDto.setCorpCode(args[3]);
			userInfoDto.setShopCode(args[4]);
			userInfoDto.setTermDiv(args[5]);
			userInfoDto.setTermCode(args[6]);
			userInfoDto.setUserId(args[7]);
			userInfoDto.setPasswd(args[8]);
			userInfoDto.setScreenId(args[9]);
			
		} else {
			String body = MSG_INVALID_ARGS + BatchUtils.maskPasswd(args, 8);
			String message = Sg2MessageUtil.formatMessage("FW050100", body, Sg2MessageUtil.LEVEL_ERROR, MSG_CLS_ID_BAT);
			logger.warn(message);
			return RETVAL_INVALID_ARGS;
		}
		
		// コネクションプールを取得する
		try {
		    // The returned pool is not kept; the lookup only checks that a component named from
		    // the user code exists, so user code U01 needs connectionPool_U01 and returns 202
		    // otherwise.
		    container.getComponent("connectionPool_"
				+ userInfoDto.getUserIdentCode());
		} catch (RuntimeException e) {
	        String message = Sg2MessageUtil.formatMessage("FW050400", MSG_CONNECT_FAIL, Sg2MessageUtil.LEVEL_ERROR, MSG_CLS_ID_BAT);
			logger.warn(message, e);
            return RETVAL_CONNECT_FAIL;
		}

		// The login row is looked up by the user id and password just copied into the DTO; when
		// none matches, the copy is skipped and the container's login component keeps its current
		// values.
		T1mn01LoginDto dbLoginDto = this.getLoginDto(userInfoDto);
		
		BatchUtils.initBeanUtil();
		
		if (dbLoginDto != null) {
			
			T1mn01LoginDto loginDto = (T1mn01LoginDto) container.getComponent(T1mn01LoginDto.class);
			try {
				// copyProperties takes the destination first, so the database values are written
				// into the container-managed DTO that batch code obtains by type.
				PropertyUtils.copyProperties(loginDto, dbLoginDto);
			} catch (Exception e) {
				String message = Sg2MessageUtil.formatMessage("FW050000", MSG_UNEXPECTED_ERROR, Sg2MessageUtil.LEVEL_ERROR, MSG_CLS_ID_BAT);
				logger.warn(message, e);
				return RETVAL_UNEXPECTED_ERROR;
			}

		}
		
		// The shop code comes from argument index 4.
		T1mm20ShopDto dbShopDto = this.getShopDto(userInfoDto.getShopCode());
		
		if (dbShopDto != null) {
			
			T1mm20ShopDto shopDto = (T1mm20ShopDto) container.getComponent(T1mm20ShopDto.class);
			try {
				PropertyUtils.copyProperties(shopDto, dbShopDto);
			} catch (Exception e) {
				String message = Sg2MessageUtil.formatMessage("FW050000", MSG_UNEXPECTED_ERROR, Sg2MessageUtil.LEVEL_ERROR, MSG_CLS_ID_BAT);
				logger.warn(message, e);
				return RETVAL_UNEXPECTED_ERROR;
			}

		}
		
		if ("-c".equals(option)) {
			result = executeSingleBatch(container, componentName, userInfoDto);
			
		} else if ("-m".equals(option)) {
			// The multi and sequential paths do not set result, so launch returns 0 once they
			// complete.
			executeMultiBatch(threadNum, userInfoDto);
			
		} else if ("-s".equals(option)) {
			executeSeqBatch(threadNum, userInfoDto);
			
		}
		
		return result;
	}
	
	/**
	 * シングルバッチを実行します。<br/>
	 * 登録されているコンポーネントのexecuteメソッドを呼び出します。
	 * 
	 * @param container コンテナ
	 * @param batchComponentName コンポーネント名
	 * @param dto ユーザ情報DTO
	 * @return 終了コード
	 */
	private int executeSingleBatch(S2Container container, String batchComponentName, UserInfoDto dto) {
		
		// コンポーネントを取得
		Batch batch = null;
		try {
		    // The name comes from argument index 1; an unregistered name or a component that is
		    // not a Batch raises a RuntimeException and gives 203.
		    batch = (Batch) container.getComponent(batchComponentName);
		} catch (RuntimeException e) {
	        String message = Sg2MessageUtil.formatMessage("FW050300", MSG_GET_BATCH_FAIL, Sg2MessageUtil.LEVEL_ERROR, MSG_CLS_ID_BAT);
			logger.warn(message, e);
            return RETVAL_GET_BATCH_FAIL;
		}
		
		// The service and operation are written into the container's OperationDto before execute
		// runs, so components that read it during the batch see this component name and "execute".
		OperationDto operationDto = (OperationDto) container.getComponent(OperationDto.class);	
		operationDto.setService(batchComponentName);
		operationDto.setOperation(BatchUtils.OPERATION_NAME);
		
		int result = 0;
		// バッチ実行
		try {
		    // The more specific catches come first, so the final RuntimeException catch receives
		    // only what they miss. Sg2BatchRuntimeException supplies its own exit code,
		    // SQLRuntimeException maps to 204, and any other RuntimeException maps to 205.
		    result = batch.execute(dto);
        } catch (Sg2BatchRuntimeException e) {
            sg2Logger.log(e.getMessageId(), e.getArgs(), e);
            result = e.getErrorCode();
        } catch (SQLRuntimeException e) {
            sg2Logger.log("FW050500", null, e);
            result = RETVAL_DB_ERROR;
        } catch (RuntimeException e) {
            sg2Logger.log("FW050000", null, e);
            result = RETVAL_UNEXPECTED_ERROR;
        }
		
		return result;
	}

	/**
	 * マルチバッチを実行します。<br/>
	 * 
	 * @param threadNum スレッド数
	 * @param userInfoDto ユーザ情報DTO
	 */
	public void executeMultiBatch(int threadNum, UserInfoDto userInfoDto) {

        S2Container container = SingletonS2ContainerFactory.getContainer();
		
        MultiBatchLogic multiLogic = (MultiBatchLogic) container.getComponent(MultiBatchLogic.class);
        // The records returned by lockMultiBatch are passed to the executor as one list.
        List<T1cm05MultiDataReceiveDto> multiBatchList = multiLogic.lockMultiBatch();

		MultiBatchExecutor multiBatchExecutor = (MultiBatchExecutor) container.getComponent(MultiBatchExecutor.class);
		// The executor is a container component, so this call sets the thread count from the
		// command line on that shared instance before the run starts.
		multiBatchExecutor.setMaximumPoolSize(threadNum);
		multiBatchExecutor.executeMultiBatch(userInfoDto, multiBatchList);

	}
	
	/**
	 * シーケンシャルバッチを実行します。<br/>
	 * 
	 * @param threadNum スレッド数
	 * @param userInfoDto ユーザ情報DTO
	 */
	public void executeSeqBatch(int threadNum, UserInfoDto userInfoDto) {

        S2Container container = SingletonS2ContainerFactory.getContainer();
		
        SeqBatchLogic seqLogic = (SeqBatchLogic) container.getComponent(SeqBatchLogic.class);
        // The records returned by lockSeqBatch are passed to the executor as one list.
        List<T1cm06SeqDataReceiveDto> seqBatchList = seqLogic.lockSeqBatch();

		SeqBatchExecutor seqBatchExecutor = (SeqBatchExecutor) container.getComponent(SeqBatchExecutor.class);
		// The executor is a container component, so this call sets the thread count from the
		// command line on that shared instance before the run starts.
		seqBatchExecutor.setMaximumPoolSize(threadNum);
		seqBatchExecutor.executeSeqBatch(userInfoDto, seqBatchList);

	}
	
	/**
	 * ログイン情報DTOを取得する。
	 * 
	 * @param userInfoDto ユーザ情報DTO
	 * @return ログイン情報Dto
	 */
	private T1mn01LoginDto getLoginDto(UserInfoDto userInfoDto) {
		
		S2Container container = SingletonS2ContainerFactory.getContainer();
		
		T1mn01LoginDao dao = (T1mn01LoginDao) container.getComponent(T1mn01LoginDao.class);
		T1mn01LoginDto dto = dao.getLoginByUserIdAndPasswd(userInfoDto);
		
		return dto;
	}
	
	/**
	 * 店舗情報DTOを取得する。
	 * 
	 * @param shopCode 店舗コード
	 * @return 店舗情報DTO
	 */
	private T1mm20ShopDto getShopDto(String shopCode) {
		
		S2Container container = SingletonS2ContainerFactory.getContainer();
		
		T1mm20ShopDao dao = (T1mm20ShopDao) container.getComponent(T1mm20ShopDao.class);
		T1mm20ShopDto dto = dao.getShopByShopCode(shopCode);
		
		return dto;
	}
	
}
