import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Prepares AAR resources for Debian's aapt (v1, framework API 29), runs aapt, and writes
 * Robolectric's com/android/tools/test_config.properties. The app's assets (src/main/assets) are packaged too.
 *
 * Run with the JDK's single-file source launcher (no compilation step needed):
 *   java build/AarRes.java MANIFEST APP_RES_DIR AAR_UNPACK_DIR TARGET_DIR
 *
 * AAR resources are written by AGP/aapt2; aapt v1 rejects some of it. Fixes applied to a copy:
 *  1. resource dirs qualified -vNN with NN > maxApi (29) are dropped;
 *  2. <id name="x"/>  ->  <item type="id" name="x"/>;
 *  3. <macro name="m">v</macro> definitions are removed and every @macro/m is inlined;
 *  4. duplicate <attr name="x"/> inside one <declare-styleable> are dropped;
 *  5. <dimen>30%</dimen> / <dimen>0.5</dimen> become <item type="dimen"> (aapt v1 syntax); format="..." is
 *     stripped from <attr name="android:x"/> in styleables (aapt v1: "already defined");
 *  6. "@id/x" in non-values XML becomes "@+id/x" (aapt v1 rejects forward references);
 *  7. android: attributes unknown to the API-29 framework (e.g. android:lStar) are dropped from
 *     declare-styleables, style items and XML files.
 */
