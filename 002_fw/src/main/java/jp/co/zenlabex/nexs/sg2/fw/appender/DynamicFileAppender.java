/*
 * Routes each log4j event to a per-user daily rolling log file. doAppend reads the user code from
 * the UserInfoDto in the Seasar singleton container and turns it into a file name. It then
 * delegates the event to a child DailyRollingFileAppender kept per code, which shares this
 * appender's layout and date pattern. An empty code, or any RuntimeException during the lookup,
 * selects this appender's own configured file name. doAppend and close both lock the appender, and
 * that lock guards the child map.
 */
package jp.co.zenlabex.nexs.sg2.fw.appender;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

import org.apache.log4j.Appender;
import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggingEvent;
import org.seasar.framework.container.ComponentDef;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;

/**
 * 実行時に動的にファイル名を決定するAppenderの実装クラスです。
 */
public class DynamicFileAppender extends DailyRollingFileAppender {

	/**
	 * ユーザ識別コード別の出力先をもつマップ
	 */
	private Map<String, Appender> appenderMap = new HashMap<String, Appender>();

	/**
	 * 
	 * appenderに対して出力を実行します。
	 * synchronizedを付加してありますので、appenderMapに対して同期を行う必要はありません。
	 * 
	 * @param event:ログ出力内容
	 */
	@Override
	synchronized public void doAppend(LoggingEvent event) {
		
		String userIdentCode;
		try{
			userIdentCode = getUserIdentCode();
		}catch(RuntimeException e){
			// Any lookup failure sends the event to the default file rather than losing it.
			userIdentCode = "" ;
		}
		
		// Each user code gets one child appender, created on first use and then reused. Entries
		// are removed only by close, so the map grows with each distinct code.
		Appender appender = appenderMap.get(userIdentCode);
		if (appender == null) {
			String fileName = calcFileName(userIdentCode);
			try {
				appender = new DailyRollingFileAppender(layout, fileName, getDatePattern());
			} catch (IOException e) {
				try {
					LogLog.warn("ログ出力先ファイルの生成に失敗したため、デフォルトファイル名を利用します。ファイル名["+ this.fileName + "]", e);
					// The fallback child still goes into the map under the user code, so later
					// events for that code reuse it without retrying the per-user file.
					appender = new DailyRollingFileAppender(layout, this.fileName, getDatePattern());
				} catch (IOException e1) {
					LogLog.warn("デフォルトログファイルの生成に失敗しました。ファイル名["+ this.fileName + "]", e1);
					// Nothing is stored, so the next event for this code tries to open both files
					// again; this event is dropped.
					return;
				}
			}
			appenderMap.put(userIdentCode, appender);
		}
		appender.doAppend(event);
	}

	/**
	 * ユーザ識別コード別の出力先を閉じてから、このAppenderを閉じます。
	 * 閉じた後の出力では、出力先を生成し直します。
	 */
	@Override
	synchronized public void close() {
		for (Appender appender : appenderMap.values()) {
			appender.close();
		}
		appenderMap.clear();
		super.close();
	}

	/**
	 * ユーザ識別コードのファイル出力先を算出します。
	 * 
	 * @param userIdentCode:ユーザ識別コード
	 * @return 生成結果のファイル名フルパス
	 */
	private String calcFileName(String userIdentCode) {
		if (userIdentCode == null || userIdentCode.length() == 0) {
			return this.fileName;
		}
		File file = new File(this.fileName);
		String path = file.getParent();
		// Example: configured file /logs/app.log and code U01 give /logs/U01.log in the same
		// directory.
		return path + "/" + userIdentCode + ".log";
	}

	/**
	 * コンテナからユーザ情報を取得し、ユーザ識別コードを返します。
	 * リクエストスコープでリクエストが存在しない場合は空文字を返します。
	 * 
	 * @return ユーザ識別コード
	 */
	private String getUserIdentCode() {
		S2Container container = SingletonS2ContainerFactory.getContainer();
		ComponentDef def = container.getComponentDef(UserInfoDto.class);
		
		// With a request-scoped UserInfoDto and no current request there is no component instance
		// to read, so empty is returned before getComponent is tried.
		if(("request".equals(def.getInstanceDef().getName())) && (container.getRequest() == null)){
			return "";
		}
		
		UserInfoDto dto = (UserInfoDto)container.getComponent(UserInfoDto.class);
		
		return dto.getUserIdentCode();
	}

}
