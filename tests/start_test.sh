#!/usr/bin/env bash
# Start job: runs the README's start command twice in a fresh run folder, for a few seconds each,
# and checks what the program prints. The first start runs the disk cleanup, the second skips it.
set -u
top=$(cd "$(dirname "$0")/.." && pwd)
export GVP_RUN_DIR=$(mktemp -d)
trap 'rm -rf "$GVP_RUN_DIR"' EXIT
failed=0

# Fails unless every pattern matches a line after the line that the one before matched.
in_order() {
  local output=$1 after=0 line
  shift
  for pattern in "$@"; do
    line=$(printf '%s\n' "$output" | awk -v after="$after" -v pattern="$pattern" 'NR > after && $0 ~ pattern {print NR; exit}')
    if [ -z "$line" ]; then echo "missing, or out of order: $pattern"; failed=1; return; fi
    after=$line
  done
}

first=$(timeout -k 5 -s INT 12 "$top/stubs/start.sh" 2>&1)
in_order "$first" "Disk cleanup complete" \
  "APPLICATION ControllerMonitor registered: Application to monitor controllers, part 667/TZ/32480/000, version 1\.0\.0" \
  "APPLICATION ControllerMonitor started" \
  "\[SerialInterfaceManager\] notice: Started" \
  "LICENCE module ControllerMonitor registered" \
  "LICENCE module ControllerMonitor state NotRunningNoLicense" \
  "LICENCE module ControllerMonitor unregistered" \
  "APPLICATION ControllerMonitor stopped and unregistered"
in_order "$first" "FAULT controller-not-monitored active"

second=$(timeout -k 5 -s INT 12 "$top/stubs/start.sh" 2>&1)
in_order "$second" "APPLICATION ControllerMonitor started" "LICENCE module ControllerMonitor state NotRunningNoLicense"
if printf '%s\n' "$second" | grep -q "Disk cleanup"; then echo "the second start ran the disk cleanup"; failed=1; fi

if [ $failed = 0 ]; then echo "start test: 1 passed, 0 failed"; else printf '%s\n' "$first" "----" "$second"; echo "start test: 0 passed, 1 failed"; fi
exit $failed
