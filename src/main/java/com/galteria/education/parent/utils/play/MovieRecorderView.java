/*
 * Combines a camera preview and a horizontal progress bar in a vertical layout, and records video
 * with audio into a new mp4 file in the app cache directory. The camera is opened when the preview
 * surface is created and released when it is destroyed. Because of this, startRecording only
 * resets the counter before the surface exists. While recording, a runnable posted every second
 * advances the counter and the bar; at the limit it stops the recorder and notifies the listener.
 * The finished file is left for the caller to read through getmVecordFile.
 */
package com.galteria.education.parent.utils.play;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.File;

/**
 * 录像视图：上面是摄像头预览，下面是录制进度条（每秒一格）。startRecording 开始录到应用缓存目录下的
 * mp4 文件，stopRecording 停止；录满 RECORD_MAX_TIME 秒自动停止并回调 OnRecordFinishListener。
 */
public class MovieRecorderView extends LinearLayout implements SurfaceHolder.Callback {
    /** 最长录制秒数 */
    private static final int RECORD_MAX_TIME = 10;

    private SurfaceView mSurfaceView;
    private ProgressBar mProgressBar;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    /**
     * File of the latest recording; each startRecording with a camera replaces it, and nothing
     * here deletes it.
     */
    private File mVecordFile;
    /**
     * Seconds recorded, counted by mTick; it is also the progress bar's value, whose maximum is
     * RECORD_MAX_TIME.
     */
    private int mTimeCount;
    /**
     * True only between a successful recorder start and the next stopRecording.
     */
    public boolean mIsRecording;
    private OnRecordFinishListener mOnRecordFinishListener;

    /** 录制中每秒走一格，录满就停止并通知 */
    private Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Runs on the UI thread through postDelayed; e.g. with a limit of 10, the tenth tick
            // sets the progress to 10, then stops and notifies instead of posting again.
            mTimeCount++;
            mProgressBar.setProgress(mTimeCount);
            if (mTimeCount >= RECORD_MAX_TIME) {
                stopRecording();
                if (mOnRecordFinishListener != null) {
                    mOnRecordFinishListener.onRecordFinish();
                }
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    public MovieRecorderView(Context context) {
        this(context, null);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSurfaceView = new SurfaceView(context);
        // Height 0 with weight 1 lets the preview take all the height the progress bar leaves.
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(RECORD_MAX_TIME);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSurfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            // Rotates the preview by 90 degrees, matching the 90-degree orientation hint given to
            // the recorder.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            // 没有摄像头、没有权限或被占用：只预览不了，也录不了
            Log.e("MovieRecorderView", "camera: " + e);
            // Releases a camera left half set up and clears mCamera, so startRecording sees no
            // camera and returns early.
            stopCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopCamera();
    }

    /**
     * 开始录制：从 0 秒计时，文件放在应用缓存目录
     */
    public void startRecording() {
        // The counter and bar are reset even when no camera is available, so the view shows zero
        // after a start that cannot record.
        mTimeCount = 0;
        mProgressBar.setProgress(0);
        if (mCamera == null) {
            return;
        }
        // A millisecond timestamp keeps each recording's file name distinct.
        mVecordFile = new File(getContext().getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
        mMediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder can use the camera only after it is unlocked; releaseRecorder locks it
            // again.
            mCamera.unlock();
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
            // MediaRecorder needs its sources set before the output format, and the format before
            // the size, bit rate, encoders and output file. Reordering these calls makes them
            // throw.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoSize(640, 480);
            mMediaRecorder.setVideoEncodingBitRate(1024 * 1024);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOrientationHint(90);
            mMediaRecorder.setOutputFile(mVecordFile.getPath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            // 没有录音权限、参数不被支持等
            Log.e("MovieRecorderView", "record: " + e);
            // On any setup or start failure the recorder is released and the camera relocked.
            // mIsRecording stays false and no tick is scheduled.
            releaseRecorder();
            return;
        }
        mIsRecording = true;
        // The first tick fires after one second, so mTimeCount counts completed seconds.
        postDelayed(mTick, 1000);
    }

    /**
     * 停止录制（没在录时什么也不做），文件留给调用者
     */
    public void stopRecording() {
        // The pending tick is removed first, so the counter stops even when no recorder exists,
        // e.g. after a failed start.
        removeCallbacks(mTick);
        if (mMediaRecorder != null) {
            try {
                // stop throws when too little data has been recorded; the exception is only logged
                // and the recorder is still released.
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                // 刚开始就停止时没有数据可写
                Log.e("MovieRecorderView", "stop: " + e);
            }
            releaseRecorder();
        }
        mIsRecording = false;
    }

    /**
     * Called only while mMediaRecorder is non-null. It takes the camera back from the recorder by
     * locking it.
     */
    private void releaseRecorder() {
        mMediaRecorder.release();
        mMediaRecorder = null;
        if (mCamera != null) {
            mCamera.lock();
        }
    }

    /** 已录制的秒数 */
    public int getTimeCount() {
        return mTimeCount;
    }

    /** 最近一次录制的文件，还没录过时为 null */
    public File getmVecordFile() {
        return mVecordFile;
    }

    /**
     * Resets only the counter and bar; an active recording and its pending tick keep running.
     */
    public void resetProgress() {
        mTimeCount = 0;
        mProgressBar.setProgress(0);
    }

    /** 录完等待发送时隐藏进度条 */
    public void setRecoderViewInVisiable() {
        mProgressBar.setVisibility(INVISIBLE);
    }

    public void setRecoderViewVisiable() {
        mProgressBar.setVisibility(VISIBLE);
    }

    /** 关闭预览并释放摄像头 */
    public void stopCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void setOnRecordFinishListener(OnRecordFinishListener listener) {
        mOnRecordFinishListener = listener;
    }

    /** 录满最长时间时回调 */
    public interface OnRecordFinishListener {
        void onRecordFinish();
    }
}
