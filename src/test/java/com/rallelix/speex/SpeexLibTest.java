package com.rallelix.speex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

/**
 * The voice memo's codec: PCM recorded in pieces goes into one Ogg stream, which plays back as PCM
 * of the same length however it is read in.
 */
public class SpeexLibTest {

    @Test
    public void aMemoReadInPiecesDecodesAsReadWhole() {
        byte[] pcm = tone();
        SpeexLib encoder = new SpeexLib();
        ByteArrayOutputStream ogg = new ByteArrayOutputStream();
        // the recorder hands over buffers of any size; the last one ends the stream
        for (int off = 0; off < pcm.length; off += 3000) {
            int len = Math.min(3000, pcm.length - off);
            byte[] piece = new byte[len];
            System.arraycopy(pcm, off, piece, 0, len);
            byte[] out = encoder.encodeToSpeex(piece, len, off + len >= pcm.length);
            if (out != null) ogg.write(out, 0, out.length);
        }
        byte[] stream = ogg.toByteArray();
        assertEquals("OggS", new String(stream, 0, 4));

        byte[] whole = new SpeexLib().decordFromSpeex(stream, stream.length, true);

        SpeexLib decoder = new SpeexLib();
        ByteArrayOutputStream pieces = new ByteArrayOutputStream();
        for (int off = 0; off < stream.length; off += 101) {
            int len = Math.min(101, stream.length - off);
            byte[] piece = new byte[len];
            System.arraycopy(stream, off, piece, 0, len);
            byte[] out = decoder.decordFromSpeex(piece, len, off + len >= stream.length);
            if (out != null) pieces.write(out, 0, out.length);
        }
        assertArrayEquals(whole, pieces.toByteArray());
        // every frame of the memo comes back, plus the frame the end of the stream adds
        assertEquals(pcm.length + 640, whole.length);
    }

    @Test
    public void anEmptyFirstPieceLosesNoAudio() {
        byte[] pcm = tone();
        SpeexLib encoder = new SpeexLib();
        ByteArrayOutputStream ogg = new ByteArrayOutputStream();
        // the recorder's first buffer may come empty
        byte[] head = encoder.encodeToSpeex(new byte[0], 0, false);
        ogg.write(head, 0, head.length);
        byte[] rest = encoder.encodeToSpeex(pcm, pcm.length, true);
        ogg.write(rest, 0, rest.length);
        byte[] stream = ogg.toByteArray();

        byte[] decoded = new SpeexLib().decordFromSpeex(stream, stream.length, true);
        assertEquals(pcm.length + 640, decoded.length);
    }

    @Test
    public void aNewSampleRateReachesTheStreamHeader() {
        SpeexLib encoder = new SpeexLib();
        encoder.setConfig(8000, 1);
        byte[] head = encoder.encodeToSpeex(new byte[0], 0, false);
        // the Speex header follows the 28-byte Ogg page header; its rate field is at 36
        int rate = (head[64] & 0xff) | (head[65] & 0xff) << 8 | (head[66] & 0xff) << 16 | (head[67] & 0xff) << 24;
        assertEquals(8000, rate);
    }

    @Test
    public void aSetSerialNumberMarksEveryPage() throws Exception {
        OggSpeexBufferWriter writer = new OggSpeexBufferWriter(1, 16000, 1, 1, false, 10);
        writer.setSerialNumber(1234);
        byte[] pcm = tone();
        writer.write(pcm, pcm.length);
        writer.close();
        byte[] stream = new byte[writer.getRemaining()];
        writer.read(stream);
        // each Ogg page: serial at 14, segment count at 26, then the segment table and the data
        int pages = 0;
        for (int at = 0; at < stream.length; pages++) {
            int serial = (stream[at + 14] & 0xff) | (stream[at + 15] & 0xff) << 8 | (stream[at + 16] & 0xff) << 16 | (stream[at + 17] & 0xff) << 24;
            assertEquals("page " + pages, 1234, serial);
            int segments = stream[at + 26] & 0xff;
            int size = 27 + segments;
            for (int i = 0; i < segments; i++) size += stream[at + 27 + i] & 0xff;
            at += size;
        }
        assertTrue(pages > 2);
    }

    /** One second of a tone as 16-bit PCM. */
    private static byte[] tone() {
        byte[] pcm = new byte[16000 * 2];
        for (int i = 0; i < 16000; i++) {
            short s = (short) (8000 * Math.sin(i / 7.0));
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        return pcm;
    }
}
