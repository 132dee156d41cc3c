/*
 * Checks the whole update path under Robolectric: the activity's alarm, the broadcast to
 * MyReceiver, the background fetch from a local WeatherServer, and the ForegroundEnablingService
 * that shows the result. Each test starts the server on a free port and points AppGlobals.BASE_URL
 * at it. runUpdate drives the main looper and the AsyncTask serial executor until the update is
 * done, then returns the foreground notification.
 */
package com.telnono.local.weather.network.notification;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;

import com.telnono.local.weather.network.activity.MainActivity;
import com.telnono.local.weather.network.globals.AppGlobals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import weather.WeatherServer;

/** The start, the weather update and its ongoing notification, with the weather stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
public class WeatherUpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WeatherServer server;

    @Before
    public void setUp() throws Exception {
        server = new WeatherServer(0);
        // BASE_URL is static, so every test must set it again before an update runs.
        AppGlobals.BASE_URL = "http://localhost:" + server.port() + "/";
        // Granting the permission lets getLastKnownLocation answer instead of throwing.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startSchedulesTheUpdateThatPostsTheWeatherOfThePlace() throws Exception {
        // The nearest place in the server's table to 38.7, -9.1 is Lisbon, at 38.72, -9.14.
        locate(38.7, -9.1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The first trigger is the moment of creation, so it is already due.
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis());
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
        // Firing the alarm's PendingIntent queues the broadcast to MyReceiver.
        alarm.operation.send();
        Notification note = runUpdate();
        assertEquals("Lisbon", note.extras.getString(Notification.EXTRA_TITLE));
        // The server sends 21.5, which getDouble reads back and Java prints as 21.5.
        assertEquals("21.5°C Sunny", note.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void updateNamesTheNearestPlaceOnTheRegisteredChannel() throws Exception {
        // Oslo is nearest: 0.91 degrees of latitude and 0.25 of longitude, scaled by cos 59°, give
        // a distance of about 0.92, far below the other places.
        locate(59.0, 11.0);
        app.sendBroadcast(new Intent(app, MyReceiver.class));
        Notification note = runUpdate();
        assertEquals("Oslo", note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MyReceiver.ANDROID_CHANNEL_NAME, app.getSystemService(NotificationManager.class)
                .getNotificationChannel(note.getChannelId()).getName());
        assertEquals(MyReceiver.ANDROID_CHANNEL_ID, note.getChannelId());
    }

    @Test
    public void noLocationOrNoServiceGivesNoNotification() throws Exception {
        // No location is set yet, so the task returns null before it makes any request.
        app.sendBroadcast(new Intent(app, MyReceiver.class));
        assertNull(runUpdate());
        locate(38.7, -9.1);
        // With the server stopped, the connection is refused and the failure ends as null.
        server.stop();
        app.sendBroadcast(new Intent(app, MyReceiver.class));
        assertNull(runUpdate());
    }

    @Test
    public void laterStartReplacesTheOngoingNotificationAndARestartWithNoneStops() {
        ForegroundEnablingService service = Robolectric.buildService(ForegroundEnablingService.class).create().get();
        for (String city : new String[]{"Lisbon", "Oslo"}) {
            Intent start = new Intent(service, ForegroundEnablingService.class)
                    .putExtra("note", new Notification.Builder(service, MyReceiver.ANDROID_CHANNEL_ID).setContentTitle(city).build());
            assertEquals(Service.START_STICKY, service.onStartCommand(start, 0, 1));
        }
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        // Both starts post under OGID, so the Oslo notification replaces the Lisbon one instead of
        // adding a second.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getNotification(AppGlobals.OGID);
        assertEquals("Oslo", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Notification.FLAG_ONGOING_EVENT, shown.flags & Notification.FLAG_ONGOING_EVENT);
        assertNull(service.onBind(new Intent()));
        // A null intent is what Android passes when it restarts a sticky service. With no
        // notification to show, the service stops itself.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 2));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private void locate(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(location.getProvider(), location);
    }

    /** Delivers the broadcast and waits for its update; returns the started service's notification, or null. */
    private Notification runUpdate() throws InterruptedException {
        // Delivers the queued broadcast on the paused main looper.
        shadowOf(getMainLooper()).idle();
        CountDownLatch updated = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time, in order, so this marker runs only after the
        // update queued before it has finished its background step.
        AsyncTask.SERIAL_EXECUTOR.execute(updated::countDown);
        assertTrue(updated.await(10, TimeUnit.SECONDS));
        // Runs onPostExecute, which AsyncTask posts back to the main looper.
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        // No started service means the update posted nothing.
        if (started == null) return null;
        ForegroundEnablingService service =
                Robolectric.buildService(ForegroundEnablingService.class, started).create().startCommand(0, 1).get();
        return shadowOf(service).getLastForegroundNotification();
    }
}
