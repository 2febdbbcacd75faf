/* Stand-in for com.baidu.location.LocationClientOption (Baidu location SDK, not served): the options MainActivity sets, kept. */
package com.baidu.location;

public class LocationClientOption {
    /**
     * Only Battery_Saving exists in this stub, while Baidu's LocationMode also offers
     * high-accuracy and device-sensor modes.
     */
    public enum LocationMode { Battery_Saving }

    LocationMode locationMode;
    String coorType = "gcj02";
    int scanSpan;
    boolean openGps;
    boolean locationNotify;
    boolean ignoreKillProcess = true;
    boolean ignoreCacheException = true;
    boolean needAltitude;
    int wifiCacheTimeOut;
    boolean enableSimulateGps;
    boolean needLocationPoiList;

    public void setLocationMode(LocationMode mode) { locationMode = mode; }
    public void setCoorType(String type) { coorType = type; }
    public String getCoorType() { return coorType; }
    public void setScanSpan(int span) { scanSpan = span; }
    public int getScanSpan() { return scanSpan; }
    public void setOpenGps(boolean open) { openGps = open; }
    public void setLocationNotify(boolean notify) { locationNotify = notify; }
    public void setIgnoreKillProcess(boolean ignore) { ignoreKillProcess = ignore; }
    public void SetIgnoreCacheException(boolean ignore) { ignoreCacheException = ignore; }
    public void setIsNeedAltitude(boolean need) { needAltitude = need; }
    public void setWifiCacheTimeOut(int ms) { wifiCacheTimeOut = ms; }
    public void setEnableSimulateGps(boolean enable) { enableSimulateGps = enable; }
    public void setIsNeedLocationPoiList(boolean need) { needLocationPoiList = need; }
}
