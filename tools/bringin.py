#!/usr/bin/env python3
"""Moves (git mv) every file of src/pending/java that the last probe found free of errors into src/pending's
twin under src/main/java, then runs `probe.py --main-only` and moves back whatever no longer compiles without
the files that stayed pending, until src/main/java compiles on its own.
Usage: tools/bringin.py [--with-javac-noise] [--with LISTFILE]   (after tools/probe.py)"""
import os, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
PROBE = os.path.join(ROOT, "target/probe")
MAINP = os.path.join(ROOT, "target/probe-main")


def mv(paths, src, dst):
    paths = [p for p in paths if p.startswith(src + "/") and os.path.exists(os.path.join(ROOT, p))]
    for p in paths:
        to = dst + p[len(src):]
        os.makedirs(os.path.dirname(os.path.join(ROOT, to)), exist_ok=True)
    for i in range(0, len(paths), 500):
        chunk = paths[i:i + 500]
        # one git mv per file keeps each move a rename
        for p in chunk:
            subprocess.run(["git", "mv", "-k", p, dst + p[len(src):]], cwd=ROOT, check=True)
    return len(paths)


stay = [l.strip() for l in open(os.path.join(ROOT, "tools/stay-out.txt")) if l.strip() and not l.startswith("#")]
clean = [l.strip() for l in open(os.path.join(PROBE, "clean.txt")) if l.strip() and not any(l.startswith(s) for s in stay)]


def javac_noise_only():
    """The pending .java files whose javac errors only name Kotlin classes or packages that are still pending:
    javac compiles against the last build, so it cannot see them. They are tried together with those Kotlin
    files; what still fails in the main-only probe is moved back."""
    import re
    decl = re.compile(r"^(?:public |internal |private |open |abstract |final |sealed |data |enum |annotation |inline |value |fun )*"
                      r"(?:class|interface|object)\s+(\w+)", re.M)
    kt_names, kt_pkgs = set(), set()
    for d, _, fs in os.walk(os.path.join(ROOT, "src/pending/java")):
        for f in fs:
            if f.endswith(".kt"):
                t = open(os.path.join(d, f), errors="replace").read()
                m = re.search(r"^package\s+([\w.]+)", t, re.M)
                kt_pkgs.add(m.group(1) if m else "")
                kt_names.update(decl.findall(t), {f[:-3], f[:-3] + "Kt"})
    log = open(os.path.join(PROBE, "javac.log"), errors="replace").read().split("\n")
    head = re.compile(r"^" + re.escape(ROOT) + r"/(src/pending/java/\S+\.java):\d+: error: (.*)$")

    def noise(msg, block):
        if msg.startswith("package ") and msg.endswith(" does not exist"):
            return msg[8:-15] in kt_pkgs or any(x in kt_names for x in msg[8:-15].split("."))
        if msg.startswith("cannot access ") or msg == "method does not override or implement a method from a supertype":
            return True
        if msg != "cannot find symbol":
            return False
        sym = [b.split(":", 1)[1].strip() for b in block if b.strip().startswith("symbol:")]
        loc = [b.split(":", 1)[1].strip() for b in block if b.strip().startswith("location:")]
        if sym:
            kind, _, name = sym[0].partition(" ")
            if kind in ("class", "variable") and name.split("(")[0].strip() in kt_names:
                return True
        if loc:
            t = loc[0].split(" of type ")[-1] if " of type " in loc[0] else loc[0].split(" ")[-1]
            return t.split("<")[0].split(".")[-1] in kt_names
        return False

    verdict, i = {}, 0
    while i < len(log):
        m = head.match(log[i])
        if not m:
            i += 1
            continue
        j = i + 1
        while j < len(log) and j < i + 8 and not log[j].startswith(ROOT + "/"):
            j += 1
        verdict[m.group(1)] = verdict.get(m.group(1), True) and noise(m.group(2), log[i + 1:j])
        i = j
    return sorted(f for f, ok in verdict.items() if ok and not any(f.startswith(s) for s in stay))


if "--with-javac-noise" in sys.argv:
    extra = javac_noise_only()
    print(f"{len(extra)} .java files whose errors only name pending Kotlin", flush=True)
    clean += extra


if "--with" in sys.argv:
    # files to try even though the probe found errors in them, such as a cycle whose Java errors only come
    # from the Kotlin of the same cycle
    extra = [l.strip() for l in open(sys.argv[sys.argv.index("--with") + 1]) if l.strip()]
    clean += [p for p in extra if p not in clean and not any(p.startswith(s) for s in stay)]


REFS = {}


