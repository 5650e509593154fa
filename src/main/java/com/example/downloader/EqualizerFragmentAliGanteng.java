package com.example.downloader;

import androidx.fragment.app.Fragment;

public class EqualizerFragmentAliGanteng extends Fragment {

    public void setBlockerVisibility(int visibility) {
    }

    public interface onCheckChangedListener {
        void onCheckChanged(boolean status);
    }
}
