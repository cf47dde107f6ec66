package com.fendaria.follow.v2.dagger;

/**
 * Plain mutable holder with public fields mirroring android.os.Build values, with no validation or
 * defaults.
 */
class AndroidModule$BuildInfo {
    public String BRAND;
    public String DEVICE;
    public String DISPLAY;
    public String FINGERPRINT;
    public String HARDWARE;
    public String LOCALE;
    public String MANUFACTURER;
    public String MODEL;
    public String PRODUCT;
    public String VERSION_CODENAME;
    public String VERSION_RELEASE;
    public int VERSION_SDK_INT;
}
