#!/usr/bin/env bash
# Unpacks each AAR in folder $1 beside itself and puts the classes of its classes.jar into folder $2.
set -e
mkdir -p "$2"
for aar in "$1"/*.aar; do
  dir="${aar%.aar}"
  unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$2"
done
