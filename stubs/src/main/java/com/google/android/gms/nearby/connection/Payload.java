package com.google.android.gms.nearby.connection;

import java.io.FileNotFoundException;
import java.util.UUID;

/**
 * Stand-in for Google Nearby Connections (not served by any registry): this device advertises and
 * discovers, but no other device is ever found.
 * A payload carries bytes or a file.
 */
public final class Payload {
    private final long id = UUID.randomUUID().getLeastSignificantBits();
    private final int type;
    private final byte[] bytes;
    private final File file;

    private Payload(int type, byte[] bytes, File file) {
        this.type = type;
        this.bytes = bytes;
        this.file = file;
    }

    public static Payload fromFile(java.io.File javaFile) throws FileNotFoundException {
        if (!javaFile.isFile()) {
            throw new FileNotFoundException(javaFile.getPath());
        }
        return new Payload(Type.FILE, null, new File(javaFile));
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public byte[] asBytes() {
        return bytes;
    }

    public File asFile() {
        return file;
    }

    public static final class Type {
        public static final int BYTES = 1;
        public static final int FILE = 2;
        public static final int STREAM = 3;

        private Type() {
        }
    }

    public static final class File {
        private final java.io.File javaFile;

        private File(java.io.File javaFile) {
            this.javaFile = javaFile;
        }

        public java.io.File asJavaFile() {
            return javaFile;
        }
    }
}
