import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Writes OUT/values/public.xml and OUT/values/ids.xml from the committed R.java, so aapt keeps its ids.
 * Usage: java PublicXml.java R.java RES OUT type/name... (one library entry for each type R.java lacks).
 * aapt v1 aborts unless type 0x01 is attr or empty, and puts unpinned types into the first free slot.
 */
public class PublicXml {
    public static void main(String[] args) throws Exception {
        String src = Files.readString(Path.of(args[0]));
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder ids = new StringBuilder(pub);
        Map<Integer, String> slots = new TreeMap<>();
        Map<String, String> dotted = new HashMap<>(); // R name -> resource name, e.g. Theme_QuestionBank -> Theme.QuestionBank
        if (Files.isDirectory(Path.of(args[1])))
            try (var files = Files.walk(Path.of(args[1]).toAbsolutePath())) {
                // Only XML files directly inside values* folders, such as values-v21, are scanned
                // for names.
                for (Path p : (Iterable<Path>) files.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                        && p.toString().endsWith(".xml"))::iterator) {
                    // R.java turns the dots in resource names into underscores, so dotted names
                    // are recorded here to be restored on output.
                    Matcher n = Pattern.compile("name=\"([\\w.]+\\.[\\w.]*)\"").matcher(Files.readString(p));
                    while (n.find()) dotted.put(n.group(1).replace('.', '_'), n.group(1));
                }
            }
        Matcher m = Pattern.compile("class (\\w+) \\{((?:(?!class )[^}])*)\\}").matcher(src); // a class body up to its first }, holding no nested class
        while (m.find()) {
            String type = m.group(1);
            // Styleable fields are arrays and attribute indices, not resource ids.
            if (type.equals("styleable")) continue;
            Matcher f = Pattern.compile("int (\\w+) = (-?\\d+);").matcher(m.group(2));
            while (f.find()) {
                int id = Integer.parseInt(f.group(2));
                // The type id is bits 16 to 23 of the id, so 0x7f040012 sits in slot 0x04; a slot
                // seen under two type classes is rejected.
                String old = slots.put((id >> 16) & 0xff, type);
                if (old != null && !old.equals(type)) throw new IllegalStateException(type + " and " + old + " share a type id");
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n", type, dotted.getOrDefault(f.group(1), f.group(1)), id));
                if (type.equals("id")) ids.append("  <item type=\"id\" name=\"").append(f.group(1)).append("\" />\n");
            }
        }
        if (slots.containsKey(1) && !"attr".equals(slots.get(1)))
            throw new IllegalStateException("aapt needs type 0x01 to be attr or empty, R.java has " + slots.get(1));
        // Slot 0x01 is skipped even when free, and next only grows: with 0x01 to 0x05 and 0x07
        // taken, library types get 0x06, then 0x08.
        int next = 1; // library-only types get pinned into free slots above 0x01
        for (int i = 3; i < args.length; i++) {
            while (next == 1 || slots.containsKey(next)) next++;
            String[] typeAndName = args[i].split("/");
            slots.put(next, typeAndName[0]);
            // Each library type is pinned by entry 0 of its slot in package 0x7f.
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\" />%n", typeAndName[0], typeAndName[1], next));
        }
        Path values = Files.createDirectories(Path.of(args[2], "values"));
        Files.writeString(values.resolve("public.xml"), pub + "</resources>\n");
        Files.writeString(values.resolve("ids.xml"), ids + "</resources>\n");
        System.out.println("public.xml: type slots " + slots);
    }
}
