package com.telnono.local.weather.network.notification;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.telnono.local.weather.network.globals.AppGlobals;

public class ForegroundEnablingService extends Service {
    /**
     * Every start reuses this id, so repeated starts update one foreground notification instead of
     * adding new ones.
     */
    private static final int NOTIFICATION_ID = AppGlobals.OGID;
    Notification note;

    /**
     *  Returning START_STICKY tells the OS that it should try to recreate
     *  the service if it is ever killed because of memory requirements.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The caller must put the Notification under the "note" extra; it is posted with the
        // ongoing flag added.
        // A restart after the process was killed brings no intent, so there is nothing to post.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        note = intent.getParcelableExtra("note");
        startForeground(this, note);
        return START_STICKY;
    }

    private static void startForeground(Service service,
                                        Notification note) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(service, MyReceiver.ANDROID_CHANNEL_ID);
        }
        else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(service);
        }
                // Set before startForeground so the posted notification is marked ongoing.
                note.flags |= Notification.FLAG_ONGOING_EVENT;
                service.startForeground(NOTIFICATION_ID, note);
    }
    /**
     * Returns null: the service can only be started, not bound.
     */
    public IBinder onBind(Intent i) {
        return(null);
    }
}
