/*
 * Plays a video full screen over the stored Fire activity and, on completion or error, removes the
 * view and calls MyPlatform.pfVideoFinish. SetActivity has to run first, and all view work is
 * posted to the activity's UI thread.
 */
package com.welnoria.fire;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.hg.cylc.Fire;

public class playvideo {
	private static Fire mActivity = null;

	public static void SetActivity(Fire activity) {
		mActivity = activity;
	}

	// 全屏播放视频，播完或出错后移除并通知游戏
	public static void playVideo(final String url) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final VideoView videoView = new VideoView(mActivity);
				mActivity.addContentView(videoView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						finish(videoView);
					}
				});
				videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						finish(videoView);
						// Returning true marks the error as handled, so the completion listener
						// does not run finish a second time.
						return true;
					}
				});
				videoView.setVideoURI(Uri.parse(url));
				videoView.start();
			}
		});
	}

	private static void finish(VideoView videoView) {
		((ViewGroup) videoView.getParent()).removeView(videoView);
		MyPlatform.pfVideoFinish();
	}
}
