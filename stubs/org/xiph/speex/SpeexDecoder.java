/*
 * Stand-in for the Speex decoder of the JSpeex library (not served by a registry; the speech codec
 * is not rebuilt). It reads the packets of the SpeexEncoder stand-in: each byte becomes the high
 * byte of four equal 16-bit samples. A lost frame is filled with silence.
 */
package org.xiph.speex;

import java.io.ByteArrayOutputStream;
import java.io.StreamCorruptedException;

public class SpeexDecoder {
    private int frameSize;
    private int channels;
    private final ByteArrayOutputStream processed = new ByteArrayOutputStream();

    public boolean init(int mode, int sampleRate, int channels, boolean enhanced) {
        if (mode < 0 || mode > 2 || channels < 1)
            return false;
        this.frameSize = 160 << mode;
        this.channels = channels;
        return true;
    }

    public void processData(byte[] data, int offset, int len) throws StreamCorruptedException {
        if (len != frameSize * channels / SpeexEncoder.STEP)
            throw new StreamCorruptedException("Unexpected packet size " + len);
        for (int i = offset; i < offset + len; i++) {
            for (int j = 0; j < SpeexEncoder.STEP; j++) {
                processed.write(0);
                processed.write(data[i]);
            }
        }
    }

    /** A frame with no data: silence. */
    public void processData(boolean lost) throws StreamCorruptedException {
        processed.write(new byte[frameSize * channels * 2], 0, frameSize * channels * 2);
    }

    public int getProcessedDataByteSize() {
        return processed.size();
    }

    public int getProcessedData(byte[] data, int offset) {
        byte[] bytes = processed.toByteArray();
        System.arraycopy(bytes, 0, data, offset, bytes.length);
        processed.reset();
        return bytes.length;
    }
}
