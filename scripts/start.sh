#!/usr/bin/env bash
# Builds the app and starts it under Robolectric: the manifest's Application, then the launcher
# activity. Commands are read on standard input (README.md lists them).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile -DskipTests >&2
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx4g \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt)" start.StartDriver
