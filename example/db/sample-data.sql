-- サンプルアプリケーションのデータ。ユーザ識別コードごとのスキーマに投入する。
INSERT INTO T1MN01_LOGIN (USER_ID, PASSWD, HEAD_OFC_COMPET_DIV, SHOP_COMPET_DIV) VALUES ('u001', 'pass', '1', '2');
INSERT INTO T1MM20_SHOP (SHOP_CODE, SHOP_NAME, EFFECT_DATE) VALUES ('S001', '本店', CURRENT_DATE);

-- Sg2Loggerが出力するメッセージ（MSG_CLS_ID 0:WEB 1:BAT、LOG_OUTPUT_LEVEL 3:WARN 4:ERROR）
INSERT INTO T1CM02_MESSAGE (BIZ_ID, MSG_ID, MSG_SUB_ID, MSG_CLS_ID, LOG_OUTPUT_LEVEL, LOG_OUTPUT_REASON, LOG_SERVER_CONTS) VALUES
('FW', '0001', '00', '0', '4', 'Unexpected', '予期せぬエラーが発生しました。'),
('FW', '0101', '00', '0', '4', 'Database', 'データベースの操作でエラーが発生しました。'),
('FW', '0162', '00', '0', '3', 'Lock', '排他ロックの解放に失敗しました。'),
('FW', '0370', '00', '0', '3', 'Cache', 'ユーザのキャッシュディレクトリの作成に失敗しました。'),
('FW', '0371', '00', '0', '3', 'Cache', 'キャッシュファイルの作成に失敗しました。'),
('FW', '0372', '00', '0', '3', 'Cache', 'キャッシュファイルの読込みに失敗しました。'),
('FW', '0500', '00', '1', '4', 'Batch', '予期せぬエラーが発生しました。({0})'),
('FW', '0503', '00', '1', '4', 'Batch', 'バッチコンポーネント{0}の取得に失敗しました。'),
('FW', '0505', '00', '1', '4', 'Batch', 'データベースの操作でエラーが発生しました。({0})'),
('FW', '0655', '00', '1', '4', 'Queue', 'キュー処理でデータベースの操作エラーが発生しました。'),
('FW', '0656', '00', '1', '4', 'Queue', 'キュー処理で予期せぬエラーが発生しました。');

-- サンプルWebサービスのメッセージ
INSERT INTO T1CM02_MESSAGE (BIZ_ID, MSG_ID, MSG_SUB_ID, MSG_CLS_ID, LOG_OUTPUT_LEVEL, LOG_OUTPUT_REASON, LOG_SERVER_CONTS) VALUES
('AP', '0001', '00', '0', '3', 'Sample', '店舗{0}が存在しません。'),
('AP', '0002', '00', '0', '3', 'Sample', 'サンプルの失敗です。');
