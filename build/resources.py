#!/usr/bin/env python3
"""Puts the AARs on the class path and links the app's resources with Debian's aapt2.

1. Unzips each AAR's classes.jar (and libs/*.jar) into target/classes (test-only AARs: target/test-classes).
2. Links src/main/res and every AAR's res/ against the API 29 framework-res, with --stable-ids taken from the
   hand-kept R.java, into target/resources.ap_ (assets included).
3. Fails when a linked app id differs from R.java; writes the libraries' R classes to target/generated-sources/r.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
APP = "com.ai.faceswapapp.facesnap"
HAND_R = os.path.join(ROOT, "src/main/java/com/ai/faceswapapp/facesnap/R.java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")


def r_fields(path):
    """(type, name) -> id of every non-styleable int field in an R.java."""
    fields, kind = {}, None
    for line in open(path, encoding="utf-8"):
        m = re.match(r"\s*public static (?:final )?class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+);", line)
        if m and kind != "styleable":
            fields[(kind, m.group(1))] = int(m.group(2), 16)
    return fields


def unzip_classes(aar, dest, work):
    os.makedirs(work, exist_ok=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(work)
    for jar in [os.path.join(work, "classes.jar")] + glob.glob(os.path.join(work, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as j:
                for n in j.namelist():
                    if n.endswith(".class") and not n.startswith("META-INF/"):
                        j.extract(n, dest)


def aar_package(work):
    m = re.search(r'package="([^"]+)"', open(os.path.join(work, "AndroidManifest.xml"), encoding="utf-8").read())
    return m.group(1)


def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(" ".join(cmd[:3]) + " ...\n" + p.stdout + p.stderr)
        sys.exit(1)


def main():
    aars = {os.path.basename(a): a for a in glob.glob(os.path.join(T, "aars/main/*.aar"))}
    test_aars = {os.path.basename(a): a for a in glob.glob(os.path.join(T, "aars/test/*.aar")) if os.path.basename(a) not in aars}
    flats, packages = [], []
    for name, aar in sorted(aars.items()) + sorted(test_aars.items()):
        work = os.path.join(T, "aars/unpacked", name[:-4])
        dest = os.path.join(T, "classes" if name in aars else "test-classes")
        marker = os.path.join(work, ".done-" + os.path.basename(dest))
        if not os.path.exists(marker):
            unzip_classes(aar, dest, work)
            open(marker, "w").close()
        if name not in aars:
            continue
        res = os.path.join(work, "res")
        if os.path.isdir(res) and os.listdir(res):
            flat = os.path.join(T, "aapt", name[:-4] + ".zip")
            if not os.path.exists(flat):
                os.makedirs(os.path.dirname(flat), exist_ok=True)
                run(["aapt2", "compile", "--dir", res, "-o", flat])
            flats.append(flat)
            packages.append(aar_package(work))

    app_flat = os.path.join(T, "aapt", "app.zip")
    os.makedirs(os.path.dirname(app_flat), exist_ok=True)
    if os.path.exists(app_flat):
        os.remove(app_flat)
    run(["aapt2", "compile", "--dir", os.path.join(ROOT, "src/main/res"), "-o", app_flat])

    hand = r_fields(HAND_R)
    ids = os.path.join(T, "aapt", "stable-ids.txt")
    with open(ids, "w") as f:
        for (kind, name), value in sorted(hand.items(), key=lambda e: e[1]):
            f.write("%s:%s/%s = 0x%08x\n" % (APP, kind, name, value))

    gen = os.path.join(T, "aapt", "r")
    shutil.rmtree(gen, ignore_errors=True)
    cmd = ["aapt2", "link", "-I", FRAMEWORK, "--manifest", MANIFEST, "--auto-add-overlay",
           "--stable-ids", ids, "--java", gen, "-o", os.path.join(T, "resources.ap_")]
    if packages:
        cmd += ["--extra-packages", ":".join(sorted(set(packages)))]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for flat in flats + [app_flat]:
        cmd += ["-R", flat]
    run(cmd)

    linked = r_fields(os.path.join(gen, APP.replace(".", "/"), "R.java"))
    wrong = ["%s/%s: R.java 0x%08x, linked 0x%08x" % (k[0], k[1], hand[k], v)
             for k, v in linked.items() if k in hand and hand[k] != v]
    if wrong:
        sys.stderr.write("linked ids differ from R.java:\n  " + "\n  ".join(wrong) + "\n")
        sys.exit(1)

    out = os.path.join(T, "generated-sources/r")
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(gen, out)
    shutil.rmtree(os.path.join(out, APP.replace(".", "/")))

    cfg = os.path.join(T, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(cfg), exist_ok=True)
    with open(cfg, "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP)


if __name__ == "__main__":
    main()
