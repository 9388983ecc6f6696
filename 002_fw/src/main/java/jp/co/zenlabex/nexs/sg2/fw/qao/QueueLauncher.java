/*
 * Command-line entry that starts queue worker threads. launch checks for eleven arguments, then
 * gets or builds the S2 container from app.dicon. It fills the container's UserInfoDto and
 * OperationDto from the arguments and copies any matching login and shop rows into their container
 * components. It then has the container's own QueueLauncher start threadMax threads, each running
 * a QueueExecRunnable on the named queue. main exits with launch's code only when that code is
 * non-zero.
 */
package jp.co.zenlabex.nexs.sg2.fw.qao;

import java.util.Arrays;

import jp.co.zenlabex.nexs.sg2.fw.batch.BatchUtils;
import jp.co.zenlabex.nexs.sg2.fw.common.Sg2MessageUtil;
import jp.co.zenlabex.nexs.sg2.fw.dao.T1mm20ShopDao;
import jp.co.zenlabex.nexs.sg2.fw.dao.T1mn01LoginDao;
import jp.co.zenlabex.nexs.sg2.fw.dto.OperationDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1mm20ShopDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1mn01LoginDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.S2ContainerFactory;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;

/**
 * <p>S/G2のAQを使った非同期処理を実行するエントリクラスです。
 * <p>スレッド数などはこのクラスで用意します。
 * <p>処理の実行時にユーザー情報などを渡すのでそれもここで初期化します。
 *
 *
 */
public class QueueLauncher {

	private static final Logger logger_ = Logger
			.getLogger(QueueLauncher.class);

	static final String OPERATION_NAME = "execute";
	/**
	 * Counts the threads made by createQueueThread so each gets a numbered name; it is per
	 * instance, not static.
	 */
	int threadCount = 0; // 作成したスレッド数をカウントする

	static final String PATH = "app.dicon";

	static final int RETVAL_UNEXPECTED_ERROR = 205;

	private static final int RETVAL_INVALID_ARGS = 220;
	private static final String MSG_INVALID_ARGS = "バッチの引数が不正です。 : ";

	private static final int RETVAL_CONTAINER_INIT_FAIL = 221;
	private static final String MSG_CONTAINER_INIT_FAIL = "コンテナの初期化に失敗しました。";

	private static final int RETVAL_GET_BATCH_FAIL = 223;
	private static final String MSG_GET_BATCH_FAIL = "バッチコンポーネントの取得に失敗しました。";

	static final String MSG_CONNECT_FAIL = "コネクションの取得に失敗しました。";
	static final int RETVAL_DB_ERROR = 204;

	private static final String MSG_CLS_ID_BAT = Sg2MessageUtil.CLS_BAT;

	// ---------------------------------------------------------------------------------------

	/**
	 * <p>AQを使った非同期処理を行うエントリメソッドです。
	 *
	 * @param args
	 */
	public static void main(String[] args) {
		// A zero return skips System.exit, so the JVM stays up while the non-daemon worker threads
		// loop.
		int retval = launch(args);
		if (retval != 0) {
			System.exit(retval);
		}
	}

