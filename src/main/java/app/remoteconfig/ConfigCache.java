/*
 * Stores CacheEntry objects on disk as text files, one per key, inside a directory that callers
 * set on the shared INSTANCE. Each file is named by hashKey, so any key string maps to a
 * fixed-length file name. writeEntry and readEntry use the same line layout: key, version, source,
 * header count, one "Name: v1, v2" line per header, then the body. Both methods are synchronized
 * on the instance, so reads and writes made through it do not interleave.
 */
package app.remoteconfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import encoding.Hex;
import org.slf4j.Logger;

public final class ConfigCache {
    public static final Logger logger = RemoteConfigUtil.getLogger("RemoteConfigCache");
    public static final ConfigCache INSTANCE = new ConfigCache();
    /**
     * Null until assigned; readEntry throws IllegalStateException while it is null.
     */
    public File directory;

    /**
     * Hashes the key's UTF-8 bytes with MD5 and emits two characters per digest byte, high nibble
     * first, each looked up in Hex.DIGITS, so the 16-byte digest yields a 32-character name. A
     * null key or a missing MD5 provider surfaces as IllegalStateException.
     */
    public static String hashKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            int length = digest.length;
            char[] hexChars = new char[length << 1];
            int charIndex = 0;
            for (int byteIndex = 0; byteIndex < length; byteIndex++) {
                // lowCharIndex is taken before charIndex advances by 2, so the low-nibble
                // character lands right after the high one.
                int lowCharIndex = charIndex + 1;
                char[] digits = Hex.DIGITS;
                // The & 255 stops negative bytes from sign-extending: for byte -1 it gives 255,
                // and 255 >>> 4 is 15, whereas -1 >>> 4 on an int would be a huge index.
                hexChars[charIndex] = digits[(digest[byteIndex] & 255) >>> 4];
                charIndex += 2;
                hexChars[lowCharIndex] = digits[digest[byteIndex] & 15];
            }
            return new String(hexChars);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A failed creation is only logged; a later writeEntry then fails when it opens the file and
     * logs that error instead.
     */
    public final void ensureDirectory() {
        if (!this.directory.exists() && !this.directory.mkdirs()) {
            String message = "Failed to create cache directory: ".concat(this.directory.getAbsolutePath());
            logger.error(message);
        }
    }

    public final synchronized CacheEntry readEntry(String key) {
        if (this.directory == null) {
            throw new IllegalStateException("Cache directory is null. Call install() to initialize the cache.");
        }
        File file = new File(this.directory, hashKey(key));
        // A missing file is a cache miss.
        if (!file.exists()) {
            return null;
        }
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
            CacheEntry cacheEntry = new CacheEntry(0);
            cacheEntry.key = bufferedReader.readLine();
            cacheEntry.version = Integer.parseInt(bufferedReader.readLine());
            cacheEntry.source = bufferedReader.readLine();
            // A truncated file, or a non-numeric version or count, throws here or later and lands
            // in the catch that deletes the file.
            int headerCount = Integer.parseInt(bufferedReader.readLine());
            // Header names are matched case-insensitively, so two names that differ only in case
            // collapse to one entry, and the later line wins.
            cacheEntry.headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
            for (int i = 0; i < headerCount; i++) {
                // A line without exactly one ": " separator is skipped, but it still counts toward
                // headerCount.
                String[] nameAndValues = bufferedReader.readLine().split(": ");
                if (nameAndValues.length == 2) {
                    String[] values = nameAndValues[1].split(", ");
                    ((Map) cacheEntry.headers).put(nameAndValues[0], Arrays.asList(values));
                }
            }
            StringBuilder sb = new StringBuilder();
            while (true) {
                // Every remaining line up to end of file goes into the body; the blank separator
                // line adds nothing.
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            cacheEntry.body = sb.toString();
            bufferedReader.close();
            return cacheEntry;
        } catch (Exception e) {
            // Deleting the file turns the next lookup into a clean miss instead of the same parse
            // error again.
            logger.error("reading cache from file, deleting cache file to avoid further exception", e);
            if (!file.delete()) {
                logger.warn("failed to delete cache file");
            }
            return null;
        }
    }

    public final synchronized void writeEntry(CacheEntry cacheEntry) {
        ensureDirectory();
        // Uses the same hashKey name as readEntry, so a write replaces any earlier entry for that
        // key.
        File file = new File(this.directory, hashKey((String) cacheEntry.key));
        try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file))) {
            bufferedWriter.write((String) cacheEntry.key);
            bufferedWriter.newLine();
            bufferedWriter.write(String.valueOf(cacheEntry.version));
            bufferedWriter.newLine();
            bufferedWriter.write((String) cacheEntry.source);
            bufferedWriter.newLine();
            bufferedWriter.write(String.valueOf(((Map) cacheEntry.headers).size()));
            bufferedWriter.newLine();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) cacheEntry.headers).entrySet()) {
                // Entries with a null name are not written.
                if (entry.getKey() != null) {
                    bufferedWriter.write(((String) entry.getKey()) + ": ");
                    Iterator it = ((List) entry.getValue()).iterator();
                    // Values are joined with ", ", the separator readEntry splits on; an empty
                    // list writes "Name: ", which readEntry skips because the split leaves one
                    // part.
                    if (it.hasNext()) {
                        bufferedWriter.write((String) it.next());
                        while (it.hasNext()) {
                            bufferedWriter.write(", " + ((String) it.next()));
                        }
                    }
                    bufferedWriter.newLine();
                }
            }
            // A blank line separates the headers from the body.
            bufferedWriter.newLine();
            bufferedWriter.write((String) cacheEntry.body);
            bufferedWriter.flush();
            bufferedWriter.close();
        } catch (Exception e) {
            // Write failures are logged and not rethrown.
            logger.error("writing cache to file", e);
        }
    }
}
