#!/usr/bin/env bash
# Starts the app's server stand-in (stubs/server, on 127.0.0.1:4001) and the app itself under
# Robolectric, its host here, which prints what the launcher screen shows.
set -euo pipefail
cd "$(dirname "$0")"
[ -d stubs/server/node_modules ] || npm ci --prefix stubs/server --no-audit --no-fund --silent
node stubs/server/server.js &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -q -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
