#!/usr/bin/env bash
# Builds the app and runs its tests:      ./build.sh
# Starts the app under Robolectric:        ./build.sh start [ActivityClass]
# BUILD_DIR=dir builds in dir instead of target/; EXTRA_INCLUDE="paths" compiles left-out files too.
set -euo pipefail
cd "$(dirname "$0")"
export BUILD_DIR="${BUILD_DIR:-target}"
mvn -q -f build/aars/pom.xml dependency:copy-dependencies -Daar.dir="$PWD/$BUILD_DIR/aar"
python3 build/prepare.py
case "${1:-test}" in
  test)  shift || true; mvn -B test -Dbuild.dir="$BUILD_DIR" "$@" ;;
  start) mvn -B -q test -Dbuild.dir="$BUILD_DIR" -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false ${2:+-Dstart.activity="$2"} ;;
  *)     mvn -B -Dbuild.dir="$BUILD_DIR" "$@" ;;
esac
