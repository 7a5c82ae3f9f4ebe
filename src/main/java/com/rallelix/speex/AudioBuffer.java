/*
 * Queues incoming byte arrays as separate little-endian ByteBuffer chunks and reads them back as
 * one continuous stream, cut into whatever sizes callers ask for. mReadPos indexes the chunk being
 * read. Chunks before it are fully consumed but stay in the list until clear(). Every public
 * method is synchronized on the instance, so writers and readers on different threads see a
 * consistent list and read position.
 */
package com.rallelix.speex;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * 这是一个音频数据的缓冲区类，它依靠ByteBuffer，可以实现对音频流进行再次分块，使音频流有一个缓冲区。
 */
public class AudioBuffer {

	private ArrayList<ByteBuffer> mAudioBufferList;	
	private int mReadPos;
	
	public AudioBuffer() {
		mAudioBufferList = new ArrayList<ByteBuffer>();		
		mReadPos = 0;
	}
	
	/**
	 * 清空缓冲区的音频数据
	 */
	synchronized public void clear() {
		mReadPos = 0;
		mAudioBufferList.clear();
	}
	
	/**
	 * 判断缓冲区是否有音频数据
	 * @return 如果有数据返回true，否则返回false
	 */
	synchronized public boolean hasAudioData() {
		boolean lRet = false;
		if (mAudioBufferList.size() > mReadPos) {
			ByteBuffer audioBuf = mAudioBufferList.get(mReadPos);
			// Checking getRemaining() as well covers a current chunk that is already empty, such
			// as one added with length 0, while later chunks still hold bytes.
			if (audioBuf.hasRemaining() || getRemaining() > 0)
				lRet = true;
		}
		return lRet;
	}
	
	/**
	 * 返回缓冲区剩余的音频数据字节数
	 * @return 缓冲区剩余的音频数据字节数
	 */
    synchronized public int getRemaining() {
        int lRet = 0;
        if (mAudioBufferList.size() > mReadPos) {
            for (int i = mReadPos; i < mAudioBufferList.size(); i++) {
                ByteBuffer audioBuf = mAudioBufferList.get(i);
                lRet += audioBuf.remaining();
            }
        }
        return lRet;
    }

    /**
     * 从缓冲区读取一个字节
     * @return 读取的源数据
     */
    synchronized public byte getByte() {
        // Returns 0 when nothing is left, which a caller cannot tell apart from a real zero byte.
        byte lRet = 0;
        if (mAudioBufferList.size() > mReadPos) {
            ByteBuffer audioBuf = mAudioBufferList.get(mReadPos);
            if (audioBuf.hasRemaining()) {
                lRet = audioBuf.get();
                if (! audioBuf.hasRemaining()) {   //	如果当前缓冲区完毕了则更新指针到下一块继续处理
                    mReadPos++;
                }
            }
        }
        return lRet;
    }

    /**
     * 将数据加入到缓冲区中
     * @param audioData 需要加入的数据
     * @param audioLen 数据的字节长度
     */
	synchronized public void putAudioData(byte[] audioData,int audioLen) {
        int dataLen = audioLen;
	    if(audioData.length < audioLen) {
	        dataLen = audioData.length;
        }

		// At most audioData.length bytes are copied, so a len of 10 with a 6-byte array stores 6.
		// The position is then reset so reads start at the chunk's first byte.
		ByteBuffer audioBuf = ByteBuffer.allocate(dataLen);
		audioBuf.order(ByteOrder.LITTLE_ENDIAN);		
		audioBuf.put(audioData,0,dataLen);
		((Buffer) audioBuf).position(0);
		mAudioBufferList.add(audioBuf);
	}
	
	/**
	 * 从缓冲区中得到给定字节数组长度的字节数据
	 * @param outAudioData 用于接收处理数据的字节数组
	 * @return 实际得到的数据字节长度，如果发生错误则为-1
     */
	synchronized public int getAudioData(byte[] outAudioData) {
		if (outAudioData != null) {
			int requestByteLen = outAudioData.length;
			int procByteLen = 0;
			int bufferByteLen;
			// Example: with chunks of 3 and 5 unread bytes, a 4-byte request takes all 3 from the
			// first chunk and advances mReadPos, then takes 1 from the second, returning 4. A
			// return shorter than the array means the queue ran dry.
			while (requestByteLen > procByteLen && mAudioBufferList.size() > mReadPos) {
				ByteBuffer audioBuf = mAudioBufferList.get(mReadPos);
				if (audioBuf.hasRemaining()) {
					int rest = audioBuf.remaining();
					if (rest > requestByteLen - procByteLen)
						bufferByteLen = requestByteLen - procByteLen;
					else
						bufferByteLen = rest;

					try {
						audioBuf.get(outAudioData, procByteLen, bufferByteLen);
						if (!audioBuf.hasRemaining()) //如果当前缓冲区完毕了则更新指针到下一块继续处理
							mReadPos++;
						procByteLen +=  bufferByteLen;
					} catch (BufferUnderflowException e) {
						e.printStackTrace();
						return -1;
					}
				} else {
					// An empty chunk is stepped over so the loop cannot stall on it.
					mReadPos++;
				}
			}
			return procByteLen;
		}
		return -1;
	}
}
