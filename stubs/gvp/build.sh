#!/usr/bin/env bash
# Builds the GVP platform stand-in (gvp_standin.cpp) into the library named by $1, when it is
# missing or older than its source.
set -euo pipefail
src=$(cd "$(dirname "$0")" && pwd)/gvp_standin.cpp
lib=$1
if [ ! -f "$lib" ] || [ "$src" -nt "$lib" ]; then
  mkdir -p "$(dirname "$lib")"
  jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  g++ -std=c++11 -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" "$src" -o "$lib" -lpthread
fi
