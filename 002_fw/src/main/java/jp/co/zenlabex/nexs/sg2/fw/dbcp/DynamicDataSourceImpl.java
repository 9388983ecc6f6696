/*
 * Hands out JDBC connections from a connection pool chosen per user. getConnection reads the
 * UserInfoDto bound to the current thread, or else the UserInfoDto component of the root
 * container, and builds a component name from its user identification code. It then checks a
 * connection out of the pool registered under that name in the injected container, so setContainer
 * must be called first. The credential overload ignores its arguments and delegates; the other
 * DataSource methods do nothing, return fixed values or throw.
 */
package jp.co.zenlabex.nexs.sg2.fw.dbcp;

import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

import javax.sql.DataSource;

import jp.co.zenlabex.nexs.sg2.fw.dto.ThreadLocalContext;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

import org.seasar.extension.dbcp.ConnectionPool;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.framework.log.Logger;

/**
 * データソースの動的変更をするためのユーティリティーです。<BR>
 * ユーザ識別コードごとにS2Containerで定義されたコネクションプールを動的に切り替えます。 
 */
public final class DynamicDataSourceImpl implements DataSource, Serializable {

	/** SerialVersionUID */
	static final long serialVersionUID = 1;
	
	private static final Logger logger_ = Logger.getLogger(DynamicDataSourceImpl.class);

	/**
	 * Holds the pools, each registered under the name connectionPool_ followed by a user
	 * identification code.
	 */
	private S2Container container_;

	/**
	 * コネクションプールコンテナを設定します。
	 * 
	 * @param container コネクションプールコンテナ
	 */
	public void setContainer(final S2Container container) {
		container_ = container;
	}

	@Override
	public Connection getConnection() throws SQLException {
		
		//　ThreadLocalに格納されているUserInfoDtoを取得します。
		UserInfoDto dto = ThreadLocalContext.getUserInfoDto();
		
		// A thread with no bound user info falls back to the root container's component; if that
		// is also null, the next step throws NullPointerException.
		if(dto == null) {
			S2Container rootContainer = SingletonS2ContainerFactory.getContainer();
			dto = (UserInfoDto) rootContainer.getComponent(UserInfoDto.class);
		}
		
		// For example, code "A01" gives "connectionPool_A01"; a null code gives
		// "connectionPool_null".
		final String componentName = new StringBuilder("connectionPool_")
																					.append(dto.getUserIdentCode())
																					.toString();
		final ConnectionPool connectionPool = (ConnectionPool)container_.getComponent(componentName);
		
		
		final Connection con = connectionPool.checkOut();
		logger_.log("DSSR0007", null);
		return con;
	}

	@Override
	public Connection getConnection(String user, String password)
			throws SQLException {
		// The user and password are not used; the pool is still chosen from the thread's user
		// info.
		return getConnection();
	}

	@Override
	public void setLoginTimeout(int loginTimeout) throws SQLException {
	}

	@Override
	public int getLoginTimeout() throws SQLException {
		return 0;
	}

	@Override
	public void setLogWriter(PrintWriter logWriter) throws SQLException {
	}

	@Override
	public PrintWriter getLogWriter() throws SQLException {
		return null;
	}

	@Override
	public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw new SQLException("not a wrapper");
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return false;
	}
}
