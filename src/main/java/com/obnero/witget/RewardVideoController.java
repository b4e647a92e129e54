/*
 * Singleton that drives a reward video through creation, loading and playback. createRewardVideo
 * stores the app listener and a new RewardVideo. loadVideo stores the activity and runs
 * RewardVideoLoadRunnable on the AdManager executor, with a RewardVideoForwarder wrapping this
 * controller. playVideo checks the downloaded file and starts AActivity for the reward video. show
 * delegates to the stored RewardVideo, so createRewardVideo must run before show.
 */
package com.obnero.witget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obnero.listener.RewardVideoListener;
import com.obnero.task.DownloadStorage;
import com.obnero.ui.AActivity;
import com.obnero.util.ActivityUtil;

import java.io.File;

public final class RewardVideoController {
    public RewardVideoListener listener;
    private Context context;
    private Activity activity;
    private RewardVideo rewardVideo;

    private RewardVideoController(Context context)
    {
        this.context    = context;
    }
    private static RewardVideoController instance;

    public  static synchronized RewardVideoController getInstance()
    {
        if(instance == null) {
            // The context is taken from the AdManager singleton on the first call, so AdManager
            // must already hold a context by then.
            instance = new RewardVideoController(AdManager.getInstance(null).context);
        }
        return instance;
    }

    public  void    show() {
        rewardVideo.show();
    }

    /**
     * 加载奖励视频
     * @param activity  上下文
     * @param video     奖励视频
     */
    public  void    loadVideo(Activity activity, RewardVideo video) {
        this.activity   = activity;
        RewardVideoListener listener = new RewardVideoForwarder(this);
        // The load worker gets the current top activity, not the one passed in; with no top
        // activity, the error goes straight to the forwarder and nothing is queued.
        Activity a = ActivityUtil.getTopActivity();
        if (a == null) {
            listener.onError("activity 为空");
        } else {
            AdManager.getInstance(null).getExecutor().execute(new RewardVideoLoadRunnable(video, listener, a));
        }
    }

    /**
     * 创建RewardVideo实例
     * @param listener  RewardVideoListener监听
     * @return          RewardVideo实例
     */
    public  RewardVideo createRewardVideo(RewardVideoListener listener) {
        this.listener = listener;
        rewardVideo = new RewardVideo();
        return rewardVideo;
    }

    /**
     * 播放奖励视频
     * @param video     RewardVideo实例
     */
    public  void playVideo(RewardVideo video) {
        // The file check always runs before playback. The error is reported only when a listener
        // is set.
        if (video.videoBean == null
                    || TextUtils.isEmpty(DownloadStorage.getHashedFile(video.videoBean.getPlayUrl()).getAbsolutePath())
                    || !new File(DownloadStorage.getHashedFile(video.videoBean.getPlayUrl()).getAbsolutePath()).exists()) {
            if (listener != null) {
                listener.onError("视频文件未成功下载");
            }
            return;
        }
        // Falls back to the top activity when loadVideo has not stored one.
        Activity activity = this.activity;
        if (activity == null) {
            activity = ActivityUtil.getTopActivity();
        }
        if (activity == null) {
            if (listener != null) {
                listener.onError("activity为空");
            }
        } else {
            // The activity is used only to turn off the transition animation. The new screen is
            // started from the stored context, and FLAG_ACTIVITY_NEW_TASK is required when that
            // context is not an activity.
            activity.overridePendingTransition(0, 0);
            Intent intent = new Intent(context, AActivity.class);
            intent.putExtra("type", AActivity.TYPE_REWARD_VEDIO);
            intent.putExtra("rewardVideo", video);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
