#!/usr/bin/env bash
# Starts the game from its launcher under Robolectric, with the stand-in server answering the
# game's servers, and prints what the first screen holds (pictures in target/).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile
java stubs/server/StandInServer.java 8077 target/stand-in-server &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=GameStart "$@" 2>&1 | grep -v '^\s*at \|WARN: Android SDK'
