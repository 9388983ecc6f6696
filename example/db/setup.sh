#!/usr/bin/env bash
# Prepares the database "test" on this machine's PostgreSQL: the roles dbuser1 and dbuser2 (user
# ident codes user1 and user2), each with its own schema of the framework's tables and the sample
# rows, and the queue and lock functions. Run it again to start from a clean state.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
res=$here/../../002_fw/src/main/resources
if ! pg_isready -q -h localhost; then
  pg_ctlcluster --skip-systemctl-redirect "$(ls /etc/postgresql)" main start
  for _ in $(seq 30); do pg_isready -q -h localhost && break; sleep 1; done
fi
{
  echo "SET client_min_messages = warning;"
  cat "$res/sg2-packages.sql"
  for user in dbuser1 dbuser2; do
    cat <<SQL
DO \$\$ BEGIN
  IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = '$user') THEN
    CREATE ROLE $user LOGIN PASSWORD '$user';
  END IF;
END \$\$;
-- a dequeue that waits ends when its client has gone
ALTER ROLE $user SET client_connection_check_interval = '1s';
DROP SCHEMA IF EXISTS $user CASCADE;
CREATE SCHEMA $user AUTHORIZATION $user;
SET ROLE $user;
SET search_path = $user;
SQL
    cat "$res/sg2-schema.sql" "$here/sample-data.sql"
    echo "RESET ROLE;"
  done
} | psql -q -v ON_ERROR_STOP=1 -U postgres -h localhost -d test
echo "database test prepared for dbuser1 and dbuser2"
