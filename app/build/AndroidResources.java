/*
 * Runs once as a script, in an order each step relies on. First it reads macros from all AARs and
 * only then rewrites their XML, because the rewrite deletes the macro definitions. Next aapt runs
 * over the rewritten trees and writes one merged R.txt. Last, each library's own R.txt picks which
 * merged entries go into that library's R.java, so every id comes from aapt's single run.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step (run by the app module as `java AndroidResources.java MAIN AARS ANDROID_JAR TARGET RSRC`):
 * makes the AARs' resources readable for aapt v1, runs aapt over the app's res and every AAR's res,
 * writes each library's R.java from its R.txt with the final ids, and Robolectric's test_config.
 */
public class AndroidResources {
    static final String APP_PACKAGE = "com.gardevio.glucosenotes";

    public static void main(String[] args) throws Exception {
        Path main = Path.of(args[0]), aars = Path.of(args[1]), androidJar = Path.of(args[2]);
        Path target = Path.of(args[3]), rSrc = Path.of(args[4]);
        List<Path> libs = new ArrayList<>();
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting makes the library order, and with it the -S order and which duplicate macro
            // wins, the same on every run.
            s.filter(Files::isDirectory).sorted().forEach(libs::add);
        }
        Map<String, String> macros = new LinkedHashMap<>();
        // All macros are gathered before any rewrite, since fixForAapt1 strips their definitions;
        // a later library's macro of the same name overwrites an earlier one.
        for (Path lib : libs) collectMacros(lib.resolve("res"), macros);
        for (Path lib : libs) fixForAapt1(lib.resolve("res"), macros);

