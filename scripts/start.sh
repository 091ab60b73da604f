#!/usr/bin/env bash
# Builds the app and starts it under Robolectric: the manifest's Application, then the launcher
# activity. Commands are read on standard input (README.md lists them).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile -DskipTests >&2
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null
# the instance server stand-in's self-signed key (scripts/server.sh), when it has made one
trust=()
[ -f target/server/instance.p12 ] && trust=(-Djavax.net.ssl.trustStore=target/server/instance.p12
  -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12)
# java.io opened for Robolectric's file descriptors (content providers' files: the file picker, FileProvider)
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx4g --add-opens=java.base/java.io=ALL-UNNAMED "${trust[@]}" \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt)" start.StartDriver
