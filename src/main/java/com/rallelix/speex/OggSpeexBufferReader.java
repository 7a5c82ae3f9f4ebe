/*
 * Decodes an Ogg-wrapped Speex stream that arrives in arbitrary pieces into PCM held in
 * mPCMBuffer. write() appends bytes to mInputBuffer and runs a resumable parser: page header, then
 * segment table, then each segment. Whenever input runs short it keeps its place in isReadHeader,
 * mSeglen and mCurSeg, so the next write() continues from there. The first page configures the
 * SpeexDecoder, the second is skipped, and later segments are decoded; callers drain PCM with
 * read(), and close() queues what the decoder still produces.
 */
package com.rallelix.speex;

import java.io.StreamCorruptedException;

import org.xiph.speex.SpeexDecoder;

public class OggSpeexBufferReader {

	/**
	 * These defaults hold until the first page's Speex header overwrites them. nframes sets how
	 * many frames are decoded per packet.
	 */
	private int mode = 1;
	private int quality = 10;
	private int sampleRate = 16000;
	private int channels = 1;
	private int nframes = 1;
	
	private AudioBuffer mInputBuffer;
	private AudioBuffer mPCMBuffer;
	private SpeexDecoder mSD;
	
	final int OGG_HEADERSIZE = 27;
	final int OGG_SEGOFFSET = 26;
	final int WAV_HEADERSIZE = 44;
	final String OGGID = "OggS";
	private byte[] mHeader;
	private byte[] mSeglen;
	/**
	 * Counts page headers read, not Ogg packets; values 1 and 2 select the Speex header page and
	 * the comment page.
	 */
	int mPacket;
	boolean isReadHeader;
	int mCurSeg;

	public OggSpeexBufferReader() {
		mInputBuffer = new AudioBuffer();
		mPCMBuffer = new AudioBuffer();
		mSD = new SpeexDecoder();
		mHeader = new byte[OGG_HEADERSIZE];
		mSeglen = null;
		mPacket = 0;
		isReadHeader = false;
		mCurSeg = 0;
	}
	
	boolean write(byte[] src, int len) {
		boolean lRet = true;
		mInputBuffer.putAudioData(src, len);
		while (mInputBuffer.hasAudioData()) { // 处理是否有数据没有
			
			if (! isReadHeader) {
				// Waits until more than 27 bytes are buffered, so exactly 27 also waits for the
				// next write.
				if (mInputBuffer.getRemaining() <= OGG_HEADERSIZE)
					return lRet;
				if (mInputBuffer.getAudioData(mHeader) == OGG_HEADERSIZE) {
					mPacket++;
				    isReadHeader = true;
				    mCurSeg = 0;
				    mSeglen = null;
			    }
			}
			
			if (isReadHeader) {
			    boolean allDone = true;
			    // Byte 26 of an Ogg page header is the segment count. Masking with 0xff turns a
			    // stored byte such as -1 into 255.
			    int segments = 0xff & mHeader[OGG_SEGOFFSET];
			    if (mSeglen == null) {
				    int remain = mInputBuffer.getRemaining();
			    	if (remain < segments) {
				        return lRet;
			    	}
				    mSeglen = new byte[segments];
				    mInputBuffer.getAudioData(mSeglen);
			    }
			    for (;mCurSeg < segments; mCurSeg++) {
				    int segLen = 0xff & mSeglen[mCurSeg];
				    int remain = mInputBuffer.getRemaining();
				    // A segment that is not fully buffered leaves mCurSeg pointing at it so the
				    // next write() retries it; none of its bytes are consumed yet.
				    if (segLen > remain) {
				      allDone = false;
				      break;
				    }
				    byte[] bodyData = new byte[segLen];
				    mInputBuffer.getAudioData(bodyData);
			        if (mPacket == 1) {
			        	// A Speex header is 80 bytes, so a shorter first-page segment is read and
			        	// discarded without configuring the decoder.
			        	if (segLen < 80) {
			        		continue;
			        	}
			        	// Offsets follow the Speex header layout: sample rate at 36, mode at 40
			        	// (low byte only), channels at 48, frames per packet at 64.
			        	mode = 0xff & bodyData[40];
			            sampleRate = readInt(bodyData, 36);
			            channels = readInt(bodyData, 48);
			            nframes = readInt(bodyData, 64);
			            mSD.init(mode, sampleRate, channels, true);
			        }
			        else if (mPacket != 2) { // 第2个包是注释头，跳过
			        	try {
							mSD.processData(bodyData, 0, segLen);
				            // Each extra processData(false) call handles one more of the packet's
				            // nframes frames.
				            for (int i1 = 1; i1 < nframes; i1++) {
				                mSD.processData(false);
				            }
				            int procDataLen = mSD.getProcessedDataByteSize();
				            if (procDataLen > 0) {
				            	byte[] procByte = new byte[procDataLen];
				            	int readLen = mSD.getProcessedData(procByte, 0);
								mPCMBuffer.putAudioData(procByte, readLen);
							}
						} catch (StreamCorruptedException e) {
							e.printStackTrace();
						}

			        }
			    }

			    if (!allDone) {
			    	return lRet;
			    }
			    // The whole page has been consumed, so the state is reset and the loop looks for
			    // the next page header.
			    isReadHeader = false;
                mCurSeg = 0;
                mSeglen = null;
			}
		}
		return lRet;
	}
	
