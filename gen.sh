# Unpacks each resolved AAR onto the class path and makes R and the resources apk with aapt.
set -e
rm -rf target/aar; mkdir -p target/aar target/r
for a; do n=$((n+1)); d=target/aar/$n; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d target/classes; done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $(printf ' -S %s' target/aar/*/res) --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/app.apk --extra-packages android.support.compat:android.support.v7.recyclerview:android.support.coordinatorlayout
javac -d target/classes $(find target/r -name R.java)
