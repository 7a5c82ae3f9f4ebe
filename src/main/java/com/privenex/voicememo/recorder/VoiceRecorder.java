/*
 * Records 16 kHz mono 16-bit PCM from the microphone, encodes each chunk with SpeexLib and appends
 * the encoded bytes to a file, reporting elapsed time and loudness to a VoiceRecorderCallback.
 * startRecord builds the AudioRecord, a Handler on the calling thread and a worker thread. The
 * worker runs writeAudioDataToFile, then calls stopRecording(true) to release the recorder and
 * drop the codec. stopRecord ends a session by clearing mIsRecording after a delay, and reaching
 * mMaxRecordMin ends it from inside the worker. mRecorder is shared between threads and is
 * released and nulled only while holding the VoiceRecorder lock.
 */
package com.privenex.voicememo.recorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.rallelix.speex.SpeexLib;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class VoiceRecorder {

    private SpeexLib mCodec;
    private static final int RECORDER_SAMPLERATE = 16000;
    private static final int RECORDER_CHANNELS = AudioFormat.CHANNEL_IN_MONO;
    private static final int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    int mAudioBufferSize;
    private AudioRecord mRecorder = null;
    /**
     * Floor for the AudioRecord buffer: 3200 bytes is 100 ms at 16000 samples/s × 2 bytes.
     */
    private static final int MAX_BUFFER_SIZE = 3200;
    private Thread mRecordingThread = null;
    private boolean mIsRecording = false;
    /**
     * Bytes per read: 1600 bytes is 800 samples, or 50 ms of audio.
     */
    int mBufferElementSize = 1600;
    private Handler mHandler;

    Context mContext;
    /**
     * Set on the first encoded chunk after a start or resume, so onResumeRecorder fires once per
     * start or resume; resumeRecording clears it.
     */
    boolean mbResumeCallback = false;
    private VoiceRecorderCallback mCallback;

    private int mMaxRecordMin;
    public VoiceRecorder(Context context,int nMaxRecordMin) {
        mContext = context;
        mMaxRecordMin = nMaxRecordMin;
    }

    public void setVoiceRecorderCallback(VoiceRecorderCallback cb){
        mCallback = cb;
    }

    /**
     * Returns the recorder only if it reached STATE_INITIALIZED, otherwise null, and leaves the
     * chosen buffer size in mAudioBufferSize.
     */
    private AudioRecord getAudioRecorder() {
        mAudioBufferSize = AudioRecord.getMinBufferSize(RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING);
        if(mAudioBufferSize < MAX_BUFFER_SIZE){
            mAudioBufferSize = MAX_BUFFER_SIZE;
        }
        AudioRecord audioRecorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING, mAudioBufferSize);
        int i = 10;
        while (i-- >= 0) {
            if (audioRecorder != null && audioRecorder.getState() == AudioRecord.STATE_INITIALIZED) {
                return audioRecorder;
            } else{
                audioRecorder = null;
                return audioRecorder;
            }
        }
        return null;
    }

    /**
     * Probes with a throwaway recorder and returns false if it cannot be initialized, is not idle
     * beforehand or does not enter the recording state; the finally block releases it on every
     * path.
     */
    public boolean isMicrophoneAvailable() {
        boolean available = true;
        AudioRecord audioRecorder = getAudioRecorder();
        if (audioRecorder == null) {
            return false;
        }

        try {
            if (audioRecorder.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                available = false;
            }

            audioRecorder.startRecording();

            if (audioRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                audioRecorder.stop();
                available = false;
            }

        } finally {
            audioRecorder.release();
        }

        return available;
    }

    public void startRecord(final String savePath) {
        mCodec = new SpeexLib();
        mRecorder = getAudioRecorder();
        if (mRecorder == null) {
            Toast.makeText(mContext, "AudioRecoder is not initialized!!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The period is in frames, so 16000 gives one notification per second; the listener only
        // logs.
        mRecorder.setPositionNotificationPeriod(RECORDER_SAMPLERATE);
        mRecorder.setRecordPositionUpdateListener(new AudioRecord.OnRecordPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioRecord recorder) {
                android.util.Log.d("AUDIO-RECORDING", "onMarkerReached");
            }
            @Override
            public void onPeriodicNotification(AudioRecord recorder) {
                android.util.Log.d("AUDIO-RECORDING", "onPeriodicNotification");
            }
        });

        if (mRecorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
            Toast.makeText(mContext, "AudioRecoder is not initialized!!", Toast.LENGTH_SHORT).show();
        } else {
            // Built on the thread calling startRecord, so onUpdateRecordTime and onUpdateEffect
            // run there, not on the worker; arg1 is loudness, arg2 elapsed hundredths of a second.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    final int effect = msg.arg1;
                    if(null != mCallback){
                        mCallback.onUpdateRecordTime(msg.arg2);
                    }

                    if(null != mCallback){
                        mCallback.onUpdateEffect(effect);
                    }

                    Log.d("VoiceRecorder", "effect = " + effect);
                    Log.d("VoiceRecorder", "msg.arg2 = " + msg.arg2);
                }
            };

            mRecorder.startRecording();
            mIsRecording = true;
            mRecordingThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Must return before stopRecording(true) nulls mCodec, because the final
                    // encoder flush inside it still uses the codec.
                    writeAudioDataToFile(savePath);
                    stopRecording(true);
                }
            }, "AudioRecorder Thread");
            mRecordingThread.start();
        }
    }

    private void writeAudioDataToFile(String savePath) {
        FileOutputStream os = null;

        String filePath = savePath;
        byte[] usbSpeexData;
        byte[] recording = null;

        try {
            os = new FileOutputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mIsRecording = false;
            return;
        }

        long lPcmSizeCur = 0;
        int nRead = 0;
        // Keeps reading after mIsRecording drops while the last read returned data, draining audio
        // still buffered after stop().
        while (mIsRecording || nRead > 0) {
            recording = new byte[mBufferElementSize];
            nRead = mRecorder.read(recording, 0, mBufferElementSize);

            if(nRead > 0){
                lPcmSizeCur += nRead;
                android.util.Log.d("AudioRecorder Thread", "mIsRecording = " + mIsRecording + " length =  " + nRead);
                usbSpeexData = mCodec.encodeToSpeex(recording, recording.length, false);

                if (usbSpeexData != null) {
                    if (null != mCallback && !mbResumeCallback) {
                        mbResumeCallback = true;
                        mCallback.onResumeRecorder();
                    }
                    Message m = new Message();
                    m.arg1 = calculateVoiceStrength(recording);
                    // 32000 bytes of PCM is one second, so after 64000 bytes arg2 = 100 × 64000 /
                    // 32000 = 200.
                    m.arg2 = (int) ((100 * lPcmSizeCur) / (RECORDER_SAMPLERATE * 2) );
                    m.what = 0;

                    mHandler.sendMessage(m);

                    try {
                        Log.d("VoiceRecorderTest", "write!!");
                        // With mMaxRecordMin = 5, nMin reaches 5 at arg2 = 30000, after 9,600,000
                        // bytes (300 s), and that chunk is not written.
                        int nSec = m.arg2 / 100;
                        int nMin = nSec / 60;
                        // Stop once the maximum recording time is reached
                        if( nMin < mMaxRecordMin ) {
                                os.write(usbSpeexData, 0, usbSpeexData.length);
                        }else{
                            // The recorder is released under the lock so the delayed stop() in
                            // stopRecord finds null; onRecordTimeOver runs on the worker thread,
                            // not through the Handler.
                            mIsRecording = false;
                            synchronized (this) {
                                mRecorder.release();
                                mRecorder = null;
                            }
                            if(null != mCallback){
                                mCallback.onRecordTimeOver();
                            }
                            break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        try {
            // One more encoder call with no input and the final flag set; any bytes returned are
            // appended before closing.
            usbSpeexData = mCodec.encodeToSpeex(null, 0, true);
            if (usbSpeexData != null) {
                if ( usbSpeexData.length > 0 ) {
                    os.write(usbSpeexData, 0, usbSpeexData.length);
                }
            }
            Log.d("VoiceRecorderTest", "end buffer close");
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            Log.d("VoiceRecorderTest", "end close");
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Root-mean-square of the native-order 16-bit samples: 800 samples of ±1000 give sum
     * 800,000,000, divided by 800 and square-rooted gives 1000. An empty array gives 0.
     */
    private int calculateVoiceStrength(byte[] data)
    {
        double sum = 0;
        int MaxAmplitude = 0;
        int nBufferReadSize = data.length;
        ByteBuffer byteBuf = ByteBuffer.wrap(data);

        byteBuf.order(ByteOrder.nativeOrder());
        for (int i = 0; i < nBufferReadSize; i += 2)
        {
            short sh = byteArrayToShort(byteBuf, i);
            sum += sh * sh;
        }

        if (nBufferReadSize > 0)
        {
            double amplitude = sum / (nBufferReadSize / 2); // two bytes per 16-bit sample
            MaxAmplitude = (int)Math.sqrt(amplitude);
        }

        return MaxAmplitude;
    }

    public short byteArrayToShort(ByteBuffer buf, int Literal)
    {
        return buf.getShort(Literal);
    }

    /**
     * Leaves mIsRecording set, so the worker loop keeps running; resumeRecording restarts this
     * same recorder.
     */
    public void pauseRecording(){
        if( null != mRecorder ){
            mRecorder.stop();
        }
    }

    public void resumeRecording(){
        Log.d("AudioRecorder Test", "resumeRecording");
        if( null != mRecorder ){
            mRecorder.startRecording();
            mbResumeCallback = false;
        }
    }

    /**
     * With init false and a live recorder it only clears the flag and stops capture; otherwise it
     * releases and nulls the recorder under the lock and drops the thread and codec. The worker
     * passes true.
     */
    private void stopRecording(boolean init) {
        android.util.Log.d("AudioRecorder Test", "stopRecording");
        if (null != mRecorder && init != true) {
            android.util.Log.d("AUDIO-RECORDING", "Recorder Try Stop");
            mIsRecording = false;
            android.util.Log.d("AUDIO-RECORDING", "Recorder Stop");
            mRecorder.stop();

        } else {
            android.util.Log.d("AUDIO-RECORDING", "Recorder Released");
            synchronized (this) {
                if (null != mRecorder) {
                    mRecorder.release();
                }
                mRecorder = null;
            }
            mRecordingThread = null;

            if (null != mCodec) {
                mCodec = null;
            }
        }
    }


    /**
     * After one second on a Handler bound to the calling thread, clears the flag and stops
     * capture; the worker then drains, finishes the file and releases the recorder.
     */
    public void stopRecord() {
        Handler delay = new Handler();
        delay.postDelayed(new Runnable() {

            @Override
            public void run() {
                mIsRecording = false;
                synchronized (VoiceRecorder.this) {
                    if ( mRecorder != null) {
                        mRecorder.stop();
                    }
                }
            }
        }, 1000);
    }

    public boolean isRecording(){
        return mIsRecording;
    }

    /**
     * onUpdateRecordTime and onUpdateEffect arrive through the Handler; onResumeRecorder and
     * onRecordTimeOver are called straight from the worker thread.
     */
    public interface VoiceRecorderCallback {
        void onUpdateRecordTime(int nTime);
        void onUpdateEffect(int effect);
        void onResumeRecorder();
        void onRecordTimeOver();
    }
}
