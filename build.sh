#!/bin/sh -e
# Fetches Capacitor (npm) and its AARs (Maven), links resources with aapt2, compiles, runs the test under Robolectric.
mkdir -p target/gen target/classes
d() { echo "<dependency><groupId>$1</groupId><artifactId>$2</artifactId><version>$3</version><type>${4:-jar}</type></dependency>"; }
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>'
d androidx.appcompat appcompat 1.4.2 aar
d androidx.coordinatorlayout coordinatorlayout 1.2.0 aar
d androidx.webkit webkit 1.4.0 aar
d org.apache.cordova framework 10.1.1 aar
d org.robolectric robolectric 4.18.1
d junit junit 4.13.2
d org.robolectric android-all 14-robolectric-10818077
echo '</dependencies></project>'; } > target/pom.xml
mvn -q -f target/pom.xml dependency:copy-dependencies -DoutputDirectory=.
npm i --no-save @capacitor/android@4.8.2
cap=node_modules/@capacitor/android/capacitor/src/main
pk=
for a in target/*.aar; do
  rm -rf target/x; unzip -qo "$a" -d target/x
  [ -f target/x/classes.jar ] && mv target/x/classes.jar "$a.jar"
  [ -d target/x/res ] && aapt2 compile --dir target/x/res -o "$a.zip"
  pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/x/AndroidManifest.xml)"
done
aapt2 compile --dir $cap/res -o target/cap.zip
aapt2 link -o target/app.ap_ -I target/android-all-*.jar --manifest src/main/AndroidManifest.xml -A src/main/assets -A $cap/assets \
  --java target/gen --custom-package com.getcapacitor.android --extra-packages "${pk#:}" --auto-add-overlay target/*.zip
cp=target/classes:src/test/resources:target/*
javac -d target/classes -cp "$cp" $(find $cap/java src target/gen -name '*.java')
java -cp "$cp" org.junit.runner.JUnitCore com.selvolio.mobile.MainActivityTest
