#!/usr/bin/env bash
# Starts the app: the stand-in server, then the launcher activity under Robolectric (see Start.java).
# Native graphics (for the PNG) load only where Robolectric ships them: Linux on x86_64.
set -e
cd "$(dirname "$0")/.."
mode=LEGACY
[ "$(uname -s)-$(uname -m)" = Linux-x86_64 ] && mode=NATIVE
mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=$mode "$@"
