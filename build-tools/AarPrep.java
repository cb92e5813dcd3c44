// Build tool (JDK only), run by maven-antrun-plugin in generate-sources:
//   java build-tools/AarPrep.java <basedir> <targetdir>
// 1. unpacks every AAR that maven-dependency-plugin copied to target/aars, and puts the classes of its
//    classes.jar and libs/*.jar into target/classes (Maven puts no AAR on a class path);
// 2. rewrites the AAR resource forms that Debian's aapt (v1) rejects, into target/aar-res only;
// 3. runs aapt once for the app and every library package: R.java files and target/resources.ap_
//    (the resource APK Robolectric loads);
// 4. compiles the R files into target/classes.
import javax.tools.ToolProvider;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarPrep {
    /**
     * Captures the name in every @+id/name reference.
     */
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    /**
     * Non-greedy with DOTALL, so each match stops at the first closing tag even when a macro body
     * spans lines.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Matches a dimen whose value ends in %, for example <dimen name="a">50%</dimen>.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen(\\s+name=\"[^\"]+\")\\s*>([^<]*%)</dimen>");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable.*?</declare-styleable>", Pattern.DOTALL);
    /**
     * Matches only the opening attr tag when its name is in the android: namespace.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s[^>]*name=\"android:[^\"]+\"[^>]*>");
    /**
     * Only the first match is used, so the first package attribute found is taken.
     */
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        Path aars = target.resolve("aars"), unpacked = target.resolve("aar"), classes = target.resolve("classes");
        Files.createDirectories(classes);
        List<Path> aarFiles;
        try (Stream<Path> s = Files.list(aars)) {
            aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // The stamp lists AAR file names only, one per line in sorted order; unpacking is skipped
        // while that list is unchanged.
        String stampText = aarFiles.stream().map(p -> p.getFileName().toString()).collect(Collectors.joining("\n"));
        Path stamp = classes.resolve(".aar-stamp");
        if (!Files.exists(stamp) || !Files.readString(stamp).equals(stampText)) {
            deleteTree(unpacked);
            for (Path aar : aarFiles) {
                // For example, foo-1.0.aar unpacks to target/aar/foo-1.0.
                Path dir = unpacked.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
                unzip(Files.newInputStream(aar), dir, null);
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                        s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                // Drops the manifest and the signature files directly under META-INF, such as
                // META-INF/CERT.RSA, while META-INF/services/... is kept; a class already present
                // from an earlier jar is overwritten.
                for (Path jar : jars) unzip(Files.newInputStream(jar), classes, n -> !n.matches("META-INF/(MANIFEST\\.MF|[^/]+\\.(SF|RSA|DSA|EC))"));
            }
            Files.writeString(stamp, stampText);
        }

        // resources: the app's first (aapt takes the first match), then each library's rewritten copy
        Path resOut = target.resolve("aar-res");
        // Resources are rebuilt on every run, even when the stamp skipped unpacking.
        deleteTree(resOut);
        List<Path> resDirs = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        Set<String> ids = new TreeSet<>();
        Set<String> packages = new LinkedHashSet<>();
        Map<String, String> macros = new HashMap<>();
        List<Path> libDirs = new ArrayList<>();
        try (Stream<Path> s = Files.list(unpacked)) {
            libDirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
        // Every library's macros are gathered before any file is rewritten, so a reference can
        // resolve to a macro defined in another library; for duplicate names, the library later in
        // sorted order wins.
        for (Path lib : libDirs) {
            if (!Files.isDirectory(lib.resolve("res"))) continue;
            for (Path f : xmlFiles(lib.resolve("res"))) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path lib : libDirs) {
            Path res = lib.resolve("res");
            Path rtxt = lib.resolve("R.txt");
            // Only libraries with a non-empty R.txt add their manifest package to
            // --extra-packages.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = PACKAGE.matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
            if (!Files.isDirectory(res)) continue;
            Path out = resOut.resolve(lib.getFileName());
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    // Mirrors each file under target/aar-res/<library>/ at the same relative path.
                    Path dest = out.resolve(res.relativize(f).toString());
                    Files.createDirectories(dest.getParent());
                    if (!f.toString().endsWith(".xml")) { Files.copy(f, dest); continue; }
                    String text = Files.readString(f);
                    // Ids are gathered from the text before any rewriting.
                    collectIds(text, ids);
                    // Any values* directory, for example values-v21, gets the value rewrites.
                    if (f.getParent().getFileName().toString().startsWith("values")) text = rewriteValues(text);
                    text = inlineMacros(text, macros);
                    Files.writeString(dest, text);
                }
            }
            resDirs.add(out);
        }
        // The app's own ids are collected too, but its files are used in place and not rewritten.
        if (Files.isDirectory(appRes)) for (Path f : xmlFiles(appRes)) collectIds(Files.readString(f), ids);
        Path idsDir = resOut.resolve("_ids/values");
        Files.createDirectories(idsDir);
        // Every collected id is declared once in one values file, sorted and without duplicates by
        // the TreeSet. This directory is added last, after all other resource directories.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsDir.resolve("all_ids.xml"), sb.append("</resources>\n").toString());
        resDirs.add(resOut.resolve("_ids"));

        Path rOut = target.resolve("generated-sources/r");
        deleteTree(rOut);
        Files.createDirectories(rOut);
        // -m creates package directories under the -J output, --auto-add-overlay lets later -S
        // directories add resources the earlier ones lack, and -I gives the platform jar.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", target.resolve("android-aapt.jar").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        packages.remove("com.pelsara.mogi");
        // For example, two packages a.b and c.d are passed as a.b:c.d.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.addAll(List.of("-J", rOut.toString(), "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Compiles every generated .java under rOut straight into target/classes.
        List<String> javac = new ArrayList<>(List.of("-nowarn", "-encoding", "UTF-8", "-d", classes.toString()));
        try (Stream<Path> s = Files.walk(rOut)) {
            s.filter(f -> f.toString().endsWith(".java")).forEach(f -> javac.add(f.toString()));
        }
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0)
            throw new IllegalStateException("javac of R failed");
    }

    static String rewriteValues(String text) {
        // <id name="x"/> becomes <item type="id" name="x"/>; the next line handles the form with a
        // body.
        text = text.replaceAll("<id(\\s+name=\"[^\"]+\")\\s*/>", "<item type=\"id\"$1/>");
        text = text.replaceAll("<id(\\s+name=\"[^\"]+\")\\s*>([^<]*)</id>", "<item type=\"id\"$1>$2</item>");
        // Definitions are removed here; their bodies were already collected and are inlined where
        // referenced.
        text = MACRO.matcher(text).replaceAll("");
        text = PERCENT_DIMEN.matcher(text).replaceAll("<item type=\"dimen\"$1>$2</item>");
        // Each declare-styleable block is rewritten on its own, so android: attrs outside a
        // styleable keep their format.
        Matcher m = STYLEABLE.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, dropAndroidAttrFormats(m.group()));
        m.appendTail(sb);
        return sb.toString();
    }

    static String dropAndroidAttrFormats(String styleable) {
        Matcher m = ANDROID_ATTR.matcher(styleable);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        m.appendTail(sb);
        // Quoted because rewriteValues passes this text to appendReplacement, where $ and \ would
        // otherwise act as group references and escapes.
        return Matcher.quoteReplacement(sb.toString());
    }

    static String inlineMacros(String text, Map<String, String> macros) {
        // Up to five passes resolve macros that refer to other macros. An unknown reference is
        // left as written, so the text still contains @macro/ and all five passes run.
        for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
            Matcher m = MACRO_REF.matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            text = sb.toString();
        }
        return text;
    }

    static void collectIds(String text, Set<String> ids) {
        Matcher m = PLUS_ID.matcher(text);
        while (m.find()) ids.add(m.group(1));
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
    }

    interface NameFilter { boolean accept(String name); }

    /**
     * A null filter accepts every name; directory entries and module-info.class files are always
     * skipped.
     */
    static void unzip(InputStream in, Path dir, NameFilter filter) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName();
                if (e.isDirectory() || name.equals("module-info.class") || name.endsWith("/module-info.class")
                        || (filter != null && !filter.accept(name))) continue;
                Path dest = dir.resolve(name).normalize();
                // Entries whose normalized path leads outside dir are skipped.
                if (!dest.startsWith(dir)) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(zip, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * A missing directory is a no-op; reverse sorted order deletes children before their parent
     * directories.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
