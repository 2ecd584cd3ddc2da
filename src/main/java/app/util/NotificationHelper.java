/*
 * Builds and posts one ongoing notification whose icon depends on a numeric type and whose tap
 * opens the splash activity with that type. From API 23 it uses the compat builder on a fixed
 * channel, and on API 26 and above it creates that channel first. Older devices use the framework
 * builder. The notification is marked non-clearable and is also returned to the caller.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.SplashScreenActivity;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;

public final class NotificationHelper {
    /**
     * Shared static state that holds the icon chosen by the most recent call.
     */
    public static int notificationIcon;

    public static Notification showNotification(String text, int notificationType) {

        // Types 0, 1 and 2 each pick their own icon; any other value, such as -1 or 3, falls back
        // to the system warning icon.
        switch (notificationType) {
            case 0:
                notificationIcon = R.drawable.ic_shield_notification_phone_shield_protection;
                break;
            case 1:
                notificationIcon = R.drawable.ic_phone_block_call_white_24;
                break;
            case 2:
                notificationIcon = R.drawable.ic_new_message_24;
                break;
            default:
                notificationIcon = android.R.drawable.stat_sys_warning;
                break;
        }

        Intent notificationIntent = new Intent(App.getInstance(), SplashScreenActivity.class);
        notificationIntent.putExtra("flag_clear", true);
        // The type travels as the mode extra. NEW_TASK together with CLEAR_TASK starts the
        // activity in a fresh task that replaces any existing one.
        notificationIntent.putExtra("mode", notificationType);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single pending intent, so each call
        // overwrites its extras with the latest mode.
        PendingIntent pendingIntent = PendingIntent.getActivity(App.getInstance(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Channels exist only from API 26; creating a channel with an id that already exists
            // does not add a second one, so this is repeated on every call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = App.getInstance().getString(R.string.app_name);
                NotificationChannel mChannel = new NotificationChannel("com.ua.service-kubik.Zlodiy.net_001", name, NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager notificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(mChannel);
            }

            // This channel id must match the one created above, or the notification is not shown
            // on API 26 and newer.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getInstance(), "com.ua.service-kubik.Zlodiy.net_001");
            builder.setContentIntent(pendingIntent);
            builder.setSmallIcon(notificationIcon);
            builder.setLargeIcon((Bitmap) null);
            // title, text and ticker
            builder.setContentTitle(getAppName());
            builder.setContentText(text);
            builder.setTicker(getAppName());
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setShowWhen(true);

            // big text style, linked to the builder in both directions
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(text);
            builder.setStyle(bigTextStyle);
            builder.setColor(App.getInstance().getResources().getColor(R.color.colorBlack));
            builder.setOnlyAlertOnce(true);

            notification = builder.build();
        } else {
            Notification.Builder builder = new Notification.Builder(App.getInstance());
            builder
                    .setSmallIcon(notificationIcon)
                    .setLargeIcon((Bitmap) null)
                    .setContentTitle(getAppName())
                    .setContentText(text)
                    .setStyle(new Notification.BigTextStyle().bigText(text));
            // Inside this branch, which runs below API 23, these setters are reached only on API
            // 21 and 22, the levels that provide them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    builder
                            .setVisibility(Notification.VISIBILITY_PUBLIC)
                            .setColor(App.getInstance().getResources().getColor(R.color.colorBlack))
                            .setOnlyAlertOnce(true);
                }
            }
            notification = builder.build();
        }

        // FLAG_NO_CLEAR keeps the notification from being removed by a clear-all action.
        notification.flags |= Notification.FLAG_NO_CLEAR;

        NotificationManager notificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // With the fixed id 1, each call replaces the notification already shown instead of adding
        // another.
        notificationManager.notify(1, notification);

        return notification;
    }

    /**
     * Reads the app_name string resource each time it is called.
     */
    public static String getAppName() {
        return App.getInstance().getResources().getString(R.string.app_name);
    }
}
