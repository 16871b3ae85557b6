#!/usr/bin/env python3
"""Moves (git mv) every file of src/pending/java that the last probe found free of errors into src/pending's
twin under src/main/java, then runs `probe.py --main-only` and moves back whatever no longer compiles without
the files that stayed pending, until src/main/java compiles on its own.
Usage: tools/bringin.py   (after tools/probe.py)"""
import os, subprocess, sys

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


clean = [l.strip() for l in open(os.path.join(PROBE, "clean.txt")) if l.strip()]
n = mv(clean, "src/pending/java", "src/main/java")
print(f"moved in {n}", flush=True)
for rnd in range(30):
    subprocess.run([sys.executable, os.path.join(ROOT, "tools/probe.py"), "--main-only", "--out", MAINP], check=True)
    bad = sorted({l.split("\t")[0] for l in open(os.path.join(MAINP, "errors.tsv")) if l.strip()})
    if not bad:
        print("src/main/java compiles", flush=True)
        break
    if "(kotlinc)" in bad:
        sys.exit("kotlinc failed as a whole: see " + MAINP + "/kotlinc.log")
    # while kotlinc fails javac only sees the last build: move back the Kotlin files first
    bad = [b for b in bad if b.endswith(".kt")] or bad
    n = mv(bad, "src/main/java", "src/pending/java")
    print(f"round {rnd}: moved back {n}", flush=True)
    if n == 0:
        sys.exit("errors outside src/main/java: see " + MAINP + "/errors.txt")
