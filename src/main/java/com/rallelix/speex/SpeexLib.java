/*
 * Offers both directions in one object. PCM goes in and Ogg Speex bytes come out through an
 * OggSpeexBufferWriter, while Ogg Speex goes in and PCM comes out through an OggSpeexBufferReader.
 * Each call pushes input, optionally finishes the stream, and returns everything buffered so far.
 */
package com.rallelix.speex;

import java.io.IOException;

/**
 * speex库封装类
 */
public class SpeexLib {
	
	private int mMode = 1;
	private int mQuality = 10;
	private int mSampleRate = 16000;
	private int mChannels = 1;
	private int mFrames = 1;
	private boolean mVbr = false;
	private OggSpeexBufferWriter mEncoder = null;
	private OggSpeexBufferReader mDecoder = null;
	

	public SpeexLib() {
		init();
	}

	/**
	 * setConfig runs before init while mEncoder is still null, so its clear() has nothing to
	 * rebuild.
	 */
	public SpeexLib(int sampleRate, int channels) {
		setConfig(sampleRate, channels);
		init();
	}

	/**
	 * 设置音频格式
	 * @param sampleRate 音频采样率
	 * @param channels 音频声道数
     */
	public void setConfig(int sampleRate, int channels) {
		mSampleRate = sampleRate;
		mChannels = channels;
		clear();
	}

	private void init() {
		clear();
		mDecoder = new OggSpeexBufferReader();
		mEncoder = new OggSpeexBufferWriter(mMode, mSampleRate, mChannels, mFrames, mVbr, mQuality);
	}

	/**
	 * 清空音频数据
	 */
	public void clear() {
		// Clearing replaces the encoder with a new one built from the current settings, so the
		// header pages are queued again; the decoder is left as it is.
		if(mEncoder != null) {
			mEncoder.clear();
			mEncoder = new OggSpeexBufferWriter(mMode, mSampleRate, mChannels, mFrames, mVbr, mQuality);
		}
	}

	/**
	 * 把PCM音频编码压缩成为Speex
	 * @param pcmSrc 原始PCM音频数据
	 * @param len 数据量
	 * @param eof true标识结束
	 * @return 编码后的Speex数据，没有数据时为null
     */
	public byte[] encodeToSpeex(byte[] pcmSrc, int len, boolean eof) {
		byte[] lRet = null;

		mEncoder.write(pcmSrc,len);
		if(eof) {
			try {
				mEncoder.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// The result holds all buffered output, so the first call also returns the two header
		// pages; null means nothing is buffered yet.
		if(mEncoder.hasAudioData()) {
			int resultLen = mEncoder.getRemaining();
			lRet = new byte[resultLen];
			mEncoder.read(lRet);
		}

		return lRet;
	}

	/**
	 * Speex解码为PCM音频
	 * @param speexSrc speex源数据
	 * @param len 数据量
	 * @param eof true标识不需传入更多数据了
     * @return 解码后的PCM数据，没有数据时为null
     */
	public byte[] decordFromSpeex(byte[] speexSrc, int len, boolean eof) {
		byte[] lRet = null;
		if(speexSrc != null) {
			mDecoder.write(speexSrc,len);
		}

		if(eof) {
			mDecoder.close();
		}

		if(mDecoder.hasAudioData()) {
			int resultLen = mDecoder.getRemaining();
			lRet = new byte[resultLen];
			mDecoder.read(lRet);
		}
		return lRet;
	}

	@Override
	protected void finalize() throws Throwable {
		clear();
	}
}
