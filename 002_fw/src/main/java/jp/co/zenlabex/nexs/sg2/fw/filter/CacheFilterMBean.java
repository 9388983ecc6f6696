package jp.co.zenlabex.nexs.sg2.fw.filter;

/*
 * キャッシュファイルの状態をコントロールするMBeanインタフェース。
 */
public interface CacheFilterMBean {
	/*
	 * キャッシュ対象リストを再読み込みする。
	 */
	public void reloadFilterConfig();
	/*
	 * 現在のキャッシュを全て無効化する。
	 */
	public void resetCache();
}
