/*
 * Warms up DAO metadata for every user connection pool at startup. initialize first prepares
 * reflective access to InterceptorChain. It then walks the container tree from the root, filling
 * one list of DAO component definitions and one list of UserInfoDto, one per connection pool.
 * Finally it starts one DaoInitializeRunner per user on a fixed thread pool. setContainer must run
 * before initialize. processDefinition and doInitialize share the instance lists, and the lists
 * must be complete before any runner starts.
 */
package jp.co.zenlabex.nexs.sg2.fw.dao.initializer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.zenlabex.nexs.sg2.fw.common.Sg2SystemLogger;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

import org.aopalliance.intercept.MethodInterceptor;
import org.seasar.dao.interceptors.S2DaoInterceptor;
import org.seasar.extension.dbcp.impl.ConnectionPoolImpl;
import org.seasar.framework.aop.interceptors.InterceptorChain;
import org.seasar.framework.container.AspectDef;
import org.seasar.framework.container.ComponentDef;
import org.seasar.framework.container.S2Container;

/**
 * Daoの初期化処理を行うクラスです。
 *
 */
public class DaoInitializer {
	
	/** コネクションプールの接頭辞 */
	private static final String CONNECTION_POOL_PREFIX = "connectionPool_";
	
	/** コンテナ */
	private S2Container container;
	
	/** 解析済みのコンテナセット */
	private Set<S2Container> containerSet = new HashSet<S2Container>();

	/** 抽出されたDAO定義リスト */
	private List<ComponentDef> daoComponentDefList = new ArrayList<ComponentDef>();
	
	/** 抽出されたユーザ情報DTOのリスト */
	private List<UserInfoDto> userInfoDtoList = new ArrayList<UserInfoDto>();
	
	/** 初期化処理の最大スレッド数 */
	private int maxThreadSize = 4;

	/** InterceptorChainクラスのfieldアクセサ */
	private Field interceptorsField;
	
	/** システムログ */
	private static Sg2SystemLogger logger = Sg2SystemLogger.getLogger(
			DaoInitializer.class);
	
	/**
	 * Daoの初期化処理を行います。
	 */
	public void initialize() {
		// The order matters: DAO detection needs the reflected field, and the runners need both
		// lists to be filled.
		initializeReflection();
		processDefinition(container);
		doInitialize();
	}
	
	/**
	 * リフレクションの初期化処理を行います。
	 */
	protected void initializeReflection() {
		try {
			// Reads the private interceptors array of InterceptorChain. If this fails, the field
			// stays null and isDaoInterceptorChain treats every chain as not a DAO.
			interceptorsField = InterceptorChain.class.getDeclaredField("interceptors");
			interceptorsField.setAccessible(true);
		} catch(Exception e) {
			logger.warn("FW017100");
		}
	}
	
	/**
	 * 再帰的にコンテナを処理します。
	 * 
	 * @param container コンテナ
	 */
	protected void processDefinition(S2Container container) {
		
		// Skips containers that were already visited, so a container reached from several parents
		// is collected only once.
		if (containerSet.contains(container)) {
			return;
		}
		containerSet.add(container);
		
		// 子コンテナを再帰的に処理
		int childContainerSize = container.getChildSize();
		// Children are processed before this container's own components, so DAOs from child
		// containers are listed first.
		for (int i = 0; i < childContainerSize; i++) {
			processDefinition(container.getChild(i));
		}
		
		// 自コンテナの処理
		int componentDefSize = container.getComponentDefSize();
		for (int i = 0; i < componentDefSize; i++) {
			ComponentDef componentDef = container.getComponentDef(i);
			process(componentDef);
		}
		
	}
	
	/**
	 * コンポーネント定義を解析し、Dao定義リスト、ユーザ情報DTOのリストに分割します。
	 * 
	 * @param componentDef コンポーネント定義
	 */
	protected void process(ComponentDef componentDef) {
		
		// A component counts as either a DAO or a connection pool, never both. DAO detection is
		// checked first.
		if (isDaoComponentDef(componentDef)) {
			daoComponentDefList.add(componentDef);
		}
		else if (isConnectionPoolComponentDef(componentDef)) {
			UserInfoDto dto = createUserInfoDto(componentDef);
			if (dto != null) {
				userInfoDtoList.add(dto);
			}
		}
	}
	
