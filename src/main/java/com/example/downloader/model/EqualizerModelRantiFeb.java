package com.example.downloader.model;

/** The equalizer settings that the list screen saves as JSON and loads again on its next start. */
public class EqualizerModelRantiFeb {

    public boolean isEqualizerEnabled = true;
    // band levels in millibels, one slot per band
    public int[] seekbarpos = new int[5];
    // 0: bands set by hand; n: device preset n - 1
    public int presetPos = 0;
    // -1: never set
    public short reverbPreset = -1;
    public short bassStrength = -1;

    public boolean isEqualizerEnabled() {
        return isEqualizerEnabled;
    }

    public int[] getSeekbarpos() {
        return seekbarpos;
    }

    public int getPresetPos() {
        return presetPos;
    }

    public short getReverbPreset() {
        return reverbPreset;
    }

    public short getBassStrength() {
        return bassStrength;
    }
}
