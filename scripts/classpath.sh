#!/usr/bin/env bash
# Writes the class paths that scripts/compile-check.sh and scripts/find-excludes.py use.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
cd "$base"
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null
tr ':' '\n' <target/cp.txt | grep -v '\.aar$' | paste -sd: >target/cp-jars.txt
mvn -B -q -f scripts/tools/pom.xml dependency:build-classpath -Dmdep.outputFile="$base/target/kotlinc-cp.txt" >/dev/null
