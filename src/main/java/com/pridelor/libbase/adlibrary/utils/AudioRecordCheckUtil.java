package com.pridelor.libbase.adlibrary.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.media.MediaRecorder;
import android.os.Build;

import com.pridelor.libbase.qlog.QLog;

import java.util.List;

//录音检测判断
public class AudioRecordCheckUtil {
    private static final String logTag = "AudioRecordCheckUtilTAG";
    public static boolean isRecordingActive(Context context) {
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager == null) {
                    return false;
                }
                List<AudioRecordingConfiguration> configurations = audioManager.getActiveRecordingConfigurations();
                if (configurations != null && !configurations.isEmpty()) {
                    //语音识别和语音通话的录音来源不算作录音
                    for (AudioRecordingConfiguration config : configurations) {
                        int audioSource = config.getClientAudioSource();
                        QLog.debug(logTag,"audioSource : "+audioSource);
                        if (audioSource == MediaRecorder.AudioSource.VOICE_RECOGNITION||audioSource == MediaRecorder.AudioSource.VOICE_COMMUNICATION) {
                                continue;
                        }
                        return true;
                    }
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return  false;
    }
}