        Path symbols = target.resolve("r-symbols");
        Files.createDirectories(symbols);
        Files.createDirectories(rSrc);
        // Falls back to 34 when the manifest has no targetSdkVersion; the minimum SDK is fixed at
        // 24.
        String targetSdk = match(Files.readString(main.resolve("AndroidManifest.xml")),
                "android:targetSdkVersion=\"(\\d+)\"", "34");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--min-sdk-version", "24", "--target-sdk-version", targetSdk,
                "-M", main.resolve("AndroidManifest.xml").toString(), "-S", main.resolve("res").toString()));
        // A library without a res directory adds no -S pair; the others follow the app's own res
        // in sorted order.
        for (Path lib : libs) {
            if (Files.isDirectory(lib.resolve("res"))) {
                cmd.add("-S");
                cmd.add(lib.resolve("res").toString());
            }
        }
        if (Files.isDirectory(main.resolve("assets"))) {
            cmd.add("-A");
            cmd.add(main.resolve("assets").toString());
        }
        cmd.addAll(List.of("-I", androidJar.toString(), "-J", rSrc.toString(),
                "--output-text-symbols", symbols.toString(), "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops before any R.java or test config is written; aapt's messages reach
        // the console through inheritIO.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> finalIds = new TreeMap<>();
        // R.txt lines have the form type, kind, name, value; the key joins kind and name, and a
        // line with fewer than four fields is skipped.
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) finalIds.put(f[1] + " " + f[2], line);
        }
        Map<String, Map<String, List<String>>> byPackage = new TreeMap<>();
        for (Path lib : libs) {
            Path rTxt = lib.resolve("R.txt"), manifest = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(rTxt) || !Files.exists(manifest)) continue;
            String pkg = match(Files.readString(manifest), "package=\"([^\"]+)\"", null);
            // Libraries without a package attribute, or using the app's package, get no R.java
            // here; the app's R comes from aapt's -J output.
            if (pkg == null || pkg.equals(APP_PACKAGE)) continue;
            Map<String, List<String>> types = byPackage.computeIfAbsent(pkg, k -> new TreeMap<>());
            for (String line : Files.readAllLines(rTxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                // Entries missing from the merged table are dropped, so no library keeps an id
                // that aapt did not assign.
                String fin = finalIds.get(f[1] + " " + f[2]);
                if (fin == null) continue;
                List<String> fields = types.computeIfAbsent(f[1], k -> new ArrayList<>());
                String[] v = fin.split(" ", 4);
                // Built from the merged line, not the library's: the line int[] styleable Foo {
                // 0x1, 0x2 } gives public static int[] Foo = new int[] { 0x1, 0x2 }. The fields
                // are not final, so they are not compile-time constants.
                String decl = "public static " + v[0] + " " + v[2] + " = " + v[3].replace("{", "new int[] {") + ";";
                // Libraries sharing a package share one map, so a repeated declaration is added
                // once.
                if (!fields.contains(decl)) fields.add(decl);
            }
        }
        for (Map.Entry<String, Map<String, List<String>>> e : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, List<String>> t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String d : t.getValue()) sb.append("    ").append(d).append('\n');
                sb.append("  }\n");
            }
            sb.append("}\n");
            // The file goes under rSrc at the package path, e.g. androidx.core lands in
            // rSrc/androidx/core/R.java.
            Path out = rSrc.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }

        // Robolectric reads this file from the test classpath; absolute paths keep it valid from
        // any working directory.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        String props = "android_resource_apk=" + target.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_merged_manifest=" + main.resolve("AndroidManifest.xml").toAbsolutePath() + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n";
        if (Files.isDirectory(main.resolve("assets"))) {
            props += "android_merged_assets=" + main.resolve("assets").toAbsolutePath() + "\n";
        }
        Files.writeString(config, props);
    }

    static String match(String text, String regex, String fallback) {
        Matcher m = Pattern.compile(regex).matcher(text);
        // Returns group 1 of the first match anywhere in text, or the fallback, which may be null.
        return m.find() ? m.group(1) : fallback;
    }

    /**
     * Matches a single-line macro element together with its leading whitespace; a value containing
     * '<' does not match.
     */
    static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path f : xmlFiles(res)) {
            // Macros are read from every XML under res, not only values folders, and each value is
            // trimmed.
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    /** Rewrites what aapt2 accepts and aapt v1 does not; running it twice changes nothing more. */
    static void fixForAapt1(Path res, Map<String, String> macros) throws IOException {
        for (Path f : xmlFiles(res)) {
            String s = Files.readString(f, StandardCharsets.UTF_8), o = s;
            // The folder name picks the rewrite, so values-v21 counts as values and layout-land as
            // layout.
            String dir = f.getParent().getFileName().toString();
            if (dir.startsWith("values")) {
                s = s.replaceAll("<id name=", "<item type=\"id\" name=");
                s = MACRO.matcher(s).replaceAll("");
                // Only a dimen whose value ends in % becomes a fraction item: a dimen x of 50%
                // becomes an item of type dimen, format fraction, named x; 8dp stays a dimen.
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                        "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                s = fixStyleableAttrs(s);
            } else if (dir.startsWith("layout")) {
                // Every @id/ reference in a layout becomes @+id/, so aapt creates the id even
                // where no values file declares it.
                s = s.replace("\"@id/", "\"@+id/");
            }
            // Macros are inlined in every folder in two forms: as element text, ended by '<', and
            // as a whole quoted attribute; a macro inside a longer string is left as it is.
            for (Map.Entry<String, String> m : macros.entrySet()) {
                s = s.replace("@macro/" + m.getKey() + "<", m.getValue() + "<")
                     .replace("\"@macro/" + m.getKey() + "\"", "\"" + m.getValue() + "\"");
            }
            // Unchanged files are not rewritten, which also makes a second run a no-op.
            if (!s.equals(o)) Files.writeString(f, s, StandardCharsets.UTF_8);
        }
    }

    /** Drops the format of android: attrs inside declare-styleable (aapt v1 takes it as a redefinition). */
    static String fixStyleableAttrs(String s) {
        // (?s) lets the lazy .*? span lines and stop at the nearest closing tag.
        Matcher m = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // Removes the format whether it comes before or after the name; attrs outside the
            // android namespace keep it.
            String block = m.group().replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
            // quoteReplacement keeps any $ or backslash in the block literal.
            m.appendReplacement(sb, Matcher.quoteReplacement(block));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static List<Path> xmlFiles(Path res) throws IOException {
        // A library without res yields an empty list instead of an error from walk.
        if (!Files.isDirectory(res)) return List.of();
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(p -> p.toString().endsWith(".xml")).toList();
        }
    }
}
