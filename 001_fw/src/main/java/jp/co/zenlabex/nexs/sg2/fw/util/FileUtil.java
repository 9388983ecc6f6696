package jp.co.zenlabex.nexs.sg2.fw.util;

import java.io.File;

/**
 * <p>説明<br/>
 * ファイル関連処理ヘルパークラス
 * </p>
 */
public class FileUtil {

    /**
     * <p>説明<br/>
     * ファイルが存在する場合削除する。
     * </p>
     * <dl>
     *  <dt>引数 fileName</dt>
     *   <dd>
     *   対象ファイル名です。
     *   </dd>
     *  <dt>戻り値</dt>
     *  <dd>
     *  処理の成否
     *  </dd>
     * </dl>
     */
    public static boolean deleteWhenExist(String fileName) {
        // A null name throws NullPointerException here.
        File f = new File(fileName);
        return deleteWhenExist(f);
    }

    /**
     * <p>説明<br/>
     * ファイルが存在する場合削除する。
     * </p>
     * <dl>
     *  <dt>引数 file</dt>
     *   <dd>
     *   対象ファイルクラスです。
     *   </dd>
     *  <dt>戻り値</dt>
     *  <dd>
     *  処理の成否
     *  </dd>
     * </dl>
     */
    public static boolean deleteWhenExist(File file) {
        if (file.exists()) {
            // False if deletion fails, including for a non-empty directory.
            return file.delete();
        }
        // A missing file counts as success, so callers cannot tell "deleted" from "never existed".
        return true;
    }
}
