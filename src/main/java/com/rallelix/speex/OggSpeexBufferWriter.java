/*
 * Encodes PCM audio into Speex wrapped in Ogg pages and keeps the resulting bytes in the in-memory
 * mBuffer rather than a file. Construction picks a stream serial, sets up the SpeexEncoder and
 * queues the two header pages at once. write() gathers input into fixed-size packets, encodes them
 * and passes each to writePacket(). writePacket() batches packets until flush() emits a
 * checksummed page, and close() emits the last page marked end of stream. Callers drain output
 * with read().
 */
package com.rallelix.speex;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import org.xiph.speex.AudioFileWriter;
import org.xiph.speex.OggCrc;
import org.xiph.speex.SpeexEncoder;

public class OggSpeexBufferWriter extends AudioFileWriter {
    public static final String VERSION = "Java Speex";
    public static final int PACKETS_PER_OGG_PAGE = 1;

    private int mode;
    private int sampleRate;
    private int channels;
    private int nframes;
    private boolean vbr;
    private int size;
    private int quality = 10;

    private int streamSerialNumber = 0;

    /**
     * These hold the body bytes and lacing values of the page being built; flush() resets both.
     */
    private byte[] dataBuffer;
    private int dataBufferPtr;
    private byte[] headerBuffer;
    private int headerBufferPtr;

    private int pageCount;
    private int packetCount;
    private long granulepos;

    private int mPacketSize = 0;

    AudioBuffer mInputAudioBuffer = new AudioBuffer();
    AudioBuffer mBuffer = new AudioBuffer();
    private SpeexEncoder mSE = new SpeexEncoder();

    /**
     * The serial starts at 0, so a random one is drawn; the second check draws again only if that
     * draw was itself 0.
     */
    private OggSpeexBufferWriter() {
        super();
        if (streamSerialNumber == 0)
            streamSerialNumber = new Random().nextInt();

        dataBuffer = new byte[65565];
        dataBufferPtr = 0;
        headerBuffer = new byte[255];
        headerBufferPtr = 0;
        pageCount = 0;
        packetCount = 0;
        granulepos = 0;

        if (streamSerialNumber == 0)
            streamSerialNumber = new Random().nextInt();
    }

    public OggSpeexBufferWriter(int mode, int sampleRate, int channels, int nframes, boolean vbr, int quality) {
        this();
        this.setFormat(mode, sampleRate, channels, nframes, vbr, quality);
    }