public class AarRes {
    static final String FW = System.getenv().getOrDefault("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk");
    static final int MAX_API = Integer.parseInt(System.getenv().getOrDefault("AAPT_MAX_RES_API", "29"));
    static final Pattern PKG = Pattern.compile("package=\"([^\"]+)\"");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)\\s*/>|<id(\\s[^>]*?)>\\s*</id>");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
    static final Pattern ATTR_SELF = Pattern.compile("\\s*<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*/>");
    static final Pattern ATTR_BLOCK = Pattern.compile("\\s*<attr\\s+name=\"([^\"]+)\"[^>]*(?<!/)>.*?</attr>", Pattern.DOTALL);
    static final Pattern STYLE_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>.*?</item>", Pattern.DOTALL);
    static final Pattern DIMEN_ODD = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%?p?)\\s*</dimen>");
    static final Pattern XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
    static final Pattern ANDROID_ATTR_REF = Pattern.compile("\\?(?:android:attr/|android:)([A-Za-z0-9_]+)");

    static Set<String> frameworkAttrs;
    static int dropped, fixes;

    public static void main(String[] a) throws Exception {
        Path manifest = Paths.get(a[0]).toAbsolutePath().normalize(), appRes = Paths.get(a[1]).toAbsolutePath().normalize();
        Path aars = Paths.get(a[2]).toAbsolutePath().normalize(), target = Paths.get(a[3]).toAbsolutePath().normalize();
        if (!Files.isRegularFile(Paths.get(FW))) die(FW + " missing: apt-get install -y aapt android-framework-res");
        frameworkAttrs = loadFrameworkAttrs();

        Path gen = target.resolve("generated-sources/r"), filtered = target.resolve("aar-res");
        Path tc = target.resolve("generated-test-resources/robolectric/com/android/tools");
        deleteTree(gen); deleteTree(filtered);
        Files.createDirectories(gen); Files.createDirectories(filtered); Files.createDirectories(tc);
        String appPkg = pkgOf(manifest);

        List<Path> libs;
        try (Stream<Path> s = Files.list(aars)) { libs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        // pass 1: copy filtered dirs, collect macros
        Map<String, String> macros = new HashMap<>();
        TreeSet<String> pkgs = new TreeSet<>();
        List<Path> resDirs = new ArrayList<>();
        for (Path lib : libs) {
            Path man = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(man)) continue;
            String pkg = pkgOf(man);
            Path rtxt = lib.resolve("R.txt");
            if (pkg != null && !pkg.equals(appPkg) && Files.exists(rtxt) && Files.size(rtxt) > 0) pkgs.add(pkg);
            Path res = lib.resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path out = filtered.resolve(lib.getFileName());
            boolean any = false;
            try (Stream<Path> s = Files.list(res)) {
                for (Path d : s.sorted().collect(Collectors.toList())) {
                    Matcher m = Pattern.compile("-v(\\d+)$").matcher(d.getFileName().toString());
                    if (m.find() && Integer.parseInt(m.group(1)) > MAX_API) { dropped++; continue; }
                    copyTree(d, out.resolve(d.getFileName().toString()));
                    any = true;
                }
            }
            if (!any) continue;
            resDirs.add(out);
            for (Path f : xmlFiles(out)) {
                String t = read(f);
                Matcher m = MACRO.matcher(t);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        // pass 2: rewrite
        for (Path dir : resDirs) for (Path f : xmlFiles(dir)) {
            String t = read(f), o = t;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                t = MACRO.matcher(t).replaceAll("");
                t = ID_TAG.matcher(t).replaceAll(mr -> "<item type=\"id\"" + Matcher.quoteReplacement(mr.group(1) != null ? mr.group(1) : mr.group(2)) + "/>");
                t = fixStyleables(t);
                // aapt v1 takes fractions (30%) and plain floats only in the <item type="dimen"> form
                t = replaceAll(DIMEN_ODD, t, mr -> "<item name=\"" + mr.group(1) + "\" type=\"dimen\"" + (mr.group(2).endsWith("%") || mr.group(2).endsWith("%p") ? "" : " format=\"float\"") + ">" + mr.group(2) + "</item>");
                t = replaceAll(STYLE_ITEM, t, mr -> frameworkAttrs.contains(mr.group(1)) ? mr.group() : "");
            } else {
                t = replaceAll(XML_ATTR, t, mr -> frameworkAttrs.contains(mr.group(1)) ? mr.group() : "");
                // aapt2 accepts forward references to ids created later in the file; aapt v1 needs @+id
                t = t.replace("\"@id/", "\"@+id/");
            }
            t = inlineMacros(t, macros);
            // a reference to an unknown framework attr (?android:attr/lStar) cannot be linked either
            t = replaceAll(ANDROID_ATTR_REF, t, mr -> frameworkAttrs.contains(mr.group(1)) ? mr.group() : "?attr/" + mr.group(1) + "__unknown_to_api" + MAX_API);
            if (t.contains("__unknown_to_api")) die("unsupported reference in " + f + " (a ?android:attr newer than API " + MAX_API + ")");
            if (!t.equals(o)) { fixes++; Files.writeString(f, t, StandardCharsets.UTF_8); }
        }
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", FW, "-S", appRes.toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        // the app's assets (src/main/assets, beside res) go into the same package, where AssetManager finds them
        Path assets = appRes.resolveSibling("assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // library R classes are NOT made with --extra-packages (that would give every library package the whole
        // table and lose fields such as ColorStateListItem_android_lStar whose attrs aapt v1 does not know):
        // they are generated below from each AAR's R.txt, with the ids of the final table.
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        System.out.printf("aapt: %d library res dirs (%d dirs above v%d dropped, %d files rewritten, %d macros inlined), %d library packages%n",
                resDirs.size(), dropped, MAX_API, fixes, macros.size(), pkgs.size());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) die("aapt failed");
        Map<String, Integer> table = readAppR(gen.resolve(appPkg.replace('.', '/')).resolve("R.java"));
        Map<String, List<Path>> rtxtByPkg = new TreeMap<>();
        for (Path lib : libs) {
            Path man = lib.resolve("AndroidManifest.xml"), rtxt = lib.resolve("R.txt");
            if (!Files.exists(man) || !Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            String pkg = pkgOf(man);
            if (pkg == null || pkg.equals(appPkg)) continue;
            rtxtByPkg.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rtxt);
        }
        int[] missing = {0};
        for (Map.Entry<String, List<Path>> e : rtxtByPkg.entrySet()) writeLibraryR(gen, e.getKey(), e.getValue(), table, missing);
        // the app's own resource packages (modules merged into this app) take the app's whole table
        Path rPkgs = a.length > 4 ? Paths.get(a[4]) : null;
        if (rPkgs != null && Files.isRegularFile(rPkgs)) {
            String appR = read(gen.resolve(appPkg.replace('.', '/')).resolve("R.java"));
            for (String pkg : Files.readAllLines(rPkgs)) {
                pkg = pkg.trim();
                if (pkg.isEmpty() || pkg.startsWith("#") || pkg.equals(appPkg) || rtxtByPkg.containsKey(pkg)) continue;
                Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
                Files.createDirectories(out.getParent());
                Files.writeString(out, appR.replaceFirst("package " + Pattern.quote(appPkg) + ";", "package " + pkg + ";"), StandardCharsets.UTF_8);
            }
        }
        System.out.printf("R: %s + %d library R classes from R.txt (%d symbols absent from the final table got id 0)%n", appPkg, rtxtByPkg.size(), missing[0]);
        Files.writeString(tc.resolve("test_config.properties"),
                "android_merged_manifest=" + manifest + "\n" +
                "android_resource_apk=" + target.resolve("resources.ap_") + "\n" +
                "android_custom_package=" + appPkg + "\n", StandardCharsets.UTF_8);
    }

    /** type/name -> id from aapt's R.java of the app package (which holds every resource of the merged table). */
    static Map<String, Integer> readAppR(Path rJava) throws IOException {
        Map<String, Integer> m = new HashMap<>();
        String type = null;
        Pattern cls = Pattern.compile("public static final class (\\w+) \\{"), fld = Pattern.compile("public static final int (\\w+)=0x([0-9a-fA-F]+);");
        for (String l : Files.readAllLines(rJava)) {
            Matcher c = cls.matcher(l);
            if (c.find()) { type = c.group(1); continue; }
            Matcher f = fld.matcher(l);
            if (f.find() && type != null && !type.equals("styleable")) m.put(type + "/" + f.group(1), (int) Long.parseLong(f.group(2), 16));
        }
        return m;
    }

    /** Like AGP for a non-namespaced library: R.txt gives the symbols, the final table the ids; styleables re-sorted. */
    static void writeLibraryR(Path gen, String pkg, List<Path> rtxts, Map<String, Integer> table, int[] missing) throws IOException {
        Map<String, Map<String, Integer>> types = new TreeMap<>();
        Map<String, Map<String, Integer>> styleables = new TreeMap<>(); // styleable -> child attr name -> id
        for (Path rtxt : rtxts) {
            String curArr = null; List<Integer> curIds = null;
            for (String l : Files.readAllLines(rtxt)) {
                String[] p = l.trim().split("\\s+", 4);
                if (p.length < 4) continue;
                if (p[0].equals("int[]")) {
                    curArr = p[2]; curIds = new ArrayList<>();
                    for (String x : p[3].replaceAll("[{}\\s]", "").split(",")) if (!x.isEmpty()) curIds.add(x.startsWith("0x") ? (int) Long.parseLong(x.substring(2), 16) : Integer.parseInt(x));
                    styleables.putIfAbsent(curArr, new LinkedHashMap<>());
                } else if (p[1].equals("styleable")) {
                    if (curArr == null || !p[2].startsWith(curArr + "_")) throw new IllegalStateException("unexpected " + l + " in " + rtxt);
                    String child = p[2].substring(curArr.length() + 1);
                    int orig = curIds.get(Integer.parseInt(p[3]));
                    int id;
                    if (child.startsWith("android_") && (orig >>> 24) == 0x01) id = orig;      // framework attr: real id
                    else { Integer f = table.get("attr/" + child); if (f == null) { missing[0]++; f = 0; } id = f; }
                    styleables.get(curArr).putIfAbsent(child, id);
                } else {
                    Integer f = table.get(p[1] + "/" + p[2]);
                    if (f == null) { missing[0]++; f = 0; }
                    types.computeIfAbsent(p[1], k -> new TreeMap<>()).putIfAbsent(p[2], f);
                }
            }
        }
        StringBuilder sb = new StringBuilder("/* generated by AarRes from R.txt */\npackage " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
        for (Map.Entry<String, Map<String, Integer>> t : types.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
            for (Map.Entry<String, Integer> f : t.getValue().entrySet())
                sb.append("    public static final int ").append(f.getKey()).append(" = 0x").append(Integer.toHexString(f.getValue())).append(";\n");
            sb.append("  }\n");
        }
        if (!styleables.isEmpty()) {
            sb.append("  public static final class styleable {\n    private styleable() {}\n");
            for (Map.Entry<String, Map<String, Integer>> st : styleables.entrySet()) {
                List<Map.Entry<String, Integer>> ch = new ArrayList<>(st.getValue().entrySet());
                ch.sort(Comparator.comparingLong(en -> en.getValue() & 0xffffffffL));   // obtainStyledAttributes needs ascending ids
                sb.append("    public static final int[] ").append(st.getKey()).append(" = {");
                for (int i = 0; i < ch.size(); i++) sb.append(i == 0 ? " " : ", ").append("0x").append(Integer.toHexString(ch.get(i).getValue()));
                sb.append(" };\n");
                for (int i = 0; i < ch.size(); i++) sb.append("    public static final int ").append(st.getKey()).append('_').append(ch.get(i).getKey()).append(" = ").append(i).append(";\n");
            }
            sb.append("  }\n");
        }
        sb.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString(), StandardCharsets.UTF_8);
    }

    static String fixStyleables(String t) {
        return replaceAll(STYLEABLE, t, mr -> {
            String block = mr.group();
            Set<String> seen = new HashSet<>();
            // self-closing attrs: drop duplicates and unknown android: ones
            block = replaceAll(ATTR_SELF, block, m2 -> {
                String n = m2.group(1);
                if (n.startsWith("android:") && !frameworkAttrs.contains(n.substring(8))) return "";
                if (!seen.add(n)) return "";
                // a framework attr may not be redefined with a format in aapt v1
                return n.startsWith("android:") ? "\n        <attr name=\"" + n + "\"/>" : m2.group();
            });
            return block;
        });
    }

    static String inlineMacros(String t, Map<String, String> macros) {
        if (!t.contains("@macro/")) return t;
        for (int i = 0; i < 10 && t.contains("@macro/"); i++) {
            t = replaceAll(Pattern.compile("@macro/([A-Za-z0-9_.]+)"), t, mr -> {
                String v = macros.get(mr.group(1));
                if (v == null) throw new IllegalStateException("unknown macro " + mr.group(1));
                return v;
            });
        }
        return t;
    }

    interface Fn { String apply(MatchResult m); }
    static String replaceAll(Pattern p, String t, Fn f) {
        Matcher m = p.matcher(t); StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m.toMatchResult())));
        m.appendTail(sb); return sb.toString();
    }

    static Set<String> loadFrameworkAttrs() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FW).redirectErrorStream(true).start();
        Set<String> s = new HashSet<>();
        Pattern ap = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+): flags=0x40000000");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = r.readLine()) != null; ) { Matcher m = ap.matcher(l); if (m.find()) s.add(m.group(1)); }
        }
        p.waitFor();
        if (s.size() < 1000) die("could not read framework attrs from " + FW + " (aapt installed?)");
        return s;
    }

    static String pkgOf(Path manifest) throws IOException {
        Matcher m = PKG.matcher(read(manifest)); return m.find() ? m.group(1) : null;
    }
    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    }
    static String read(Path f) throws IOException { return Files.readString(f, StandardCharsets.UTF_8); }
    static void copyTree(Path src, Path dst) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path q = dst.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(q); else Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) { for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q); }
    }
    static void die(String msg) { System.err.println("AarRes: " + msg); System.exit(1); }
}
