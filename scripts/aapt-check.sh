#!/usr/bin/env bash
# Links src/main/res with aapt into a scratch folder and prints aapt's errors; leaves target/ alone.
# Needs the AARs unpacked once by `mvn generate-sources`. The R classes land in /tmp/aapt-check.$$/r.
base=$(cd "$(dirname "$0")/.." && pwd)
d=/tmp/aapt-check.$$
mkdir -p "$d"
R_DIR=$d/r APK=$d/res.ap_ STAMP=$d/none LOG=$d/log bash "$base/scripts/prepare-android.sh" "$base" com.zennetec.requestor.mam.blackberry 2>&1 | grep -v '^aapt failed' | head -200
echo "R classes: $d/r"
