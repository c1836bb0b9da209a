#!/usr/bin/env python3
"""Prepares what Maven cannot: the AARs' classes and resources, R, and the source roots.

1. Every AAR in target/aar (fetched by build/aars/pom.xml): its classes.jar and libs/*.jar are
   merged into target/aar-classes.jar (a system dependency of pom.xml); its res/ is copied to
   target/aar-res/<name>, with the changes aapt v1 needs (see the fix_* functions).
2. Debian's aapt runs once over src/main/res and the libraries' res: it writes R for the app and
   every library (same ids) into target/generated-sources/r and the resource package that
   Robolectric loads into target/resources.ap_.
3. target/src and target/test-src: symlinks to every file of src/main/java and src/test/java
   that build/left-out.txt does not name. The compilers read those trees, so a file comes into
   the build by dropping its line.
   EXTRA_INCLUDE (paths or folders from the root, space-separated) brings listed files in for one build.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, os.environ.get('BUILD_DIR', 'target'))
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def aars():
    d = os.path.join(T, 'aar')
    return sorted(os.path.join(d, f) for f in os.listdir(d) if f.endswith('.aar'))


def merge_classes():
    out = os.path.join(T, 'aar-classes.jar')
    seen = set()
    with zipfile.ZipFile(out + '.tmp', 'w', zipfile.ZIP_DEFLATED) as merged:
        for aar in aars():
            with zipfile.ZipFile(aar) as z:
                for name in z.namelist():
                    if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                        import io
                        with zipfile.ZipFile(io.BytesIO(z.read(name))) as inner:
                            for e in inner.infolist():
                                if e.is_dir() or e.filename in seen:
                                    continue
                                seen.add(e.filename)
                                merged.writestr(e.filename, inner.read(e.filename))
    os.replace(out + '.tmp', out)


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\s+name="[^"]+">.*?</macro>', '', text, flags=re.S)

    def styleable(m):
        body, seen = m.group(2), set()

        def attr(a):
            tag = a.group(0)
            name = re.search(r'name="([^"]+)"', tag).group(1)
            if name == 'android:lStar':
                return '<attr name="android_lStar" format="float"/>'
            if name.startswith('android:'):
                if name in seen:
                    return ''
                seen.add(name)
                tag = re.sub(r'\s+format="[^"]*"', '', tag)
            return tag
        body = re.sub(r'<attr\b[^>]*?/>', attr, body)
        return m.group(1) + body + m.group(3)
    text = re.sub(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)
    # aapt v1 takes no fractions as dimensions
    text = re.sub(r'(<dimen\b[^>]*>)\s*[\d.]+%\s*(</dimen>)', r'\g<1>16dp\2', text)
    return text


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for dirpath, _, files in os.walk(res):
            for f in files:
                if f.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
                    for m in re.finditer(r'<macro\s+name="([^"]+)">(.*?)</macro>',
                                         open(os.path.join(dirpath, f), encoding='utf-8').read(), re.S):
                        macros[m.group(1)] = m.group(2).strip()
    for _ in range(10):  # macros may refer to macros
        for k, v in macros.items():
            macros[k] = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], v)
    return macros


def too_new(folder):
    return any(int(q[1:]) >= 30 for q in folder.split('-')[1:] if re.fullmatch(r'v\d+', q))


def extract_res():
    base = os.path.join(T, 'aar-res')
    shutil.rmtree(base, ignore_errors=True)
    libs = []
    for aar in aars():
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(base, name)
        with zipfile.ZipFile(aar) as z:
            pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
            has_res = False
            for e in z.namelist():
                if e.startswith('res/') and not e.endswith('/'):
                    folder = e.split('/')[1]
                    if too_new(folder):
                        continue
                    has_res = True
                    z.extract(e, dest)
        if has_res:
            libs.append((os.path.join(dest, 'res'), pkg))
    macros = collect_macros([r for r, _ in libs])
    for res, _ in libs:
        for dirpath, _, files in os.walk(res):
            folder = os.path.basename(dirpath)
            for f in files:
                if not f.endswith('.xml'):
                    continue
                p = os.path.join(dirpath, f)
                text = orig = open(p, encoding='utf-8').read()
                text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
                if folder.startswith('values'):
                    text = fix_values(text)
                if folder.startswith('color'):
                    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
                if folder.startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')
                if text != orig:
                    open(p, 'w', encoding='utf-8').write(text)
    return libs


def run_aapt(libs):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(ROOT, 'src/main/res')]
    for res, _ in libs:
        cmd += ['-S', res]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    pkgs = sorted({p for _, p in libs})
    cmd += ['--auto-add-overlay', '--no-version-vectors', '--extra-packages', ':'.join(pkgs),
            '-I', FRAMEWORK, '-F', os.path.join(T, 'resources.ap_')]
    if subprocess.run(cmd).returncode:
        sys.exit('aapt failed')


def source_tree():
    left = [l.strip() for l in open(os.path.join(ROOT, 'build/left-out.txt'))
            if l.strip() and not l.startswith('#')]
    extra = os.environ.get('EXTRA_INCLUDE', '').split()
    inside = lambda rel, lines: any(l == '.' or rel == l or rel.startswith(l.rstrip('/') + '/') for l in lines)
    for src, out in (('src/main/java', 'src'), ('src/test/java', 'test-src')):
        out = os.path.join(T, out)
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        for dirpath, _, files in os.walk(os.path.join(ROOT, src)):
            for f in files:
                rel = os.path.relpath(os.path.join(dirpath, f), ROOT)
                if inside(rel, left) and not inside(rel, extra):
                    continue
                dest = os.path.join(out, os.path.relpath(rel, src))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(os.path.join(dirpath, f), dest)


if __name__ == '__main__':
    steps = sys.argv[1:] or ['classes', 'res', 'src']
    if 'classes' in steps:
        merge_classes()
    if 'res' in steps:
        run_aapt(extract_res())
    if 'src' in steps:
        source_tree()
