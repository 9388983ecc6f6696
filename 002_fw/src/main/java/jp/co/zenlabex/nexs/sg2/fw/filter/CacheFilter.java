/*
 * Serves cached XML responses from files on disk, keeping one file per user identification code,
 * service and operation, and records new responses into those files. init registers the filter as
 * a JMX bean and then runs loadConfig, which sets the cache directory, a timeout in minutes and
 * the set of cacheable service/operation pairs. Caching is turned on only if all three succeed.
 * doFilter chooses a gzip or plain file from Accept-Encoding, then either streams the stored file
 * or lets createCacheFile run the rest of the chain, send its output and store it.
 * reloadFilterConfig and resetCache can run from JMX threads while requests are served, which is
 * why the flag is volatile and the operation map synchronized.
 */
package jp.co.zenlabex.nexs.sg2.fw.filter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.zenlabex.nexs.sg2.fw.common.Sg2FileUtil;
import jp.co.zenlabex.nexs.sg2.fw.common.Sg2Logger;
import jp.co.zenlabex.nexs.sg2.fw.common.Sg2SystemLogger;
import jp.co.zenlabex.nexs.sg2.fw.dto.OperationDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

public class CacheFilter implements Filter, CacheFilterMBean {

	private ServletContext sc_;
	private FilterConfig fc_;
	/**
	 * Cache lifetime in milliseconds. loadConfig replaces this one-hour default with the
	 * cacheTimeout init parameter times 60000, so the parameter is in minutes; for example 30
	 * gives 1800000.
	 */
	private long cacheTimeout_ = 3600000;
	private String operationFile_ = "";
	/**
	 * Keys are strings built from KEY_FORMAT and values are always null, so the map works only as
	 * a set. reloadFilterConfig clears and refills it while request threads read it.
	 */
	private Map<String, String> cacheOperation_ = Collections.synchronizedMap(new HashMap<String, String>());
	/**
	 * Root of the cache tree. Files sit under path_/compressed/<userIdentCode> or
	 * path_/uncompressed/<userIdentCode>.
	 */
	private String path_ = "";
	/**
	 * Stays false until every step of loadConfig succeeds.
	 */
	private volatile boolean doCache_ = false;
	private Sg2SystemLogger logger_ = Sg2SystemLogger.getLogger(CacheFilter.class);
	private Sg2Logger sg2Logger_ = Sg2Logger.getLogger(CacheFilter.class);

	private static final String KEY_FORMAT = "service:{0},operation:{1}";
	/**
	 * Each operationFile line must split on commas into exactly this many columns, service then
	 * operation.
	 */
	private static final int COLUMN = 2;
	private static final String COMPRESSED = "compressed";
	private static final String UNCOMPRESSED = "uncompressed";

	/**
	 * Static, so every instance shares it. destroy uses it to unregister, which depends on
	 * registerMBean having set it.
	 */
	private static MBeanServer server_ = null;
	private static final String DOMAIN = "jp.co.zenlabex.nexs.sg2.fw.container";
	private static final String MBEAN_NAME = DOMAIN + ":class="
			+ CacheFilter.class.getName();

	@Override
	public void init(FilterConfig filterConfig) {

		// A registration failure is only logged, and configuration still loads.
		registerMBean();

		fc_ = filterConfig;
		loadConfig();
	}

