/*
 * Reads the task, date, time and id from the broadcast's extras, then posts a high-importance
 * notification built from them. Because the id is used as the notification id, a later alarm with
 * the same id replaces the earlier notice.
 */
package app.midemex.dailymanager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Fires at a task's alarm and posts its notification, under the task's alarm id. A tap opens the
 * task list.
 */
public class Alarmreceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String task = intent.getStringExtra("tasktodo");
        String time = intent.getStringExtra("timeoftask");
        String date = intent.getStringExtra("dateoftask");
        // An intent without "id" falls back to 0, so such alarms share one notification slot.
        int id = intent.getIntExtra("id", 0);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Creating "tasks" again on each alarm leaves an
        // existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("tasks", "Tasks", NotificationManager.IMPORTANCE_HIGH));
        }
        // The id as request code keeps one PendingIntent per task, and FLAG_UPDATE_CURRENT
        // refreshes an existing one.
        PendingIntent open = PendingIntent.getActivity(context, id, new Intent(context, todolist.class), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "tasks")
                .setSmallIcon(R.drawable.alarm_icon)
                .setContentTitle("Task")
                .setContentText(task)
                .setSubText(date + "  " + time)
                .setContentIntent(open)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