	/**
	 * Dao定義か否かを返します。
	 * 
	 * @param componentDef コンポーネント定義
	 * @return Dao定義の場合はtrue
	 */
	protected boolean isDaoComponentDef(ComponentDef componentDef) {
		
		// Scans the aspects in order and returns true at the first DAO interceptor it finds.
		for (int i = 0; i < componentDef.getAspectDefSize(); i++) {
			AspectDef  aspectDef = componentDef.getAspectDef(i);
			Object aspect = aspectDef.getValue();
			
			// インターセプター本体がDaoInterceptorの場合
			if (aspect instanceof S2DaoInterceptor) {
				return true;
			}
			// インターセプターがインターセプター連鎖の場合
			else if ((aspect instanceof InterceptorChain) && isDaoInterceptorChain(aspect)) {
				// A chain counts as a DAO when it wraps an S2DaoInterceptor at any depth.
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * DaoInterceptorのチェーンか否かを返します。
	 * 
	 * @param aspect アスペクトオブジェクト
	 * @return DaoInterceptorのチェーンの場合はtrue
	 */
	protected boolean isDaoInterceptorChain(Object aspect) {
		
		MethodInterceptor[] interceptors = null;
		try {
			// If the reflection setup failed, interceptorsField is null. The exception is caught
			// here, and the chain is reported as not a DAO.
			interceptors = (MethodInterceptor[]) interceptorsField.get(aspect);
		} catch (Exception e) {
			logger.warn("FW017100");
			return false;
		}
		
		for (MethodInterceptor interceptor: interceptors) {
			if (interceptor instanceof S2DaoInterceptor) {
				return true;
			}
			else if ((interceptor instanceof InterceptorChain) && isDaoInterceptorChain(interceptor)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * コネクションプール定義であるか否かを返します。
	 * 
	 * @param componentDef コンポーネント定義
	 * @return コネクションプール定義である場合はtrue
	 */
	protected boolean isConnectionPoolComponentDef(ComponentDef componentDef) {

		Class clazz = componentDef.getComponentClass();
		// Also accepts subclasses of ConnectionPoolImpl.
		if (ConnectionPoolImpl.class.isAssignableFrom(clazz)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * コンポーネント名からユーザ情報DTOを生成して返します。
	 * 
	 * @param componentDef コンポーネント定義
	 * @return ユーザ情報DTO
	 */
	protected UserInfoDto createUserInfoDto(ComponentDef componentDef) {
		String connectionPoolName = componentDef.getComponentName();
		// Pool names without the prefix are logged and skipped, because process drops the null
		// result.
		if (!connectionPoolName.contains(CONNECTION_POOL_PREFIX)) {
			logger.warn("FW017000", 
					new String[] { connectionPoolName });
			return null;
		}
		UserInfoDto dto = new UserInfoDto();
		// For example, connectionPool_U01 gives the user identity code U01.
		String userIdentCode = connectionPoolName.substring(
				CONNECTION_POOL_PREFIX.length());
		dto.setUserIdentCode(userIdentCode);
		
		return dto;
	}
	
	/**
	 * DAOの初期化処理を行います。
	 */
	protected void doInitialize() {

		// At most maxThreadSize users are warmed up at once. Any further runners wait in the
		// executor's queue.
		ExecutorService executor = Executors.newFixedThreadPool(maxThreadSize);

		for (int i = 0; i < userInfoDtoList.size(); i++) {

			UserInfoDto userInfoDto = userInfoDtoList.get(i);
			DaoInitializeRunner runner = new DaoInitializeRunner(userInfoDto, daoComponentDefList);
			// Every runner receives the same DAO list.
			executor.execute(runner);
		}
		// 投入済みの初期化が終わるとスレッドを終了する
		executor.shutdown();
	}
	
	//==============================//
	// 自動設定項目用セッターメソッド
	//==============================//
	/**
	 * コンテナを設定します。
	 * 
	 * @param container コンテナ
	 */
	public void setContainer(S2Container container) {
		// Stores the root container, so traversal always covers the whole tree whichever container
		// injects this.
		this.container = container.getRoot();
	}

	/**
	 * 最大スレッド数を設定します。
	 * デフォルト値は4です。
	 * <br>
	 * @param maxThreadSize 最大スレッド数
	 */
	public void setMaxThreadSize(int maxThreadSize) {
		// Must be positive, because Executors.newFixedThreadPool rejects values of zero or less.
		this.maxThreadSize = maxThreadSize;
	}
}