	/**
	 * 清空输出的PCM音频缓冲区
	 */
	public void clear() {
		mPCMBuffer.clear();
	}
	
	/**
	 * 判断是否有音频PCM数据
	 * @return 如果有音频PCM数据返回true，否则返回false
	 */
	public boolean hasAudioData() {
		return mPCMBuffer.hasAudioData();
	}

	/**
	 * 得到缓冲区内音频的长度
	 * @return 音频PCM数据的字节数
     */
	public int getRemaining() { return mPCMBuffer.getRemaining(); }

	/**
	 * 从缓冲中得到PCM音频数据
	 * @return 取得的数据个数
     */
	public int read(byte[] buffer) {
	    int lRet = 0;
        int remainLen = mPCMBuffer.getRemaining();
        if(remainLen == 0) {
        	lRet = 0;
		}
		else {
        	lRet = mPCMBuffer.getAudioData(buffer);
		}
		return lRet;
	}
	
	void close() {
		try {
			// Calls processData(true) once per frame, then queues any PCM the decoder produced for
			// read().
			mSD.processData(true);
            for (int i = 1; i < nframes; i++) {
                mSD.processData(true);
            }
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		}
        int procDataLen = mSD.getProcessedDataByteSize();
        if (procDataLen > 0) {
        	byte[] procByte = new byte[procDataLen];
        	int readLen = mSD.getProcessedData(procByte, 0);
			mPCMBuffer.putAudioData(procByte, readLen);
		}
	}
	
	/**
	 * Reads a little-endian 32-bit int; for example, bytes 80 3E 00 00 give 0x3E80 = 16000. The
	 * top byte needs no mask because shifting by 24 pushes its sign-extended bits out.
	 */
	protected static int readInt(byte[] data, int offset) {
		return (data[offset]&0xff)| ((data[offset+1]&0xff)<<8) |
			   ((data[offset+2]&0xff)<<16) | (data[offset+3]<<24);	
	}

	private boolean readSpeexHeader(byte[] packet, int offset, int bytes) {
			boolean lRet = false;
			if (bytes != 80) {
				System.out.println("Oooops");
			} else {
				if ("Speex   ".equals(new String(packet, offset, 8))) {
					mode = 0xff & packet[offset+40];
					sampleRate = readInt(packet, offset+36);                        
					channels = readInt(packet, offset+48);                          
					nframes = readInt(packet, offset+64);                           
					lRet = mSD.init(mode, sampleRate, channels, true);						
				}
			}
		return lRet;
	}

	/**
	 * Splits value into 4 little-endian bytes, lowest first; 16000 gives 80 3E 00 00.
	 */
	public static byte[] intToByte(int value) {
		byte[] buf = new byte[4];
		buf[0] = (byte)(value & 0xff);
		buf[1] = (byte)((value >>> 8) & 0xff);
		buf[2] = (byte)((value >>> 16) & 0xff);
		buf[3] = (byte)((value >>> 24) & 0xff);
		return buf;
	}

	/**
	 * Keeps only the low 16 bits, lowest byte first.
	 */
	public static byte[] shortToByte(int value) {
		byte[] buf = new byte[2];
		buf[0] = (byte)(value & 0xff);
		buf[1] = (byte)((value >>> 8) & 0xff);
		return buf;
	}

}
