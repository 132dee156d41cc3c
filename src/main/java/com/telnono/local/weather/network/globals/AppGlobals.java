/*
 * Holds shared constants and the weather update task. getMapDataAsync reads the last network
 * location in the background, asks the service first for the nearest place and then for that
 * place's conditions, and builds a notification from both. On the main thread it then starts
 * ForegroundEnablingService with that notification as the "note" extra. BASE_URL is static and can
 * be changed, so it must be set before a task runs.
 */
package com.telnono.local.weather.network.globals;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.telnono.local.weather.network.notification.ForegroundEnablingService;
import com.telnono.local.weather.network.notification.MyReceiver;

import org.json.JSONObject;

public class AppGlobals {
    /** Id of the one ongoing weather notification. */
    public static final int OGID = 1001;
    /** The weather service's base URL; by default the stand-in on this machine (stubs/weather). */
    public static String BASE_URL = "http://localhost:8080/";

    /**
     * Fetches the weather of the device's last known place and hands its notification to
     * ForegroundEnablingService. With no location, or no good answer, nothing is posted.
     */
    public static class getMapDataAsync extends AsyncTask<Void, Void, Notification> {
        private final Context context;

        /** mode: how the fetch was asked for; "normal" is the periodic update. */
        public getMapDataAsync(Context context, String mode) {
            this.context = context;
        }

        @Override
        protected Notification doInBackground(Void... params) {
            try {
                // Only the cached fix is read. Without the coarse location permission this throws
                // a SecurityException, which the catch below turns into null.
                Location location = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location == null) return null;
                WebServiceOperations wso = new WebServiceOperations(context);
                // Double.toString writes the coordinates, so 38.7 and -9.1 give lat=38.7&lon=-9.1,
                // and very small values come out in exponent form, as 1.0E-4.
                JSONObject place = new JSONObject(wso.get(BASE_URL + "locations?lat="
                        + location.getLatitude() + "&lon=" + location.getLongitude()));
                // This request needs the key from the first answer, so the two requests must run
                // in this order.
                JSONObject condition = new JSONObject(wso.get(BASE_URL + "conditions/" + place.getString("key")));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                            new NotificationChannel(MyReceiver.ANDROID_CHANNEL_ID, MyReceiver.ANDROID_CHANNEL_NAME,
                                    NotificationManager.IMPORTANCE_DEFAULT));
                }
                // With temperature 21.5 and text Sunny, the content reads 21.5°C Sunny.
                return new NotificationCompat.Builder(context, MyReceiver.ANDROID_CHANNEL_ID)
                        .setSmallIcon(android.R.drawable.ic_dialog_info)
                        .setContentTitle(place.getString("city"))
                        .setContentText(condition.getDouble("temperature") + "°C " + condition.getString("text"))
                        .build();
            } catch (Exception e) {
                // Network errors, an HTTP error status, a missing JSON field and a denied
                // permission all end here, with no notification.
                Log.e("AppGlobals", "Weather update failed: " + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Notification note) {
            if (note != null) {
                ContextCompat.startForegroundService(context,
                        new Intent(context, ForegroundEnablingService.class).putExtra("note", note));
            }
        }
    }
}
