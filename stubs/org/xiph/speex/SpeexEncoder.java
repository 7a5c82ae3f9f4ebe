/*
 * Stand-in for the Speex encoder of the JSpeex library (not served by a registry; the speech codec
 * is not rebuilt). It does no speech coding: each frame of 16-bit PCM becomes a packet of every
 * fourth sample cut to its high byte, small enough for one Ogg lacing value.
 */
package org.xiph.speex;

public class SpeexEncoder {
    static final int STEP = 4;

    private int frameSize;
    private int channels;
    private byte[] processed = new byte[0];

    /** mode 0, 1 or 2 (narrow, wide, ultra-wide band): frames of 160, 320 or 640 samples. */
    public boolean init(int mode, int quality, int sampleRate, int channels) {
        this.frameSize = 160 << mode;
        this.channels = channels;
        return mode >= 0 && mode <= 2;
    }

    public int getFrameSize() {
        return frameSize;
    }

    /** Encodes one frame (channels * 2 * frameSize bytes, little-endian samples). */
    public boolean processData(byte[] data, int offset, int len) {
        if (len < channels * 2 * frameSize)
            return false;
        int samples = frameSize * channels;
        processed = new byte[samples / STEP];
        for (int i = 0; i < processed.length; i++)
            processed[i] = data[offset + 2 * i * STEP + 1];
        return true;
    }

    public int getProcessedDataByteSize() {
        return processed.length;
    }

    public int getProcessedData(byte[] data, int offset) {
        int n = processed.length;
        System.arraycopy(processed, 0, data, offset, n);
        processed = new byte[0];
        return n;
    }
}
