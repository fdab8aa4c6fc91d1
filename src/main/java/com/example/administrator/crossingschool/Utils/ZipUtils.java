/*
 * Extracts a zip archive into a folder, creating directories as needed and rejecting any entry
 * whose resolved path falls outside that folder.
 */
package com.example.administrator.crossingschool.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    /** Unpacks every entry of the zip file under folderPath, keeping the entry paths. */
    public void upZipFile(File zipFile, String folderPath) throws IOException {
        File root = new File(folderPath);
        root.mkdirs();
        // The canonical root is compared against each entry's canonical path, so an entry such as
        // "../x" that resolves above the root throws IOException; entries written before it stay
        // on disk.
        String rootPath = root.getCanonicalPath();
        try (ZipFile zf = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            byte[] buf = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(root, entry.getName());
                String outPath = out.getCanonicalPath();
                // The separator suffix keeps a sibling folder such as root plus "2" from passing
                // the prefix test.
                if (!outPath.equals(rootPath) && !outPath.startsWith(rootPath + File.separator)) {
                    throw new IOException("Entry is outside of the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // File entries may come before their directory entry, so the parent is created
                // first.
                out.getParentFile().mkdirs();
                try (InputStream in = zf.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
                }
            }
        }
    }
}
