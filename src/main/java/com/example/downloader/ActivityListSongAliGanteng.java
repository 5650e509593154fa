/*
 * Lists the tracks of one category and plays the chosen one in a bottom-sheet player with
 * equalizer, bass boost and reverb, interstitial ads and downloads. LoadListSong runs getData on a
 * worker thread, which gathers rows from an HTTP JSON API or a storage scan, and then copies them
 * into trackList, the list the adapter shows. A tap sets pos and the track fields and calls
 * startMusic, either directly or after an ad. onPrepared then starts playback, the 100 ms progress
 * loop and setupEqualizer. The player, position, playing flags and effect settings are static; the
 * settings are read from preferences in onCreate and saved when hideEq runs.
 */
package com.example.downloader;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.downloader.adapter.TrackAdapterRantiFeb;
import com.example.downloader.model.ApiResRantiFeb;
import com.example.downloader.model.EqualizerModelRantiFeb;
import com.example.downloader.model.TrackOfflineRantiFeb;
import com.example.downloader.model.TrackOnlineRantiFeb;
import com.example.downloader.model.TrackRantiFeb;
import com.example.downloader.utils.BanneradsRantiFeb;
import com.example.downloader.utils.InterAdsRantiFeb;
import com.example.downloader.utils.MyAppsRantiFebRantiFeb;
import com.example.downloader.utils.RecyclerTouchListenerRantiFeb;
import com.example.downloader.utils.UtilitiesRantiFeb;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;

import five.star.me.FiveStarMe;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the seek bar listener, so dragging the bar seeks the player. It also implements the
 * equalizer fragment's onCheckChanged listener, so the fragment's on/off switch applies or clears
 * the effects here.
 */
