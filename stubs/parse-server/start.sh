#!/usr/bin/env bash
# Starts the app's local backend on this machine, 127.0.0.1 only: PostgreSQL 15 with PostGIS (Debian's packages) in a
# cluster of its own, and the npm package parse-server with the stand-in cloud code of cloud/main.js, at
# http://127.0.0.1:1337/parse (appId vetfacil-local, masterKey vetfacil-local-master: local development keys), and the
# stand-in web pages of web-pages.js (the account pages, example study files) at http://127.0.0.1:1338.
# Run as root on a fresh Debian machine or again at any time: it installs, creates and starts only what is missing.
# Its state (database cluster, uploaded files, logs, the mails of mail-adapter.js in mail/) lives in
# $VETFACIL_PARSE_HOME, by default /tmp/vetfacil-parse.
set -euo pipefail

HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
STATE="${VETFACIL_PARSE_HOME:-/tmp/vetfacil-parse}"
PG_PORT="${VETFACIL_PG_PORT:-54329}"
PG_BIN=/usr/lib/postgresql/15/bin
URL=http://127.0.0.1:1337/parse

# Root runs the database as the postgres user; anybody else runs it as themselves (and must have the packages).
if [ "$(id -u)" = 0 ]; then AS_PG=(runuser -u postgres --); else AS_PG=(); fi

missing=()
[ -x "$PG_BIN/postgres" ] || missing+=(postgresql-15)
[ -f /usr/share/postgresql/15/extension/postgis.control ] || missing+=(postgresql-15-postgis-3)
command -v curl >/dev/null || missing+=(curl)
command -v npm >/dev/null || missing+=(nodejs npm)
if [ ${#missing[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${missing[@]}" >/dev/null
fi
node -e 'const [a, b] = process.versions.node.split(".").map(Number); process.exit(a > 20 || (a === 20 && b >= 19) ? 0 : 1)' \
  || { echo "parse-server needs Node.js 20.19 or newer (found $(node --version))" >&2; exit 1; }

# Database cluster: trust on 127.0.0.1, no other address.
mkdir -p "$STATE/files"
if [ ! -f "$STATE/pgdata/PG_VERSION" ]; then
  mkdir -p "$STATE/pgdata" "$STATE/pg"
  [ "$(id -u)" = 0 ] && chmod a+x "$STATE" && chown postgres:postgres "$STATE/pgdata" "$STATE/pg"
  "${AS_PG[@]}" "$PG_BIN/initdb" -D "$STATE/pgdata" -U postgres --auth=trust -E UTF8 --locale=C.UTF-8 >/dev/null
fi
if ! "$PG_BIN/pg_isready" -q -h 127.0.0.1 -p "$PG_PORT"; then
  "${AS_PG[@]}" "$PG_BIN/pg_ctl" -D "$STATE/pgdata" -l "$STATE/pg/postgres.log" -w -s start \
    -o "-c listen_addresses=127.0.0.1 -c port=$PG_PORT -c unix_socket_directories=$STATE/pg"
fi
psql() { PGOPTIONS='-c client_min_messages=warning' "$PG_BIN/psql" -h 127.0.0.1 -p "$PG_PORT" -U postgres -v ON_ERROR_STOP=1 -qtA "$@"; }
[ "$(psql -d postgres -c "SELECT 1 FROM pg_database WHERE datname = 'vetfacil'")" = 1 ] || psql -d postgres -c 'CREATE DATABASE vetfacil'
psql -d vetfacil -c 'CREATE EXTENSION IF NOT EXISTS postgis'

# parse-server from npm, installed once (again when package-lock.json changes).
if [ ! -d "$HERE/node_modules/parse-server" ] || [ "$HERE/package-lock.json" -nt "$HERE/node_modules/.package-lock.json" ]; then
  (cd "$HERE" && npm ci --no-audit --no-fund --loglevel=error)
fi

if ! curl -fsS "$URL/health" >/dev/null 2>&1; then
  cat > "$STATE/config.json" <<EOF
{
  "appId": "vetfacil-local",
  "masterKey": "vetfacil-local-master",
  "databaseURI": "postgres://postgres@127.0.0.1:$PG_PORT/vetfacil",
  "serverURL": "$URL",
  "publicServerURL": "$URL",
  "appName": "Guia Veterinário",
  "emailAdapter": { "module": "$HERE/mail-adapter.js", "options": { "folder": "$STATE/mail" } },
  "host": "127.0.0.1",
  "port": 1337,
  "mountPath": "/parse",
  "cloud": "$HERE/cloud/main.js",
  "filesAdapter": { "module": "@parse/fs-files-adapter" },
  "allowClientClassCreation": true,
  "allowCustomObjectId": true
}
EOF
  # The files adapter keeps uploaded files under ./files of the working folder.
  cd "$STATE"
  setsid node "$HERE/node_modules/parse-server/bin/parse-server" "$STATE/config.json" > parse-server.log 2>&1 < /dev/null &
  echo $! > "$STATE/parse-server.pid"
  for _ in $(seq 120); do
    curl -fsS "$URL/health" >/dev/null 2>&1 && break
    kill -0 "$(cat "$STATE/parse-server.pid")" 2>/dev/null || { tail -n 30 "$STATE/parse-server.log" >&2; exit 1; }
    sleep 0.5
  done
  curl -fsS "$URL/health" >/dev/null || { tail -n 30 "$STATE/parse-server.log" >&2; exit 1; }
fi
# The stand-in web pages of web-pages.js (account pages, example study files) on 127.0.0.1:1338.
WEB=http://127.0.0.1:1338
if ! curl -fsS "$WEB/conta/entrar" >/dev/null 2>&1; then
  setsid node "$HERE/web-pages.js" > "$STATE/web-pages.log" 2>&1 < /dev/null &
  echo $! > "$STATE/web-pages.pid"
  for _ in $(seq 40); do curl -fsS "$WEB/conta/entrar" >/dev/null 2>&1 && break; sleep 0.25; done
fi
echo "Parse Server ready: $URL (appId vetfacil-local; log $STATE/parse-server.log); web pages: $WEB/conta/"
