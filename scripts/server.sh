#!/usr/bin/env bash
# Builds and starts the instance server stand-in (stubs/server) on 127.0.0.1, over HTTPS with a
# self-signed key for 127.0.0.1 (target/server/instance.p12, made once; scripts/start.sh trusts it).
#   scripts/server.sh [port] [data.json]      (port 8089 by default)
set -euo pipefail
cd "$(dirname "$0")/.."
gson=$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar
[ -f "$gson" ] || mvn -B -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1 >/dev/null
mkdir -p target/server
javac -nowarn -cp "$gson" -d target/server stubs/server/*.java
ks=target/server/instance.p12
[ -f $ks ] || keytool -genkeypair -alias instance -keyalg RSA -keysize 2048 -validity 3650 -dname CN=127.0.0.1 \
  -ext san=ip:127.0.0.1 -storetype PKCS12 -keystore $ks -storepass changeit -keypass changeit >/dev/null
exec java -Dserver.keystore=$ks -cp "target/server:$gson" server.InstanceServer "$@"
