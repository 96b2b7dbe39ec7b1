/*
 * Presents a three-column grid of clock lock-screen designs and routes each choice to
 * LockSettingActivity once that clock is unlocked. A clock can be free, unlocked by an ad, by the
 * ad-blocking subscription, or by an in-app purchase. The chosen grid position is kept in index
 * and stored through LockDataManager.setClockNumber before the settings screen opens. The static
 * BillingProcessor bp is created in init(), read by the selection handler, isSubscription() and
 * onActivityResult(), and released in onDestroy(). At startup the activity sends first-time users
 * to the tutorial, otherwise checks permissions, starts ScreenService, and fetches remote config
 * before running the force-update check.
 */
package com.prinetec.watchpass.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.PurchaseState;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.prinetec.watchpass.R;
import com.prinetec.watchpass.data.CharacterData;
import com.prinetec.watchpass.data.CharacterFailData;
import com.prinetec.watchpass.data.LockDataManager;
import com.prinetec.watchpass.databinding.ActivityGallaryBinding;
import com.prinetec.watchpass.gallery.GalleryAdapter;
import com.prinetec.watchpass.gallery.SpacesItemDecoration;
import com.prinetec.watchpass.manager.AdmobManager;
import com.prinetec.watchpass.other.CustomDialog;
import com.prinetec.watchpass.other.ForceUpdateChecker;
import com.prinetec.watchpass.other.Utils;
import com.prinetec.watchpass.system.ScreenService;
import com.prinetec.watchpass.tutorial.TutorialActivity;

import java.util.ArrayList;

/**
 * Implements the update listener so ForceUpdateChecker can call onUpdateNeeded with a store URL
 * once remote config has been loaded.
 */
public class GalleryActivity extends AppCompatActivity implements ForceUpdateChecker.OnUpdateNeededListener {

    private static final String KEY_FIRST_RUN_DEFAULT = "first_run_default_value";
    private static final String KEY_INTERVIEW_AMOUNT = "interstitial_view_amount";
    private static final String KEY_INTERCLICK_AMOUNT = "interstitial_click_amount";
    private static final String KEY_REWARD_AMOUNT = "reward_amount_txt";
    private static final String KEY_NO_AD_FIRST_DEFAULT = "no_ad_first_count";

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    private static final String LOG_TAG = "iabv3";

    /**
     * Subscription id for ad-blocking; a confirmed subscription sets the LockDataManager
     * ad-blocking flag that unlocks grid positions 1 to 5.
     */
    public static final String PRODUCT_ADBLOCKING = "com.prinetec.watchpass.iab.adblocking";
    /**
     * Product that unlocks grid position 6; PRODUCT_ID2 below unlocks position 7.
     */
    private static final String PRODUCT_ID1 = "com.prinetec.watchpass.iab.item1";
    private static final String PRODUCT_ID2 = "com.prinetec.watchpass.iab.item2";
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";

    // BILLING
    public static BillingProcessor bp;
    /**
     * Set to true by the billing handler's onBillingInitialized callback.
     */
    private boolean readyToPurchase = false;

    private final int GALLARY_RESULT_CODE = 333;
    private final int REQ_CODE_OVERLAY_PERMISSION = 4343;
    private final int REQ_CODE_SETTING = 2222;
    /**
     * Request code for LockSettingActivity; an OK result with this code leads on to
     * PinCodeIntroActivity.
     */
    private final int SET_PIN_CODE = 777;

    private RecyclerView recyclerView;
    private GalleryAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<CharacterData> characterData;

    private ImageButton btnRoyal;
    private Button btnCount;
    private static Button btnCountDisp;
    private Button btnChangePhoto;
    private Button btnADOn, btnADOff;
    private Button btnAdblocking;
    private int test_counter = 0;
    private TextView adBtnInfo;

    private ActivityGallaryBinding binding;

    public static final int REQUEST_APPIMAGE = 555;
    public static final int REQUEST_PATTERN = 666;
    /**
     * Request code for PinCodeIntroActivity; an OK result with it starts the lock screen and
     * closes the gallery.
     */
    public static final int REQUEST_GALLERY_FINISH = 222;

    private Button btnPhotoChange;