	private void loadConfig() {
		// 読み込み失敗でキャッシュさせない
		if (fc_ == null) {
			return;
		}

		sc_ = fc_.getServletContext();

		// 一次フォルダの作成
		// なければ汎用フォルダ（javax.servlet.context.tempdir)使用
		boolean madeDirs = makeDirectory();
		// makeDirectory also sets path_, falling back to the container temp directory when the
		// path parameter is blank.
		if (!madeDirs) {
			doCache_ = false;
			return;
		}

		// cacheTmout取得
		String cacheTimeout = fc_.getInitParameter("cacheTimeout");
		// A missing or non-numeric cacheTimeout disables caching, even though path_ has already
		// been set.
		if (!isLong(cacheTimeout)) {
			doCache_ = false;
			logger_.warn("FW035100");
			return;
		}
		cacheTimeout_ = 60000 * Long.parseLong(cacheTimeout);

		// operationFile読み込み
		boolean loaded = loadConfigFile();
		if (!loaded) {
			doCache_ = false;
			return;
		}
		// Reached only after the directory, timeout and operation list have all loaded.
		doCache_ = true;
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse res,
			FilterChain chain) throws IOException, ServletException {

		HttpServletRequest request = (HttpServletRequest) req;
		HttpServletResponse response = (HttpServletResponse) res;

		// キャッシュ不可であれば次へ進む
		if (!doCache_) {
			chain.doFilter(request, response);
			return;
		}

		// Content-type text/xmlのみ処理
		String contentType = request.getContentType();
		// Only requests whose content type contains text/xml are considered; all others go
		// straight down the chain.
		if ((contentType != null)
				&& (contentType.toLowerCase().indexOf("text/xml") >= 0)) {
			// ユーザー情報・サービス名・メソッド名取得
			UserInfoDto userInfoDto = (UserInfoDto) request
					.getAttribute("userInfoDto");
			// Both DTOs are read from request attributes, so an earlier filter must have stored
			// them under these names.
			OperationDto operationDto = (OperationDto) request
					.getAttribute("operationDto");
			String service = operationDto.getService();
			String operation = operationDto.getOperation();

			// operationFile記載の対象でなければスルー
			if (!isMapFilter(service, operation)) {
				chain.doFilter(request, response);
				return;
			}

			// ユーザー識別コードが取得できなければスルー
			String userIdentCode = userInfoDto.getUserIdentCode();
			if (StringUtils.isBlank(userIdentCode)) {
				chain.doFilter(request, response);
				return;
			}

			File file = null;
			// Accept-Encodingにgzipがあればgzipファイルを判別
			String ae = request.getHeader("Accept-Encoding");
			// Gzip and plain variants are cached separately. For example, user U001 calling
			// service Foo, operation bar maps to path_/compressed/U001/Foo-bar.dat.gz when gzip is
			// accepted, and to path_/uncompressed/U001/Foo-bar.dat otherwise.
			if (ae != null && ae.toLowerCase().indexOf("gzip") > -1) {
				String dir = path_ + File.separator + COMPRESSED
						+ File.separator + userIdentCode;
				// 対象のファイルを決定
				String fileName = dir + File.separator + service + "-"
						+ operation + ".dat" + ".gz";
				file = new File(fileName);
				// The user code, service and operation all come from the request. A name whose
				// canonical path resolves outside path_ is not cached and is handled by the chain.
				if (!isInCacheDir(file)) {
					chain.doFilter(request, response);
					return;
				}
				response.setHeader("Content-Encoding", "gzip");
			} else {
				String dir = path_ + File.separator + UNCOMPRESSED
						+ File.separator + userIdentCode;
				// 対象のファイルを決定
				String fileName = dir + File.separator + service + "-"
						+ operation + ".dat";
				file = new File(fileName);
				if (!isInCacheDir(file)) {
					chain.doFilter(request, response);
					return;
				}
				response.setContentType("text/xml;charset=utf-8");
			}

			// The per-user directory is created on first use. If it cannot be made, the request
			// goes uncached.
			File cacheDir = file.getParentFile();
			if (!cacheDir.exists()) {
				if (!cacheDir.mkdirs()) {
					sg2Logger_.log("FW037000");
					chain.doFilter(request, response);
					return;
				}
			}

			File current = new File(this.path_);
			long now = Calendar.getInstance().getTimeInMillis();

			// 以下のいづれか一つの条件が真であればキャッシュを作成
			// ・キャッシュがない
			// ・キャッシュディレクトリの最終更新時間が、キャッシュ最終時間より大きい
			// ・キャッシュタイムアウトを超える
			boolean isCreateCache = (!file.exists())
					|| current.lastModified() > file.lastModified()
					|| cacheTimeout_ < (now - file.lastModified());

			// The root directory's modification time works as an invalidation signal: a root
			// modified after the file was written forces a rebuild. Timeout example: with 60
			// minutes, a file written 61 minutes ago gives 3660000 > 3600000, so it is rebuilt.
			if (isCreateCache) {
				createCacheFile(request, response, chain, file);
				return;
			} else {
				FileInputStream fis = null;
				ServletOutputStream sos = null;
				try {
					fis = new FileInputStream(file);
					sos = response.getOutputStream();
					// Copies the file byte by byte. If opening or reading fails, the error is
					// logged and the request is handed to the rest of the chain instead.
					for (int i = fis.read(); i != -1; i = fis.read()) {
						sos.write(i);
					}
				} catch (Exception ex) {
					sg2Logger_.log("FW037200", null, ex);
					chain.doFilter(request, response);
				} finally {
					if (fis != null) {
						fis.close();
					}
					if (sos != null) {
						sos.close();
					}
				}
			}
			return;
		}

		chain.doFilter(request, response);
	}

