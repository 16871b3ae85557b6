#!/usr/bin/env python3
"""The probe: compiles src/main/java, stubs/ and src/pending/java together and writes the errors grouped by file.

Usage: tools/probe.py [--main-only] [--out DIR]
Needs one `mvn -B install -DskipTests` first (the library class path, the R classes and app/target/classes).
kotlinc reads every .kt and .java file; javac then compiles the .java files against the libraries and
app/target/classes (the last good build), so a Java file that names a Kotlin class still waiting in
src/pending/java shows that as an error too.
Writes OUT/errors.txt (errors grouped by file), OUT/errors.tsv (file, line, message) and OUT/clean.txt
(files without an error of their own). OUT defaults to target/probe.
One probe at a time on a machine: it takes about 16 GB.
"""
import os, re, subprocess, sys, glob, collections

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser("~/.m2/repository")
KV = "2.2.21"
args = sys.argv[1:]
main_only = "--main-only" in args
out = os.path.abspath(args[args.index("--out") + 1]) if "--out" in args else os.path.join(ROOT, "target/probe")
os.makedirs(out, exist_ok=True)


def jar(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.jar"


def classpath():
    f = os.path.join(out, "cp.txt")
    if not os.path.exists(f):
        subprocess.run(["mvn", "-B", "-q", "-pl", "app", "dependency:build-classpath", "-Dmdep.outputFile=" + f,
                        "-Dmdep.includeScope=compile"], cwd=ROOT, check=True)
    skip = ("android-test-libs", "/robolectric/robolectric/", "/robolectric/shadows", "/robolectric/junit/", "/robolectric/sandbox/", "/robolectric/nativeruntime", "/junit/", "/hamcrest/", "javawriter", "kotlinx-coroutines-test")
    return [p for p in open(f).read().strip().split(":") if not p.endswith(".aar") and not any(s in p for s in skip)]


def sources():
    roots = [os.path.join(ROOT, "src/main/java"), os.path.join(ROOT, "stubs"),
             os.path.join(ROOT, "app/target/generated-sources/r")]
    roots = [r for r in roots if os.path.isdir(r)]
    if not main_only:
        # the pending files one by one, without those that stay out (second copies would clash)
        stay = [l.strip() for l in open(os.path.join(ROOT, "tools/stay-out.txt")) if l.strip() and not l.startswith("#")]
        for d, _, fs in os.walk(os.path.join(ROOT, "src/pending/java")):
            for f in fs:
                p = os.path.join(d, f)
                if f.endswith((".kt", ".java")) and not any(os.path.relpath(p, ROOT).startswith(x) for x in stay):
                    roots.append(p)
    return roots


def files(roots, ext):
    res = []
    for r in roots:
        if os.path.isfile(r):
            res += [r] if r.endswith(ext) else []
            continue
        for d, _, fs in os.walk(r):
            res += [os.path.join(d, f) for f in fs if f.endswith(ext)]
    return res


cp = classpath()
roots = sources()
errs = collections.defaultdict(list)

compiler = [jar("org.jetbrains.kotlin", "kotlin-compiler-embeddable", KV), jar("org.jetbrains.kotlin", "kotlin-stdlib", KV),
            jar("org.jetbrains.kotlin", "kotlin-script-runtime", KV), jar("org.jetbrains.kotlin", "kotlin-reflect", KV),
            jar("org.jetbrains.kotlin", "kotlin-daemon-embeddable", KV), jar("org.jetbrains.intellij.deps", "trove4j", "1.0.20200330"),
            jar("org.jetbrains.kotlinx", "kotlinx-coroutines-core-jvm", "1.8.0"), jar("org.jetbrains", "annotations", "13.0")]
plugins = [jar("org.jetbrains.kotlin", "kotlin-compose-compiler-plugin-embeddable", KV),
           jar("org.jetbrains.kotlin", "kotlin-serialization-compiler-plugin-embeddable", KV),
           jar("org.jetbrains.kotlin", "kotlin-parcelize-compiler", KV)]
kout = os.path.join(out, "kotlin-classes")
import shutil
# classes of an earlier run would let javac see Kotlin that is no longer compiled
for d in (kout, os.path.join(out, "java-classes")):
    shutil.rmtree(d, ignore_errors=True)
listing = os.path.join(out, "kotlin-args.txt")
with open(listing, "w") as f:
    f.write("\n".join(["-nowarn", "-jvm-target", "17", "-Xnullability-annotations=@android.annotation:warn",
                       "-no-stdlib", "-no-reflect", "-d", kout, "-classpath", ":".join(cp)]
                      + ["-Xplugin=" + p for p in plugins] + roots) + "\n")
print(f"kotlinc: {len(files(roots, '.kt'))} .kt files, {len(files(roots, '.java'))} .java files", flush=True)
r = subprocess.run(["java", "-Xmx18g", "-Xss16m", "-cp", ":".join(compiler),
                    "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + listing], capture_output=True, text=True, cwd=ROOT)
klog = r.stdout + r.stderr
open(os.path.join(out, "kotlinc.log"), "w").write(klog)
for m in re.finditer(r"^(\S+?\.(?:kt|java)):(\d+):(\d+): error: (.*)$", klog, re.M):
    errs[os.path.join(ROOT, m.group(1))].append((int(m.group(2)), m.group(4)))
for m in re.finditer(r"^(?:error|exception): (.*)$", klog, re.M):
    # a back-end crash names the file it was compiling on the next line
    f = re.match(r"(/\S+?\.kt):(\d+):\d+", klog[m.end() + 1:m.end() + 400])
    errs[f.group(1) if f else "(kotlinc)"].append((int(f.group(2)) if f else 0, m.group(1)))
kotlin_ok = r.returncode == 0

jfiles = files(roots, ".java")
jout = os.path.join(out, "java-classes")
os.makedirs(jout, exist_ok=True)
jlist = os.path.join(out, "javac-args.txt")
jcp = cp + ([kout] if kotlin_ok else [os.path.join(ROOT, "app/target/classes")])
with open(jlist, "w") as f:
    f.write("\n".join(["-nowarn", "-processorpath", jar("org.projectlombok", "lombok", "1.18.36"), "-processor", "lombok.launch.AnnotationProcessorHider$AnnotationProcessor", "-encoding", "UTF-8", "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW", "-d", jout, "-cp", ":".join(jcp)]
                      + jfiles) + "\n")
if jfiles:
    print(f"javac: {len(jfiles)} files", flush=True)
    r = subprocess.run(["javac", "-J-Xmx12g", "-J-Xss16m", "@" + jlist], capture_output=True, text=True)
    jlog = r.stdout + r.stderr
    open(os.path.join(out, "javac.log"), "w").write(jlog)
    for m in re.finditer(r"^(/\S+\.java):(\d+): error: (.*)$", jlog, re.M):
        errs[m.group(1)].append((int(m.group(2)), m.group(3)))

rel = lambda p: os.path.relpath(p, ROOT) if p.startswith("/") else p
with open(os.path.join(out, "errors.txt"), "w") as f, open(os.path.join(out, "errors.tsv"), "w") as t:
    for p in sorted(errs):
        f.write(f"== {rel(p)} ({len(errs[p])})\n")
        for line, msg in sorted(errs[p]):
            f.write(f"  {line}: {msg}\n")
            t.write(f"{rel(p)}\t{line}\t{msg}\n")
allf = files([r for r in roots if "generated-sources" not in r], ".kt") + jfiles
clean = sorted(rel(p) for p in allf if p not in errs and "generated-sources" not in p)
open(os.path.join(out, "clean.txt"), "w").write("\n".join(clean) + "\n")
print(f"{sum(len(v) for v in errs.values())} errors in {len(errs)} files; {len(clean)} files without errors; see {out}/errors.txt")