	public static int launch(String[] args) {
		// #3.check args
		if (args == null || args.length != 11) {
			// Exactly eleven arguments are required: queue name, thread count, batch component
			// name, then eight user fields from identity code to screen id.
			String message = MSG_INVALID_ARGS + Arrays.asList(args);
			message = Sg2MessageUtil.formatMessage("FW050100", message,
					Sg2MessageUtil.LEVEL_ERROR, MSG_CLS_ID_BAT);
			logger_.warn(message);
			return RETVAL_INVALID_ARGS;
		}
		String queueName = args[0];
		int threadMax;
		try {
			// Non-numeric and non-positive counts both end with code 220; for example "abc" fails
			// in the parse and "0" fails the check below.
			threadMax = Integer.parseInt(args[1]);
			if (threadMax <= 0) {
				// maskPasswd is given index 9, where the password argument sits, before the
				// arguments are logged.
				String message = MSG_INVALID_ARGS + BatchUtils.maskPasswd(args, 9);
				message = Sg2MessageUtil.formatMessage("FW050100", message,
						Sg2MessageUtil.LEVEL_ERROR, MSG_CLS_ID_BAT);
				logger_.warn(message);
				return RETVAL_INVALID_ARGS;
			}
		} catch (NumberFormatException e) {
			String message = MSG_INVALID_ARGS + BatchUtils.maskPasswd(args, 9);
			message = Sg2MessageUtil.formatMessage("FW050100", message,
					Sg2MessageUtil.LEVEL_ERROR, MSG_CLS_ID_BAT);
			logger_.warn(message);
			return RETVAL_INVALID_ARGS;
		}

		String batchComponentName = args[2];

		// #4.load Container
		S2Container container = null;
		// An existing singleton container is reused; if getting it throws, container stays null
		// and a new one is built below.
		try {
			container = SingletonS2ContainerFactory.getContainer();
		} catch (RuntimeException e) {
			container = null; // falls through...
		}
		// A failure in create, registration or init is logged as FW050200 and ends launch with
		// 221; a container obtained above skips this block, init included.
		try {
			if (container == null) {
				container = S2ContainerFactory.create(PATH);
				// DaoInitializer's threads, started in init, look the container up
				SingletonS2ContainerFactory.setContainer(container);
				container.init();
			}
		} catch (RuntimeException e) {
			String priMessage = "--- BAT --- レベル4 コンテナの初期化に失敗しました。 (FW050200)";
			logger_.error(priMessage, e);
			return RETVAL_CONTAINER_INIT_FAIL;
		}

		// #5.カスタムコンポーネント内UserInfoDtoのセット
		UserInfoDto userInfoDto = (UserInfoDto) container
				.getComponent(UserInfoDto.class);
		// Argument slots 3 to 10 map one to one onto these user fields of the container's
		// UserInfoDto, which the login lookup reads next and every worker receives.
		userInfoDto.setUserIdentCode(args[3]);
		userInfoDto.setCorpCode(args[4]);
		userInfoDto.setShopCode(args[5]);
		userInfoDto.setTermDiv(args[6]);
		userInfoDto.setTermCode(args[7]);
		userInfoDto.setUserId(args[8]);
		userInfoDto.setPasswd(args[9]);
		userInfoDto.setScreenId(args[10]);

		// #6.カスタムコンポーネント内OperationDtoのセット
		OperationDto operationDto = (OperationDto) container
				.getComponent(OperationDto.class);
		// バッチ側でこれらの値が読みたかったとき用
		operationDto.setService(batchComponentName);
		operationDto.setOperation(OPERATION_NAME); // default operation name

		// #7.ログイン情報の取得
		T1mn01LoginDto dbLoginDto = getLoginDto(userInfoDto);

		// #10.BeanUtilの初期化
		BatchUtils.initBeanUtil();

		// #11.【カスタム・コンポーネント】ログイン情報の置き換え
		if (dbLoginDto != null) {
			// カスタムコンポーネントにログインデータをコピーする
			T1mn01LoginDto loginDto = (T1mn01LoginDto) container
					.getComponent(T1mn01LoginDto.class);
			// A login row found by getLoginByUserIdAndPasswd is copied property by property onto
			// the container's login component; with no row, the component is left as is and launch
			// goes on.
			try {
				PropertyUtils.copyProperties(loginDto, dbLoginDto);
			} catch (Exception e) {
				String message = Sg2MessageUtil.formatMessage("FW050000",
						String.valueOf(RETVAL_UNEXPECTED_ERROR),
						Sg2MessageUtil.LEVEL_ERROR, MSG_CLS_ID_BAT);
				logger_.warn(message, e);
				// Any copy failure ends launch with 205 before any thread starts.
				return RETVAL_UNEXPECTED_ERROR;
			}
		}

		// #12.【カスタム・コンポーネント】店舗マスタ
		T1mm20ShopDto dbShopDto = getShopDto(userInfoDto.getShopCode());
		// The shop row is looked up by the shop code from argument 5; when none is found, the shop
		// component keeps its values.
		if (dbShopDto != null) {
			// カスタムコンポーネントに店舗マスタデータをコピーする
			T1mm20ShopDto shopDto = (T1mm20ShopDto) container
					.getComponent(T1mm20ShopDto.class);
			try {
				PropertyUtils.copyProperties(shopDto, dbShopDto);
			} catch (Exception e) {
				String message = Sg2MessageUtil.formatMessage("FW050000",
						String.valueOf(RETVAL_UNEXPECTED_ERROR),
						Sg2MessageUtil.LEVEL_ERROR, MSG_CLS_ID_BAT);
				logger_.warn(message, e);
				return RETVAL_UNEXPECTED_ERROR;
			}
		}

		// #13
		// インスタンスをコンテナから取得
		QueueLauncher executor = (QueueLauncher) container
				.getComponent(QueueLauncher.class);
		// The launcher instance is taken from the container, so threadCount belongs to that
		// component. The started threads keep running after launch returns 0; execute's
		// failure (223) is handed on.
		return executor.execute(queueName, threadMax, batchComponentName,
				userInfoDto);
	}

