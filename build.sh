#!/usr/bin/env bash
# Builds the app and runs its tests:      ./build.sh
# Starts the app under Robolectric:        ./build.sh start [ActivityClass]
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -f build/aars/pom.xml dependency:copy-dependencies
python3 build/prepare.py
case "${1:-test}" in
  test)  mvn -B test ;;
  start) mvn -B -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false ${2:+-Dstart.activity="$2"} ;;
  *)     mvn -B "$@" ;;
esac
