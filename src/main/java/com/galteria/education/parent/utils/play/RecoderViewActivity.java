/*
 * Records video while the shutter button is held, then lets the user send or discard the clip.
 * Touch down starts recording in MovieRecorderView. Touch up either discards a clip that is too
 * short, or stops recording and shows the send layout, which the recorder's finish callback also
 * shows. Sending returns the file path in the "videofile" extra with RESULT_OK; cancelling deletes
 * the file and returns to the recording layout.
 */
package com.galteria.education.parent.utils.play;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galteria.education.parent.R;

/**
 * 视频录制界面
 */
public class RecoderViewActivity extends Activity {

	private MovieRecorderView mRecorderView;
	private Button mShutter;
	private LinearLayout videoSendLayout;
	private Button sendButton;
	private Button sendCancleButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recoder);

		mRecorderView = (MovieRecorderView) findViewById(R.id.movieRecorderView);
		mShutter = (Button) findViewById(R.id.shoot_button);
		videoSendLayout = (LinearLayout) findViewById(R.id.videoSendLayout);
		sendButton = (Button) findViewById(R.id.sendButton);
		sendButton.setOnClickListener(onClickListener);
		sendCancleButton = (Button) findViewById(R.id.sendCancleButton);
		sendCancleButton.setOnClickListener(onClickListener);

		mShutter.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mRecorderView.startRecording();
					mShutter.setBackgroundResource(R.drawable.recording_shutter_hl);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					// A time count of 2 or less is too short: recording is stopped if it is still
					// running, the progress is reset and the file is deleted, and the shutter
					// stays visible for another try.
					if(mRecorderView.getTimeCount()<=2){   				// 如果录制时间太短。不能保存视频
						if(mRecorderView.mIsRecording){
							mRecorderView.stopRecording();
						}

						mShutter.setBackgroundResource(R.drawable.recording_shutter);
						mRecorderView.resetProgress();
						if(mRecorderView.getmVecordFile()!=null){
							mRecorderView.getmVecordFile().delete();
						}
						Toast.makeText(RecoderViewActivity.this, "视频录制时间太短~", Toast.LENGTH_SHORT).show();
					}else{
						mRecorderView.stopRecording();
						mShutter.setBackgroundResource(R.drawable.recording_shutter);
						showSendView();
					}

				}
				// Consuming every event keeps the touch stream coming to this listener, so the
				// ACTION_UP that follows ACTION_DOWN is delivered here.
				return true;
			}
		});

		mRecorderView.setOnRecordFinishListener(new MovieRecorderView.OnRecordFinishListener() {
			@Override
			public void onRecordFinish() {
				mShutter.setBackgroundResource(R.drawable.recording_shutter);
				showSendView();
			}
		});
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.sendButton:		// 确定
					Log.e("tag","----------------------over");
					Intent data = new Intent();
					// Assumes a recorded file exists; its path goes back to the caller under
					// "videofile".
					data.putExtra("videofile",mRecorderView.getmVecordFile().getPath());
					setResult(RESULT_OK, data);
					finish();
					break;
				case R.id.sendCancleButton:
					showRecodeView();
					if(mRecorderView.getmVecordFile() != null){
						mRecorderView.getmVecordFile().delete();
					}
					break;
			}

		}
	};

	// 显示发送布局和隐藏录制布局
	private void showSendView(){
		videoSendLayout.setVisibility(View.VISIBLE);
		mShutter.setVisibility(View.GONE);
		mRecorderView.setRecoderViewInVisiable();
	}

	private void showRecodeView(){
		videoSendLayout.setVisibility(View.GONE);
		mShutter.setVisibility(View.VISIBLE);
		mRecorderView.setRecoderViewVisiable();
		mRecorderView.resetProgress();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops an active recording before releasing the camera.
		if(mRecorderView.mIsRecording){
			mRecorderView.stopRecording();
		}
		mRecorderView.stopCamera();
	}

	/**
	 * Takes the View parameter that click handlers receive, so a view's click can close this
	 * screen.
	 */
	public void finish(View v) {
		finish();
	}

}