def prune(clean):
    """Drops the clean files that name (by import or by a same-package simple name) a pending file with errors,
    directly or through other files: they would only be moved back again."""
    import re
    decl = re.compile(r"^(?:public |internal |private |open |abstract |final |sealed |data |enum |annotation |inline |value |fun )*"
                      r"(?:class|interface|object|enum|@interface|record|typealias)\s+(\w+)", re.M)
    topdecl = re.compile(r"^(?:@\w+(?:\([^)]*\))?\s+)*(?:public |internal |private |inline |suspend |operator |infix |tailrec |const |@JvmName\([^)]*\)\s*)*"
                         r"(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?*, ]+?\.)?(\w+)\s*(?:[(:=<]|$)", re.M)
    files, byname, bypkg = {}, {}, {}
    for top in ("src/main/java", "src/pending/java"):
        for d, _, fs in os.walk(os.path.join(ROOT, top)):
            for f in fs:
                if not f.endswith((".kt", ".java")):
                    continue
                rel = os.path.relpath(os.path.join(d, f), ROOT)
                if any(rel.startswith(s) for s in stay):
                    continue  # never comes in: a name that matches it is no dependency
                t = open(os.path.join(ROOT, rel), errors="replace").read()
                m = re.search(r"^package\s+([\w.]+)", t, re.M)
                pkg = m.group(1) if m else ""
                names = set(decl.findall(t)) | {f.rsplit(".", 1)[0]}
                if f.endswith(".kt"):
                    # top-level functions and properties (extensions too): imported and called by name
                    names |= set(topdecl.findall(t)) | {f[:-3] + "Kt"}  # the file class that Java names
                files[rel] = (pkg, t)
                for n in names:
                    byname.setdefault(pkg + "." + n, set()).add(rel)
                    bypkg.setdefault(pkg, {}).setdefault(n, set()).add(rel)
    refs = {}
    for rel, (pkg, t) in files.items():
        r = set()
        for imp in re.findall(r"^import\s+([\w.]+)", t, re.M):
            # a nested class's import (a.b.Outer.Inner) names the file of its outer class
            while imp and imp not in byname and "." in imp:
                imp = imp.rsplit(".", 1)[0]
            r |= byname.get(imp, set())
        # fully qualified names written inline (pkg.Class(...)) name that class's file too
        for fq in set(re.findall(r"\b((?:[a-z]\w*\.)+[A-Za-z_]\w*)", re.sub(r'/\*.*?\*/|//[^\n]*|"(?:\\.|[^"\\\n])*"', " ", t, flags=re.S))):
            if fq in byname:
                r |= byname[fq]
        local = bypkg.get(pkg, {})
        # imports were matched above; an import line's names (an alias's original name) are no same-package use
        code = re.sub(r'/\*.*?\*/|//[^\n]*|"(?:\\.|[^"\\\n])*"', " ", re.sub(r"^import .*$", "", t, flags=re.M), flags=re.S)
        for tok in set(re.findall(r"\b[A-Z]\w*", code)) | set(re.findall(r"\b([a-z]\w*)", code)):
            r |= local.get(tok, set())
        r.discard(rel)
        refs[rel] = r
    ok = set(clean) | {p for p in files if p.startswith("src/main/java/")}
    bad = {p for p in files if p not in ok}
    changed = True
    while changed:
        changed = False
        for p in list(ok):
            if p.startswith("src/pending/java/") and refs.get(p, set()) & bad:
                ok.discard(p); bad.add(p); changed = True
    REFS.update(refs)
    return [p for p in clean if p in ok]


before = len(clean)
clean = prune(clean)
print(f"{before} clean, {len(clean)} after pruning what names a file with errors", flush=True)
n = mv(clean, "src/pending/java", "src/main/java")
moved = set(clean)
print(f"moved in {n}", flush=True)
# the main-only probe caches its class path: drop it when a build file changed since
cp = os.path.join(MAINP, "cp.txt")
if os.path.exists(cp) and any(os.path.getmtime(os.path.join(ROOT, d, "pom.xml")) > os.path.getmtime(cp)
                              for d in ("", "android-libs", "app")):
    os.remove(cp)
for rnd in range(30):
    subprocess.run([sys.executable, os.path.join(ROOT, "tools/probe.py"), "--main-only", "--out", MAINP], check=True)
    for log in ("errors.txt", "kotlinc.log"):  # kept per round: a later round overwrites the probe's own copy
        shutil.copy(os.path.join(MAINP, log), os.path.join(MAINP, f"round{rnd}-{log}"))
    bad = sorted({l.split("\t")[0] for l in open(os.path.join(MAINP, "errors.tsv")) if l.strip()})
    if not bad:
        print("src/main/java compiles", flush=True)
        break
    if "(kotlinc)" in bad:
        sys.exit("kotlinc failed as a whole: see " + MAINP + "/kotlinc.log")
    # while kotlinc fails javac only sees the last build: move back the Kotlin files first
    bad = [b for b in bad if b.endswith(".kt")] or bad
    # the files moved in now that name a file going back would only fail in the next round: they go back too
    as_pending = lambda b: "src/pending/java" + b[len("src/main/java"):] if b.startswith("src/main/java/") else b
    back = {as_pending(b) for b in bad} | set(bad)
    grew = True
    while grew:
        grew = False
        for p in moved - back:
            if REFS.get(p, set()) & back:
                back.add(p)
                grew = True
    bad = sorted(set(bad) | {"src/main/java" + p[len("src/pending/java"):] for p in back & moved})
    moved -= back
    n = mv(bad, "src/main/java", "src/pending/java")
    print(f"round {rnd}: moved back {n}", flush=True)
    if n == 0:
        sys.exit("errors outside src/main/java: see " + MAINP + "/errors.txt")