public class ActivityListSongAliGanteng extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener,
        EqualizerFragmentAliGanteng.onCheckChangedListener {

    public static int sessionId;

    /**
     * Effects bound to the player's audio session. setupEqualizer releases and rebuilds all three
     * for each prepared track, and onCheckChanged changes them in place. They stay null until the
     * first track is prepared.
     */
    public static Equalizer mEqualizer;
    public static BassBoost bassBoost;
    public static PresetReverb presetReverb;

    /**
     * The one player of this screen. It is created in onCreate, reused for every track through
     * reset, and released and set to null in onDestroy.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Layout params built in onCreate for a view anchored to the bottom right of its parent, with
     * margins scaled by screen density.
     */
    public static RelativeLayout.LayoutParams lps;

    /**
     * Screen size in pixels from the default display, read once in onCreate.
     */
    public static int screen_width, screen_height;
    /**
     * Scale factor against a 1080 by 1920 reference screen: the smaller of height/1920 and
     * width/1080. It is set in onCreate and used for the text size of tp.
     */
    public static float ratio, ratio2;

    /**
     * Paint in themeColor, bold, at 65 px scaled by ratio, configured in onCreate.
     */
    public static TextPaint tp;

    /**
     * Index into trackList of the current track. A tap, getNext and getPrevious move it, and
     * setDownloadBtn reads the row at it, so it must stay below trackList.size() while that list
     * is unchanged.
     */
    public static int pos;
    /**
     * Set when a track is tapped or advanced to, and cleared by the stop button and onDestroy.
     * LoadListSong sets it true or false depending on whether the reloaded category is the one
     * playing. The adapter is notified after each change.
     */
    public static boolean doClick = false;
    /**
     * True after playpausebutton starts the player. It is false after a pause, a new tap, the stop
     * button or onDestroy.
     */
    public static boolean isPlaying = false;

    /**
     * Category that was shown when the current track was tapped. LoadListSong compares it with cat
     * to decide whether the reloaded list holds the playing track.
     */
    public static String catNowPlaying = null;

    public RelativeLayout adView;
    public RelativeLayout fbView;

    /**
     * One Gson instance, used to read the saved equalizer model in onCreate and to write it in the
     * static SaveEqualizer.
     */
    public static Gson gson;
    /**
     * Set while a SaveEqualizer run is writing, so a second run that starts meanwhile returns
     * without saving.
     */
    static boolean isSaveEqualizerRunning = false;
    Button Home, Tophits, Mymusic;
    /**
     * Audio files that searchDir gathers during a library load; getData turns each one into an
     * offline row.
     */
    public ArrayList<File> allShownAudioPath = new ArrayList<>();
    ImageView ff, rew, repeat, playerState, download;
    SeekBar seekBar;
    FragmentManager fragMan;
    TextView playerTitle, songDur, songTot;
    // Handler to update UI timer, progress bar etc,.
    private Handler mHandler = new Handler();
    /**
     * Toggled by repeatButton. When a track completes, true replays it through completingplay and
     * false moves on through getNext.
     */
    boolean repeat_status = false;
    /**
     * cat is the category key the list shows: top, library, genre, download or search. It is set
     * from the intent, by the category buttons and by a search submit. search_query and genre feed
     * the search URL, the genre URL and the title. trackTitle and trackImg describe the selected
     * track.
     */
    String cat, search_query, trackTitle, trackImg, genre;
    private int seekForwardTime = 5000; // 5000 milliseconds
    /**
     * getPrevious uses this as a threshold: at 5000 ms or more into the track, previous restarts
     * the track instead of going back a row.
     */
    private int seekBackwardTime = 5000;// 5000 milliseconds
    UtilitiesRantiFeb utilities;
    LinearLayout bottomnav;
    RelativeLayout btndown, btnlibrary, fullplayer, list_area, fab_area;
    LinearLayout btnrate, btnshare, btneq;
    public RecyclerView recView;
    public TrackAdapterRantiFeb trackAdapter;
    /**
     * The list the adapter was built with. It is never replaced, only cleared and refilled in
     * LoadListSong.onPostExecute on the UI thread, so the adapter keeps showing the same object.
     */
    public List<Object> trackList;
    // the rows that getData gathers off the UI thread; LoadListSong hands them to trackList
    List<Object> loadedTracks;
    RelativeLayout nosong;
    ProgressBar playerProgress;
    ProgressBar fabProgress;
    FloatingActionButton fab;
    BottomSheetBehavior sheetBehavior;
    RotateAnimation rotate;
    ShapeableImageView player_img;
    ImageView vynil;
    ProgressDialog mProgressDialog;
    AudioManager audioManager;
    Button downloaded;
    Button separator;

    private ProgressBar progressBar;
    public RelativeLayout bannerLayout;

    /**
     * Refreshes the time labels and the seek bar from the player, then reposts itself 100 ms
     * later, so it keeps running until it is removed. It reads mediaPlayer on each tick, so it is
     * removed before the player is reset for a new track, while the user drags the bar, and in
     * onDestroy.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            long totalDuration = mediaPlayer.getDuration();
            long currentDuration = mediaPlayer.getCurrentPosition();

            // Displaying Total Duration time
            songTot.setText(utilities.milliSecondsToTimer(totalDuration));
            // Displaying time completed playing
            songDur.setText(utilities.milliSecondsToTimer(currentDuration));

            // Updating progress bar
            int progress = utilities.getProgressPercentage(currentDuration, totalDuration);
            seekBar.setProgress(progress);

            // Running this thread after 100 milliseconds
            mHandler.postDelayed(this, 100);
        }
    };
    /**
     * dnl_link is the URL that doDownload fetches. Only online tracks set it, so after an offline
     * track it still holds the last online one. yt_id keeps the id of the last online track.
     */
    private static String dnl_link, yt_id, trackUrl, song_url;
    /**
     * Saved equalizer state. It is read from preferences in onCreate, its enabled flag is updated
     * by onCheckChanged, and SaveEqualizer serializes it back.
     */
    public static EqualizerModelRantiFeb equalizerModel;
    public SharedPreferences mPrefs;
    /**
     * Static so the static SaveEqualizer task can write with it; it is created from mPrefs in
     * onCreate.
     */
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Added to the bottom margin of lps; nothing in this class changes it from 0.
     */
    public static int navBarHeightSizeinDp = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_activity_ali_ganteng);

        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Configures the rating prompt with 4 install days and 3 launches as its conditions; the
        // next call shows the dialog only when those conditions are met.
        FiveStarMe.with(this)
                .setInstallDays(4)
                .setLaunchTimes(3)
                .setDebug(false)
                .monitor();

        // Show a dialog if meets conditions
        FiveStarMe.showRateDialogIfMeetsConditions(this);

        fragMan = getSupportFragmentManager();

        // Preferences private to this activity; the equalizer JSON is stored here under the key
        // "equalizer".
        mPrefs = getPreferences(MODE_PRIVATE);

        //shared preferences initialize
        prefsEditor = mPrefs.edit();

        gson = new Gson();

        WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        screen_width = d.getWidth();
        screen_height = d.getHeight();
        // setting ratio
        ratio = (float) screen_height / 1920;
        ratio2 = (float) screen_width / 1080;
        // The smaller factor wins, so content scaled by it fits both dimensions. For example, a
        // 1080 by 2340 screen gives 2340/1920 = 1.22 and 1080/1080 = 1.0, so ratio is 1.0 and tp's
        // text is 65 px. A 720 by 1280 screen gives 0.667 for both and 43.3 px.
        ratio = Math.min(ratio, ratio2);

        tp = new TextPaint();
        // themeColor is a static field initialized when the class loads, so it is already set
        // before this runs.
        tp.setColor(themeColor);
        tp.setTextSize(65 * ratio);
        tp.setFakeBoldText(true);

        // image fab layout params
        lps = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        float density = getResources().getDisplayMetrics().density;
        // Margins are converted from density-independent sizes to pixels. At density 3.0, 12
        // becomes 36 px for left, top and right, and 5 becomes 15 px at the bottom, plus
        // navBarHeightSizeinDp.
        int margin = Float.valueOf(density * 12).intValue();
        int margin2 = Float.valueOf(density * 5).intValue();
        lps.setMargins(margin, margin, margin, margin2 + navBarHeightSizeinDp);

        bannerLayout = findViewById(R.id.adViewLayout);

        adView = findViewById(R.id.adView);
        fbView = findViewById(R.id.fbView);
        progressBar = findViewById(R.id.progressBar);
        recView = findViewById(R.id.recView);
        nosong = findViewById(R.id.nosong);
        Home = findViewById(R.id.home);
        Tophits = findViewById(R.id.tophits);
        downloaded = findViewById(R.id.downloaded);
        Mymusic = findViewById(R.id.mymusic);
        fab = findViewById(R.id.fab);
        fab_area = findViewById(R.id.fab_area);
        fabProgress = findViewById(R.id.progress_fab);

        vynil = findViewById(R.id.vynil);
        separator = findViewById(R.id.separator);
        fullplayer = findViewById(R.id.bottom_player);
        list_area = findViewById(R.id.listArea);
        btndown = findViewById(R.id.btndownload);
        btnlibrary = findViewById(R.id.btnlibrary);
        btnrate = findViewById(R.id.btnrate);
        btnshare = findViewById(R.id.btnshare);
        btneq = findViewById(R.id.btn_equalizer);
        playerState = findViewById(R.id.btn_play);
        ff = findViewById(R.id.btn_forward);
        rew = findViewById(R.id.btn_backward);
        repeat = findViewById(R.id.btn_repeat);
        download = findViewById(R.id.download);
        seekBar = findViewById(R.id.audio_progress_control);
        playerProgress = findViewById(R.id.playerProgress);
        playerTitle = findViewById(R.id.playerTitle);
        songDur = findViewById(R.id.slidepanel_time_progress);
        songTot = findViewById(R.id.slidepanel_time_total);
        player_img = findViewById(R.id.player_img);

        nosong.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        fabProgress.setVisibility(View.GONE);

        separator.setVisibility(View.VISIBLE);

        /*
            ADS CONTROL
         */
        if (MyAppsRantiFebRantiFeb.offlineMode == false) {
            // Set banner position
            if (ApiResRantiFeb.ads_home != null && ApiResRantiFeb.ads_home.equals("ad")) {
                // ads_home picks the banner. "ad" loads the mediation adaptive banner into adView
                // and "fb" loads the other network's banner into fbView. Any other value, null, or
                // offline mode hides the whole banner area.
                BanneradsRantiFeb.LoadAdaptiveBannerAdsMediation(ActivityListSongAliGanteng.this, adView);
            } else if (ApiResRantiFeb.ads_home != null && ApiResRantiFeb.ads_home.equals("fb")) {
                BanneradsRantiFeb.LoadHomeBannerFan(ActivityListSongAliGanteng.this, fbView);
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        // This activity receives the seek bar's touch events, which pause the progress loop while
        // dragging and seek on release.
        seekBar.setOnSeekBarChangeListener(this);  // Important

        // Mediaplayer
        mediaPlayer = new MediaPlayer();
        utilities = new UtilitiesRantiFeb();

        // The player is created once just above, with its prepared, completion and error listeners
        // set below. Each track reuses it through reset and setDataSource rather than a new
        // player. Playback goes to the music stream.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // One full turn around the center every 9 seconds, linear and repeating without end, for
        // the vinyl image while a track plays.
        rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setDuration(9000);
        rotate.setFillAfter(true);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());

        // cat, search_query and genre come from the launching intent. Without extras they keep
        // their current values, and cat then decides the title and the first load.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cat = extras.getString("cat");
            search_query = extras.getString("search_query");
            genre = extras.getString("genre");
        }
        //set title bar
        setTitleBar(cat);

        // A TextView only runs a marquee when it is selected and on a single line, so these
        // settings make long titles scroll.
        playerTitle.setSelected(true);
        playerTitle.setSingleLine(true);
        playerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        // load equalizerModel data
        // get stored equalizer result for 2nd time onwards
        try {
            // The JSON saved by SaveEqualizer is parsed back into the model, and a parse failure
            // is caught and logged. If no model results, a fresh one is made with the equalizer
            // enabled and isEqualizerReloaded false, so setupEqualizer applies default bass and
            // reverb but no band levels. Otherwise the saved flag, band levels, preset, reverb and
            // bass values go into the static fields, and isEqualizerReloaded is true.
            Log.d("TIME", "start");
            equalizerModel = gson
                    .fromJson(
                            mPrefs.getString("equalizer", ""),
                            EqualizerModelRantiFeb.class);
            Log.d("TIME", "equalizer");
            Log.e("result load eq", String.valueOf(equalizerModel));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // if equalizerModel is 1st time null
        if (equalizerModel == null) {

            // declare new class
            equalizerModel = new EqualizerModelRantiFeb();

            // equalizer enable
            isEqualizerEnabled = true;

            // flag for 2nd time
            isEqualizerReloaded = false;

        }
        // if equalizerModel return some values
        else {

            // return true if equalizer is enabled
            isEqualizerEnabled = equalizerModel
                    .isEqualizerEnabled();

            // enabled flag to reload equalizer on mediaplayer
            isEqualizerReloaded = true;

            // band level from last selected values
            // store into seekBarPos array values
            seekbarpos = equalizerModel.getSeekbarpos();
            presetPos = equalizerModel.getPresetPos();
            reverbPreset = equalizerModel.getReverbPreset();
            bassStrength = equalizerModel.getBassStrength();
        }

        //bottom BottomSheetBehavior
        sheetBehavior = BottomSheetBehavior.from(fullplayer);
        // Hides the list when the player sheet is fully expanded and shows it when collapsed. In
        // between, onSlide fades it: at slide offset 0.25 the list's alpha goes to 0.75.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                if (i == BottomSheetBehavior.STATE_EXPANDED) {
                    list_area.setVisibility(View.INVISIBLE);
                } else if (i == BottomSheetBehavior.STATE_COLLAPSED) {
                    list_area.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                list_area.animate().alpha(1 - v).setDuration(200).start();
            }
        });

        //recyclerview
        RecyclerView.LayoutManager layMan = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // A vertical list. setHasFixedSize tells the view that its own size does not depend on the
        // adapter contents.
        recView.setLayoutManager(layMan);
        recView.setItemAnimator(new DefaultItemAnimator());
        recView.setHasFixedSize(true);

        // A tap starts the tapped track; long presses do nothing.
        recView.addOnItemTouchListener(new RecyclerTouchListenerRantiFeb(this, recView, new RecyclerTouchListenerRantiFeb.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // pos is the list index of the current track. getNext, getPrevious and
                // setDownloadBtn all read trackList at this index.
                pos = position;

                // trackList is typed as Object, but every row getData builds is a TrackRantiFeb,
                // so the cast holds for rows loaded by this class.
                TrackRantiFeb track = (TrackRantiFeb) trackList.get(pos);

                // Marks a track as chosen but not yet playing; playpausebutton sets isPlaying once
                // the player starts. notifyDataSetChanged makes the list redraw with these flags.
                doClick = true;
                isPlaying = false;
                catNowPlaying = cat;

                trackAdapter.notifyDataSetChanged();

                //Stop mediaplayer
                mHandler.removeCallbacks(mUpdateTimeTask);
                // The refresh loop is cancelled first, then a playing source is stopped and the
                // player reset, before a new data source is set.
                if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();

                //for online file
                if (track.isOnline()) {
                    // Online rows also set yt_id and dnl_link, the URL the download button uses.
                    // Offline rows have no cover, so trackImg is null.
                    TrackOnlineRantiFeb trackOnline = track.getTrackOnline();
                    yt_id = trackOnline.getId();
                    trackTitle = trackOnline.getTrackTitle();
                    trackUrl = trackOnline.getTrackUrl();
                    trackImg = trackOnline.getTrackImg();
                    dnl_link = trackUrl;
                } else {
                    TrackOfflineRantiFeb trackOffline = track.getTrackOffline();
                    trackTitle = trackOffline.getTrackTitle();
                    trackUrl = trackOffline.getTrackUrl();
                    trackImg = null;
                }

                // Puts the player in its loading state: spinner on, play button hidden, times
                // zeroed, vinyl stopped and equalizer button hidden. onPrepared undoes each of
                // these.
                seekBar.setProgress(0);
                playerProgress.setVisibility(View.VISIBLE);
                playerState.setVisibility(View.INVISIBLE);
                songDur.setText("00:00");
                songTot.setText("00:00");
                vynil.clearAnimation();
                btneq.setVisibility(View.GONE);
                fab.setVisibility(View.VISIBLE);
                fabProgress.setVisibility(View.VISIBLE);

                /*
                    ADS CONTROL
                 */
                if (MyAppsRantiFebRantiFeb.offlineMode == false) {
                    // Show ads in list click
                    LoadListInter(track.isOnline(), trackTitle, trackUrl, trackImg);
                } else {
                    // In offline mode no interstitial is tried and the track starts at once.
                    // Otherwise LoadListInter may show an ad first and starts the track when the
                    // ad is done.
                    startMusic(track.isOnline(), trackTitle, trackUrl, trackImg);
                }

                // Opens the full player when a tap comes while the sheet is collapsed.
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Runs when the player is ready. The progress loop starts, and playpausebutton finds the
        // player not playing and starts it. setDownloadBtn then reads trackList at pos, and
        // setupEqualizer rebuilds the effects on this track's session.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                //when prepared automatically play the audio
                if (playerProgress.getVisibility() == View.VISIBLE) {
                    playerProgress.setVisibility(View.GONE);
                }
                download.setVisibility(View.VISIBLE);
                repeat.setVisibility(View.VISIBLE);
                updateProgressBar();
                playpausebutton();
                setDownloadBtn();
                setupEqualizer();
                repeat.setImageResource(R.drawable.ic_baseline_repeat);
                btneq.setVisibility(View.VISIBLE);
                fabProgress.setVisibility(View.GONE);
                fab.setVisibility(View.GONE);
                vynil.startAnimation(rotate);

            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                // With repeat on, the same track replays. With it off, playback moves to the row
                // after pos, or the last-song toast shows at the end of the list.
                if (repeat_status) {
                    completingplay();
                } else {
                    getNext(pos);
                }
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The player is reset so it can take a new source. Returning false makes the
                // player also call the completion listener, so the repeat or next-track choice
                // runs after an error too.
                mp.reset();
                playerTitle.setText("Sorry. This song is unavailable. Please select another song to play.");
                playerState.setVisibility(View.INVISIBLE);
                return false;
            }
        });

        playerState.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                playpausebutton();
            }
        });

        // next button click listener
        ff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next and previous step from pos, the index of the playing row, not from the row
                // on screen.
                getNext(pos);
            }
        });

        // previous button click listener
        rew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPrevious(pos);
            }
        });

        repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                repeatButton();
            }
        });

        Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For "ad" or "fb", the intent to the main screen goes through the interstitial
                // helper; otherwise it is started directly. This screen finishes right away in
                // every case.
                Intent h = new Intent(ActivityListSongAliGanteng.this, ActivityMainAliGanteng.class);
                if (MyAppsRantiFebRantiFeb.offlineMode == false) {
                    if (ApiResRantiFeb.ads_home != null && ApiResRantiFeb.ads_home.equals("ad")) {
                        InterAdsRantiFeb.ShowInterMediationAds(ActivityListSongAliGanteng.this, h);
                    } else if (ApiResRantiFeb.ads_home != null && ApiResRantiFeb.ads_home.equals("fb")) {
                        InterAdsRantiFeb.showFANInter(ActivityListSongAliGanteng.this, h);
                    } else {
                        startActivity(h);
                    }
                } else {
                    startActivity(h);
                }
                finish();
            }
        });
        Tophits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each category button changes cat and reloads in the background. The title
                // changes at once, while the old rows stay until the load ends.
                cat = "top";
                new LoadListSong().execute();
                setTitleBar(cat);
            }
        });
        downloaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cat = "download";
                new LoadListSong().execute();
                setTitleBar(cat);
            }
        });
        Mymusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cat = "library";
                new LoadListSong().execute();
                setTitleBar(cat);
            }
        });
        fab_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floating button and its area both open the full player, and only from the
                // collapsed state.
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        if (fab.getVisibility() != View.VISIBLE) {
            fab.setVisibility(View.VISIBLE);
        }

        // button rate menu function
        btnrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FiveStarMe.with(ActivityListSongAliGanteng.this).showRateDialog(ActivityListSongAliGanteng.this);
            }
        });

        // button share menu function
        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });

        // equalizer button, shown once a song is prepared
        btneq.setVisibility(View.GONE);

        btneq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showEq();
            }
        });
        // trackList is created here and handed to the adapter before the first load; LoadListSong
        // refills this same list.
        trackList = new ArrayList<>();
        trackAdapter = new TrackAdapterRantiFeb(ActivityListSongAliGanteng.this, trackList);

        // set adapter
        recView.setAdapter(trackAdapter);
        // The first load uses the category from the intent.
        new LoadListSong().execute();
    }


    //set title bar
    public void setTitleBar(String cat) {
        // Maps the category key to the action bar title; genre and search append the genre or the
        // query. For example, "genre" with genre "rock" gives "Genre : rock". An unknown key
        // leaves the title null.
        String title = null;
        switch (cat) {
            case "top":
                title = "Popular Music";
                break;
            case "library":
                title = "My Music";
                break;
            case "genre":
                title = "Genre : " + genre;
                break;
            case "download":
                title = "Download Music";
                break;
            case "search":
                title = "Search : " + search_query;
                break;

        }

        setTitle(title);
    }

    /**
     * Sets what the button next to repeat does for the prepared track. With strict on, an online
     * row gets the download icon and starts doDownload. An offline row, or any row with strict
     * off, gets a stop icon that stops the player, collapses the sheet and clears the player to
     * its empty state. The listener is replaced on each call, so it acts on the latest prepared
     * track.
     */
    public void setDownloadBtn() {
        if (MyAppsRantiFebRantiFeb.strict) {
            TrackRantiFeb track = (TrackRantiFeb) trackList.get(pos);

            //for online file
            if (track.isOnline()) {
                download.setImageResource(R.drawable.ic_baseline_vertical);
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doDownload(cat);

                    }
                });
            } else {
                download.setImageResource(R.drawable.ic_baseline_stop);
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                                mediaPlayer.stop();
                                mediaPlayer.reset();
                            }
                            mHandler.removeCallbacks(mUpdateTimeTask);
                        }
                        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }

                        doClick = false;
                        isPlaying = false;
                        trackAdapter.notifyDataSetChanged();
                        vynil.clearAnimation();
                        fab.setVisibility(View.VISIBLE);
                        btneq.setVisibility(View.GONE);
                        playerTitle.setText("Please select songs to play.");
                        // Resource 0 clears the image, leaving the play, download and repeat
                        // buttons empty until the next track is prepared.
                        playerState.setImageResource(0);
                        download.setImageResource(0);
                        repeat.setImageResource(0);
                        seekBar.setProgress(0);
                        songDur.setText("00:00");
                        songTot.setText("00:00");
                    }
                });
            }
        } else {
            download.setImageResource(R.drawable.ic_baseline_stop);
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                            mediaPlayer.stop();
                            mediaPlayer.reset();
                        }
                    }
                    mHandler.removeCallbacks(mUpdateTimeTask);
                    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }

                    doClick = false;
                    isPlaying = false;
                    trackAdapter.notifyDataSetChanged();
                    vynil.clearAnimation();
                    fab.setVisibility(View.VISIBLE);
                    btneq.setVisibility(View.GONE);
                    playerTitle.setText("Please select songs to play.");
                    playerState.setImageResource(0);
                    download.setImageResource(0);
                    repeat.setImageResource(0);
                    seekBar.setProgress(0);
                    songDur.setText("00:00");
                    songTot.setText("00:00");
                }
            });
        }
    }

    //download method for all cat
    public void doDownload(final String cat) {
        // The dialog must exist before execute, because the task's onPreExecute runs inside
        // execute and shows it. The task downloads dnl_link, the URL of the last online track
        // picked.
        mProgressDialog = new ProgressDialog(ActivityListSongAliGanteng.this);
        mProgressDialog.setMessage("Prepare for saving, please wait!");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(true);
        // execute this when the downloader must be fired
        final DownloadProcess downloadTask = new DownloadProcess(this);
        downloadTask.execute(dnl_link);

        // Cancelling the dialog cancels the task; doInBackground checks isCancelled after each
        // read.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                downloadTask.cancel(true);
            }
        });

    }


    //Next function
    public void getNext(int position) {
        // Advances from position, not from pos. For example, with 10 rows and position 9, pos
        // becomes 10, which is past the end: a toast shows, the spinner is hidden and pos goes
        // back to 9. Otherwise the next row's fields are loaded and startMusic runs with no
        // interstitial. Both the next button and track completion take this path.
        playerProgress.setVisibility(View.VISIBLE);
        playerState.setVisibility(View.INVISIBLE);
        pos = position + 1;
        if (pos >= trackList.size()) {
            Toast.makeText(this, "This is the last songs", Toast.LENGTH_SHORT).show();
            playerProgress.setVisibility(View.GONE);
            playerState.setVisibility(View.VISIBLE);
            playerState.setImageResource(R.drawable.ic_baseline_pause_circle);
            pos = position;
        } else {
            TrackRantiFeb track = (TrackRantiFeb) trackList.get(pos);

            //for online file
            if (track.isOnline()) {
                TrackOnlineRantiFeb trackOnline = track.getTrackOnline();
                yt_id = trackOnline.getId();
                trackTitle = trackOnline.getTrackTitle();
                trackUrl = trackOnline.getTrackUrl();
                trackImg = trackOnline.getTrackImg();
                dnl_link = trackUrl;
            }

            //for offline file
            else {
                TrackOfflineRantiFeb trackOffline = track.getTrackOffline();
                trackTitle = trackOffline.getTrackTitle();
                trackUrl = trackOffline.getTrackUrl();
                trackImg = null;
            }

            startMusic(track.isOnline(), trackTitle, trackUrl, trackImg);
            doClick = true;
            trackAdapter.notifyDataSetChanged();
        }
    }

    //previous function
    public void getPrevious(int position) {
        // Past 5 seconds into the track, previous restarts it: at 7000 ms, 7000 - 5000 = 2000 is
        // not negative, so the player seeks to 0. At 3000 ms it moves back one row instead. At the
        // first row, pos stays 0 and the first track starts again.
        if (mediaPlayer.getCurrentPosition() - seekBackwardTime >= 0) {
            // restart the current song
            mediaPlayer.seekTo(0);
        } else {
            if (pos > 0) {
                pos = position - 1;
            } else {
                pos = 0;
            }
            playerProgress.setVisibility(View.VISIBLE);
            playerState.setVisibility(View.INVISIBLE);
            if (pos < 0) {
                Toast.makeText(this, "This is the first songs", Toast.LENGTH_SHORT).show();

                mHandler.removeCallbacks(mUpdateTimeTask);
                if (mediaPlayer.isPlaying() || mediaPlayer.isLooping() || mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
            } else {
                TrackRantiFeb track = (TrackRantiFeb) trackList.get(pos);

                //for online file
                if (track.isOnline()) {
                    TrackOnlineRantiFeb trackOnline = track.getTrackOnline();
                    yt_id = trackOnline.getId();
                    trackTitle = trackOnline.getTrackTitle();
                    trackUrl = trackOnline.getTrackUrl();
                    trackImg = trackOnline.getTrackImg();
                    dnl_link = trackUrl;
                }

                //for offline file
                else {
                    TrackOfflineRantiFeb trackOffline = track.getTrackOffline();
                    trackTitle = trackOffline.getTrackTitle();
                    trackUrl = trackOffline.getTrackUrl();
                    trackImg = null;
                }

                startMusic(track.isOnline(), trackTitle, trackUrl, trackImg);
                doClick = true;
                trackAdapter.notifyDataSetChanged();
            }
        }
    }

    public void startMusic(boolean online, String title, String url, String img) {

        playerTitle.setText(title);

        //Stop mediaplayer
        mHandler.removeCallbacks(mUpdateTimeTask);
        // The loop is cancelled before the player is reset, since each tick reads the duration and
        // position of the old source.
        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }

        try {
            // setDataSource is accepted only in the idle state, and reset brings the player there
            // from whatever state it was in.
            mediaPlayer.reset();

            // Online sources are prepared asynchronously, so the network fetch doesn't block the
            // UI thread; local files are prepared synchronously here. An IOException is logged and
            // leaves the player without a prepared source, so onPrepared does not run.
            if (online) {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
            } else {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepare();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // With strict on, the track's cover is loaded, and the iconplash drawable shows if loading
        // fails. A null model, as for offline rows, also ends on that drawable, since no fallback
        // is set. With strict off, iconplash is always shown.
        if (MyAppsRantiFebRantiFeb.strict) {
            Glide.with(ActivityListSongAliGanteng.this).load(img).error(R.drawable.iconplash).into(player_img);
        } else {
            Glide.with(ActivityListSongAliGanteng.this).load(R.drawable.iconplash).error(R.drawable.iconplash).into(player_img);
        }
    }

    //get data on every category
    public void getData(String category) {

        // a new list, so the one that the adapter shows changes on the UI thread only
        loadedTracks = new ArrayList<>();

        // Runs on LoadListSong's worker thread, because it does network and file I/O. Each branch
        // fills the fresh loadedTracks list, and an unknown category leaves it empty. Errors are
        // logged, and rows added before a failure remain.
        if (category.equals("search")) {

            //YouTube Connection
            ApiResRantiFeb apiRes = new ApiResRantiFeb();
            // The search request is the API base joined with key, package name, query prefix and
            // the query text, in that order. The text is encoded for the URL, but for '+', which
            // the home screen puts for a space.
            String source_url = apiRes.getSearch() + ApiResRantiFeb.key
                    + ApiResRantiFeb.pname + ApiResRantiFeb.query + Uri.encode(search_query, "+");

            // The response is read line by line into one string, without line breaks, then parsed.
            try {
                //Making new HTTP Call
                URL apiUrl = new URL(source_url);
                HttpURLConnection connection = (HttpURLConnection) apiUrl.openConnection();
                connection.setUseCaches(false);
                connection.setDefaultUseCaches(false);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                BufferedReader bReader = new BufferedReader(
                        new InputStreamReader(inputStream));
                String line = "";
                String jsonstring = "";
                while (line != null) {
                    line = bReader.readLine();
                    jsonstring += line;
                }

                try {
                    JSONObject obj = new JSONObject(jsonstring);
                    // The search response is an object whose "result" array holds one object per
                    // track with six string fields. A missing field throws, which ends the loop
                    // and keeps the rows added so far.
                    JSONArray results = obj.getJSONArray("result");

                    // Parsing the fetched Json String to JSON Object
                    for (int i = 0; i < results.length(); i++) {
                        String id = results.getJSONObject(i).getString("id_youtube");
                        String title = results.getJSONObject(i).getString("title");
                        String cover = results.getJSONObject(i).getString("artwork");
                        String url = results.getJSONObject(i).getString("mp3_url");
                        String artist = results.getJSONObject(i).getString("artist");
                        String duration = results.getJSONObject(i).getString("duration");

                        //Get Data from API
                        TrackOnlineRantiFeb trackOnline = new TrackOnlineRantiFeb(id, title, url,
                                cover, artist, duration);
                        TrackRantiFeb track = new TrackRantiFeb(true, trackOnline, null);

                        // Rows are kept only with strict on. With it off, the search adds no rows
                        // and the list shows the empty view.
                        if (MyAppsRantiFebRantiFeb.strict) {
                            loadedTracks.add(track);
                        }

                        Log.d("Video Title", "" + title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                connection.disconnect();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        else if (category.equals("top")) {

            //YouTube Connection
            ApiResRantiFeb apiRes = new ApiResRantiFeb();
            // The popular list uses the same request style and response shape as search, without
            // the query part.
            String source_url = apiRes.getPopular() + ApiResRantiFeb.key
                    + ApiResRantiFeb.pname;

            try {
                //Making new HTTP Call
                URL apiUrl = new URL(source_url);
                HttpURLConnection connection = (HttpURLConnection) apiUrl.openConnection();
                connection.setUseCaches(false);
                connection.setDefaultUseCaches(false);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                BufferedReader bReader = new BufferedReader(
                        new InputStreamReader(inputStream));
                String line = "";
                String jsonstring = "";
                while (line != null) {
                    line = bReader.readLine();
                    jsonstring += line;
                }

                try {
                    JSONObject obj = new JSONObject(jsonstring);
                    JSONArray results = obj.getJSONArray("result");

                    // Parsing the fetched Json String to JSON Object
                    for (int i = 0; i < results.length(); i++) {
                        String id = results.getJSONObject(i).getString("id_youtube");
                        String title = results.getJSONObject(i).getString("title");
                        String cover = results.getJSONObject(i).getString("artwork");
                        String url = results.getJSONObject(i).getString("mp3_url");
                        String artist = results.getJSONObject(i).getString("artist");
                        String duration = results.getJSONObject(i).getString("duration");

                        //Get Data from API
                        TrackOnlineRantiFeb trackOnline = new TrackOnlineRantiFeb(id, title, url,
                                cover, artist, duration);
                        TrackRantiFeb track = new TrackRantiFeb(true, trackOnline, null);

                        if (MyAppsRantiFebRantiFeb.strict) {
                            loadedTracks.add(track);
                        }

                        Log.d("Video Title", "" + title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                connection.disconnect();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else if (category.equals("genre")) {

            ApiResRantiFeb apiRes = new ApiResRantiFeb();
            // The genre URL is the base, the genre and a limit of 50. Its response is a bare JSON
            // array, and each stream URL gets the client id appended as a query parameter. Unlike
            // search and top, these rows are added whatever the value of strict.
            String source_url = apiRes.getGenre() + genre + "&limit=50";

            try {
                //Making new HTTP Call
                URL apiUrl = new URL(source_url);
                HttpURLConnection connection = (HttpURLConnection) apiUrl.openConnection();
                connection.setUseCaches(false);
                connection.setDefaultUseCaches(false);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                BufferedReader bReader = new BufferedReader(
                        new InputStreamReader(inputStream));
                String line = "";
                String jsonstring = "";
                while (line != null) {
                    line = bReader.readLine();
                    jsonstring += line;
                }

                try {
                    JSONArray results = new JSONArray(jsonstring);
                    // Parsing the fetched Json String to JSON Object
                    for (int i = 0; i < results.length(); i++) {
                        String title = results.getJSONObject(i).getString("title");
                        String cover = results.getJSONObject(i).getString("artwork_url");
                        String url = results.getJSONObject(i).getString("stream_url") + "?client_id=" + ApiResRantiFeb.sc_key;
                        // The duration is an integer in the response and is stored as its decimal
                        // text, so 215000 becomes "215000".
                        String duration = String.valueOf(results.getJSONObject(i).getInt("duration"));

                        //Get Data from API
                        TrackOnlineRantiFeb trackOnline = new TrackOnlineRantiFeb(null, title, url,
                                cover, "unknown artist", duration);
                        TrackRantiFeb track = new TrackRantiFeb(true, trackOnline, null);

                        loadedTracks.add(track);

                        Log.d("Video Title", "" + title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                connection.disconnect();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        else if (category.equals("library")) {
            // The library scans all of external storage recursively through searchDir.
            String mypath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File root = new File(mypath);
            // start a fresh scan so repeated loads don't duplicate songs
            allShownAudioPath.clear();
            // set directory with all songs list
            searchDir(root);

            if (allShownAudioPath != null) {
                for (int x = 0; x < allShownAudioPath.size(); x++) {
                    String path = String.valueOf(allShownAudioPath.get(x));
                    // The title is the file name with its ".mp3" ending removed. For example,
                    // "/storage/emulated/0/Music/Intro.mp3" gives "Intro". Files ending in .ogg or
                    // .aac keep their extension in the title.
                    String title = path.substring(path.lastIndexOf("/") + 1).replaceAll("\\.mp3$", "");

                    TrackOfflineRantiFeb trackOffline = new TrackOfflineRantiFeb(title, "My Music", path);
                    TrackRantiFeb track = new TrackRantiFeb(false, null, trackOffline);
                    loadedTracks.add(track);
                }
            }

        }  else if (category.equals("download")) {

            // Downloads are listed by file name from the app's folder. The title keeps the
            // extension, so "Song.mp3" is shown as "Song.mp3" and played from folder +
            // "/Song.mp3".
            String targetPath = MyAppsRantiFebRantiFeb.folder;
            ArrayList<String> mp3 = GetFiles(targetPath);
            if (mp3 != null) {
                for (int i = 0; i < mp3.size(); i++) {

                    String downloadAlbum = "My Download";
                    String audioTitle = mp3.get(i);
                    String localPath = targetPath + "/" + mp3.get(i);

                    TrackOfflineRantiFeb trackOffline = new TrackOfflineRantiFeb(audioTitle, downloadAlbum, localPath);
                    TrackRantiFeb track = new TrackRantiFeb(false, null, trackOffline);
                    loadedTracks.add(track);

                    Log.d("Title Songs", "" + localPath);
                }
            }

        }

    }

    /* called in trackList click only
    */
    private void LoadListInter(boolean online, String title, String url, String img) {

        // Shows an interstitial before starting the tapped track, or starts it at once. For "fb",
        // adShow counts taps, and an ad is tried once the count reaches adClick: with adClick 3,
        // taps one and two play at once and the third loads an ad. A non-cancellable dialog covers
        // the screen while the ad loads. On load, the dialog goes, the ad shows and the count
        // resets. On error, the dialog goes and the track starts with the count unchanged, so the
        // next tap tries again.
        if (ApiResRantiFeb.ads_home != null && ApiResRantiFeb.ads_home.equals("fb")) {
            ApiResRantiFeb.adShow++;
            if (ApiResRantiFeb.adShow >= ApiResRantiFeb.adClick) {
                Dialog mDialog = new Dialog(ActivityListSongAliGanteng.this, R.style.Theme_AppCompat_Translucent);
                View viewdialog = LayoutInflater.from(ActivityListSongAliGanteng.this).inflate(R.layout.dialog_ads_ali_ganteng, null);
                mDialog.setCancelable(false);
                mDialog.setContentView(viewdialog);
                mDialog.show();

                AudienceNetworkAds.initialize(ActivityListSongAliGanteng.this);
                final InterstitialAd interfb = new InterstitialAd(ActivityListSongAliGanteng.this, ApiResRantiFeb.id_inter_home);
                AdSettings.addTestDevice("8784c150-dc45-4ad7-97ac-6485a347af3f");
                InterstitialAdExtendedListener listener = new InterstitialAdExtendedListener() {
                    @Override
                    public void onInterstitialActivityDestroyed() {
                        // Ad Activity destroyed
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    // The track starts only after the user closes the ad.
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        startMusic(online, title, url, img);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        mDialog.dismiss();
                        startMusic(online, title, url, img);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        mDialog.dismiss();
                        interfb.show();
                        ApiResRantiFeb.adShow = 0;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }

                    @Override
                    public void onRewardedAdCompleted() {
                        // Rewarded Ad completed
                    }

                    @Override
                    public void onRewardedAdServerFailed() {
                        // Rewarded Ad server failed
                    }

                    @Override
                    public void onRewardedAdServerSucceeded() {
                        // Rewarded Ad server succeeded
                    }
                };
                interfb.loadAd(interfb.buildLoadAdConfig().withAdListener(listener).build());
            } else {
                startMusic(online, title, url, img);
            }

        } else if (ApiResRantiFeb.ads_home != null && ApiResRantiFeb.ads_home.equals("ad")) {

            // check ad loading or loaded
            if (InterAdsRantiFeb.mInterstitialAd != null) {
                // Callback fullscreen ads
                InterAdsRantiFeb.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    // The "ad" branch uses the interstitial the helper preloaded, if there is one.
                    // A failed show reloads an ad and starts the track. Closing a shown ad starts
                    // the track and schedules a reload after sleepSecs seconds, so 30 gives 30000
                    // ms. With no ad ready, the track starts at once.
                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        // Called when fullscreen content failed to show.
                        super.onAdFailedToShowFullScreenContent(adError);
                        InterAdsRantiFeb.LoadInterMediationAds(ActivityListSongAliGanteng.this);
                        startMusic(online, title, url, img);
                        Log.e("Inter failed to load", String.valueOf(adError));
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        super.onAdShowedFullScreenContent();
                        // Don't forget to set the ad reference to null so you
                        // don't show the ad a second time.
                        InterAdsRantiFeb.mInterstitialAd = null;
                        Log.e("Inter was shown", "OK");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        super.onAdDismissedFullScreenContent();
                        startMusic(online, title, url, img);

                        mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InterAdsRantiFeb.LoadInterMediationAds(ActivityListSongAliGanteng.this);
                            }
                        }, InterAdsRantiFeb.sleepSecs * 1000);
                    }
                });
                // show interstitial ads
                InterAdsRantiFeb.mInterstitialAd.show(ActivityListSongAliGanteng.this);
            } else {
                startMusic(online, title, url, img);
            }
        } else {
            startMusic(online, title, url, img);
        }

    }

    //AsyncTask that loads the track list of the current category
    public class LoadListSong extends AsyncTask<String, Void, Void> {
        /**
         * The rows this task gathered, captured right after getData so that onPostExecute
         * publishes them.
         */
        List<Object> rows;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(String... params) {
            // getData runs here, off the UI thread, with whatever cat is current when the task
            // runs.
            getData(cat);
            rows = loadedTracks;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Refilling the existing list on the UI thread keeps the adapter's reference valid.
            // With no rows, the empty view shows. Otherwise the playing flags are set true if the
            // player plays a track tapped in this same category, and false if it plays one from
            // another category or has been released. A paused player leaves them as they are.
            trackList.clear();
            trackList.addAll(rows);
            if (trackList.size() < 1) {
                trackAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
                nosong.setVisibility(View.VISIBLE);
            } else {
                nosong.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {

                        if (catNowPlaying != null && catNowPlaying.equals(cat)) {
                            doClick = true;
                            isPlaying = true;
                        } else {
                            doClick = false;
                            isPlaying = false;
                        }
                    }
                } else {
                    doClick = false;
                    isPlaying = false;
                }

                trackAdapter.notifyDataSetChanged();
            }
        }
    }

    public void updateProgressBar() {
        // The first tick comes 100 ms later and each tick posts the next, so one call keeps the
        // loop going. The loop is removed before the player gets a new source and while the bar is
        // dragged.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the loop while dragging, so it doesn't move the thumb under the finger.
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask);
        // Converts the bar's progress back to a position in milliseconds within this track, then
        // seeks there. It restarts the loop after cancelling it first, so only one loop runs.
        int totalDuration = mediaPlayer.getDuration();
        int currentPosition = utilities.progressToTimer(seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        mediaPlayer.seekTo(currentPosition);

        // update timer progress again
        updateProgressBar();
    }


    /**
     * Depth-first walk that adds each visible file ending in .mp3, .ogg or .aac to
     * allShownAudioPath. Folders named "Android" and hidden entries are skipped. listFiles returns
     * null for unreadable folders, which adds nothing. The match is case-sensitive, so "SONG.MP3"
     * is not found, and the order follows listFiles, which has no fixed order.
     */
    public void searchDir(File dir) {

        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (File file : listFile) {

                if (file.isDirectory()) {
                    if (!file.getName().equals("Android") && !file.isHidden()) {
                        searchDir(file);

                    }
                } else if (!file.isHidden()) {
                    String name = file.getName();
                    if (name.endsWith(".mp3") || name.endsWith(".ogg") || name.endsWith(".aac")) {
                        allShownAudioPath.add(file);

                    }
                }
            }
        }
    }

    //get the names of all mp3 files in a folder
    public ArrayList<String> GetFiles(String DirectoryPath) {
        // Returns names, not paths, of files whose text after the last dot is exactly "mp3" or
        // "MP3". "a.b.mp3" gives "mp3" and is kept, while "Mp3" is not. A name without a dot
        // yields the whole name, which matches neither. A missing or unreadable folder gives an
        // empty list.
        ArrayList<String> MyFiles = new ArrayList<String>();
        File f = new File(DirectoryPath);
        File[] files = f.listFiles();
        // folder missing or unreadable
        if (files == null) {
            return MyFiles;
        }

        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            String filename = file.getName();
            int dot = filename.lastIndexOf('.');
            String extension = filename.substring(dot + 1, filename.length());

            if (extension.equals("MP3")) {
                MyFiles.add(files[i].getName());
            } else if (extension.equals("mp3")) {
                MyFiles.add(files[i].getName());
            }
        }
        return MyFiles;
    }

    /**
     * Toggles repeat and shows the matching icon; the choice takes effect when the current track
     * completes.
     */
    public void repeatButton() {

        if (repeat_status) {
            repeat.setImageResource(R.drawable.ic_baseline_repeat);
            repeat_status = false;
        } else {
            repeat.setImageResource(R.drawable.ic_baseline_repeat_one);
            repeat_status = true;
        }

    }

    /**
     * Called from onCompletion with repeat on. At completion the player is no longer playing, so
     * playpausebutton calls start, which replays a completed track from its beginning, and the
     * progress loop restarts.
     */
    public void completingplay() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        } else {
            playpausebutton();
            updateProgressBar();
        }
    }

    public void playpausebutton() {

        // The play button was hidden during loading, so it is shown before its icon is set.
        if (playerState.getVisibility() != View.VISIBLE) {
            playerState.setVisibility(View.VISIBLE);
        }

        // Pausing shows the play icon, stops the vinyl and shows the floating button. Starting
        // shows the pause icon, spins the vinyl and hides the floating button. The adapter is
        // notified each time, so the list reflects isPlaying.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPlaying = false;
            playerState.setImageResource(R.drawable.ic_baseline_play_circle);
            trackAdapter.notifyDataSetChanged();
            vynil.clearAnimation();
            fab.setVisibility(View.VISIBLE);
        } else {
            mediaPlayer.start();
            isPlaying = true;
            playerState.setImageResource(R.drawable.ic_baseline_pause_circle);
            trackAdapter.notifyDataSetChanged();
            vynil.setAnimation(rotate);
            fab.setVisibility(View.GONE);
        }

    }

    // listener for switch btn of equalizer enabled/disabled

    @Override
    public void onCheckChanged(boolean status) {

        // Called by the equalizer fragment's switch. Turning on applies the saved preset or, when
        // presetPos is 0, the five custom band levels. It then applies bass and reverb when both
        // have saved values, and hides the fragment's blocker. Turning off selects preset 0, sets
        // bass to 52 and reverb to none, and shows the blocker. Before any track is prepared the
        // effects are null; the exception is caught and logged, and the flag and model are still
        // updated.
        EqualizerFragmentAliGanteng equalizerFragment = (EqualizerFragmentAliGanteng) fragMan
                .findFragmentByTag("equalizer");

        if (status) {
            try {
                isEqualizerEnabled = true;
                if (presetPos != 0) {
                    // presetPos counts presets from 1, so presetPos 3 selects preset index 2.
                    mEqualizer.usePreset((short) (presetPos - 1));
                } else {
                    for (short i = 0; i < 5; i++) {
                        mEqualizer.setBandLevel(i, (short) seekbarpos[i]);
                    }
                }
                if (bassStrength != -1 && reverbPreset != -1) {
                    bassBoost.setEnabled(true);
                    bassBoost.setStrength(bassStrength);
                    presetReverb.setEnabled(true);
                    presetReverb.setPreset(reverbPreset);
                }
                mediaPlayer.setAuxEffectSendLevel(1.0f);

                if (equalizerFragment != null) {
                    equalizerFragment.setBlockerVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                isEqualizerEnabled = false;
                mEqualizer.usePreset((short) 0);

                // reset all effect controller (rever and bass boost)
                bassBoost.setStrength((short) 52);
                presetReverb.setPreset(PresetReverb.PRESET_NONE);

                if (equalizerFragment != null) {
                    equalizerFragment.setBlockerVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This change is saved the next time hideEq runs SaveEqualizer.
        equalizerModel.isEqualizerEnabled = status;

    }

    /**
     * Builds new effects bound to the audio session of the player that was just prepared, each at
     * priority 0. This runs from onPrepared, so the effects are rebuilt for every track, and those
     * of the previous track are released first. Each failure is caught and logged, and later
     * effect calls can then fail and be caught as well.
     */
    public void setupEqualizer() {

        // re-sets values to default, (zero)
        try {
            if (mEqualizer != null)
                mEqualizer.release();
            // Created at priority 0 on the current session. The old equalizer is released first,
            // so each track holds only one.
            mEqualizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            mEqualizer.setEnabled(true);

            try {
                if (bassBoost != null)
                    bassBoost.release();
                bassBoost = new BassBoost(0, mediaPlayer.getAudioSessionId());
                // As the baseline for when the equalizer is off, bass boost starts disabled at
                // strength 52 on its 0 to 1000 scale, and reverb starts disabled at none.
                bassBoost.setEnabled(false);
                BassBoost.Settings bassBoostSettingTemp = bassBoost.getProperties();
                // A Settings copy is made by parsing the string form of the current properties;
                // only the strength is changed before it is written back.
                BassBoost.Settings bassBoostSetting = new BassBoost.Settings(
                        bassBoostSettingTemp.toString());
                bassBoostSetting.strength = 52;
                bassBoost.setProperties(bassBoostSetting);
                mediaPlayer.setAuxEffectSendLevel(1.0f);

                if (presetReverb != null)
                    presetReverb.release();
                presetReverb = new PresetReverb(0, mediaPlayer.getAudioSessionId());
                presetReverb.setPreset(PresetReverb.PRESET_NONE);
                presetReverb.setEnabled(false);
                mediaPlayer.setAuxEffectSendLevel(1.0f);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the equalizer is enabled, bass is set to the saved strength, or to 52 when none is
        // saved (-1). Reverb is set to the saved preset, or to none, and both effects are enabled.
        if (isEqualizerEnabled) {

            // load BassBoost settings
            try {
                bassBoost.setEnabled(true);
                BassBoost.Settings bassBoostSettingTemp = bassBoost.getProperties();
                BassBoost.Settings bassBoostSetting = new BassBoost.Settings(
                        bassBoostSettingTemp.toString());

                // default strength =52
                if (bassStrength == -1) {
                    bassBoostSetting.strength = 52;
                } else {
                    bassBoostSetting.strength = bassStrength;
                }
                bassBoost.setProperties(bassBoostSetting);
                mediaPlayer.setAuxEffectSendLevel(1.0f);


                // load PresetReverb settings
                if (reverbPreset == -1) {
                    presetReverb.setPreset(PresetReverb.PRESET_NONE);
                } else {
                    presetReverb.setPreset((short) reverbPreset);
                }
                presetReverb.setEnabled(true);
                mediaPlayer.setAuxEffectSendLevel(1.0f);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // if enabled then set all equalizer settings
        if (isEqualizerEnabled && isEqualizerReloaded) {


            // equalizer on/off switch
            try {
                // Only when saved settings were loaded in onCreate are the preset or band levels
                // reapplied, the same way onCheckChanged applies them.
                isEqualizerEnabled = true;
                if (presetPos != 0) {
                    mEqualizer.usePreset((short) (presetPos - 1));
                } else {
                    for (short i = 0; i < 5; i++) {
                        mEqualizer.setBandLevel(i, (short) seekbarpos[i]);
                    }
                }
                if (bassStrength != -1 && reverbPreset != -1) {
                    bassBoost.setEnabled(true);
                    bassBoost.setStrength(bassStrength);
                    presetReverb.setEnabled(true);
                    presetReverb.setPreset(reverbPreset);
                }

                mediaPlayer.setAuxEffectSendLevel(1.0f);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * -1 means no saved value. setupEqualizer then uses 52 for bass and no reverb, and
     * onCheckChanged leaves bass and reverb alone.
     */
    public static short reverbPreset = -1, bassStrength = -1;
    public static boolean eqIsShow = false;
    /**
     * presetPos 0 means the custom band levels in seekbarpos, and a value n above 0 selects
     * equalizer preset n - 1. themeColor is the paint color used for tp.
     */
    public static int presetPos, themeColor = Color.parseColor("#fa4280");

    /**
     * isEqualizerReloaded is true only when onCreate found saved settings; setupEqualizer then
     * reapplies bands or preset for every prepared track.
     */
    public static boolean isEqualizerEnabled = false, isEqualizerReloaded = false;

    public void showEq() {
        // add eqFragment to layout
        FragmentManager fm = getSupportFragmentManager();
        // An existing fragment with the "equalizer" tag is reused, and it goes into eqFrame on the
        // back stack. commitAllowingStateLoss lets the commit go through even after the activity
        // state has been saved. eqIsShow tells onBackPressed to save the settings and remove the
        // fragment.
        EqualizerFragmentAliGanteng equalizerFragment = (EqualizerFragmentAliGanteng) fm.findFragmentByTag("equalizer");
        if (equalizerFragment == null) {
            equalizerFragment = new EqualizerFragmentAliGanteng();
        }
        fm.beginTransaction().add(R.id.eqFrame, equalizerFragment, "equalizer").show(equalizerFragment).addToBackStack(null).commitAllowingStateLoss();

        eqIsShow = true;
    }

    /**
     * Five band levels, cast to short and passed to setBandLevel for bands 0 to 4.
     */
    public static int[] seekbarpos = new int[5];

    /**
     * Static, so it holds no reference to the activity. It writes equalizerModel as JSON under
     * "equalizer" using the static gson and prefsEditor. commit writes before returning, here on a
     * worker thread. Errors are ignored, and the running flag is cleared afterwards either way.
     */
    public static class SaveEqualizer extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            if (!isSaveEqualizerRunning) {
                isSaveEqualizerRunning = true;
                try {
                    String json = gson.toJson(equalizerModel);
                    prefsEditor.putString("equalizer", json);
                    Log.e("eq saved val", String.valueOf(json));
                    prefsEditor.commit();
                } catch (Exception e) {
                }
                isSaveEqualizerRunning = false;
            }
            return null;
        }

    }

    public void hideEq() {
        eqIsShow = false;
        // The save runs on the thread pool rather than the serial executor, so it doesn't wait
        // behind a list load.
        new SaveEqualizer().executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);

        FragmentManager fm = getSupportFragmentManager();
        Fragment equalizerFrag = fm
                .findFragmentByTag("equalizer");
        if (equalizerFrag != null) {
            fm.beginTransaction().remove(equalizerFrag).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        // The loop is stopped before the player is released, since each tick reads it. The flags
        // are then cleared and the list is redrawn with nothing marked playing.
        super.onDestroy();
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        // the player goes with the screen; a list load still running sees no player
        mediaPlayer.release();
        mediaPlayer = null;
        doClick = false;
        isPlaying = false;
        trackAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // The system handles back first. If the equalizer was marked shown, hideEq then saves the
        // settings and removes the fragment if it is still present.
        super.onBackPressed();
        if (eqIsShow) {
            hideEq();
        }
    }

    //Inner-Java Method to download file from Internet
    private class DownloadProcess extends AsyncTask<String, Integer, String> {
        /**
         * context shows toasts and provides the power service, the wake lock spans the transfer,
         * and outputFile is kept so onCancelled can delete it.
         */
        private Context context;
        private PowerManager.WakeLock mWakeLock;
        private String folder;
        private File outputFile;


        public DownloadProcess(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            // Returns null on success, or a message on failure. A non-200 status gives "Server
            // returned HTTP" with the code and reason, and any exception gives its text.
            // onPostExecute tells these apart only by checking for null.
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // Files go to a Download folder at the root of external storage, which is created
                // if missing.
                folder =
                        Environment.getExternalStorageDirectory()
                                + File.separator +
                                "Download/";

                File directory = new File(folder);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // keep the title a plain file name inside the download folder
                String title_new = trackTitle.replaceAll("\"", "_")
                        .replaceAll("'", "_")
                        .replaceAll("/", "_") + ".mp3";

                // For example, a title of Rock/Pop "Live" becomes Rock_Pop _Live_.mp3. An existing
                // file with that name is overwritten.
                outputFile = new File(directory, title_new);

                // download the file
                input = connection.getInputStream();
                output = new FileOutputStream(outputFile);

                // Copies in 8 KB chunks, checking for cancellation after each read. Progress is a
                // percentage of the reported length: 1,000,000 of 4,000,000 bytes gives 25. When
                // the length is unknown, no progress is published and the dialog stays
                // indeterminate.
                byte data[] = new byte[8192];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any exception is returned as text, and finally still closes the streams and
                // disconnects.
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running if the screen turns off during the
            // transfer. It is released in onPostExecute, or in onCancelled.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            // The dialog shows as the task starts, at first indeterminate with the waiting text.
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            mProgressDialog.setMessage("Downloading...");
            super.onProgressUpdate(progress);
            // The first progress update switches the dialog from its waiting text to a bar from 0
            // to 100.
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            mWakeLock.release();
            mProgressDialog.dismiss();
            // On M and later, a failed download checks the storage permission. If it is not
            // granted, storage access is requested with request code 14022, which marks the
            // request in the permission result callback.
            if (result != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityListSongAliGanteng.this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityListSongAliGanteng.this.requestPermissions(
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_EXTERNAL_STORAGE"},
                            14022);
                    Toast.makeText(context, "Please allow app to access the storage file", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Sorry. You can't download this file due to Copyright policy.", Toast.LENGTH_SHORT).show();
                }
            } else if (result != null) {
                Toast.makeText(context, "Sorry. You can't download this file due to Copyright policy.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Download music is complete.", Toast.LENGTH_SHORT).show();
            }
        }

        // Cancelling the dialog skips onPostExecute: the wake lock goes, and so does the part of
        // the file that was saved.
        @Override
        protected void onCancelled(String result) {
            mWakeLock.release();
            if (outputFile != null) {
                outputFile.delete();
            }
        }
    }

    private void shareApp() {
        final String appPackageName = this.getPackageName();
        // Shares a store page link, built from this app's package name, through the system
        // chooser.
        final String fullLink = "https://play.google.com/store/apps/details?id=" + appPackageName;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, fullLink);
        startActivity(Intent.createChooser(shareIntent, "Share App Via"));
    }

    //rate apps
    private void rateApps() {
        // Opens the store page through the market scheme, or through the web link in a browser
        // when no app handles that scheme.
        final String appName = this.getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_action_ranti_feb, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {

            // The query listener is attached when the search item is selected. A submit switches
            // to the search category, stores the query and reloads; returning false lets the
            // SearchView carry out its default action.
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    cat = "search";
                    search_query = query;
                    new LoadListSong().execute();
                    setTitleBar(cat);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });

            return true;

        } else if (id == R.id.share) {
            shareApp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
