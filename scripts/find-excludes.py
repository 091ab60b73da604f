#!/usr/bin/env python3
"""Finds which first-commit files don't compile yet and writes build-excludes.txt.

Compiles src/main/java plus stubs/ the way the Maven build does (kotlinc over everything, then
javac with the Kotlin output on the class path), takes out each file that has an error, and
repeats until what is left compiles. Each excluded file gets its first error as the reason.
With --again it starts over from the lines marked `# keep:` (which are never taken back in);
without it, it starts from the whole current list and only adds to it.
Needs `mvn generate-sources` and scripts/classpath.sh first. Whole-tree error logs go to
/tmp/check/ (kotlin-errors.txt, java-errors.txt) on the first round.
"""
import os, re, shutil, subprocess, sys, glob, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, 'target')
WORK = os.environ.get('EXCLUDES_WORK', os.path.join(T, 'find-excludes'))
EXCLUDES = os.path.join(BASE, 'build-excludes.txt')
R_DIR = os.path.join(T, 'generated-sources', 'r')


def read_excludes():
    out = {}
    if os.path.exists(EXCLUDES):
        for line in open(EXCLUDES):
            if line.strip():
                path, _, reason = line.rstrip('\n').partition('#')
                if reason.strip().startswith('keep:') or '--again' not in sys.argv:
                    out[path.strip()] = reason.strip()
    return out


def sources(excluded):
    """Relative path under src/main/java (or stubs/) -> absolute path."""
    files = {}
    for root in (os.path.join(BASE, 'src/main/java'), os.path.join(BASE, 'stubs')):
        for dirpath, _, names in os.walk(root):
            if dirpath.startswith(os.path.join(BASE, 'stubs', 'server')):
                continue  # the instance server stand-in is a program of its own
            for n in names:
                if n.endswith(('.java', '.kt')):
                    full = os.path.join(dirpath, n)
                    rel = os.path.relpath(full, root)
                    key = rel if root.endswith('java') else 'stubs/' + rel
                    if key in excluded:
                        continue
                    files[key] = full
    return files


