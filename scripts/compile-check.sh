#!/usr/bin/env bash
# Quick compile check of some source files, without Maven, for work in progress.
#   scripts/compile-check.sh java FILE.java...   javac on these files; the rest of src/main/java,
#                                                stubs/ and the R classes are read as sources
#   scripts/compile-check.sh kotlin FILE.kt...   kotlinc on these files; the tree's Java files are
#                                                read as sources, Kotlin classes from target/classes
# Prints only the errors in the files named. Needs one `mvn compile` (or generate-sources) and
# scripts/classpath.sh first, which write target/cp-jars.txt and target/kotlinc-cp.txt.
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
mode=$1; shift
[ -f "$t/cp-jars.txt" ] || { echo "run scripts/classpath.sh first" >&2; exit 2; }
cp="$t/classes:$(cat "$t/cp-jars.txt")"
out=$(mktemp -d)
trap 'rm -rf "$out"' EXIT
files=()
for f in "$@"; do files+=("$(realpath "$f")"); done
case $mode in
  java)
    javac -d "$out" -cp "$cp" -sourcepath "$base/src/main/java:$base/stubs:$t/generated-sources/r" \
      -implicit:none -proc:none -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW \
      -encoding UTF-8 "${files[@]}" 2>&1 |
      awk -v list="$(printf '%s\n' "${files[@]}")" '
        BEGIN { n = split(list, a, "\n"); for (i = 1; i <= n; i++) want[a[i]] = 1 }
        /^\/.*\.java:[0-9]+: / { split($0, p, ":"); keep = (p[1] in want) }
        keep' ;;
  kotlin)
    kcp=$(cat "$t/kotlinc-cp.txt")
    plug=$(tr ':' '\n' <<<"$kcp" | grep -E 'parcelize-compiler|serialization-compiler' | sed 's/^/-Xplugin=/')
    # at most three Kotlin checks at a time (memory): wait for a free slot
    for ((i = 0; ; i = (i + 1) % 3)); do exec 9>"/tmp/kotlin-check.$i.lock"; flock -n 9 && break; sleep 1; done
    java -Xmx4g -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -d "$out" -jvm-target 17 -nowarn \
      -Xnullability-annotations=@io.reactivex.rxjava3.annotations:warn,@android.annotation:warn -no-stdlib -no-reflect -classpath "$cp" $plug \
      -Xjava-source-roots="$base/src/main/java,$base/stubs,$t/generated-sources/r" "${files[@]}" 2>&1 |
      grep -v "^warning:" ;;
  *) echo "usage: $0 java|kotlin FILES..." >&2; exit 2 ;;
esac
exit 0
