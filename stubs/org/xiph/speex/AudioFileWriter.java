/*
 * Stand-in for part of the JSpeex library (not served by a registry): the base of writers of
 * Ogg/Speex streams, with the builders of the Ogg page header, the Speex header and the comment
 * header.
 */
package org.xiph.speex;

import java.io.File;
import java.io.IOException;

public abstract class AudioFileWriter {

    public abstract void open(File file) throws IOException;

    public abstract void open(String filename) throws IOException;

    public abstract void writeHeader(String comment) throws IOException;

    public abstract void writePacket(byte[] data, int offset, int len) throws IOException;

    public abstract void close() throws IOException;

    public abstract void closeMid() throws IOException;

    /** An Ogg page header with the lacing values of packetCount packets (one byte each). */
    protected static byte[] buildOggPageHeader(int headerType, long granulepos, int streamSerialNumber, int pageCount,
            int packetCount, byte[] packetSizes) {
        byte[] data = new byte[27 + packetCount];
        writeString(data, 0, "OggS");
        data[4] = 0;
        data[5] = (byte) headerType;
        writeLong(data, 6, granulepos);
        writeInt(data, 14, streamSerialNumber);
        writeInt(data, 18, pageCount);
        writeInt(data, 22, 0);
        data[26] = (byte) packetCount;
        System.arraycopy(packetSizes, 0, data, 27, packetCount);
        return data;
    }

    /** The 80-byte Speex stream header. */
    protected static byte[] buildSpeexHeader(int sampleRate, int mode, int channels, boolean vbr, int nframes) {
        byte[] data = new byte[80];
        writeString(data, 0, "Speex   ");
        writeString(data, 8, "speex-1.0");
        writeInt(data, 28, 1);
        writeInt(data, 32, 80);
        writeInt(data, 36, sampleRate);
        writeInt(data, 40, mode);
        writeInt(data, 44, 4);
        writeInt(data, 48, channels);
        writeInt(data, 52, -1);
        writeInt(data, 56, 160 << mode);
        writeInt(data, 60, vbr ? 1 : 0);
        writeInt(data, 64, nframes);
        return data;
    }

    /** The comment header: the vendor string and no user comments. */
    protected static byte[] buildSpeexComment(String comment) {
        byte[] data = new byte[comment.length() + 8];
        writeInt(data, 0, comment.length());
        writeString(data, 4, comment);
        writeInt(data, comment.length() + 4, 0);
        return data;
    }

    protected static void writeInt(byte[] buf, int offset, int v) {
        for (int i = 0; i < 4; i++)
            buf[offset + i] = (byte) (v >>> (8 * i));
    }

    private static void writeLong(byte[] buf, int offset, long v) {
        for (int i = 0; i < 8; i++)
            buf[offset + i] = (byte) (v >>> (8 * i));
    }

    private static void writeString(byte[] buf, int offset, String s) {
        for (int i = 0; i < s.length(); i++)
            buf[offset + i] = (byte) s.charAt(i);
    }
}
