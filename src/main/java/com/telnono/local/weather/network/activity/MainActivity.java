/*
 * Starts the hourly weather update: creating the activity sets a repeating alarm that broadcasts
 * to MyReceiver, then asks for coarse location, without which the update finds no place and posts
 * nothing.
 */
package com.telnono.local.weather.network.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.telnono.local.weather.network.notification.MyReceiver;

public class MainActivity extends Activity {
    /**
     * Creating the activity again replaces the alarm instead of adding one, because the same
     * intent and request code 0 match the existing PendingIntent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The weather update repeats hourly, the first broadcast to MyReceiver at once.
        PendingIntent update = PendingIntent.getBroadcast(this, 0, new Intent(this, MyReceiver.class),
                PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(), AlarmManager.INTERVAL_HOUR, update);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
    }
}
