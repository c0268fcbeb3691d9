#!/usr/bin/env python3
"""Flattens the app's library graph into pom.xml.

Maven puts no AAR on a class path, and the POMs of Android libraries name AAR
dependencies as jars and pin exact versions that clash. So the graph is resolved
once here: build/dependencies.txt lists the libraries the code imports
(group:artifact:version[:scope]) and the versions to hold (=group:artifact:version);
Maven collects the graph, each node's file type is found in the registry, and
pom.xml gets every node as a direct dependency with its transitive ones excluded.
Run it after changing build/dependencies.txt: python3 build/deps.py
"""
import os, re, subprocess, sys, tempfile, urllib.error, urllib.request, concurrent.futures

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
CENTRAL = 'https://repo.maven.apache.org/maven2'
M2 = os.path.expanduser('~/.m2/repository')


def vkey(v):
    return [(0, int(x)) if x.isdigit() else (1, x) for x in re.split(r'[.\-]', v)]


def dep(g, a, v, scope=None, typ=None, excl=False):
    s = f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
    if typ and typ != 'jar':
        s += f'<type>{typ}</type>'
    if scope and scope != 'compile':
        s += f'<scope>{scope}</scope>'
    if excl:
        s += '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
    return s + '</dependency>'


def exists(g, a, v, ext):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    if os.path.exists(os.path.join(M2, path)):
        return True
    try:
        urllib.request.urlopen(urllib.request.Request(f'{CENTRAL}/{path}', method='HEAD'), timeout=30)
        return True
    except urllib.error.HTTPError as e:
        if e.code == 404:
            return False
        raise  # a failed look-up must not drop the library from pom.xml


def main():
    roots, pins = [], {}
    for line in open(os.path.join(ROOT, 'build/dependencies.txt')):
        line = line.split('#')[0].strip()
        if line.startswith('='):
            g, a, v = line[1:].split(':')
            pins[(g, a)] = v
        elif line:
            roots.append(line.split(':'))
    work = tempfile.mkdtemp()
    tree = os.path.join(work, 'tree.txt')
    for _ in range(300):
        deps = [dep(r[0], r[1], r[2], r[3] if len(r) > 3 else None, 'aar' if exists(r[0], r[1], r[2], 'aar') else 'jar') for r in roots]
        managed = [dep(g, a, v, typ=t) for (g, a), v in pins.items() for t in ('jar', 'aar')]
        open(os.path.join(work, 'pom.xml'), 'w').write(
            '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version>'
            f"<dependencyManagement><dependencies>{''.join(managed)}</dependencies></dependencyManagement>"
            f"<dependencies>{''.join(deps)}</dependencies></project>")
        r = subprocess.run(['mvn', '-q', '-B', '-f', os.path.join(work, 'pom.xml'), 'org.apache.maven.plugins:maven-dependency-plugin:3.6.1:tree', f'-DoutputFile={tree}'],
                           capture_output=True, text=True)
        out = r.stdout + r.stderr
        if r.returncode == 0:
            break
        m = re.search(r'No versions available for ([\w.\-]+):([\w.\-]+):\w+:\[([^\],]+)', out)
        if m:
            g, a, v = m.groups()
        else:
            m = re.search(r'Could not resolve version conflict among \[(.*?)\] ->', out)
            if not m:
                sys.exit(out[-3000:])
            ends = [c.split(' -> ')[-1] for c in re.split(r', (?=[\w.\-]+:[\w.\-]+:\w+:)', m.group(1))]
            g, a = ends[0].split(':')[:2]
            v = max((re.sub(r'[\[\]()]', '', e.split(':', 3)[3]).split(',')[0] for e in ends), key=vkey)
        if (g, a) in pins:
            sys.exit(f'{g}:{a} is held at {pins[(g, a)]} and still clashes:\n' + out[-2000:])
        print(f'holding {g}:{a}:{v}', flush=True)
        pins[(g, a)] = v
    nodes = {}
    for line in open(tree):
        m = re.search(r'([\w.\-]+):([\w.\-]+):(\w+):([\w.\-]+):(\w+)', line)
        if m and m.group(1) != 'x':
            g, a, _, v, scope = m.groups()
            if (g, a) not in nodes or scope in ('compile', 'provided'):
                nodes[(g, a)] = (v, scope)
    def kind(item):
        (g, a), (v, scope) = item
        for ext in ('aar', 'jar'):
            if exists(g, a, v, ext):
                return dep(g, a, v, scope, ext, excl=True)
        return None  # a module with no file of its own (its variants are listed)
    with concurrent.futures.ThreadPoolExecutor(16) as ex:
        lines = [l for l in ex.map(kind, sorted(nodes.items())) if l]
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    body = '\n'.join('    ' + l for l in lines)
    pom = re.sub(r'(<!-- flat:begin -->).*?(\n *<!-- flat:end -->)', lambda m: m.group(1) + '\n' + body + m.group(2), pom, flags=re.S)
    open(os.path.join(ROOT, 'pom.xml'), 'w').write(pom)
    held = '\n'.join(f'={g}:{a}:{v}' for (g, a), v in sorted(pins.items()))
    print(f'{len(lines)} dependencies written; versions held:\n{held}')


main()
