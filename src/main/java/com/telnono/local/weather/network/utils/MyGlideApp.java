/*
 * Empty module whose @GlideModule annotation lets Glide's annotation processor generate its API
 * classes.
 */
package com.telnono.local.weather.network.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyGlideApp extends AppGlideModule {
}
