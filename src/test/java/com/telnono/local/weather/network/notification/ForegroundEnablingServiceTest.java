package com.telnono.local.weather.network.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.telnono.local.weather.network.globals.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForegroundEnablingServiceTest {
    @Test
    public void laterStartReplacesTheOngoingNotification() {
        ForegroundEnablingService service = Robolectric.buildService(ForegroundEnablingService.class).create().get();
        for (String city : new String[]{"Lisbon", "Oslo"}) {
            Intent start = new Intent(service, ForegroundEnablingService.class)
                    .putExtra("note", new Notification.Builder(service, MyReceiver.ANDROID_CHANNEL_ID).setContentTitle(city).build());
            assertEquals(Service.START_STICKY, service.onStartCommand(start, 0, 1));
        }
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getNotification(AppGlobals.OGID);
        assertEquals("Oslo", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(Notification.FLAG_ONGOING_EVENT, shown.flags & Notification.FLAG_ONGOING_EVENT);
        assertEquals(AppGlobals.OGID, shadowOf(service).getLastForegroundNotificationId());
        assertNull(service.onBind(new Intent()));
    }
}
