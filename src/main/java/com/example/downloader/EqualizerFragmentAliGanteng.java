/*
 * Builds the equalizer screen from the static audio effects and settings of
 * ActivityListSongAliGanteng. Every user change is written to the live effect, to those statics
 * and to equalizerModel. Band sliders map millibel levels to progress by subtracting the band
 * range's minimum. On the preset spinner, position 0 is "Custom" (the hand-set levels in
 * seekbarpos) and position n is device preset n - 1. The switch reports to the host activity,
 * which must implement onCheckChangedListener. The listeners skip changes they didn't cause:
 * sliders check fromUser, and spinners compare with the position already stored.
 */
package com.example.downloader;

import static com.example.downloader.ActivityListSongAliGanteng.equalizerModel;

import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Equalizer controls for the list screen's player: the on/off switch, five bands, presets, bass
 * boost and reverb. Each change goes to the effects of ActivityListSongAliGanteng and into its
 * equalizerModel, which hideEq() saves.
 */
public class EqualizerFragmentAliGanteng extends Fragment {

    /**
     * Names are in spinner order, and a spinner position is passed to PresetReverb.setPreset
     * unchanged, so position 0 is PRESET_NONE.
     */
    static final String[] REVERBS = {"None", "Small room", "Medium room", "Large room", "Medium hall", "Large hall", "Plate"};