def lib_classes():
    d = os.path.join(WORK, 'libclasses')
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
    for aar in glob.glob(os.path.join(T, 'aars', '*')):
        for jar in [os.path.join(aar, 'classes.jar')] + glob.glob(os.path.join(aar, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for e in z.namelist():
                        if e.endswith('/') or e == 'META-INF/MANIFEST.MF' or e.endswith(('.SF', '.RSA')):
                            continue
                        name = e
                        if e.startswith('META-INF/') and e.endswith('.kotlin_module'):  # same name in several AARs
                            name = 'META-INF/' + os.path.basename(aar) + '-' + os.path.basename(e)
                        dst = os.path.join(d, name)
                        os.makedirs(os.path.dirname(dst), exist_ok=True)
                        with open(dst, 'wb') as f:
                            f.write(z.read(e))
    return d


def rel_of(path, files_by_abs):
    return files_by_abs.get(os.path.realpath(path))


def first_errors(output, pattern, files_by_abs):
    errs = {}
    lines = output.splitlines()
    for i, line in enumerate(lines):
        m = pattern.match(line)
        if m:
            rel = rel_of(m.group(1), files_by_abs)
            if rel and rel not in errs:
                reason = m.group(2).strip()
                # javac names the missing symbol a few lines further down
                for follow in lines[i + 1:i + 5]:
                    if follow.strip().startswith('symbol:'):
                        reason += ': ' + follow.strip()[len('symbol:'):].strip()
                        break
                errs[rel] = reason
    return errs


def main():
    os.makedirs('/tmp/check', exist_ok=True)
    cp_jars = open(os.path.join(T, 'cp-jars.txt')).read().strip()
    kcp = open(os.path.join(T, 'kotlinc-cp.txt')).read().strip()
    plugins = ['-Xplugin=' + j for j in kcp.split(':') if re.search('parcelize-compiler|serialization-compiler', j)]
    libs = lib_classes()
    excluded = read_excludes()
    rnd = 0
    java_logged = False
    skip_kotlin = False  # after a clean Kotlin pass, Java-only passes run until Java is clean
    while True:
        rnd += 1
        files = sources(excluded)
        by_abs = {os.path.realpath(v): k for k, v in files.items()}
        kt = [v for v in files.values() if v.endswith('.kt')]
        java = [v for v in files.values() if v.endswith('.java')]
        src_roots = os.path.join(WORK, 'javaroots.txt')
        kout, jout = os.path.join(WORK, 'kotlin'), os.path.join(WORK, 'java')
        for d in (jout,) if skip_kotlin else (kout, jout):
            shutil.rmtree(d, ignore_errors=True)
            os.makedirs(d)
        # Kotlin: Java files are read as sources from a linked copy of just the kept ones.
        jroot = os.path.join(WORK, 'jsrc')
        shutil.rmtree(jroot, ignore_errors=True)
        for rel, full in files.items():
            if full.endswith('.java'):
                dst = os.path.join(jroot, rel[len('stubs/'):] if rel.startswith('stubs/') else rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(full, dst)
        args_file = os.path.join(WORK, 'kargs.txt')
        with open(args_file, 'w') as f:
            f.write('\n'.join(kt))
        print(f'round {rnd}: {len(kt)} kt, {len(java)} java', flush=True)
        new = {}
        ran_kotlin = kt and not skip_kotlin
        if ran_kotlin:
            r = subprocess.run(['java', '-Xmx8g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                                '-d', kout, '-jvm-target', '17', '-nowarn', '-no-stdlib', '-no-reflect',
                                '-Xnullability-annotations=@io.reactivex.rxjava3.annotations:warn,@android.annotation:warn',
                                '-classpath', libs + ':' + cp_jars, *plugins,
                                '-Xjava-source-roots=' + jroot + ',' + R_DIR, '@' + args_file],
                               capture_output=True, text=True)
            out = r.stdout + r.stderr
            if rnd == 1:
                open('/tmp/check/kotlin-errors.txt', 'w').write(out)
            new = first_errors(out, re.compile(r'^(\S+\.kt):\d+:\d+: error: (.*)'), by_abs)
            if r.returncode != 0 and not new:
                if 'not found' in out:
                    continue
                print(out[-3000:])
                sys.exit('kotlinc failed without file errors')
        if not new:
            java = [p for p in java if os.path.exists(p)]  # the tree may change while this runs
            with open(args_file, 'w') as f:
                f.write('\n'.join(java + [p for p in glob.glob(R_DIR + '/**/*.java', recursive=True)]))
            r = subprocess.run(['javac', '-d', jout, '-cp', kout + ':' + libs + ':' + cp_jars, '-proc:none',
                                '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                                '-XDshould-stop.ifError=FLOW', '@' + args_file], capture_output=True, text=True)
            out = r.stdout + r.stderr
            if not java_logged:
                open('/tmp/check/java-errors.txt', 'w').write(out)
                java_logged = True
            new = first_errors(out, re.compile(r'^(\S+\.java):\d+: error: (.*)'), by_abs)
            if r.returncode != 0 and not new:
                if 'file not found' in out:
                    continue
                print(out[-3000:])
                sys.exit('javac failed without file errors')
            if not new and not ran_kotlin and kt:
                skip_kotlin = False  # Java is clean: check Kotlin once more
                continue
            skip_kotlin = bool(new)
        if not new:
            break
        print(f'  excluding {len(new)}', flush=True)
        excluded.update(new)
        write(excluded)
    write(excluded)
    print(f'done: {len(excluded)} files excluded')


def write(excluded):
    with open(os.environ.get('EXCLUDES_OUT', EXCLUDES), 'w') as f:
        for path in sorted(excluded):
            f.write(f'{path}  # {excluded[path]}\n')


if __name__ == '__main__':
    main()
