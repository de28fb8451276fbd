package com.zenlemex.dumbo.base;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric picks this class for the manifest's BaseApplication: its host gives the app no native library
 * folder, so Fresco's SoLoader is put in test mode before the app's own set-up runs.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
