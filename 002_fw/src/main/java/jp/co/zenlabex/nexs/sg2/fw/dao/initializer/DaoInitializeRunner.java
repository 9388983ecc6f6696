/*
 * Warms up DAO metadata for a single user. It puts that user on ThreadLocalContext, then asks the
 * container's DaoMetaDataFactory for the metadata of each listed DAO class. A factory that reads
 * the thread's user, such as Sg2DaoMetaDataFactoryImpl, then caches each entry under that user's
 * key.
 */
package jp.co.zenlabex.nexs.sg2.fw.dao.initializer;

import java.util.List;

import jp.co.zenlabex.nexs.sg2.fw.common.Sg2SystemLogger;
import jp.co.zenlabex.nexs.sg2.fw.dto.ThreadLocalContext;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

import org.seasar.dao.DaoMetaDataFactory;
import org.seasar.framework.container.ComponentDef;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;

public class DaoInitializeRunner implements Runnable {
	
	/** システムログ */
	private static final Sg2SystemLogger logger 
			= Sg2SystemLogger.getLogger(DaoInitializeRunner.class);
	
	/** ユーザ情報DTO */
	private UserInfoDto userInfoDto_;
	
	/** Dao定義リスト */
	private List<ComponentDef> daoComponentDefList_;

	/**
	 * コンストラクタ
	 * 
	 * @param userInfoDto ユーザ情報DTO
	 * @param daoComponentDefList Dao定義リスト
	 */
	public DaoInitializeRunner(UserInfoDto userInfoDto, List<ComponentDef> daoComponentDefList) {
		// The list is shared with the other runners and is only read here.
		userInfoDto_ = userInfoDto;
		daoComponentDefList_ = daoComponentDefList;
	}
	
	/**
	 * DAOの初期化を行います。
	 */
	public void run() {
		
		String userIdentCode = userInfoDto_.getUserIdentCode();
		long startTime = System.currentTimeMillis();
		// Logs the start with the user identity code. The start time above is later used to
		// measure the elapsed milliseconds.
		logger.info("FW018000", new String[] { userIdentCode });
		
		// ThreadLocalにユーザ情報を登録
		ThreadLocalContext.setUserInfoDto(userInfoDto_);
		
		// DaoMetaDataFactoryを取得
		DaoMetaDataFactory factory = (DaoMetaDataFactory) SingletonS2ContainerFactory
				.getContainer().getComponent(DaoMetaDataFactory.class);
		
		// Counts only the DAOs whose metadata was obtained without an exception.
		int count = 0;
		for (int i = 0; i < daoComponentDefList_.size(); i++) {
			
			ComponentDef componentDef = daoComponentDefList_.get(i);
			// DAOのメタデータ取得
			if (logger.isDebugEnabled()) {
				logger.debug("FW018200", 
						new String[] { userIdentCode, componentDef.getComponentName() });
			}
			// A RuntimeException for one DAO is logged as a warning and the loop moves on to the
			// next DAO.
			try {
				factory.getDaoMetaData(componentDef.getComponentClass());
				count++;
				if (logger.isDebugEnabled()) {
					logger.debug("FW018300", 
							new String[] { userIdentCode, componentDef.getComponentName() });
				}
			} catch (RuntimeException e) {
				logger.warn("FW018400", 
						new String[] { userIdentCode, componentDef.getComponentName() }, e);
			}
		}
		
		long diff = System.currentTimeMillis() - startTime;
		// For example, with 10 DAOs of which 2 fail, this logs 8 of 10 along with the elapsed time
		// in milliseconds.
		logger.info("FW018100", new String[] { userIdentCode, String.valueOf(count),
				String.valueOf(daoComponentDefList_.size()), String.valueOf(diff) });
	}
	
}
