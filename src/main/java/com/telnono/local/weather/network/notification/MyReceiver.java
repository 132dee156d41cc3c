/*
 * Starts a background data load each time a broadcast arrives. onReceive builds a fresh
 * WebServiceOperations from the receiving context and then constructs and executes
 * AppGlobals.getMapDataAsync with that context and the mode string "normal". The receiver does not
 * read the intent, so every broadcast it gets, whatever its action, triggers the same work.
 * ANDROID_CHANNEL_ID is also the channel that ForegroundEnablingService passes to
 * Notification.Builder on Android O and later.
 */
package com.telnono.local.weather.network.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telnono.local.weather.network.activity.MainActivity;
import com.telnono.local.weather.network.globals.AppGlobals;
import com.telnono.local.weather.network.globals.WebServiceOperations;
import com.telnono.local.weather.network.model.CurrentConditionModel;
import com.telnono.local.weather.network.model.LocationLatLong;
import com.telnono.local.weather.network.model.MainHourlyDailyCurrModel;
import com.telnono.local.weather.network.model.WeatherDailymodel;
import com.telnono.local.weather.network.model.WeatherHourlyModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

    public class MyReceiver extends BroadcastReceiver {
        int MID=0;
        /**
         * Channel id shared with ForegroundEnablingService, which builds its Notification.Builder
         * against it on Android O and later.
         */
        public static final String ANDROID_CHANNEL_ID = "com.telnono.local.weather.network.tracker.ANDROID";
        public static final String ANDROID_CHANNEL_NAME = "DailyWeather_Channel";
        private WebServiceOperations wsr;
        private Type type1;
        public ArrayList<WeatherHourlyModel> hourlyArrayData1 = new ArrayList<>();
        public WeatherDailymodel dailyArrayData1=new WeatherDailymodel();
        public ArrayList<CurrentConditionModel> currConditionArrayData1=new ArrayList<>();
        public ArrayList<MainHourlyDailyCurrModel> allModelData1 = new ArrayList<>();
        private String cityName1;
        private Double latitude1, longitude1;
        private String strMapUrl1, strMapRes1;
        private String strCurrConditionUrl1, strCurrConditionRes1;
        private String strDailyUrl1, strDailyRes1;
        private String strHourlyUrl1, strHourlyRes1;
        private String key1;
        private ArrayList<LocationLatLong> latLongArray1;
        Double temp;
        MainActivity mainActivity;
        @Override
        public void onReceive(Context context, Intent intent) {
            // wsr is replaced on every broadcast, so no state from an earlier onReceive carries
            // over through it.
            wsr = new WebServiceOperations(context);
            // The context passed here is the one given to onReceive.
            new AppGlobals.getMapDataAsync(context, "normal").execute();
        }

    }
