#!/usr/bin/env bash
# Starts the app under Robolectric with the backend stand-in, then taps the buttons named on the
# command line, in order ("back" presses Back). Texts go to the terminal, screens to target/screens/.
#   ./start.sh Continue Mods "Open"
cd "$(dirname "$0")"
taps=$(printf '%s\n' "$@")
mvn -q -B -Dstyle.color=never test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dtaps="$taps" 2>&1 \
  | grep -v -e WARN -e '^\s*at ' -e '^$'
