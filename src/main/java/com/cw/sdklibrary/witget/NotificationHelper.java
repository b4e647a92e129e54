/*
 * Builds and posts a status-bar notification from a lazily created singleton bound to the SDK's
 * application context. The constructor registers a notification channel on Android 8.0+ and
 * prepares one shared Notification.Builder and one custom RemoteViews layout. Callers chain the
 * setters, each of which returns the singleton, and finish with show(). show() fills the layout
 * with the progress, title, description, icon and current HH:mm time, then posts the result under
 * notificationId. The builder and views are reused, so each show() keeps settings from earlier
 * calls.
 */
package com.cw.sdklibrary.witget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.base.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通知栏单例工具类
 * 支持8.0及以上
 */
public class NotificationHelper {
  /**
   * Created on the first getInstance() call and kept in a static field, so setter values persist
   * across every caller.
   */
  private static NotificationHelper instance;
  private Context context;
  /**
   * Applied by the custom-layout branch of show() only; the pre-Jelly Bean branch always uses
   * PRIORITY_DEFAULT.
   */
  private int priority;
  private String channelId;
  private String channelDescription;
  private String channelName;
  private String title;
  private String description;
  private int progress;
  /**
   * The id passed to notify(); posting twice with the same id updates one entry rather than adding
   * a second.
   */
  private int notificationId = 1;
  /**
   * Shared across show() calls, so flags such as auto-cancel and the channel id set once stay in
   * effect.
   */
  private Notification.Builder builder;
  private RemoteViews remoteViews;
  private NotificationManager notificationManager;

  /**
   * CWJSDK.app must already be set before the first getInstance(), or reading its context fails
   * here.
   */
  private NotificationHelper() {
    this.context = CWJSDK.app.getApplicationContext();
    priority = android.app.Notification.PRIORITY_HIGH;
    channelId = "default";
    channelDescription = "";
    channelName = "优惠喵";
    title = "";
    description = "";
    progress = 0;
    builder = new android.app.Notification.Builder(context.getApplicationContext());
    // 获取系统通知管理器
    notificationManager = (NotificationManager) context.getSystemService(
      Context.NOTIFICATION_SERVICE);
    // 因为从Android 8.0开始，通知栏显示通知必须要有通知渠道
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // High importance under the fixed id "default"; the sound is cleared on the next line so
      // that high importance does not make each update audible.
      NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName,
        NotificationManager.IMPORTANCE_HIGH);
      // 设置渠道描述
      notificationChannel.setDescription(channelDescription);
      notificationChannel.setSound(null, null);//记得要去掉，不然每次弹出通知都有声音。
      // 创建通知渠道
      notificationManager.createNotificationChannel(notificationChannel);
      builder.setChannelId(channelId);
    }
    // 获取通知栏自定义样式
    remoteViews = new RemoteViews(context.getPackageName(), R.layout.cwsdk_layout_notification);
  }

  /**
   * Lazy creation with no locking; every later call returns the same object and therefore its
   * current field values.
   */
  public static NotificationHelper getInstance() {
    if (instance == null) {
      instance = new NotificationHelper();
    }
    return instance;
  }

  /**
   * 通知等级，默认为1
   * @param priority
   * @return
   */
  public NotificationHelper setPriority(int priority) {
    this.priority = priority;
    return instance;
  }

  public NotificationHelper setNotificationId(int notificationId) {
    this.notificationId = notificationId;
    return instance;
  }

  /**
   * 通知进度
   * @param progress
   * @return
   */
  public NotificationHelper setProgress(int progress) {
    // Drawn against a fixed maximum of 100 in show(), so values are expected in 0..100; 45 fills
    // 45% of the bar.
    this.progress = progress;
    return instance;
  }

  /**
   * 通知标题
   * @param title
   * @return
   */
  public NotificationHelper setTitle(String title) {
    this.title = title;
    return instance;
  }

  /**
   * 通知描述
   * @param description
   * @return
   */
  public NotificationHelper setDescription(String description) {
    this.description = description;
    return instance;
  }

  /**
   * 显示通知
   */
  public NotificationHelper show() {
    android.app.Notification notification = null;
    // API 16+ takes the custom RemoteViews path, while older versions take the NotificationCompat
    // path without the layout or progress.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      // 设置进度
      remoteViews.setProgressBar(R.id.notification_progress, 100, progress, false);
      // 通知标题
      remoteViews.setTextViewText(R.id.notification_title, title);
      // 通知描述
      remoteViews.setTextViewText(R.id.notification_description, description);
      // 通知大图标
      remoteViews.setImageViewResource(R.id.notification_big_image, getIconRes());
      Date date = new Date(System.currentTimeMillis());
      // 24-hour clock with no seconds, in the device's default time zone; 14:05 shows as "14:05".
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
      remoteViews.setTextViewText(R.id.notification_time, simpleDateFormat.format(date));
      // Any exception from attaching the layout is only logged, and the builder still goes on to
      // build the notification.
      try {
        builder.setContent(remoteViews);
      } catch (Exception e) {
        Log.d("Exception ", e.getMessage());
      }
      // Decodes the icon bitmap again on each show(); the same resource also serves as the small
      // icon and the layout image.
      builder.setLargeIcon(BitmapFactory.decodeResource(context.getApplicationContext().getResources(),getIconRes()));
      builder.setSmallIcon(getIconRes());
      // 设置时间
      builder.setWhen(System.currentTimeMillis());
      // 点击通知栏，自动消失
      builder.setAutoCancel(true);
      builder.setPriority(priority);
      notification = builder.build();
    } else {
      // This local builder shadows the field, so nothing configured on the shared builder reaches
      // this branch; the priority and progress fields are ignored here.
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
      notification = builder.setContentTitle(title)
        .setContentText(description)
        .setContentIntent(createContentIntent(16))
        .setWhen(System.currentTimeMillis())
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setOngoing(false)
        .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        .setSmallIcon(getIconRes()).build();
    }
    // The same id (1 unless set) replaces the previous notification instead of adding another.
    notificationManager.notify(notificationId, notification);
    return instance;
  }

  /**
   * Picks the alternate logo when the configured currency name contains 钻石, and the default logo
   * otherwise.
   */
  private int getIconRes() {
    if (AppConfig.getCurrencyName().contains("钻石")) {
      return R.mipmap.logo_yydr;
    }
    return R.mipmap.logo;
  }

  /**
   * Wraps an empty Intent with request code 1; the flags argument is passed through unchanged.
   */
  private PendingIntent createContentIntent(int flags) {
    return PendingIntent.getActivity(context, 1, new Intent(), flags);
  }
}
