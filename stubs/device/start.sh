#!/usr/bin/env bash
# Starts the device (stubs/device/Device.java): builds the app, then runs it with stdin passed through.
# Usage: bash stubs/device/start.sh [COMMAND-FILE]   (commands from stdin when no file is given)
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -B -q -DskipTests test-compile dependency:build-classpath -Dmdep.includeScope=test \
    -Dmdep.outputFile=target/device-classpath.txt </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Djava.awt.headless=true \
    --add-opens=java.base/java.io=ALL-UNNAMED --add-opens=java.base/java.lang.ref=ALL-UNNAMED \
    -cp "target/test-classes:target/classes:$(cat target/device-classpath.txt)" device.Device "$@"
