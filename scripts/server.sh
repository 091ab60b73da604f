#!/usr/bin/env bash
# Builds and starts the instance server stand-in (stubs/server) on 127.0.0.1.
#   scripts/server.sh [port] [data.json]      (port 8089 by default)
set -euo pipefail
cd "$(dirname "$0")/.."
gson=$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar
[ -f "$gson" ] || mvn -B -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1 >/dev/null
mkdir -p target/server
javac -nowarn -cp "$gson" -d target/server stubs/server/*.java
exec java -cp "target/server:$gson" server.InstanceServer "$@"
