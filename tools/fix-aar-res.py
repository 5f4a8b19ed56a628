#!/usr/bin/env python3
"""fix-aar-res.py RES_DIR... : lets aapt (v1) read several aapt2-era library res dirs together.
An attr defined (with a format or enum/flag values) in more than one place is defined once, in the
first place, with the union of the enum/flag values; later definitions become plain references
inside <declare-styleable> and are dropped at top level. Idempotent."""
import glob, re, sys

ATTR = re.compile(r'<attr\s+name="([^"]+)"([^>]*?)(/>|>(.*?)</attr>)', re.S)
CHILD = re.compile(r'<(enum|flag)\s+name="([^"]+)"[^>]*/>')

files = []
for d in sys.argv[1:]:
    files += sorted(glob.glob(d + '/values/*.xml'))
texts = {f: open(f, encoding='utf-8').read() for f in files}

defs = {}  # name -> [children by name, in order]
for f in files:
    for m in ATTR.finditer(texts[f]):
        name, rest, body = m.group(1), m.group(2), m.group(4) or ''
        if name.startswith('android:') or ('format=' not in rest and not body.strip()):
            continue
        kids = defs.setdefault(name, {})
        for c in CHILD.finditer(body):
            kids.setdefault(c.group(2), c.group(0))

seen = set()
for f in files:
    s = texts[f]
    # an attr named twice in one <declare-styleable> (constraintlayout): keep the first
    def dedupe(m):
        named = set()
        def one(a):
            if a.group(1) in named:
                return ''
            named.add(a.group(1))
            return a.group(0)
        return ATTR.sub(one, m.group(0))
    s = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, s, flags=re.S)
    out, pos = [], 0
    for block in re.finditer(r'<declare-styleable.*?</declare-styleable>|<attr\s+name="[^"]+"[^>]*?(?:/>|>.*?</attr>)', s, re.S):
        out.append(s[pos:block.start()])
        pos = block.end()
        chunk = block.group(0)
        inside = chunk.startswith('<declare-styleable')

        def fix(m, inside=inside):
            name, rest, body = m.group(1), m.group(2), m.group(4) or ''
            if name not in defs:
                return m.group(0)
            if name in seen:
                return '<attr name="%s"/>' % name if inside else ''
            seen.add(name)
            kids = defs[name]
            have = {c.group(2) for c in CHILD.finditer(body)}
            missing = [v for k, v in kids.items() if k not in have]
            if not missing:
                return m.group(0)
            if m.group(3) == '/>':
                return '<attr name="%s"%s>%s</attr>' % (name, rest, ''.join(missing))
            return m.group(0)[:-len('</attr>')] + ''.join(missing) + '</attr>'
        out.append(ATTR.sub(fix, chunk))
    out.append(s[pos:])
    t = ''.join(out)
    if t != texts[f]:
        open(f, 'w', encoding='utf-8').write(t)