	/**
	 * Runs the rest of the chain against a wrapper that collects output into baos, then sends
	 * those bytes to the real response. The bytes are stored in the file only when the recorded
	 * status allows it.
	 */
	private void createCacheFile(HttpServletRequest req,
			HttpServletResponse res, FilterChain chain, File file)
			throws IOException, ServletException {
		// 出力を取得するためレスポンスをラップする
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		CacheResponseWrapper wrappedResponse = new CacheResponseWrapper(res,
				baos);

		// 後続処理を実行
		byte[] responseOutput = null;
		try {
			chain.doFilter(req, wrappedResponse);
			responseOutput = baos.toByteArray();
		} catch (IOException ex) {
			baos.close();
			throw ex;
		} catch (ServletException ex) {
			baos.close();
			throw ex;
		} finally {
			baos.close();
		}

		// ストリームに出力
		ServletOutputStream sos = null;
		try {
			sos = res.getOutputStream();
			sos.write(responseOutput);
		} catch (Exception ex) {
			sg2Logger_.log("FW037200", null, ex);
		} finally {
			if (sos != null) {
				sos.flush();
				sos.close();
			}
		}

		// エラーレスポンスでなければキャッシュ
		if (wrappedResponse.getStatusCache() != HttpServletResponse.SC_OK
				&& wrappedResponse.getStatusCache() != 0) {
			// A status of 0 is accepted alongside 200, so a response whose recorded status is 0 is
			// cached too.
			return;
		}

		// ファイルキャッシュに書き込み
		FileOutputStream fos = null;
		try {
			// The bytes go to a temporary file beside it, which then replaces any earlier file in
			// one step, so a concurrent request never reads a half-written file. A write failure
			// is only logged, because the client already has the response.
			File tmp = File.createTempFile(file.getName(), ".tmp", file.getParentFile());
			fos = new FileOutputStream(tmp);
			fos.write(responseOutput);
			fos.flush();
			fos.close();
			Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING,
					StandardCopyOption.ATOMIC_MOVE);
		} catch (Exception ex) {
			sg2Logger_.log("FW037100", null, ex);
		} finally {
			if (fos != null) {
				fos.close();
			}
		}
	}

	/**
	 * destroy
	 */
	@Override
	public void destroy() {
		// キャッシュフォルダ削除
		File dir = new File(path_);
		// Removes the whole cache tree on shutdown. A deletion failure is only logged.
		try {
			FileUtils.deleteDirectory(dir);
		} catch (IOException e) {
			logger_.warn("FW035600");
		}

		sc_ = null;
		fc_ = null;
		path_ = "";
		cacheOperation_.clear();

		try {
			ObjectName objName = new ObjectName(MBEAN_NAME);
			// server_ is set by registerMBean; any failure here, including a null server_, is
			// caught and logged.
			if (server_.isRegistered(objName)) {
				server_.unregisterMBean(objName);
			}
		} catch (Exception e) {
			logger_.warn("FW036200");
		}
	}

	/**
	 * JMX Bean
	 */
	@Override
	public void reloadFilterConfig() {
		// The operation set is cleared first so entries removed from operationFile stop being
		// cached. loadConfig then re-reads every init parameter. The old tree is deleted only when
		// path_ changed; otherwise existing files stay and are served until they expire.
		cacheOperation_.clear();
		String oldPath = path_;
		loadConfig();
		File oldFile = new File(oldPath);
		File newFile = new File(path_);
		// compareTo compares abstract path strings, not canonical locations.
		if (oldFile.compareTo(newFile) == 0) {
			return;
		}

		// 旧キャッシュフォルダ削除
		try {
			FileUtils.deleteDirectory(oldFile);
		} catch (IOException e) {
			logger_.warn("FW035600");
		}
	}

	@Override
	public void resetCache() {
		// After deletion every request finds no file and rebuilds it. This method can set doCache_
		// to false when the directory cannot be recreated, but it never sets it back to true.
		File dir = new File(path_);
		try {
			FileUtils.deleteDirectory(dir);
		} catch (IOException e) {
			logger_.warn("FW035600");
		}

		boolean madeDirs = makeDirectory();
		if (!madeDirs) {
			doCache_ = false;
			return;
		}
	}

	/**
	 * A bean already registered under MBEAN_NAME is unregistered and replaced by this instance.
	 */
	private void registerMBean() {
		try {
			server_ = ManagementFactory.getPlatformMBeanServer();
			ObjectName objName = new ObjectName(MBEAN_NAME);
			if (server_.isRegistered(objName)) {
				logger_.warn("FW036000");
				server_.unregisterMBean(objName);
				// 作成したMBeanを登録
				server_.registerMBean(this, objName);
			} else {
				server_.registerMBean(this, objName);
			}
		} catch (Exception e) {
			logger_.warn("FW036100");
		}
	}

	/**
	 * Returns false for null, blank and non-numeric strings, because parseLong throws for all of
	 * them.
	 */
	private boolean isLong(String time) {
		try {
			Long.parseLong(time);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Malformed lines are logged and skipped without failing the load; only a blank parameter or a
	 * read error returns false. Columns are not trimmed, so "Foo, bar" yields an operation of "
	 * bar".
	 */
	private boolean loadConfigFile() {
		operationFile_ = fc_.getInitParameter("operationFile");
		if (StringUtils.isBlank(operationFile_)) {
			logger_.warn("FW035200");
			return false;
		}

		File file = new File(operationFile_);

		String[] values = null;
		try {
			values = Sg2FileUtil.readLines(operationFile_);
		} catch (IOException ex) {
			Object[] args = { file.getAbsolutePath() };
			logger_.warn("FW035300", args, ex);
			return false;
		}

		for (int i = 0; i < values.length; i++) {
			String[] columns = values[i].split(",");
			if (columns.length != COLUMN) {
				Object[] args = { file.getAbsolutePath(), values[i] };
				logger_.warn("FW035400", args);
				continue;
			}
			// operationFileから対象をロード
			String key = MessageFormat.format(KEY_FORMAT, (Object[]) columns);
			// For example, the line "Foo,bar" stores the key "service:Foo,operation:bar", while
			// "Foo" or "Foo,bar,baz" is skipped.
			cacheOperation_.put(key, null);
		}
		return true;
	}

	/**
	 * Sets path_ as a side effect. An existing directory returns true without creating anything.
	 */
	private boolean makeDirectory() {
		path_ = fc_.getInitParameter("path");
		if (StringUtils.isBlank(path_)) {
			logger_.warn("FW035000");
			path_ = sc_.getAttribute("javax.servlet.context.tempdir")
					.toString();
		}

		// 一次フォルダ作成
		File comFile = new File(path_);
		if (comFile.exists()) {
			return true;
		}

		if (!comFile.mkdirs()) {
			logger_.warn("FW035500");
			return false;
		}
		return true;
	}

	/**
	 * The appended separator stops a sibling such as /cache2 from matching a base of /cache.
	 * Canonical paths resolve ".." and links before the comparison.
	 */
	private boolean isInCacheDir(File file) throws IOException {
		String base = new File(path_).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Builds the key the same way loadConfigFile does, so matching is exact and case-sensitive.
	 */
	private boolean isMapFilter(String service, String operation) {
		Object[] obj = new Object[2];
		obj[0] = service;
		obj[1] = operation;
		String key = MessageFormat.format(KEY_FORMAT, obj);
		if (cacheOperation_.containsKey(key)) {
			return true;
		} else {
			return false;
		}
	}
}
