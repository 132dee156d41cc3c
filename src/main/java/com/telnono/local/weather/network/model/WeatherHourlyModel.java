/*
 * Declares an empty public class with no fields or methods.
 */
package com.telnono.local.weather.network.model;

public class WeatherHourlyModel {
}
