#!/usr/bin/env python3
"""Recomputes build/left-out.txt: starts from nothing left out (or, with --keep, from the current
list), compiles main and test sources, leaves out every file the compilers report an error in,
and repeats until the build compiles. Stand-ins in stubs/ are never left out.
usage: python3 build/left_out.py [--keep]      (run ./build.sh once first, for the AARs and R)"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build/left-out.txt')
HEAD = "# Files still left out of the build, one path (or folder) a line, from the project's root.\n"


def listed():
    return {l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')}


def main():
    left = listed() if '--keep' in sys.argv else set()
    for rnd in range(100):
        open(LIST, 'w').write(HEAD + ''.join(l + '\n' for l in sorted(left)))
        subprocess.run(['python3', 'build/prepare.py', 'src'], cwd=ROOT, check=True)
        r = subprocess.run(['mvn', '-B', '-o', 'test-compile'], cwd=ROOT, capture_output=True, text=True)
        if r.returncode == 0:
            print(f'round {rnd}: compiles, {len(left)} files left out')
            return 0
        failed = {os.path.relpath(os.path.realpath(m), ROOT) for m in re.findall(
            r'^\[ERROR\] (\S+/target/(?:src|test-src)/[^:\[]+?\.(?:kt|java))', r.stdout, re.M)}
        if not failed - left:
            print(r.stdout[-3000:])
            return 1
        left |= failed
        print(f'round {rnd}: {len(failed)} more left out', flush=True)
    return 1


sys.exit(main())
