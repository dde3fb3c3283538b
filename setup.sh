#!/bin/sh
# The only step outside Maven: Debian's aapt v1 and the API 29 framework resources it links against,
# installed only when they are absent.
set -e
if command -v aapt >/dev/null 2>&1 && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
apt-get update
apt-get install -y aapt android-framework-res
