package com.telmeto.hprinter.directprinttools;

import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.LZMAOutputStream;

import java.io.ByteArrayOutputStream;

/**
 * LZMA 压缩 (.lzma format, uncompressed size in the header), through org.tukaani:xz.
 */
public class LzmaUtils {

    /**
     * Returns null when the data can't be compressed.
     */
    public static byte[] LzmaEncode(byte[] data) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A print buffer is a few kB, so the smallest dictionary does.
            LZMA2Options options = new LZMA2Options();
            options.setDictSize(LZMA2Options.DICT_SIZE_MIN);
            LZMAOutputStream lzma = new LZMAOutputStream(out, options, data.length);
            lzma.write(data);
            lzma.close();
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