	/**
	 * <p>実行処理を行う。
	 *
	 * @param queueName
	 * @param threadMax
	 * @param batchComponentName
	 * @param userInfoDto
	 * @return 処理結果
	 */
	public int execute(String queueName, int threadMax,
			String batchComponentName, UserInfoDto userInfoDto) {
		// キューバッチ情報
		QueueBatch batch;
		Thread thread = null;

		// The batch component is fetched once and shared by every worker thread; a lookup failure
		// returns 223 with no thread started.
		try {
			S2Container container = SingletonS2ContainerFactory.getContainer();
			batch = (QueueBatch) container.getComponent(batchComponentName);
		} catch (RuntimeException e) {
			String message = Sg2MessageUtil
					.formatMessage(
							"FW050300",
							MSG_GET_BATCH_FAIL,
							Sg2MessageUtil.LEVEL_ERROR,
							MSG_CLS_ID_BAT);
			logger_.warn(message, e);
			return RETVAL_GET_BATCH_FAIL;
		}
		// Starts threadMax threads; for example, threadMax 3 gives QueueThread-0 to QueueThread-2
		// on a fresh instance.
		for (int i = 0; i < threadMax; i++) {
			thread = createQueueThread(queueName, userInfoDto, batch);
			if (thread != null) {
				thread.start();
			}
		}
		// 0 here means the threads were started, not that any message was handled.
		return 0;
	}

	/**
	 * <p>スレッドを作成する
	 *
	 * @param queueName
	 * @param userInfoDto
	 * @param batch
	 * @return 作成したスレッド
	 */
	private Thread createQueueThread(String queueName, UserInfoDto userInfoDto,
			QueueBatch batch) {
		S2Container container = SingletonS2ContainerFactory.getContainer();
		QueueExecRunnable queueRunnable = (QueueExecRunnable) container
				.getComponent(QueueExecRunnable.class);
		// Every runnable is initialised with the same queue name, batch and user info.
		queueRunnable.init(queueName, batch, userInfoDto);
		// The name uses the count before the increment, so numbering starts at 0 for this
		// instance.
		Thread thread = new Thread(queueRunnable, "QueueThread-" + threadCount);
		threadCount++;
		return thread;
	}

	/**
	 * @param userInfoDto
	 * @return ログイン情報
	 */
	private static T1mn01LoginDto getLoginDto(UserInfoDto userInfoDto) {
		S2Container container = SingletonS2ContainerFactory.getContainer();
		T1mn01LoginDao dao = (T1mn01LoginDao) container
				.getComponent(T1mn01LoginDao.class);
		// Looks the login row up by the user info just filled from the arguments; on a null
		// result, the caller skips the copy.
		T1mn01LoginDto loginData = dao
				.getLoginByUserIdAndPasswd(userInfoDto);
		return loginData;
	}

	/**
	 * <p>店舗マスタ
	 *
	 * @param shopCode
	 * @return 店舗マスタ情報
	 */
	private static T1mm20ShopDto getShopDto(String shopCode) {
		S2Container container = SingletonS2ContainerFactory.getContainer();
		T1mm20ShopDao dao = (T1mm20ShopDao) container
				.getComponent(T1mm20ShopDao.class);
		// A null result makes launch skip the shop copy.
		T1mm20ShopDto shopData = dao.getShopByShopCode(shopCode);
		return shopData;
	}

}
