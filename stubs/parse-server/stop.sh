#!/usr/bin/env bash
# Stops what start.sh started: the parse-server process and the PostgreSQL cluster in $VETFACIL_PARSE_HOME
# (default /tmp/vetfacil-parse). With --wipe it then deletes that folder, so the next start begins with an empty database.
set -uo pipefail

STATE="${VETFACIL_PARSE_HOME:-/tmp/vetfacil-parse}"
PG_BIN=/usr/lib/postgresql/15/bin
if [ "$(id -u)" = 0 ]; then AS_PG=(runuser -u postgres --); else AS_PG=(); fi

if [ -f "$STATE/parse-server.pid" ]; then
  pid="$(cat "$STATE/parse-server.pid")"
  if kill "$pid" 2>/dev/null; then
    for _ in $(seq 40); do kill -0 "$pid" 2>/dev/null || break; sleep 0.25; done
  fi
  rm -f "$STATE/parse-server.pid"
fi
if [ -f "$STATE/web-pages.pid" ]; then
  kill "$(cat "$STATE/web-pages.pid")" 2>/dev/null
  rm -f "$STATE/web-pages.pid"
fi
if [ -f "$STATE/pgdata/postmaster.pid" ]; then
  "${AS_PG[@]}" "$PG_BIN/pg_ctl" -D "$STATE/pgdata" -w -s -m fast stop
fi
if [ "${1:-}" = --wipe ]; then rm -rf "$STATE"; fi
echo "Parse Server stopped"
