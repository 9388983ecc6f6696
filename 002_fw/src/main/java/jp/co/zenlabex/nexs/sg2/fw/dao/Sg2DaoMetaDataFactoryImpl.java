/*
 * Caches S2Dao DAO metadata separately for each user identity code, so one DAO class can hold one
 * entry per user plus one shared entry when no user is found. getDaoMetaData finds the current
 * user through getUserInfoDto, builds the cache key from it, and then looks up the inherited cache
 * or creates and stores an entry under a lock.
 */
package jp.co.zenlabex.nexs.sg2.fw.dao;

import javax.sql.DataSource;

import jp.co.zenlabex.nexs.sg2.fw.dto.ThreadLocalContext;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

import org.seasar.dao.AnnotationReaderFactory;
import org.seasar.dao.DaoMetaData;
import org.seasar.dao.impl.DaoMetaDataFactoryImpl;
import org.seasar.extension.jdbc.ResultSetFactory;
import org.seasar.extension.jdbc.StatementFactory;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;

/**
 * DAO用メタデータキャッシュクラス
 *
 */
public class Sg2DaoMetaDataFactoryImpl extends DaoMetaDataFactoryImpl {

	/**
	 * @param dataSource データソース
	 * @param statementFactory statementファクトリ
	 * @param resultSetFactory resultSetファクトリ
	 * @param readerFactory annotationReaderファクトリ
	 */
	public Sg2DaoMetaDataFactoryImpl(DataSource dataSource, StatementFactory statementFactory,
			ResultSetFactory resultSetFactory, AnnotationReaderFactory readerFactory) {

		super(dataSource, statementFactory, resultSetFactory, readerFactory);
	}

	/**
	 * ユーザ識別コード毎にキャッシュしたDAOのメタデータを返します。
	 */
	public DaoMetaData getDaoMetaData(Class daoClass) {
		String key = null;
		UserInfoDto dto = getUserInfoDto();
		if (dto != null) {
			// For example, a DAO class com.example.FooDao and user identity code U01 give the key
			// com.example.FooDao@U01.
			key = daoClass.getName() + "@" + dto.getUserIdentCode();
		}
		else {
			key = daoClass.getName();
		}
		DaoMetaData dmdi = null;

		// The lookup and the create both run inside one lock, so two threads holding the same dto
		// cannot both build metadata for one key. When there is no user, the factory itself serves
		// as the lock.
		synchronized (dto != null ? dto : this) {
			DaoMetaData dmd = (DaoMetaData) daoMetaDataCache.get(key);
			if (dmd != null) {
				return dmd;
			}
			dmdi = createDaoMetaData(daoClass);
			daoMetaDataCache.put(key, dmdi);
		}
		return dmdi;
	}

	private UserInfoDto getUserInfoDto() {
		UserInfoDto dto= ThreadLocalContext.getUserInfoDto();
		if (dto != null) {
			return dto;
		}
		// The user held for this thread comes first. If there is none, the user registered in the
		// root S2 container is used instead.
		S2Container rootContainer=SingletonS2ContainerFactory.getContainer();
		try{
			dto= (UserInfoDto)rootContainer.getComponent(UserInfoDto.class);
		}catch(Exception e){
			// Any failure in the container lookup is treated as "no user", which leads to the
			// plain class-name key.
			return null;
		}

		return dto;
	}

}
