-- キュー（PKG_CM_AQ）と排他ロック（PKG_CM_LOCK）のファンクション（PostgreSQL）。データベースに一度作成する。
-- テーブルは呼び出したユーザのスキーマ（search_pathの$user）のものを使う。
CREATE SCHEMA IF NOT EXISTS pkg_cm_aq;
CREATE SCHEMA IF NOT EXISTS pkg_cm_lock;
GRANT USAGE ON SCHEMA pkg_cm_aq, pkg_cm_lock TO PUBLIC;

DROP TYPE IF EXISTS pkg_cm_aq.que_msg CASCADE;
CREATE TYPE pkg_cm_aq.que_msg AS (
    q_msg_id VARCHAR(400),
    q_msg_01 VARCHAR(400), q_msg_02 VARCHAR(400), q_msg_03 VARCHAR(400), q_msg_04 VARCHAR(400),
    q_msg_05 VARCHAR(400), q_msg_06 VARCHAR(400), q_msg_07 VARCHAR(400), q_msg_08 VARCHAR(400),
    q_msg_09 VARCHAR(400), q_msg_10 VARCHAR(400), q_msg_11 VARCHAR(400), q_msg_12 VARCHAR(400),
    q_msg_13 VARCHAR(400), q_msg_14 VARCHAR(400), q_msg_15 VARCHAR(400), q_msg_16 VARCHAR(400),
    q_msg_17 VARCHAR(400), q_msg_18 VARCHAR(400), q_msg_19 VARCHAR(400), q_msg_20 VARCHAR(400)
);

-- メッセージをキューの末尾に追加する。
CREATE OR REPLACE FUNCTION pkg_cm_aq.sf_cm_enqueue(i_queue_name VARCHAR, i_que_msg pkg_cm_aq.que_msg,
        OUT r_q_seq BIGINT) AS $$
BEGIN
    INSERT INTO t9cm01_aq (queue_name, q_msg_id, q_msg_01, q_msg_02, q_msg_03, q_msg_04, q_msg_05,
            q_msg_06, q_msg_07, q_msg_08, q_msg_09, q_msg_10, q_msg_11, q_msg_12, q_msg_13, q_msg_14,
            q_msg_15, q_msg_16, q_msg_17, q_msg_18, q_msg_19, q_msg_20)
    VALUES (i_queue_name, (i_que_msg).q_msg_id, (i_que_msg).q_msg_01, (i_que_msg).q_msg_02,
            (i_que_msg).q_msg_03, (i_que_msg).q_msg_04, (i_que_msg).q_msg_05, (i_que_msg).q_msg_06,
            (i_que_msg).q_msg_07, (i_que_msg).q_msg_08, (i_que_msg).q_msg_09, (i_que_msg).q_msg_10,
            (i_que_msg).q_msg_11, (i_que_msg).q_msg_12, (i_que_msg).q_msg_13, (i_que_msg).q_msg_14,
            (i_que_msg).q_msg_15, (i_que_msg).q_msg_16, (i_que_msg).q_msg_17, (i_que_msg).q_msg_18,
            (i_que_msg).q_msg_19, (i_que_msg).q_msg_20)
    RETURNING q_seq INTO r_q_seq;
END;
$$ LANGUAGE plpgsql;

-- キューの最も古いメッセージを取り出す。メッセージがなければ届くまで待つ。
CREATE OR REPLACE FUNCTION pkg_cm_aq.sf_cm_dequeue(i_queue_name VARCHAR, OUT o_que_msg pkg_cm_aq.que_msg) AS $$
DECLARE
    r RECORD;
BEGIN
    LOOP
        DELETE FROM t9cm01_aq WHERE q_seq = (SELECT q_seq FROM t9cm01_aq WHERE queue_name = i_queue_name
                ORDER BY q_seq LIMIT 1 FOR UPDATE SKIP LOCKED)
        RETURNING * INTO r;
        IF FOUND THEN
            o_que_msg := ROW(r.q_msg_id, r.q_msg_01, r.q_msg_02, r.q_msg_03, r.q_msg_04, r.q_msg_05,
                    r.q_msg_06, r.q_msg_07, r.q_msg_08, r.q_msg_09, r.q_msg_10, r.q_msg_11, r.q_msg_12,
                    r.q_msg_13, r.q_msg_14, r.q_msg_15, r.q_msg_16, r.q_msg_17, r.q_msg_18, r.q_msg_19,
                    r.q_msg_20);
            RETURN;
        END IF;
        PERFORM pg_sleep(0.1);
    END LOOP;
END;
$$ LANGUAGE plpgsql;

-- セマフォのロックを要求する。ロックモード 1:REQUIRE（取得） 2:REFER（参照）。
-- セマフォの取得数が上限に達していれば負のロックIDを返す。REFERはロックを保持せず0を返す。
CREATE OR REPLACE FUNCTION pkg_cm_lock.sp_cm_lock_request(i_class_name VARCHAR, i_method_name VARCHAR,
        i_semaphores_id VARCHAR, i_semaphores_max INTEGER, i_lock_mode INTEGER, i_expire_time INTEGER,
        i_lock_id INTEGER, OUT r_lock_id INTEGER) AS $$
DECLARE
    held INTEGER;
BEGIN
    PERFORM pg_advisory_xact_lock(hashtext(i_semaphores_id));
    DELETE FROM t2cm03_lock_info WHERE expire_dttm < CURRENT_TIMESTAMP;
    SELECT count(*) INTO held FROM t2cm03_lock_info WHERE semaphores_id = i_semaphores_id AND lock_mode = 1;
    IF held >= i_semaphores_max THEN
        r_lock_id := -1;
    ELSIF i_lock_mode = 1 THEN
        INSERT INTO t2cm03_lock_info (class_name, method_name, semaphores_id, lock_mode, expire_dttm)
        VALUES (i_class_name, i_method_name, i_semaphores_id, i_lock_mode,
                CURRENT_TIMESTAMP + make_interval(secs => i_expire_time))
        RETURNING lock_id INTO r_lock_id;
    ELSE
        r_lock_id := 0;
    END IF;
END;
$$ LANGUAGE plpgsql;

-- ロックを解放する。
CREATE OR REPLACE FUNCTION pkg_cm_lock.sp_cm_release_lock(i_lock_id INTEGER) RETURNS VOID AS $$
BEGIN
    DELETE FROM t2cm03_lock_info WHERE lock_id = i_lock_id;
END;
$$ LANGUAGE plpgsql;
