/*
 * Two version numbers filled by Gson; a key missing from the reply leaves its value 0.
 */
package belmevo.app.bean;

/**
 * The version reply as Gson reads it: {"minVersion":int,"newVersion":int}.
 */
public class VersionInfo {
    private int minVersion;
    private int newVersion;

    public int getMinVersion() {
        return minVersion;
    }

    public int getNewVersion() {
        return newVersion;
    }
}
