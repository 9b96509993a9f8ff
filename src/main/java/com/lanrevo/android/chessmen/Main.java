/*
 * Start screen that lists the puzzle variants from PieceRegistry and starts the game screen for
 * the tapped row. Each row view carries the variant name in its tag, and onClick passes that name
 * plus the row's label to Game as intent extras. onCreate requests consent information and shows
 * the consent form when it is required. It also configures the ads SDK with test device ids,
 * starts loading an interstitial ad and adds a banner. attachBannerAd is static so the game screen
 * can reuse it, and back or home asks before closing.
 */
package com.lanrevo.android.chessmen;

import pieces.PieceRegistry;

import variants.PieceVariant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Arrays;
import java.util.List;

public class Main extends ListActivity implements View.OnClickListener {

    /**
     * Static and set asynchronously by the load callback; the callbacks clear it on load failure
     * or in e(), and onClick checks it for null before showing.
     */
    private static InterstitialAd interstitialAd;
    private ConsentInformation consentInfo;

    /**
     * Each row shows the variant's select-icon string followed by one asterisk per order level,
     * plus three icons.
     */
    protected class GameListAdapter extends ArrayAdapter {
        public GameListAdapter(Context context, List gameList) {
            super(context, R.layout.row_item, gameList);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final PieceVariant puzzle = (PieceVariant) getItem( position );
            // A null item returns the passed view unchanged.
            if (puzzle == null) {
                return view;
            }
            final StringBuilder sb = new StringBuilder(getString(puzzle.getSelectIcon()) + " ");

            // A recycled view is reused; a new one is inflated only when none is given.
            if (view == null) {
                final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.row_item, parent, false);
            }

            // Example: getOrder() of 3 appends "***" after the label.
            for (int i = 0; i < puzzle.getOrder(); i++) {
                sb.append("*");
            }

            // onClick reads this name and sends it as "source", and Game resolves it with
            // PieceRegistry.findPiece.
            view.setTag( puzzle.getName() );
            view.setOnClickListener( Main.this );
            view.findViewById(R.id.left_image).setBackgroundResource( puzzle.getMarkIcon() );
            view.findViewById(R.id.image).setBackgroundResource( puzzle.getLeftIcon() );
            view.findViewById(R.id.right_image).setBackgroundResource( puzzle.getRightAltIcon() );
            ((TextView) view.findViewById(R.id.text)).setText( sb.toString() );
            return view;
        }
    }
    
    /**
     * Posting delays loading until after the container has been laid out, so its width can be
     * read. Returns the container, or null when the layout has none.
     */
    public static FrameLayout attachBannerAd(final Activity activity) {
        final FrameLayout bannerContainer = activity.findViewById(R.id.banner_container);

        if (bannerContainer != null) {
            bannerContainer.post(new Runnable() {
                @Override
                public void run() {
                    loadBannerAd(activity, bannerContainer);
                }
            });
        }

        return bannerContainer;
    }

    private static void loadBannerAd(Activity activity, FrameLayout bannerContainer) {
        BaseAdView adView = new AdView(activity);
        adView.setAdUnitId( activity.getString(R.string.adId_test) );
        // Clearing first means a repeated call replaces the banner instead of adding a second one.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        float density  = outMetrics.density;
        // The width is in pixels and is 0 before layout, so the screen width is used instead.
        // Dividing by density gives dp; for example, 1080 px at density 3.0 gives 360.
        float containerWidth = bannerContainer.getWidth();
        if (containerWidth == 0) {
            containerWidth = outMetrics.widthPixels;
        }
        int adWidth = (int) (containerWidth / density);

        AdSize adSize = AdSize.a(activity, adWidth);
        adView.setAdSize( adSize );
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd( adRequest );
    }

    private InterstitialAd loadInterstitialAd() {
        final AdRequest interstitialRequest = new AdRequest.Builder().build();

        // Loading is asynchronous, so the value returned below is whatever the static field holds
        // at that moment; the callback writes the field when the ad arrives.
        InterstitialAd.load(
            this, getString(R.string.adId_test), interstitialRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    setInterstitial(ad);
                }
                public void setInterstitial(InterstitialAd interstitial) {
                    interstitialAd = interstitial;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void b() {
                        }
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }
                        @Override
                        public void e() {
                            interstitialAd = null;
                        }
                    });
                }
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // On failure the field stays null, so onClick starts the game without an ad.
                    interstitialAd = null;
                }
            }
        );
        return interstitialAd;
    }

    private void showExitDialog() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // The cancel button has no listener, so it only dismisses the dialog.
        dialog.setMessage( R.string.action_exit_question )
            .setNegativeButton( R.string.action_cancel, null)
            .setPositiveButton(R.string.action_exit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Main.this.finish();
            }
        }).show();
    }
    
    private void loadGameList() {
        // Builds a fresh adapter from the registry's sorted list each time it is called.
        setListAdapter( new GameListAdapter(this, PieceRegistry.sortedPieces()) );
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 123 with RESULT_OK rebuilds the list.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            loadGameList();
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit confirmation instead of closing directly.
        showExitDialog();
    }

    @Override
    public void onClick(View view) {
        // The ad is shown only if one is loaded, and the game activity starts right after in
        // either case.
        if (interstitialAd != null) {
            interstitialAd.show( this );
        }

        // The tag is the variant name set in getView, and the row's text becomes the game screen's
        // title.
        final String source = (String) view.getTag();
        final TextView textView = view.findViewById(R.id.text);
        final String name = textView.getText().toString();
        final Intent intent = new Intent( this, Game.class );
        final Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("text", name);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.option);
        
        // Consent is requested with the under-age-of-consent flag set to false.
        final ConsentRequestParameters requestParameter = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        consentInfo.requestConsentInfoUpdate(this, requestParameter, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                // requestConsent runs only when consentInfo.a() returns true after a successful
                // update.
                if (consentInfo.a()) {
                    requestConsent();
                }
            }
        }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(FormError formError) {
            }
        });


        MobileAds.a(this, status -> {});

        // Device ids passed to the ads SDK through setTestDeviceIds.
        List<String> testDeviceIds = Arrays.asList(
            "B3EEABB8EE11C2BE770B684D95219ECB",
            "B59D8FB8CB4E92A2BE546F7F989236CB",
            "59D105E6A2E6F020A1EA2C7FF68E69DE"
        );
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds)
            .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // The list appears first, then the interstitial load starts and the banner is attached.
        loadGameList();
        interstitialAd = loadInterstitialAd();
        attachBannerAd( this );

        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // There is no return here, so the home check below still runs for this item before the
        // call to super.
        if (item.getItemId() == R.id.action_about) {
            startActivity(new Intent(this, About.class));
        }
        if (item.getItemId() == android.R.id.home) {
            // Home goes through the same exit dialog as back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the consent form and shows it only while the status is REQUIRED. Each dismissal calls
     * this method again, so the form keeps reappearing until the status is no longer REQUIRED.
     */
    public void requestConsent() {
        UserMessagingPlatform.loadConsentForm(this, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
            @Override
            public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                    consentForm.show(Main.this, new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(FormError formError) {
                            // Handle dismissal by reloading form.
                            consentInfo.getConsentStatus();
                            requestConsent();
                        }
                    });
                }
            }
        }, new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
            @Override
            public void onConsentFormLoadFailure(FormError formError) {
            }
        });
    }
}
