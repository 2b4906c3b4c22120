// Stand-in for Volley's DiskBasedCache.
package com.android.volley.toolbox;

import net.CacheEntry;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** Cached replies by key, kept in memory and as one file per entry in the cache directory. */
public class DiskBasedCache {
    private final File directory;
    private final Map<String, CacheEntry> entries = new HashMap<>();
    private boolean initialized;

    public DiskBasedCache(File directory) {
        this.directory = directory;
    }

    /** Loads the entries left on disk by earlier runs; unreadable files are dropped. */
    public synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        if (!directory.exists()) {
            directory.mkdirs();
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                CacheEntry entry = new CacheEntry();
                entry.etag = in.readBoolean() ? in.readUTF() : null;
                entry.serverDate = in.readLong();
                entry.ttl = in.readLong();
                entry.softTtl = in.readLong();
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (int i = in.readInt(); i > 0; i--) {
                    headers.put(in.readUTF(), in.readUTF());
                }
                entry.responseHeaders = headers;
                entry.data = new byte[in.readInt()];
                in.readFully(entry.data);
                entries.put(URLDecoder.decode(file.getName(), "UTF-8"), entry);
            } catch (IOException | RuntimeException e) {
                file.delete();
            }
        }
    }

    public synchronized CacheEntry get(String key) {
        initialize();
        return entries.get(key);
    }

    public synchronized void put(String key, CacheEntry entry) {
        initialize();
        entries.put(key, entry);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(fileFor(key)))) {
            out.writeBoolean(entry.etag != null);
            if (entry.etag != null) {
                out.writeUTF(entry.etag);
            }
            out.writeLong(entry.serverDate);
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            Map<String, String> headers = entry.responseHeaders == null ? new HashMap<>() : entry.responseHeaders;
            out.writeInt(headers.size());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                out.writeUTF(header.getKey());
                out.writeUTF(header.getValue());
            }
            out.writeInt(entry.data.length);
            out.write(entry.data);
        } catch (IOException e) {
            fileFor(key).delete();
        }
    }

    /** Removes one entry. */
    public synchronized void remove(String key) {
        initialize();
        entries.remove(key);
        fileFor(key).delete();
    }

    private File fileFor(String key) {
        try {
            return new File(directory, URLEncoder.encode(key, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