    private final SeekBar[] bands = new SeekBar[5];
    private Spinner presetSpinner;
    // the preset position the spinner shows; a saved preset the device lacks shows as "Custom"
    private int shownPreset;
    private View blocker;
    private short minLevel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equalizer_ali_ganteng, container, false);
        int[] bandIds = {R.id.band_0, R.id.band_1, R.id.band_2, R.id.band_3, R.id.band_4};
        blocker = view.findViewById(R.id.equalizer_blocker);
        setBlockerVisibility(ActivityListSongAliGanteng.isEqualizerEnabled ? View.GONE : View.VISIBLE);

        SwitchCompat equalizerSwitch = view.findViewById(R.id.equalizer_switch);
        equalizerSwitch.setChecked(ActivityListSongAliGanteng.isEqualizerEnabled);
        // The cast throws ClassCastException if the host activity doesn't implement
        // onCheckChangedListener.
        equalizerSwitch.setOnCheckedChangeListener((button, isChecked) ->
                ((onCheckChangedListener) requireActivity()).onCheckChanged(isChecked));

        // band sliders run over the Equalizer's band range, in millibels
        short[] range = ActivityListSongAliGanteng.mEqualizer.getBandLevelRange();
        // minLevel is kept for the listeners, which turn slider progress back into millibels.
        minLevel = range[0];
        for (int i = 0; i < bands.length; i++) {
            final short band = (short) i;
            bands[i] = view.findViewById(bandIds[i]);
            // Progress runs from 0 to max minus min; a range of -1500 to 1500 mB gives a slider of
            // 3000 steps.
            bands[i].setMax(range[1] - range[0]);
            bands[i].setOnSeekBarChangeListener(new SeekBarMoved() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // On that range, progress 1000 gives level 1000 + (-1500) = -500 mB.
                        int level = progress + minLevel;
                        try {
                            ActivityListSongAliGanteng.mEqualizer.setBandLevel(band, (short) level);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ActivityListSongAliGanteng.seekbarpos[band] = level;
                        equalizerModel.seekbarpos[band] = level;
                        // Moving a band by hand switches to Custom. shownPreset is set before
                        // setSelection, so the spinner listener sees its own position and returns
                        // without reapplying the bands.
                        setPresetPos(0);
                        shownPreset = 0;
                        presetSpinner.setSelection(0);
                    }
                }
            });
        }
        showBandLevels();

        // "Custom" (bands set by hand), then the device's presets
        List<String> presets = new ArrayList<>();
        presets.add("Custom");
        for (short p = 0; p < ActivityListSongAliGanteng.mEqualizer.getNumberOfPresets(); p++) {
            presets.add(ActivityListSongAliGanteng.mEqualizer.getPresetName(p));
        }
        presetSpinner = view.findViewById(R.id.preset_spinner);
        presetSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, presets));
        // presets.size() is the device's preset count plus one; with 5 presets, positions 0 to 5
        // are kept and a saved 6 falls back to 0.
        shownPreset = ActivityListSongAliGanteng.presetPos < presets.size() ? ActivityListSongAliGanteng.presetPos : 0;
        presetSpinner.setSelection(shownPreset);
        presetSpinner.setOnItemSelectedListener(new ItemSelected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                // A spinner also reports the selection it already shows, for example at first
                // layout; returning here keeps that report from resetting the bands.
                if (position == shownPreset) {
                    return;
                }
                shownPreset = position;
                setPresetPos(position);
                try {
                    if (position != 0) {
                        // Position n stands for device preset n - 1, because position 0 is Custom.
                        ActivityListSongAliGanteng.mEqualizer.usePreset((short) (position - 1));
                    } else {
                        // Custom restores the levels last set by hand, which seekbarpos keeps even
                        // while a preset is in use.
                        for (short i = 0; i < 5; i++) {
                            ActivityListSongAliGanteng.mEqualizer.setBandLevel(i, (short) ActivityListSongAliGanteng.seekbarpos[i]);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // presetPos has just changed, so the sliders now follow either seekbarpos or the
                // preset's levels from the Equalizer.
                showBandLevels();
            }
        });

        SeekBar bass = view.findViewById(R.id.bass_seekbar);
        // A strength of -1 means it was never set, and the slider then starts at 52 instead.
        bass.setProgress(ActivityListSongAliGanteng.bassStrength == -1 ? 52 : ActivityListSongAliGanteng.bassStrength);
        bass.setOnSeekBarChangeListener(new SeekBarMoved() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    ActivityListSongAliGanteng.bassStrength = (short) progress;
                    equalizerModel.bassStrength = (short) progress;
                    try {
                        ActivityListSongAliGanteng.bassBoost.setStrength((short) progress);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        Spinner reverb = view.findViewById(R.id.reverb_spinner);
        reverb.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, REVERBS));
        // Math.max turns the unset value -1 into PRESET_NONE, which is position 0.
        reverb.setSelection(Math.max(ActivityListSongAliGanteng.reverbPreset, PresetReverb.PRESET_NONE));
        reverb.setOnItemSelectedListener(new ItemSelected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                // The same guard as on the preset spinner: a report of the position already shown
                // does nothing.
                if (position == Math.max(ActivityListSongAliGanteng.reverbPreset, PresetReverb.PRESET_NONE)) {
                    return;
                }
                ActivityListSongAliGanteng.reverbPreset = (short) position;
                equalizerModel.reverbPreset = (short) position;
                try {
                    ActivityListSongAliGanteng.presetReverb.setPreset((short) position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * Keeps the activity's static and the saved model in step; both must change for the choice to
     * be shown now and restored later.
     */
    private static void setPresetPos(int position) {
        ActivityListSongAliGanteng.presetPos = position;
        equalizerModel.presetPos = position;
    }

    /** Moves the band sliders to the levels set by hand, or to those of the chosen preset. */
    private void showBandLevels() {
        try {
            for (short i = 0; i < bands.length; i++) {
                int level = ActivityListSongAliGanteng.presetPos == 0 ? ActivityListSongAliGanteng.seekbarpos[i]
                        : ActivityListSongAliGanteng.mEqualizer.getBandLevel(i);
                // Subtracting minLevel turns a millibel level back into slider progress, the
                // inverse of the band listener's step.
                bands[i].setProgress(level - minLevel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows or hides the cover over the controls, which stands while the equalizer is off. */
    public void setBlockerVisibility(int visibility) {
        blocker.setVisibility(visibility);
    }

    /**
     * Empty touch callbacks, so the anonymous listeners only override onProgressChanged.
     */
    private abstract static class SeekBarMoved implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Empty onNothingSelected, so the anonymous listeners only override onItemSelected.
     */
    private abstract static class ItemSelected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * The host activity implements this to turn the equalizer on or off when the switch changes.
     */
    public interface onCheckChangedListener {
        void onCheckChanged(boolean status);
    }
}
