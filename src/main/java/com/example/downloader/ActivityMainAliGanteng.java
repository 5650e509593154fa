/*
 * Runs the app's home screen: it writes two privacy flags, starts a consent check, then shows a
 * progress bar for three seconds before revealing the home layout, the bottom navigation and a
 * native ad slot. A remote "move" status can instead divert the user to a blocking install dialog.
 * Static fields of ApiResRantiFeb (ads_home, the popup fields, the native ad id) and the
 * offlineMode and strict flags of MyAppsRantiFebRantiFeb steer most branches. Search, the three
 * navigation buttons and genre taps all open ActivityListSongAliGanteng with a "cat" extra. When
 * online, these are routed through an interstitial helper chosen by ads_home.
 */
package com.example.downloader;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.example.downloader.adapter.GenreHomeAdapterRantiFeb;
import com.example.downloader.model.ApiResRantiFeb;
import com.example.downloader.model.GenreHomeRantiFeb;
import com.example.downloader.utils.InterAdsRantiFeb;
import com.example.downloader.utils.MyAppsRantiFebRantiFeb;
import com.example.downloader.utils.RecyclerTouchListenerRantiFeb;
import com.example.downloader.utils.SharedPreferenceRantiFeb;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ActivityMainAliGanteng extends AppCompatActivity {
    /**
     * Time in milliseconds of the last back press that opened the exit dialog. It is static, so
     * every instance in the process shares it, and it starts at 0, so the first press after
     * process start shows the dialog rather than exiting.
     */
    private static long back_pressed;
    Button Home,Tophits,downloaded,Mymusic,separator;
    LinearLayout bottomnav;
    ProgressBar mainprogress;
    EditText search;
    private ImageView done;
    private RelativeLayout nativeAds;
    private NativeAdLayout fanTemplateView;
    private TemplateView adTemplateView;
    RecyclerView recGenre;
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    SharedPreferenceRantiFeb sharedPreference;
    /**
     * Genre names from the genres string array; they become chips only when the strict flag is
     * set.
     */
    String[] genName;
    /**
     * The same list object is handed to genreAdapter, so the position reported by the touch
     * listener indexes this list directly.
     */
    List<GenreHomeRantiFeb> listGenre;
    GenreHomeAdapterRantiFeb genreAdapter;
    private RelativeLayout relativeHome;
    private NativeBannerAd fanNativeBanner;
    /**
     * Created when the activity is constructed on the main thread, so the delayed task below runs
     * there and may touch views.
     */
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_ali_ganteng);
        sharedPreference= new SharedPreferenceRantiFeb(this);
        // The privacy signals go to the app-wide default preferences, where the ad SDK reads them.
        // Both keys are rewritten on every onCreate, before the consent request. apply() commits
        // them asynchronously.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("gad_rdp", 1);
        editor.putString("IABUSPrivacy_String", "1---");
        editor.apply();

        // The consent update runs asynchronously; onCreate carries on with the view setup below
        // without waiting for either callback.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The form is only loaded when one is available; loadForm then decides
                        // whether to show it.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    // A failed update is dropped, and the home screen works as if no consent step
                    // existed.
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });

        Home = findViewById(R.id.home);
        Tophits = findViewById(R.id.tophits);
        downloaded = findViewById(R.id.downloaded);
        Mymusic = findViewById(R.id.mymusic);
        separator = findViewById(R.id.separator);
        relativeHome = findViewById(R.id.relativehome);
        bottomnav = findViewById(R.id.bottom_nav);
        mainprogress = findViewById(R.id.mainprogress);
        search = findViewById(R.id.searchthink);
        done = findViewById(R.id.done);
        nativeAds = findViewById(R.id.lytNative);
        adTemplateView = findViewById(R.id.my_template);
        fanTemplateView = findViewById(R.id.native_ad_container);

        recGenre = findViewById(R.id.txt_genre);
        genName = getResources().getStringArray(R.array.genres);
        listGenre = new ArrayList<>();

        // Until a branch below changes this, only the progress bar is visible.
        mainprogress.setVisibility(View.VISIBLE);
        relativeHome.setVisibility(View.GONE);
        bottomnav.setVisibility(View.GONE);
        // Offline mode skips every remote check, and the null checks cover a response that never
        // set these fields. The early return skips all listener, genre and adapter setup, leaving
        // the progress bar up and the home layout hidden behind the MoveUser dialog.
        if (MyAppsRantiFebRantiFeb.offlineMode == false && ApiResRantiFeb.app_status != null && ApiResRantiFeb.app_status.equals("move")){
            MoveUser();
            return;
        }
        // The popup needs both popup_status "y" and the strict flag; either one alone shows
        // nothing.
        if (MyAppsRantiFebRantiFeb.offlineMode == false && ApiResRantiFeb.popup_status != null && ApiResRantiFeb.popup_status.equals("y")) {
            if (MyAppsRantiFebRantiFeb.strict) {
                popupAds();
            }
        }
        if (MyAppsRantiFebRantiFeb.offlineMode == false) {
            // Online, the home content is held back for 3000 ms; onDestroy removes this task if
            // the screen closes first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainprogress.setVisibility(View.GONE);
                    // An interstitial is preloaded only for the "ad" value, so later taps can hand
                    // their intent to ShowInterMediationAds; "fb" and other values load nothing
                    // here.
                    if (ApiResRantiFeb.ads_home != null && ApiResRantiFeb.ads_home.equals("ad")) {
                        Log.d("adaaaa", "aaaaaa");
                        InterAdsRantiFeb.LoadInterMediationAds(ActivityMainAliGanteng.this);
                        if (relativeHome.getVisibility() != View.VISIBLE) {
                            relativeHome.setVisibility(View.VISIBLE);
                        }
                        if (bottomnav.getVisibility() != View.VISIBLE) {
                            bottomnav.setVisibility(View.VISIBLE);
                        }
                    } else {
                        relativeHome.setVisibility(View.VISIBLE);
                        bottomnav.setVisibility(View.VISIBLE);
                    }
                    // Called in every online case; ShowNativeAds itself hides the slot when
                    // ads_home is neither "ad" nor "fb".
                    ShowNativeAds();
                }
            }, 3000);
        }else {
            // Offline shows the home content at once with no delay, hides the ad slot, and hides
            // the top-hits button while the download and library buttons stay usable.
            mainprogress.setVisibility(View.GONE);
            relativeHome.setVisibility(View.VISIBLE);
            bottomnav.setVisibility(View.VISIBLE);
            nativeAds.setVisibility(View.GONE);
            Tophits.setVisibility(View.GONE);
        }
        // The keyboard's done action and the done icon below build identical intents, so any
        // change to the search extras must be made in both places.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_DONE starts a search, but the method returns true for every
                // action id, so other editor actions are consumed without default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    String query = search.getText().toString();
                    Intent intent = new Intent(getApplicationContext(), ActivityListSongAliGanteng.class);
                    // Spaces become plus signs, so "lofi beats" is sent as "lofi+beats"; an empty
                    // field sends an empty query.
                    intent.putExtra("search_query", query.replaceAll(" ", "+"));
                    intent.putExtra("cat", "search");
                    startActivity(intent);
                }
                return true;
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String query = search.getText().toString();
                Intent intent = new Intent(getApplicationContext(), ActivityListSongAliGanteng.class);
                intent.putExtra("search_query", query.replaceAll(" ", "+"));
                intent.putExtra("cat", "search");
                startActivity(intent);
            }
        });//done.setOnClickListener
        // Home is the current screen, so the button only shows a toast.
        Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ActivityMainAliGanteng.this, "You're at Home.", Toast.LENGTH_SHORT).show();
            }
        });//home.setOnClickListener
        // The navigation buttons share one pattern: online with ads_home "ad" hands the intent to
        // the mediation interstitial helper, "fb" hands it to showFANInter, and any other value or
        // offline mode starts the list screen directly. Only the "cat" value differs: "top" here,
        // "download" and "library" below.
        Tophits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMainAliGanteng.this, ActivityListSongAliGanteng.class);
                intent.putExtra("cat", "top");
                if (!MyAppsRantiFebRantiFeb.offlineMode) {
                    if (ApiResRantiFeb.ads_home != null && ApiResRantiFeb.ads_home.equals("ad")) {
                        InterAdsRantiFeb.ShowInterMediationAds(ActivityMainAliGanteng.this, intent);
                    } else if (ApiResRantiFeb.ads_home != null && ApiResRantiFeb.ads_home.equals("fb")) {
                        InterAdsRantiFeb.showFANInter(ActivityMainAliGanteng.this, intent);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);
                }
            }
        });//tophits.setOnClickListener
        // Same routing as top hits with "cat" set to "download".
        downloaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMainAliGanteng.this, ActivityListSongAliGanteng.class);
                intent.putExtra("cat", "download");
                if (!MyAppsRantiFebRantiFeb.offlineMode) {
                    if (ApiResRantiFeb.ads_home != null && ApiResRantiFeb.ads_home.equals("ad")) {
                        InterAdsRantiFeb.ShowInterMediationAds(ActivityMainAliGanteng.this, intent);
                    } else if (ApiResRantiFeb.ads_home != null && ApiResRantiFeb.ads_home.equals("fb")) {
                        InterAdsRantiFeb.showFANInter(ActivityMainAliGanteng.this, intent);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);
                }
            }
        });//downloaded.setOnClickListener
        // Same routing as top hits with "cat" set to "library".
        Mymusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMainAliGanteng.this, ActivityListSongAliGanteng.class);
                intent.putExtra("cat", "library");
                if (!MyAppsRantiFebRantiFeb.offlineMode) {
                    if (ApiResRantiFeb.ads_home != null && ApiResRantiFeb.ads_home.equals("ad")) {
                        InterAdsRantiFeb.ShowInterMediationAds(ActivityMainAliGanteng.this, intent);
                    } else if (ApiResRantiFeb.ads_home != null && ApiResRantiFeb.ads_home.equals("fb")) {
                        InterAdsRantiFeb.showFANInter(ActivityMainAliGanteng.this, intent);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);
                }
            }
        });//mymusic.setOnClickListener

        // Without the strict flag, listGenre stays empty and the genre area shows no chips; each
        // chip gets the id "0".
        if (MyAppsRantiFebRantiFeb.strict) {
            for (int i = 0; i < genName.length; i++) {
                GenreHomeRantiFeb genreHome = new GenreHomeRantiFeb("0", genName[i]);
                listGenre.add(genreHome);
            }
        }
        // Row direction with wrapping lets the genre chips flow left to right and continue on new
        // lines, aligned to the start of each line.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        recGenre.setLayoutManager(layoutManager);
        recGenre.setItemAnimator(new DefaultItemAnimator());
        // The listener reports an adapter position; since the adapter wraps listGenre itself,
        // get(pos) returns the tapped chip's entry.
        recGenre.addOnItemTouchListener(new RecyclerTouchListenerRantiFeb(this,
                recGenre, new RecyclerTouchListenerRantiFeb.ClickListener() {
            @Override
            public void onClick(View v, int pos) {
                String genreName = listGenre.get(pos).getGenName();
                // Unlike the navigation buttons, which still open offline, a genre search needs
                // the network, so offline mode only shows a toast.
                if (!MyAppsRantiFebRantiFeb.offlineMode){
                Intent intent = new Intent(ActivityMainAliGanteng.this, ActivityListSongAliGanteng.class);
                intent.putExtra("cat", "genre");
                intent.putExtra("genre", genreName);
                if (ApiResRantiFeb.ads_home != null && ApiResRantiFeb.ads_home.equals("ad")){
                    InterAdsRantiFeb.ShowInterMediationAds(ActivityMainAliGanteng.this, intent);
                }else if (ApiResRantiFeb.ads_home != null && ApiResRantiFeb.ads_home.equals("fb")){
                    InterAdsRantiFeb.showFANInter(ActivityMainAliGanteng.this, intent);
                }else{
                    startActivity(intent);
                }
                } else {
                    Toast.makeText(ActivityMainAliGanteng.this, "Sorry, this feature need internet connection. \n"
                            + "Please connect to internet.", Toast.LENGTH_LONG).show();
                }
            }//onClick

            @Override
            public void onLongClick(View v, int pos) {

            }
        }));//recGenre.addOnItemTouchListener
        // The adapter is built after listGenre is filled, and the list is not changed afterwards,
        // so no change notification is needed.
        genreAdapter = new GenreHomeAdapterRantiFeb(this, listGenre);
        recGenre.setAdapter(genreAdapter);
    }//onCreate
    /**
     * Fills the native ad slot according to ads_home. "ad" loads a Google Mobile Ads unified
     * native ad into the template view, "fb" loads an Audience Network native banner into its
     * container, and any other value hides the whole slot. Both loads use
     * ApiResRantiFeb.id_native_home as the unit id.
     */
    public void ShowNativeAds() {
        // Each branch shows exactly one of the two ad views and hides the other, so the slot never
        // shows both templates.
        if (ApiResRantiFeb.ads_home != null && ApiResRantiFeb.ads_home.equals("ad")) {
            nativeAds.setVisibility(View.VISIBLE);
            fanTemplateView.setVisibility(View.GONE);
            adTemplateView.setVisibility(View.VISIBLE);
            AdLoader adLoader = new AdLoader.Builder(this, ApiResRantiFeb.id_native_home)
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // The default template style is applied before the ad is bound to the
                            // template view.
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                            adTemplateView.setStyles(styles);
                            adTemplateView.setNativeAd(unifiedNativeAd);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Hide the ad area when loading fails.
                            nativeAds.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            // Show the ad.
                            nativeAds.setVisibility(View.VISIBLE);
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            // The load is asynchronous; the listener above toggles the slot's visibility once the
            // result arrives.
            adLoader.loadAd(new AdRequest.Builder().build());
        } else if (ApiResRantiFeb.ads_home != null && ApiResRantiFeb.ads_home.equals("fb")) {
            // The container is made visible before loading, and it stays that way if onError
            // fires, since that callback is empty.
            nativeAds.setVisibility(View.VISIBLE);
            fanTemplateView.setVisibility(View.VISIBLE);
            adTemplateView.setVisibility(View.GONE);
            AudienceNetworkAds.initialize(getApplication());
            // Kept in a field because onAdLoaded renders from this instance rather than from the
            // Ad passed to it.
            fanNativeBanner = new NativeBannerAd(ActivityMainAliGanteng.this, ApiResRantiFeb.id_native_home);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    NativeAdViewAttributes viewAttributes;
                    viewAttributes = new NativeAdViewAttributes()
                            .setBackgroundColor(getResources().getColor(R.color.whiteblue))
                            .setTitleTextColor(getResources().getColor(R.color.black))
                            .setDescriptionTextColor(getResources().getColor(R.color.default_text))
                            .setButtonColor(getResources().getColor(R.color.gnt_blue))
                            .setButtonTextColor(getResources().getColor(R.color.white));
                    // Renders the loaded banner with the HEIGHT_120 banner type and the colours
                    // set above.
                    View adView = NativeBannerAdView.render(ActivityMainAliGanteng.this, fanNativeBanner,
                            NativeBannerAdView.Type.HEIGHT_120, viewAttributes);
                    // addView appends rather than replaces, so each successful load adds one more
                    // child to the container.
                    fanTemplateView.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            fanNativeBanner.loadAd(fanNativeBanner.buildLoadAdConfig()
                    .withAdListener(nativeAdListener)
                    .build());
        }else{
            nativeAds.setVisibility(View.GONE);
        }
    }
    /**
     * Loads the consent form and shows it only while the consent status is REQUIRED. After each
     * dismissal it calls itself again, so the form reappears until the status changes. Once the
     * status is no longer REQUIRED, the form is loaded into consentForm but not shown. A load
     * failure is ignored.
     */
    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm loadedForm) {
                        consentForm = loadedForm;
                        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(
                                    ActivityMainAliGanteng.this,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(@Nullable FormError formError) {
                                            loadForm();
                                        }
                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                }
        );
    }
    /**
     * Shows a cancelable dialog built from the remote popup fields. Its install action opens the
     * store page for popup_package, and the close icon only dismisses it.
     */
    public void popupAds(){
        final Dialog mDialog = new Dialog(ActivityMainAliGanteng.this,
                R.style.Theme_AppCompat_Translucent);
        final View view = getLayoutInflater().inflate(R.layout.dialog_popup_ali_ganteng, null);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        ImageView dialogIcon = view.findViewById(R.id.ic_icon);
        // Picasso loads the icon from popup_icon asynchronously and falls back to the launcher
        // icon if that load fails.
        Picasso.get()
                .load(ApiResRantiFeb.popup_icon)
                .error(R.mipmap.ic_launcher)
                .into(dialogIcon);
        TextView txttitle = view.findViewById(R.id.txttitle);
        txttitle.setText(ApiResRantiFeb.popup_title);
        TextView textdesc = view.findViewById(R.id.textdesc);
        textdesc.setText(ApiResRantiFeb.popup_desc);
        ImageView closeImage = view.findViewById(R.id.imageView_close);
        TextView txtInstall = view.findViewById(R.id.text_innstal);
        txtInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the store page for popup_package through the market scheme, or the web
                // store page when no app handles it.
                intent.setData(Uri.parse("market://details?id=" + ApiResRantiFeb.popup_package));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + ApiResRantiFeb.popup_package)));
                }
                // Reached after either the market intent or the web fallback has started.
                mDialog.dismiss();
            }
        });
        closeImage.setOnClickListener(v -> {
            mDialog.dismiss();
        });
        mDialog.show();
    }
    /**
     * Uses the same dialog layout as popupAds, but the user cannot leave it: it is not cancelable,
     * the close icon is hidden, and install finishes this activity. onCreate has already returned
     * early by the time this runs, so the home screen behind it was never set up.
     */
    public void MoveUser(){
        final Dialog mDialog = new Dialog(ActivityMainAliGanteng.this,
                R.style.Theme_AppCompat_Translucent);
        final View view = getLayoutInflater().inflate(R.layout.dialog_popup_ali_ganteng, null);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        View closeImage = view.findViewById(R.id.imageView_close);
        closeImage.setVisibility(View.GONE);
        ImageView dialogIcon = view.findViewById(R.id.ic_icon);
        Picasso.get()
                .load(ApiResRantiFeb.popup_icon)
                .error(R.mipmap.ic_launcher)
                .into(dialogIcon);
        TextView txttitle = view.findViewById(R.id.txttitle);
        txttitle.setText(ApiResRantiFeb.popup_title);
        TextView textdesc = view.findViewById(R.id.textdesc);
        textdesc.setText(ApiResRantiFeb.popup_desc);
        TextView txtInstall = view.findViewById(R.id.text_innstal);
        txtInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + ApiResRantiFeb.popup_package));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + ApiResRantiFeb.popup_package)));
                }
                mDialog.dismiss();
                // Finishing after the store launch ends the home screen, so returning to the app
                // does not land on this half-built activity.
                finish();
            }
        });
        mDialog.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the delayed home layout and ad loads are for this screen only
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Two presses within 2000 ms exit. For example, a press at t=10000 opens the exit dialog and
     * stores 10000; a second press at 11500 passes since 12000 > 11500 and exits. A press at 12500
     * fails the check and opens the dialog again.
     */
    @Override
    public void onBackPressed() {
        // The toast appears on every press, including the one that exits.
        Toast.makeText(ActivityMainAliGanteng.this, "Press back twice to exit.", Toast.LENGTH_SHORT).show();
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            // After the default back handling, moveTaskToBack(true) sends the whole task to the
            // background.
            moveTaskToBack(true);
        } else {
            final Dialog mDialog = new Dialog(ActivityMainAliGanteng.this,
                    R.style.Theme_AppCompat_Translucent);
            final View view = getLayoutInflater().inflate(R.layout.dialog_exit_ali_ganteng, null);
            mDialog.setContentView(view);
            mDialog.setCancelable(true);
            LinearLayout lytrate = view.findViewById(R.id.lytrate);
            // The rate row opens the store page for this app's own package, falling back to the
            // web page when no app handles the market scheme.
            lytrate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        mDialog.dismiss();
                    }
                }
            });
            mDialog.show();
            // The timestamp is recorded only when the dialog opens, so the 2000 ms window is
            // measured from that press.
            back_pressed = System.currentTimeMillis();
        }
    }
}
