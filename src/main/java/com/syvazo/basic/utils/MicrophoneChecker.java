/*
 * Checks whether the microphone can record. It finds the first AudioRecord configuration that
 * initializes, starts it, confirms it reports the recording state, then stops and releases it.
 * createAvailableRecorder hands the initialized recorder to its caller, which then owns it and
 * must release it, as isMicrophoneAvailable does.
 */
package com.syvazo.basic.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public final class MicrophoneChecker {
    public final static MicrophoneChecker instance = new MicrophoneChecker();
    /**
     * Tried lowest first; the rate loop is the outermost, so every encoding and channel choice is
     * tried at 8000 before 11025.
     */
    public final static int[] sampleRates = new int[]{8000, 11025, 22050, 44100};

    public static final boolean isMicrophoneAvailable() {

        boolean available = false;

        AudioRecord mRecord = instance.createAvailableRecorder();

        if (mRecord != null) {
            // 开始录制并检测麦克风是否可用
            try {
                mRecord.startRecording();
                available = true;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                available = false;
            }

            // Not throwing is not enough: availability also requires the recorder to report
            // RECORDSTATE_RECORDING.
            available = available && (mRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING);

            // Stop and release run whether or not recording started, so the recorder's resources
            // are freed either way.
            mRecord.stop();
            mRecord.release();

        }

        return available;
    }

    // 依次尝试采样率、编码和声道的组合，返回第一个初始化成功的录音器，找不到则返回null
    public final AudioRecord createAvailableRecorder() {
        // Makes up to 4 rates × 2 encodings × 2 channel layouts = 16 attempts, 8-bit before 16-bit
        // and mono before stereo. A recorder that fails to initialize is released before the next
        // attempt, and an exception in any attempt just moves on to the next combination.
        for (int sampleRate : sampleRates) {

            for (int encodingBitrate : new int[]{AudioFormat.ENCODING_PCM_8BIT, AudioFormat.ENCODING_PCM_16BIT}) {
                for (int channelConfig : new int[]{AudioFormat.CHANNEL_IN_MONO, AudioFormat.CHANNEL_IN_STEREO}) {
                    try {
                        int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRate, channelConfig, encodingBitrate);

                        if (bufferSizeInBytes == AudioRecord.ERROR_BAD_VALUE) {
                            continue;
                        }

                        AudioRecord mRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate, channelConfig, encodingBitrate, bufferSizeInBytes);
                        if (mRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                            // 录音器初始化成功
                            return mRecord;
                        }
                        mRecord.release();

                    } catch (Exception ignore) {
                    }

                }

            }
        }

        return null;
    }
}
