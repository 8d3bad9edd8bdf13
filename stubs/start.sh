#!/usr/bin/env bash
# Starts the Controller Monitor as the platform would, with the stand-ins (run `mvn -B verify` first;
# needs root for the mount namespace). It builds the GVP platform stand-in (stubs/gvp) when it is
# missing or older than its source, then runs the platform host stand-in (stubs/host) in a mount
# namespace where the device folders that the disk cleanup works on are scratch folders of the run
# folder, so nothing of this machine is deleted.
#   GVP_RUN_DIR   run folder: stores, tables, the built library (default ./run)
#   GVP_SETTINGS  config settings file (default 001_controllermonitor/controllermonitor.cfg)
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "${GVP_RUN_DIR:-$top/run}"
export GVP_RUN_DIR=$(cd "${GVP_RUN_DIR:-$top/run}" && pwd)
export GVP_SETTINGS=${GVP_SETTINGS:-$top/001_controllermonitor/controllermonitor.cfg}
lib=$GVP_RUN_DIR/libgvp.so
"$top/stubs/gvp/build.sh" "$lib"
exec unshare -m --propagation private bash -c '
  for dir in /var/lib/opkg/tmp /boot /lib/modules /usr/lib/opkg/alternatives; do
    mkdir -p "$dir" "$GVP_RUN_DIR/device$dir"
    mount --bind "$GVP_RUN_DIR/device$dir" "$dir"
  done
  exec java -Dgvp.library="$0" -cp "$1" uk.co.allevel.stcl.productdev.host.PlatformHost' \
  "$lib" "$top/stubs/host/target/host-1.0.0.jar:$top/stubs/host/target/lib/*"