    /**
     * Last grid position picked. reward() and onProductPurchased run after an ad or purchase flow
     * has ended and read this value, so it is set before any such flow starts.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must be set before init(), which reads binding.recycler.
        binding = DataBindingUtil.setContentView(GalleryActivity.this, R.layout.activity_gallary);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullscreen();

        // The manager is initialised with the application context, then given this activity as its
        // current context.
        AdmobManager.getInstance().init(getApplicationContext());
        AdmobManager.getInstance().setContext(this);
        LockDataManager.getInstance(getApplicationContext()).setIsSetBackground(false);


        // Until the intro has been seen, the tutorial opens instead. finish() does not end
        // onCreate, so the service start, init() and the config fetch below still run in that
        // case.
        if(!LockDataManager.getInstance(this).getIntro()){
            startActivity(new Intent(this, TutorialActivity.class));
            finish();
        }else{
            checkOverlayPermission();
        }

        // The service starts on every create, whether or not the tutorial was opened.
        startService(new Intent(this, ScreenService.class));

        // init() creates bp before the config fetch, so billing is set up before the update check
        // can run.
        init();
        firebaseConfigLoad();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the stored ad-blocking flag when the user comes back to this activity, so a
        // subscription that started or lapsed meanwhile takes effect.
        isSubscription();
    }

    /**
     * ORs each system-UI flag onto the current visibility bits, adding a flag only on the API
     * level that introduced it.
     */
    private void fullscreen() {
        View decorView = getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Sticky immersive mode lets a swipe show the bars briefly, after which they hide
            // again without resetting the flags.
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onUpdateNeeded(final String updateUrl) {
        // Invoked by ForceUpdateChecker with the URL to open.
        updateDialog(updateUrl);
    }

    private void redirectStore(String updateUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        // NEW_TASK lets the store screen stand on its own, because this activity finishes right
        // after launching it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void firebaseConfigLoad(){
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults from XML are in place before the fetch finishes, so any value read early or
        // after a failed fetch still resolves.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        fetchRemoteConfigValue();
    }

    private void fetchRemoteConfigValue(){
        // Cache lifetime in seconds: 3600 means a fetch within one hour of the last one is served
        // from cache. Developer mode sets 0 so each call goes to the network.
        long cacheExpiration = 3600;
        if(mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()){
            cacheExpiration = 0;
        }

        // The listener is bound to this activity, so the callback is dropped if the activity stops
        // before the fetch completes.
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if(task.isSuccessful()){
                    showToastShort("Fetch Succeeded");
                    // Fetched values take effect only after activation; on failure the defaults or
                    // earlier activated values remain.
                    mFirebaseRemoteConfig.activateFetched();
                }else{
                    showToastShort("Fetch Failed");
                }

                // Runs after success and after failure alike, so the update check is never skipped
                // because a fetch failed.
                remoteConfigLoad();
            }
        });
    }

    private void remoteConfigLoad(){
        // This activity is both the context and the listener that receives onUpdateNeeded.
        new ForceUpdateChecker(this, this).check();
    }


    private void showToastShort(String str){
    }

    /**
     * Opens the settings screen for the clock at index in the same way as an unlocked selection,
     * so index must still hold the position chosen before the ad was shown.
     */
    public void reward(){
        Log.d("zz", "Reward 보상!");
        // 여기서 보상 로직을 구현 함.
        Intent intent = new Intent(GalleryActivity.this, LockSettingActivity.class);
        intent.putExtra("is_clock", "true");
        intent.putExtra("clock_number", index);
        LockDataManager.getInstance(getApplicationContext()).setClockNumber(index);
        startActivityForResult(intent, SET_PIN_CODE);
    }

    private void init(){

        // Nine entries fill three rows of the grid. The last entry, at position 8, is the user's
        // own photo item with empty names, and it falls to the switch's default case.
        characterData = new ArrayList<>();
        characterData.add(new CharacterData(R.drawable.watch_i01_00, 22, new CharacterFailData(R.drawable.watch_i01_00, 22, R.raw.xylophone, "clock1"), "clock1", "clock1"));
        characterData.add(new CharacterData(R.drawable.watch_i02_00, 22, new CharacterFailData(R.drawable.watch_i02_00, 22, R.raw.xylophone, "clock2"), "clock2", "clock2"));
        characterData.add(new CharacterData(R.drawable.watch_i03_00, 22, new CharacterFailData(R.drawable.watch_i02_00, 22, R.raw.xylophone, "clock3"), "clock3", "clock3"));
        characterData.add(new CharacterData(R.drawable.watch_i04_00, 22, new CharacterFailData(R.drawable.watch_i03_00, 22, R.raw.xylophone, "clock3"), "clock3", "clock3"));
        characterData.add(new CharacterData(R.drawable.watch_i05_00, 22, new CharacterFailData(R.drawable.watch_i03_00, 22, R.raw.xylophone, "clock3"), "clock3", "clock3"));
        characterData.add(new CharacterData(R.drawable.watch_i06_00, 22, new CharacterFailData(R.drawable.watch_i03_00, 22, R.raw.xylophone, "clock3"), "clock3", "clock3"));
        characterData.add(new CharacterData(R.drawable.watch_i07_00, 22, new CharacterFailData(R.drawable.watch_i03_00, 22, R.raw.xylophone, "clock3"), "clock3", "clock3"));
        characterData.add(new CharacterData(R.drawable.watch_i08_00, 22, new CharacterFailData(R.drawable.watch_i03_00, 22, R.raw.xylophone, "clock3"), "clock3", "clock3"));
        characterData.add(new CharacterData(R.drawable.myphoto03, 22, new CharacterFailData(R.drawable.myphoto03, 22, R.raw.xylophone, ""), "", getString(R.string.gallery_free_myitem)));

        recyclerView = binding.recycler;
        // 5 dp is converted to pixels for the spacing between grid cells.
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) Utils.convertPX(this, 5, "dp")));
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GalleryAdapter(this, characterData);
        adapter.setSelectCharacterListener(new GalleryAdapter.onSelectCharacterListener() {
            @Override
            public void onSelectCharacter(int position) {
                // Stored first so that reward() or the purchase callback can later open the same
                // clock.
                index = position;
                Intent intent = new Intent(GalleryActivity.this, LockSettingActivity.class);
                intent.putExtra("is_clock", "true");
                intent.putExtra("clock_number", position);

                switch (position){
                    // Position 0 is free and opens settings at once.
                    case 0:
                        LockDataManager.getInstance(getApplicationContext()).setClockNumber(position);
                        startActivityForResult(intent, SET_PIN_CODE);
                        break;
                    // Positions 1 and 2 open settings only when ad-blocking is on. Otherwise the
                    // interstitial is shown if it has loaded, or a loading toast appears, and this
                    // branch does not open settings.
                    case 1:
                    case 2:
                        if(LockDataManager.getInstance(getApplicationContext()).getAdBlocking()){
                            LockDataManager.getInstance(getApplicationContext()).setClockNumber(position);
                            startActivityForResult(intent, SET_PIN_CODE);
                        }else{
                            if(AdmobManager.getInstance().isInterstitialAdOpen()){
                                AdmobManager.getInstance().showInterstitialAdOpen();
                            }else{
                                Toast.makeText(GalleryActivity.this, getString(R.string.main_ad_loading), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    // Positions 3 to 5 use a rewarded video instead of an interstitial when
                    // ad-blocking is off; the settings screen is not opened from this branch.
                    case 3:
                    case 4:
                    case 5:
                        if(LockDataManager.getInstance(getApplicationContext()).getAdBlocking()){
                            LockDataManager.getInstance(getApplicationContext()).setClockNumber(position);
                            startActivityForResult(intent, SET_PIN_CODE);
                        }else{
                            if(AdmobManager.getInstance().isRewardedVideoAd()){
                                AdmobManager.getInstance().showRewardedVideoAd();
                            }else{
                                Toast.makeText(GalleryActivity.this, getString(R.string.main_ad_loading), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 6:
                        // isPurchased reads the processor's owned-purchase data. When the item is
                        // not owned, the purchase flow starts, and onProductPurchased opens
                        // settings for index after success.
                        if(bp.isPurchased(PRODUCT_ID1)){
                            LockDataManager.getInstance(getApplicationContext()).setClockNumber(position);
                            startActivityForResult(intent, SET_PIN_CODE);
                        }else {
                            bp.purchase(GalleryActivity.this, PRODUCT_ID1);
                        }
                        break;
                    case 7:
                        if(bp.isPurchased(PRODUCT_ID2)){
                            LockDataManager.getInstance(getApplicationContext()).setClockNumber(position);
                            startActivityForResult(intent, SET_PIN_CODE);
                        }else{
                            bp.purchase(GalleryActivity.this, PRODUCT_ID2);
                        }
                        break;
                    // Reached by position 8 and any other position, all of which are free.
                    default:
                        LockDataManager.getInstance(getApplicationContext()).setClockNumber(position);
                        startActivityForResult(intent, SET_PIN_CODE);
                        break;
                }

            }
        });
        recyclerView.setAdapter(adapter);

        btnAdblocking = findViewById(R.id.btnAdblocking);
        btnAdblocking.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("zz", "Ad Blocking: " + bp.isPurchased(PRODUCT_ADBLOCKING));
                // A network type other than Wi-Fi or mobile also counts as "NONE" here, so the
                // user sees the no-connection toast and no subscription flow starts.
                if(getWhatKindOfNetwork(getApplicationContext()).equals("NONE")){
                    Toast.makeText(GalleryActivity.this, "인터넷 연결이 되지 않았습니다.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Subscribing is attempted only when the store returns listing details for the
                // product. The isSubscription() call first refreshes the stored ad-blocking flag,
                // and either outcome then starts the subscription flow.
                if(bp.getSubscriptionListingDetails(PRODUCT_ADBLOCKING) != null){
                    if(isSubscription()){
                        bp.subscribe(GalleryActivity.this, PRODUCT_ADBLOCKING);
                    }else{
                        bp.subscribe(GalleryActivity.this, PRODUCT_ADBLOCKING);
                    }
                }
            }
        });

        btnChangePhoto = findViewById(R.id.btnChangePhoto);
        btnChangePhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each tap flips the adapter's dimming state.
                if(adapter.getDimming()){
                    adapter.setDimming(false);
                }else{
                    adapter.setDimming(true);
                }
            }
        });

        btnPhotoChange = findViewById(R.id.btnPhotoChange);
        btnPhotoChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens another app's store listing through a market: URI.
                intent.setData(Uri.parse("market://details?id=com.prinetec.phototouchpass_sp"));
                startActivity(intent);
            }
        });

        if(!BillingProcessor.isIabServiceAvailable(this)) {
            // showToast only writes to the log, so the user sees nothing when billing is
            // unavailable.
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

        // Assigned to the static field, so the instance is shared by every user of
        // GalleryActivity.bp, including the static consumeItem path.
        bp = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
                showToast("onProductPurchased: " + productId);
                // Buying either clock item opens the settings screen for the position stored in
                // index when the purchase began.
                if(productId.equals(PRODUCT_ID1) || productId.equals(PRODUCT_ID2)){
                    Log.d("zz", "상품 구매!");
                    Intent intent = new Intent(GalleryActivity.this, LockSettingActivity.class);
                    intent.putExtra("is_clock", "true");
                    intent.putExtra("clock_number", index);
                    LockDataManager.getInstance(getApplicationContext()).setClockNumber(index);
                    startActivityForResult(intent, SET_PIN_CODE);
                }else if(productId.equals(PRODUCT_ADBLOCKING)){
                    // Buying ad-blocking sets the stored flag right away instead of waiting for
                    // the next isSubscription() check.
                    LockDataManager.getInstance(getApplicationContext()).putAdBlocking(true);
                }
            }
            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {
                showToast("onBillingError: " + Integer.toString(errorCode));
                // Cancellation by the user is not logged as an in-app error; it is still logged by
                // the showToast call above.
                if(errorCode != Constants.BILLING_RESPONSE_RESULT_USER_CANCELED){
                    Log.d("zz", "In-App Error: " + errorCode);
                }
            }
            @Override
            public void onBillingInitialized() {
                showToast("onBillingInitialized");
                readyToPurchase = true;
            }
            @Override
            public void onPurchaseHistoryRestored() {
                showToast("onPurchaseHistoryRestored");
            }
        });

        // Brings the stored ad-blocking flag in line with owned purchases as soon as the processor
        // exists.
        isSubscription();
    }

    /**
     * Returns true only when bp exists, the ad-blocking subscription is listed as owned, and its
     * purchase state is PurchasedSuccessfully; it then stores true. Any other owned state, or no
     * subscription, stores false. When bp is null it returns false and leaves the stored flag
     * unchanged.
     */
    private boolean isSubscription() {
        if(bp != null){
            // Owned purchases are reloaded first so that isSubscribed reflects the store and not
            // only earlier cached data.
            bp.loadOwnedPurchasesFromGoogle();
            if(bp.isSubscribed(PRODUCT_ADBLOCKING)){
                Log.d("zz", "pur: " + (bp.getSubscriptionTransactionDetails(PRODUCT_ADBLOCKING).purchaseInfo.purchaseData.purchaseState == PurchaseState.PurchasedSuccessfully));
                if(bp.getSubscriptionTransactionDetails(PRODUCT_ADBLOCKING).purchaseInfo.purchaseData.purchaseState == PurchaseState.PurchasedSuccessfully){
                    Log.d("zz", "isSubscription: true");
                    LockDataManager.getInstance(getApplicationContext()).putAdBlocking(true);
                    return true;
                }else{
                    LockDataManager.getInstance(getApplicationContext()).putAdBlocking(false);
                }
            }else{
                LockDataManager.getInstance(getApplicationContext()).putAdBlocking(false);
            }
        }

        Log.d("zz", "isSubscription: false");
        return false;
    }

    public static void consumeItem(Context context) {
        LockDataManager.getInstance(context).getTestMode();
    }

    private void showToast(String msg){
        // Writes the message to the log only; no toast is shown.
        Log.d("zz", msg);
    }

    @Override
    public void onDestroy() {
        if (bp != null) {
            // Releases the billing connection before the activity is torn down.
            bp.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing library gets the result first; super is called only when the library did not
        // handle it. The OK-result routing below runs in either case.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_GALLERY_FINISH:
                    // Last link of the chain LockSettingActivity, then PinCodeIntroActivity, then
                    // the lock screen; the gallery closes afterwards.
                    Utils.startLockScreen(getApplicationContext());
                    finish();
                    break;
                case SET_PIN_CODE:
                    // An OK from LockSettingActivity moves on to PIN setup, whose own OK result
                    // then arrives here as REQUEST_GALLERY_FINISH.
                    startActivityForResult(new Intent(GalleryActivity.this, PinCodeIntroActivity.class), REQUEST_GALLERY_FINISH);
                    break;
            }
        }
    }

    /**
     *  Permission START
     */

    /**
     * OverlayPermission 확인.
     */
    private void checkOverlayPermission() {
        // Below API 23, or when overlay drawing is already allowed, the flow goes straight to the
        // runtime permission check. After the dialog, the runtime check is not reached from this
        // call, and the negative button only closes the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.canDrawOverlays(getApplicationContext())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.main_permission_overlay_title);
            builder.setMessage(R.string.main_permission_overlay_message);
            builder.setPositiveButton(R.string.main_permission_ops_positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestOverlayPermission();
                }
            });
            builder.setNegativeButton(R.string.main_permission_ops_negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        } else {
            checkMPermission();
        }
    }

    /**
     * 특수 권한 확인 (현재 확인 항목 없음)
     */
    private void checkOpsPermission() {
    }

    /**
     * OverlayPermission 요청
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestOverlayPermission() {
        // Opens the system overlay-permission screen for this package through a package: URI.
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), REQ_CODE_OVERLAY_PERMISSION);
    }

    /**
     * 마쉬멜로 권한 체크
     */
    private void checkMPermission() {
        // Below API 23, runtime permissions are granted at install time, so nothing is checked.
        // Comparing against PERMISSION_DENIED means the first branch needs both permissions
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Permission Check
            if ((ContextCompat.checkSelfPermission(GalleryActivity.this,
                    android.Manifest.permission.GET_ACCOUNTS)
                    != PackageManager.PERMISSION_DENIED)
                    && (ContextCompat.checkSelfPermission(GalleryActivity.this,
                    android.Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_DENIED)) {
                // checkOpsPermission has an empty body, so nothing further happens when both
                // permissions are already granted.
                checkOpsPermission();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.GET_ACCOUNTS) && !ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_PHONE_STATE)) {
                // When neither permission needs a rationale, as on a first request, the request
                // goes out without an explanation dialog.
                requestMPermission();
            } else {
                // Otherwise an explanation is shown first; declining only shows the denied-message
                // toast and makes no request.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.main_permission_m_title);
                builder.setMessage(R.string.main_permission_m_message);
                builder.setPositiveButton(R.string.main_permission_m_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestMPermission();
                    }
                });
                builder.setNegativeButton(R.string.main_permission_ops_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(GalleryActivity.this, R.string.main_permission_m_denied, Toast.LENGTH_LONG).show();
                    }
                });
                builder.show();
            }
        }
    }


    /**
     * 마쉬멜로 이상 권한 요청
     */
    private void requestMPermission() {
        // Both callbacks continue to checkOpsPermission, so a denial does not stop the activity.
        // The library receives the denied message and asks for both permissions in one request.
        TedPermission.with(getApplicationContext())
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        checkOpsPermission();
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        checkOpsPermission();
                    }
                })
                .setDeniedMessage(getString(R.string.main_permission_m_denied))
                .setPermissions(android.Manifest.permission.GET_ACCOUNTS, android.Manifest.permission.READ_PHONE_STATE)
                .check();
    }

    // update dialog
    public void updateDialog(final String url) {
        // Any dismissal of the dialog opens the store page and finishes this activity, so the user
        // cannot continue without updating.
        CustomDialog dialog = new CustomDialog(this);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                redirectStore(url);
                finish();
            }
        });
    }

    /**
     * Maps the active network to a label. For example, a Wi-Fi connection returns "WIFE", a mobile
     * connection returns "MOBILE", and no active network returns "NONE".
     */
    public static String getWhatKindOfNetwork(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFE";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "MOBILE";
            }
        }else{
            return "NONE";
        }

        // Reached when a network is active but is neither Wi-Fi nor mobile, which callers treat
        // the same as no connection.
        return "NONE";
    }

}