    private void setFormat(int mode, int sampleRate, int channels, int nframes, boolean vbr, int quality) {
        this.mode = mode;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.nframes = nframes;
        this.vbr = vbr;
        this.quality = quality;

        mSE.init(this.mode, this.quality, this.sampleRate, this.channels);
        // Bytes of 16-bit PCM per packet: channels x 2 bytes x samples per frame x frames. For
        // example, mono with one frame and a frame size of 320 gives 640 bytes.
        mPacketSize = this.channels * 2 * mSE.getFrameSize() * this.nframes;

        try {
            // The header pages go into mBuffer during construction, so the first read() returns
            // them before any audio.
            this.writeHeader(VERSION);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setSerialNumber(int serialNumber) {
        streamSerialNumber = serialNumber;
        // the header pages were written at construction; write them again under this serial
        // (any pages already buffered go, so call this before writing audio)
        mBuffer.clear();
        pageCount = 0;
        try {
            this.writeHeader(VERSION);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空输出的Speex音频缓冲区
     */
    public void clear() {
        mBuffer.clear();
    }

    /**
     * 判断是否有音频Speex数据
     * @return 如果有音频Speex数据返回true，否则返回false
     */
    public boolean hasAudioData() {
        return mBuffer.hasAudioData();
    }

    /**
     * 得到缓冲区内音频Speex的长度
     * @return 音频Speex数据的字节数
     */
    public int getRemaining() { return mBuffer.getRemaining(); }

    /**
     * 从缓冲中得到编码后的Speex数据
     * @return 取得的数据个数
     */
    public int read(byte[] buffer) {
        int lRet = 0;
        int remainLen = mBuffer.getRemaining();
        if(remainLen == 0) {
            lRet = 0;
        }
        else {
            lRet = mBuffer.getAudioData(buffer);
        }
        return lRet;
    }

    public boolean write(byte[] src, int len) {
        boolean lRet = true;
        if (src == null)
            return lRet;

        mInputAudioBuffer.putAudioData(src, len);
        while (mInputAudioBuffer.hasAudioData()) {
            int audioLen = mInputAudioBuffer.getRemaining();
            // Leftover bytes shorter than a packet stay in mInputAudioBuffer until the next
            // write() completes them.
            if (audioLen < mPacketSize) {
                return lRet;
            }
            byte[] audioByte = new byte[mPacketSize];
            int readLen = mInputAudioBuffer.getAudioData(audioByte);
            if (readLen < mPacketSize) {
                return lRet;
            }
            // Each packet is split evenly into nframes frames; a 1280-byte packet with 2 frames is
            // fed as 640 bytes from offset 0 and 640 bytes from offset 640.
            int frameLen = mPacketSize / nframes;
            for (int i = 0; i < nframes; i++) {
                if (!mSE.processData(audioByte, i * frameLen, frameLen)) {
                    // write() returns true in every case. When a frame is rejected, the bytes
                    // already taken for that packet are not put back.
                    return lRet;
                }
            }

            int procByteLen = mSE.getProcessedDataByteSize();
            if(procByteLen > 0) {
                byte[] procByte = new byte[procByteLen];
                int readProcLen = mSE.getProcessedData(procByte, 0);
                if (readProcLen > 0) {
                    try {
                        this.writePacket(procByte, 0, readProcLen);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return lRet;
                    }
                }
            }
        }

        return lRet;
    }

    /**
     * Both open() overrides do nothing because output is queued in memory rather than written to a
     * file.
     */
    @Override
    public void open(File file) throws IOException {
    }

    @Override
    public void open(String filename) throws IOException {
    }

    @Override
    public void writeHeader(String comment) throws IOException {
        // write header page
        byte[] header = buildOggPageHeader(0x02, 0, streamSerialNumber, pageCount++, 1, new byte[] { (byte)80 });
        byte[] data = buildSpeexHeader(sampleRate, mode, channels, vbr, nframes);
        // The Ogg CRC runs over the header and then the body, and is stored at header offset 22.
        int chksum = OggCrc.checksum(0, header, 0, header.length);
        chksum = OggCrc.checksum(chksum, data, 0, data.length);
        writeInt(header, 22, chksum);
        mBuffer.putAudioData(header, header.length);
        mBuffer.putAudioData(data, data.length);

        // write comment page
        header = buildOggPageHeader(0x00, 0, streamSerialNumber, pageCount++, 1, new byte[] { (byte)(comment.length() + 8) });
        data = buildSpeexComment(comment);
        chksum = OggCrc.checksum(0, header, 0, header.length);
        chksum = OggCrc.checksum(chksum, data, 0, data.length);
        writeInt(header, 22, chksum);
        mBuffer.putAudioData(header, header.length);
        mBuffer.putAudioData(data, data.length);
    }

    @Override
    public void writePacket(byte[] data, int offset, int len) throws IOException {
        if (len <= 0) {
            return;
        }
        // flush a complete page
        if (packetCount > PACKETS_PER_OGG_PAGE) {
            flush(false);
        }

        // buffer the packet to form a complete page
        System.arraycopy(data, offset, dataBuffer, dataBufferPtr, len);
        dataBufferPtr += len;
        // Each packet is laced as one segment whose single lacing byte is its length.
        headerBuffer[headerBufferPtr++] = (byte) len;
        packetCount++;

        // increment the granule position
        granulepos += nframes * ((mode == 2) ? 640 : (mode == 1) ? 320 : 160);
    }

    private void flush(boolean eos) throws IOException {
        // build the page header
        byte[] header = buildOggPageHeader((eos ? 0x04 : 0x00), granulepos, streamSerialNumber, pageCount++, packetCount, headerBuffer);
        // calculate checksum and write out page
        int chksum = OggCrc.checksum(0, header, 0, header.length);
        chksum = OggCrc.checksum(chksum, dataBuffer, 0, dataBufferPtr);
        writeInt(header, 22, chksum);
        mBuffer.putAudioData(header, header.length);
        mBuffer.putAudioData(dataBuffer, dataBufferPtr);

        dataBufferPtr = 0;
        headerBufferPtr = 0;
        packetCount = 0;
    }

    @Override
    public void close() throws IOException {
        // Emits whatever packets are still buffered as the final page, even when none are
        // buffered.
        flush(true);
    }

    @Override
    public void closeMid() throws IOException {
        //nothing to do
    }
}
