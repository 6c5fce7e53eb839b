/*
 * Runs a light-show screen with six modes (disco, strobe, flashlight, Morse, shake and police),
 * driven by mode buttons, a swipeable mode strip and a sliding settings drawer. onCreate binds the
 * views and listeners. onResume restores settings and running flags from the "zallarel"
 * preferences and restarts the chosen mode, and onPause saves them back and stops the show. Each
 * start method sets one running flag, takes the wake lock and hands timing to a worker thread, the
 * accelerometer or delayed messages on the shared handler, and stopAll undoes all of them.
 * updateLights and resetLights share the busy flag and step counter: the first lights the screen
 * or advances a color ramp, the second returns it to dark.
 */
package com.zallarel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class DiscoLight extends Activity implements SensorEventListener, Animation.AnimationListener, SeekBar.OnSeekBarChangeListener {
	
	final String marketUrl = "market://details?id=com.zallarel";
	/**
	 * Cancelled in onCreate, onResume and onDestroy, so any notification posted under this id does
	 * not outlive a return to the screen.
	 */
	private final int notificationId = 17389;
	SeekBar seekSensitivity;
	CheckBox showAllCheck;
	CheckBox colorScreenCheck;
	CheckBox bassOnlyCheck;
	CheckBox randomTimeCheck;
	CheckBox randomColorCheck;
	CheckBox policeSoundCheck;
	Spinner equalizerSpinner;
	Spinner startupSpinner;
	CheckBox marqueeCheck;
	
	SeekBar seekAverage;
	SeekBar seekStrobe;
	SeekBar seekShakeit;
	ImageView colorView;
	ImageButton startButton;
	ImageButton fullScreenButton;
	ImageButton settingsButton;
	ImageButton discoButton;
	ImageButton strobeButton;
	ImageButton flashButton;
	ImageButton sosButton;
	ImageButton raveButton;
	ImageButton policeButton;
	ImageButton handleButton;
	RelativeLayout backgroundView;

	private RelativeLayout adLayout;

	MySlidingDrawer settingsDrawer;
	LinearLayout discoSettings;
	LinearLayout strobeSettings;
	LinearLayout morseSettings;
	LinearLayout shakeSettings;
	LinearLayout policeSettings;
	LinearLayout letterView;
	TextView batteryText;
	ImageView batteryIcon;
	ScrollView scrollView;
	EditText morseText;
	EditText marqueeText;
	ImageView leftArrow;
	ImageView rightArrow;
	private TextView letterText;

	CircleFlowIndicator flowIndicator;
	ViewFlow viewFlow;

	Renderer renderer;
	int screenWidth;
	int screenHeight;
	MediaPlayer mediaPlayer;
	WindowManager windowManager;
	private Toast toast;
	Handler handler;
	private Thread thread;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private PowerManager.WakeLock wakeLock;

	StrobeTask strobeTask;

	boolean colorSpectrum;
	boolean useScreen;
	private boolean compatibility;
	private boolean useLed;
	/**
	 * Selected mode, 1 to 6 in the order disco, strobe, flash, Morse, shake, police, as
	 * clickModeButton maps it; any other value falls through to police.
	 */
	int mode;
	boolean policing;
	boolean strobing;
	boolean flashing;
	boolean running;
	boolean raving;
	/**
	 * True between an updateLights call that lit the screen and the resetLights call that darkens
	 * it; while true, further updateLights calls advance the ramp instead of relighting.
	 */
	private boolean busy;
	boolean sosing;
	boolean resumed;
	boolean visible;
	boolean morsing;
	boolean bassOnly;
	boolean randomTime;
	boolean policeSound;
	boolean rated;
	boolean marquee;

	/**
	 * Seek bar progress 0..20 maps to 645 down to 5 in steps of 32, so a higher bar gives a
	 * smaller value.
	 */
	int sensitivity;
	int averageCount;
	int strobeFrequency;
	protected int shakeItSensitivity;
	/**
	 * Ramp position within one lit period; resetLights and every start method that uses the ramp
	 * set it back to 0.
	 */
	private int stepCount;

	/**
	 * A value of 0 makes updateLights pick a random preset color each time; onResume forces 0 when
	 * random colors are enabled.
	 */
	int savedColor;
	int currentColor;
	/**
	 * Must equal the size of numberPool, because nextRandomColor draws an index below it; both
	 * start at 9.
	 */
	private int randomPoolSize;
	Random random;
	private long startTime;
	private long uptimeBase;
	int startCount;
	private float originalBrightness;
	private int brightnessUnsupported;
	/**
	 * Holds 51 entries, allocated once here.
	 */
	int[] history;
	int morseIndex;
	int morsePhase;
	long morseTimings[];
	String morseString;
	private boolean letterShown;


	
	protected int color;
	protected String label;
	int pending;
	private ProgressDialog progressDialog = null;
	protected String caption;
	AdView adView;
	InterstitialAd interstitialAd;
	boolean fullScreen;
	int equalizerMode;
	int startupMode;
	protected ArrayAdapter equalizerAdapter;
	protected ArrayAdapter startupAdapter;
	

	Animation animation;
	public Animation.AnimationListener animationListener;

	private Button eulaButton;
	private Button rateButton;
	private Button defaultsButton;
	private ArrayList<Integer> numberPool;
	private float shakeThreshold;
	private Notification notification;
	private NotificationManager notificationManager;

	/**
	 * Each helper listener, receiver and runnable gets this activity so it can reach the shared
	 * fields; the handler exists before onCreate because views and runnables post to it from there
	 * on.
	 */
	public DiscoLight() {
		pending = 0;
		history = new int[51];
		notificationManager = null;
		notification = null;

		hideLetterTask = new FlashLetterRunnable(this);
		numberPool = new ArrayList<Integer>();
		progressDialog = null;
		mediaPlayer = null;
		interstitialAd = null;
		animationListener = this;
		batteryReceiver = new BatteryReceiver(this);
		handler = new MessageHandler(this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Hides the arrows, battery readout and page indicator that showModeIcons made visible, once
	 * the animation using this listener finishes.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		leftArrow.setVisibility(View.INVISIBLE);
		rightArrow.setVisibility(View.INVISIBLE);
		batteryIcon.setVisibility(View.INVISIBLE);
		batteryText.setVisibility(View.INVISIBLE);
		flowIndicator.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}


	/**
	 * Forwarded so the mode strip can lay out its pages again for the new orientation or size.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		viewFlow.onConfigurationChanged(newConfig);
	}

	/**
	 * Binds every view and listener, sets the window to full screen without a title, and prepares
	 * the services the start methods use; nothing is started here, since onResume restores and
	 * starts the mode.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			try {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
			} catch (Exception e) {}
		}
		// If the wake lock cannot be created the field stays null; acquireWakeLock and
		// releaseWakeLock catch the resulting exception.
		try {
			PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Disco Light basic");
		} catch (Exception e) {}
	
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		renderer = (Renderer)findViewById(R.id.renderView);
		renderer.init();
		viewFlow = (ViewFlow)findViewById(R.id.viewflow);
		leftArrow = (ImageView)findViewById(R.id.ivLeft);
		rightArrow = (ImageView)findViewById(R.id.ivRight);
		batteryText = (TextView)findViewById(R.id.tvBatt);
		batteryIcon = (ImageView)findViewById(R.id.ivBatt);
		// The adapter is set before the indicator is attached, and the indicator is spaced at a
		// fraction of the screen width so the dots spread out on wide screens.
		viewFlow.setAdapter(new ViewFlowListener(this), 0);
		flowIndicator = (CircleFlowIndicator)findViewById(R.id.viewflowindic);
		flowIndicator.setSpaceing(screenWidth / 7.1f);
		flowIndicator.setFadeToGone(false);
		viewFlow.setFlowIndicator(flowIndicator);
		
		viewFlow.setOnViewSwitchListener(new ViewSwitchListener(this));
		viewFlow.setOnTouchListener(new ViewTouchListener(this));
	
		startButton = (ImageButton)findViewById(R.id.start);
		settingsButton = (ImageButton)findViewById(R.id.settings);
		fullScreenButton = (ImageButton)findViewById(R.id.full_screen);
		discoButton = (ImageButton)findViewById(R.id.btDisco);
		strobeButton = (ImageButton)findViewById(R.id.btStrobe);
		flashButton = (ImageButton)findViewById(R.id.btFlash);
		sosButton = (ImageButton)findViewById(R.id.btSOS);
		raveButton = (ImageButton)findViewById(R.id.btRave);
		policeButton = (ImageButton)findViewById(R.id.btPolice);
		handleButton = (ImageButton)findViewById(R.id.handle);


		backgroundView = (RelativeLayout)findViewById(R.id.backgroundView);
		adLayout = (RelativeLayout)findViewById(R.id.adLayout);

		discoSettings = (LinearLayout)findViewById(R.id.llDiscolightSettings);
		strobeSettings = (LinearLayout)findViewById(R.id.llStrobelightSettings);
		morseSettings = (LinearLayout)findViewById(R.id.llMorseSettings);
		shakeSettings = (LinearLayout)findViewById(R.id.llShakeitSettings);
		policeSettings = (LinearLayout)findViewById(R.id.llPolicelightSettings);
		scrollView = (ScrollView)findViewById(R.id.ScrollView01);

		// onPause reads this tag as a String and compares it with "stop", so it has to be set
		// before the first pause.
		startButton.setTag("start");	
		
		settingsDrawer = (MySlidingDrawer)findViewById(R.id.sdSettings);
		settingsDrawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
		settingsDrawer.setOnDrawerCloseListener(new DrawerCloseListener(this));

		settingsButton.setOnClickListener(new SettingsClickListener(this));
		backgroundView.setOnClickListener(new BackgroundClickListener(this));
		discoButton.setOnClickListener(new DiscoClickListener(this));
		strobeButton.setOnClickListener(new StrobeClickListener(this));
		flashButton.setOnClickListener(new FlashClickListener(this));
		sosButton.setOnClickListener(new SosClickListener(this));
		raveButton.setOnClickListener(new RaveClickListener(this));
		policeButton.setOnClickListener(new PoliceClickListener(this));
		fullScreenButton.setOnClickListener(new FullScreenClickListener(this));
		startButton.setOnClickListener(new StartClickListener(this));

		discoButton.setSoundEffectsEnabled(false);
		strobeButton.setSoundEffectsEnabled(false);
		flashButton.setSoundEffectsEnabled(false);
		sosButton.setSoundEffectsEnabled(false);
		raveButton.setSoundEffectsEnabled(false);
		policeButton.setSoundEffectsEnabled(false);

		busy = false;
		running = false;
		flashing = false;
		strobing = false;
		sosing = false;
		raving = false;
		policing = false;
		brightnessUnsupported = 0;
		fullScreen = false;


		backgroundView.setBackgroundColor(Color.BLACK);
		renderer.setColors(new int[] {
				Color.BLACK, Color.rgb(80, 80, 80)
			});
		sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears any notification left from an earlier run when the activity is created.
		notificationManager.cancel(notificationId);
		windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
		// The letter overlay is inflated without a parent and kept invisible; showLetter and
		// hideLetter only toggle its visibility, and onDestroy removes it from the window manager.
		letterView = (LinearLayout)((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.letter_view, null);
		letterText = (TextView)letterView.findViewById(R.id.letter);
		letterView.setVisibility(View.INVISIBLE);
		handler.post(new InitRunnable(this));

		randomPoolSize = 9;
		random = new Random();
		// Fills the pool with presets 0..8 to match randomPoolSize; presets 9 and 10 (grey and
		// black) are never drawn at random.
		for (int i = 0; i < 9; i++) {
			numberPool.add(i);
		}
		
		getWindow().setFormat(PixelFormat.RGBA_8888);
		// A single toast is reused by every start method, which only changes its text; it sits at
		// the top, one sixth of the screen height down.
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP, 0, screenHeight / 6);

		// Narrow screens get a larger divisor, so the ad height is a smaller share of the width:
		// below 300 px wide it is divided by 2.4, below 400 px by 2.2.
		float heightRatio = (float)screenHeight / screenWidth;
		float adRatio = heightRatio / 2.0f;
		if (screenWidth < 300)
			adRatio = heightRatio / 2.4f;
		else if (screenWidth < 400)
			adRatio = heightRatio / 2.2f;

		// For 480 x 800: adRatio = 1.667 / 2.0 = 0.833, adHeight = 400 and adHeight2 = 500.
		int adHeight = (int)(adRatio * screenWidth);
		int adHeight2 = 5 * adHeight / 4;
		// Both heights are rounded down to a multiple of 16, so 400 stays 400 and 500 becomes 496.
		adHeight -= adHeight % 16;
		adHeight2 -= adHeight2 % 16;

		eulaButton = (Button)findViewById(R.id.btEULA);
		rateButton = (Button)findViewById(R.id.btRate);
		defaultsButton = (Button)findViewById(R.id.settingsDefault);
		seekSensitivity = (SeekBar)findViewById(R.id.seek);
		seekAverage = (SeekBar)findViewById(R.id.seek_avg);
		seekStrobe = (SeekBar)findViewById(R.id.seek_strobe);
		seekShakeit = (SeekBar)findViewById(R.id.seek_shakeit);
		// Fixes the sensitivity bar to 0..20, the range the sensitivity formula in
		// onProgressChanged and onResume assumes.
		seekSensitivity.setMax(20);
		showAllCheck = (CheckBox)findViewById(R.id.ChkShowAll);
		colorScreenCheck = (CheckBox)findViewById(R.id.ChkScreenColor);
		bassOnlyCheck = (CheckBox)findViewById(R.id.ChkBassOnly);
		randomTimeCheck = (CheckBox)findViewById(R.id.ChkRandomTime);
		morseText = (EditText)findViewById(R.id.etMorseTxt);
		marqueeText = (EditText)findViewById(R.id.etMarquee);
		randomColorCheck = (CheckBox)findViewById(R.id.ckRandomColor);
		policeSoundCheck = (CheckBox)findViewById(R.id.ChkPoliceSound);
		marqueeCheck = (CheckBox)findViewById(R.id.ChkMarquee);
		equalizerSpinner = (Spinner)findViewById(R.id.spinnerequlizer);
	    startupSpinner = (Spinner) findViewById(R.id.spinnerstartoptions);
		colorView = (ImageView)findViewById(R.id.ivColor);
		

		// The activity itself receives all four seek bar events and tells them apart by comparing
		// the bar in onProgressChanged and onStopTrackingTouch.
		seekSensitivity.setOnSeekBarChangeListener(this);
		seekAverage.setOnSeekBarChangeListener(this);
		seekStrobe.setOnSeekBarChangeListener(this);
		seekShakeit.setOnSeekBarChangeListener(this);

		equalizerAdapter = ArrayAdapter.createFromResource(this, R.array.equalizermode,android.R.layout.simple_spinner_item);
	    equalizerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    equalizerSpinner.setAdapter(equalizerAdapter);
	    equalizerSpinner.setOnItemSelectedListener(new EqualizerSelectListener(this, this, equalizerAdapter));
	    
	    startupAdapter = ArrayAdapter.createFromResource(this,R.array.startupoptions, android.R.layout.simple_spinner_item);
	    startupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    startupSpinner.setAdapter(startupAdapter);
	    startupSpinner.setOnItemSelectedListener(new StartupSelectListener(this, this, startupAdapter));
	    
		rateButton.setOnClickListener(new RateButtonClickListener(this));

		eulaButton.setOnClickListener(new EulaClickListener(this));
		defaultsButton.setOnClickListener(new DefaultsClickListener(this));
		showAllCheck.setOnCheckedChangeListener(new ShowAllCheckListener(this));
		colorScreenCheck.setOnCheckedChangeListener(new ColorScreenCheckListener(this));
		morseText.addTextChangedListener(new MorseTextWatcher(this));
		marqueeText.addTextChangedListener(new MarqueeTextWatcher(this));

		bassOnlyCheck.setOnCheckedChangeListener(new BassOnlyCheckListener(this));
		randomTimeCheck.setOnCheckedChangeListener(new RandomTimeCheckListener(this));
		randomColorCheck.setOnCheckedChangeListener(new RandomColorCheckListener(this));
		policeSoundCheck.setOnCheckedChangeListener(new PoliceSoundCheckListener(this));
		marqueeCheck.setOnCheckedChangeListener(new MarqueeCheckListener(this));
		colorView.setOnClickListener(new ColorClickListener(this));


	}
	
	private BroadcastReceiver batteryReceiver;

	/**
	 * Stops any running mode, releases the wake lock and the letter overlay, and writes every
	 * running flag as false, so the next onResume after a full restart starts from a stopped
	 * state; each step is wrapped so one failure does not skip the rest.
	 */
	@Override
	protected void onDestroy() {
		visible = false;
		handler.removeMessages(3);
		handler.removeMessages(4);
		try {
			notificationManager.cancel(notificationId);
		} catch (Exception e) {}

		try {
			// Compatibility is cleared before stopAll runs.
			if (running || sosing || flashing || strobing || raving || policing) {
				compatibility = false;
				stopAll();
			}
		} catch (Exception e) {}

		try {
			releaseWakeLock();
			windowManager.removeView(letterView);
		} catch (Exception e) {}

		SharedPreferences.Editor editor = getSharedPreferences("zallarel", MODE_PRIVATE).edit();
		editor.putBoolean("sosing", false);
		editor.putBoolean("flashing", false);
		editor.putBoolean("strobing", false);
		editor.putBoolean("raveing", false);
		editor.putBoolean("running", false);
		editor.putBoolean("policing", false);
		editor.commit();
		if (adView !=null) {
			adView.destroy();
			adView = null;
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back is handled here; repeats and other keys go to the
		// default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0)
			return super.onKeyDown(keyCode, event);

		// Back first leaves full screen by clicking its button, then closes an open drawer, and
		// only then lets the activity handle it normally.
		if (fullScreen) {
			fullScreenButton.performClick();
			return true;
		} else if (settingsDrawer.isOpened()) {
			settingsDrawer.close();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		resumed = false;
		// Stops the banner reload that loadBannerAd and onResume keep rescheduling every 30.3
		// seconds.
		handler.removeMessages(8000);

		if (adView !=null) {
			adView.pause();
		}

		hideLetter();

		// The tag is read as a String, which relies on onCreate having set it.
		if (((String)startButton.getTag()).equalsIgnoreCase("stop")) {
			startButton.performClick();
		}
		visible = false;

		// A flashlight run posts message 1 after 100 ms even while paused; onResume does the same
		// when it restores a flashing state.
		if (flashing) {
			handler.sendEmptyMessageDelayed(1, 100);
		}

		SharedPreferences.Editor editor = getSharedPreferences("zallarel", MODE_PRIVATE).edit();
		editor.putBoolean("sosing", sosing);
		editor.putBoolean("flashing", flashing);
		editor.putBoolean("strobing", strobing);
		editor.putBoolean("raveing", raving);
		editor.putBoolean("running", running);
		editor.putBoolean("policing", policing);
		editor.putBoolean("marquee", marquee);
		editor.putString("marqueetext", marqueeText.getText().toString());
		editor.putBoolean("rated", rated);
		editor.putInt("mode", mode);
		editor.putInt("nbrofstarts", startCount);
		editor.putInt("sensitivity", sensitivity);
		editor.putInt("nbrofavg", averageCount);
		editor.putInt("strobefreq", strobeFrequency);
		editor.putInt("shakeitsens", shakeItSensitivity);
		editor.putBoolean("showall", showAllCheck.isChecked());
		editor.putBoolean("colorspectrum", colorScreenCheck.isChecked());
		editor.putBoolean("randomcolors", randomColorCheck.isChecked());
		editor.putBoolean("policesound", policeSoundCheck.isChecked());
		editor.putString("morsetext", morseText.getText().toString().trim());
		editor.putInt("color", color);
		editor.putInt("equlizermode", equalizerMode);
		editor.putInt("startupmode", startupMode);
		editor.putBoolean("bassonly", bassOnlyCheck.isChecked());
		editor.putBoolean("randomtime", randomTimeCheck.isChecked());
		// Total use time in seconds: this session's seconds since onResume plus the total stored
		// before it. For example, 90 s of use on a stored 120 gives 210.
		editor.putInt("totuptime", (int)((System.currentTimeMillis() - startTime) / 1000L + uptimeBase));

		editor.commit();

		// Pairs with the registration in onResume; pausing without an earlier resume would make
		// this call throw.
		unregisterReceiver(batteryReceiver);
		setBrightness(originalBrightness);
		
		super.onPause();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar.equals(seekSensitivity)) {
			sensitivity = (20 - seekSensitivity.getProgress()) * 32;
			sensitivity += 5;
		} else if (seekBar.equals(seekAverage)) {
			averageCount = seekAverage.getProgress() + 1;
		} else if (seekBar.equals(seekStrobe)) {
			strobeFrequency = seekStrobe.getProgress() + 1;
		} else if (seekBar.equals(seekShakeit)) {
			shakeItSensitivity = seekShakeit.getProgress() + 1;
			shakeThreshold = 8.5f - 0.5f * shakeItSensitivity;
		}

	}

	/**
	 * Restores settings and flags from "zallarel", syncs the controls to them, re-clicks the saved
	 * mode button and, for a start-up mode, starts it; it also counts starts, which drive the rate
	 * prompt and interstitial ads.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		visible = true;

		notificationManager.cancel(notificationId);
		SharedPreferences sharedPreferences = getSharedPreferences("zallarel", MODE_PRIVATE);
		sensitivity = sharedPreferences.getInt("sensitivity", 133);
		averageCount = sharedPreferences.getInt("nbrofavg", 8);
		strobeFrequency = sharedPreferences.getInt("strobefreq", 5);
		shakeItSensitivity = sharedPreferences.getInt("shakeitsens", 8);
		sosing = sharedPreferences.getBoolean("sosing", false);
		flashing = sharedPreferences.getBoolean("flashing", false);
		strobing = sharedPreferences.getBoolean("strobing", false);
		raving = sharedPreferences.getBoolean("raveing", false);
		running = sharedPreferences.getBoolean("running", false);
		policing = sharedPreferences.getBoolean("policing", false);
		marquee = sharedPreferences.getBoolean("marquee", false);
		marqueeText.setText(sharedPreferences.getString("marqueetext", "PARTY!"));
		rated = sharedPreferences.getBoolean("rated", false);
		useScreen = sharedPreferences.getBoolean("useScreen", true);
		compatibility = sharedPreferences.getBoolean("compability", false);
		useLed = sharedPreferences.getBoolean("useled", true);
		colorSpectrum = sharedPreferences.getBoolean("colorspectrum", true);
		morseString = sharedPreferences.getString("morsetext", "SOS");
		savedColor = sharedPreferences.getInt("color", -1);
		boolean randomColors = sharedPreferences.getBoolean("randomcolors", false);
		if (randomColors) {
			savedColor = 0;
		} else {
			currentColor = savedColor;
		}

		equalizerMode = sharedPreferences.getInt("equlizermode", 2);
		startupMode = sharedPreferences.getInt("startupmode", 0);
		startCount = sharedPreferences.getInt("nbrofstarts", 0);

		morseTimings = MorseEncoder.encode(morseString);
		morsePhase = 1;
		morseIndex = 0;
		morsing = true;
		mode = sharedPreferences.getInt("mode", 1);
		bassOnly = sharedPreferences.getBoolean("bassonly", false);
		randomTime = sharedPreferences.getBoolean("randomtime", false);
		policeSound = sharedPreferences.getBoolean("policesound", true);
		color = sharedPreferences.getInt("color", -1);
		shakeThreshold = 8.5f - 0.5f * sharedPreferences.getInt("shakeitsens", 8);

		colorScreenCheck.setChecked(colorSpectrum);
		randomColorCheck.setChecked(randomColors);
		policeSoundCheck.setChecked(policeSound);
		marqueeCheck.setChecked(marquee);
		showAllCheck.setChecked(sharedPreferences.getBoolean("showall", true));
		morseText.setText(morseString);
		bassOnlyCheck.setChecked(bassOnly);
		randomTimeCheck.setChecked(randomTime);

		colorScreenCheck.setEnabled(true);
		randomColorCheck.setEnabled(true);
		equalizerSpinner.setEnabled(true);
		seekAverage.setProgress(averageCount - 1);
		// Inverts the sensitivity formula: 133 gives (645 - 133) / 32 = 16, the position that
		// produced it.
		seekSensitivity.setProgress( (640 - sensitivity + 5) / 32);
		seekStrobe.setProgress(strobeFrequency - 1);
		seekShakeit.setProgress(shakeItSensitivity - 1);
		colorView.setBackgroundColor(color);
		equalizerSpinner.setSelection(equalizerMode);
		startupSpinner.setSelection(startupMode);

		if (flashing) {
			handler.sendEmptyMessageDelayed(1, 100);
		}

		// The brightness saved here is the floor for setBrightness and the value stopAll and
		// onPause restore; if it cannot be read, brightness changes are turned off.
		try {
			originalBrightness = getWindow().getAttributes().screenBrightness;
		} catch (Exception e) {
			originalBrightness = 0.8f;
			brightnessUnsupported = 1;
		}

		// With the screen not used for light, the renderer shows its idle black and grey;
		// otherwise a restored flashlight run goes full white and bright, and a restored disco or
		// shake run starts dark at 0.4.
		if (!useScreen) {
			renderer.setColors(new int[] {
					Color.BLACK, Color.rgb(80, 80, 80)
	            });
		} else {
			if (flashing) {
				renderer.setColor(Color.WHITE);
				setBrightness(1f);
			}
			
			if (raving || running) {
				renderer.setColor(Color.BLACK);
				setBrightness(0.4f);
			}
		}

		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));	
		
		// A start-up option other than 0 overrides the saved mode and presses start, but only if
		// no mode was restored as running, so a running show is not toggled off.
		if (startupMode > 0) {		
			mode = startupMode;
			clickModeButton();
			if (!running && !sosing && !flashing && !strobing && !raving && !policing) {
			startButton.performClick();
			}
		} else {
			clickModeButton();
		} 

		startTime = System.currentTimeMillis();
		uptimeBase = sharedPreferences.getInt("totuptime", 0);
		startCount++;

		// && binds tighter than ||, so the prompt shows on the 6th and 18th start, or on the 4th
		// if more than 80 seconds of use are stored, and never once rated.
		if (!rated && (startCount == 6 || startCount == 18 || startCount == 4 && uptimeBase > 80L)) {
			handler.postDelayed(new RateRunnable(this), 300L);
		}

		// Loads an interstitial on starts 6, 11, 16 and every fifth start after that, since
		// (startCount - 1) must be a multiple of 5.
		if (startCount > 5 && (startCount - 1) % 5 == 0) {
			try {
				interstitialAd = new InterstitialAd(this);
				interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
				interstitialAd.loadAd(new AdRequest.Builder().build());
				interstitialAd.setAdListener(new InterstitialListener(this));
			} catch (Exception e) {
			}
		}
				
		scheduleDelayed(400);
		new AdLoadTask(this).start();
		loadBannerAd();
		handler.sendEmptyMessageDelayed(8000, 30300L);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			// squared acceleration magnitude in units of g squared
			float gSquared = (x * x + y * y + z * z) / 96.17039F;
			// At rest the value is about 1; the default threshold 4.5 needs a magnitude of about
			// 2.12 g, and the highest setting lowers the threshold toward 1 g squared.
			if (gSquared >= shakeThreshold) {
				updateLights();
				handler.removeMessages(30);
				handler.sendEmptyMessageDelayed(30, 70L);
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekbar) {
		if (seekbar.equals(seekSensitivity)) {
			sensitivity = (20 - seekSensitivity.getProgress()) * 32;
			sensitivity += 5;
		} else if (seekbar.equals(seekAverage)) {
			averageCount = seekAverage.getProgress() + 1;
		} else if (seekbar.equals(seekStrobe)) {
			strobeFrequency = seekStrobe.getProgress() + 1;
		} else if (seekbar.equals(seekShakeit)) {
			shakeItSensitivity = seekShakeit.getProgress() + 1;
		}
	}
	
	/**
	 * Sets the window brightness, never below the level saved in onResume: a lower request uses
	 * that saved level instead. Any failure turns off all later changes for this activity.
	 */
	private void setBrightness(float level) {
		if (brightnessUnsupported == 0)
			try {
				Window window = getWindow();
				WindowManager.LayoutParams layoutparams = window.getAttributes();
				if (level >= originalBrightness)
					layoutparams.screenBrightness = level;
				else
					layoutparams.screenBrightness = originalBrightness;
				window.setAttributes(layoutparams);
			} catch (NoSuchMethodError e) {
				brightnessUnsupported = 1;
			} catch (Exception e) {
				brightnessUnsupported = 1;
			}
	}

	/**
	 * Maps a preset index to a color for updateLights: 0..8 are the colors nextRandomColor can
	 * draw, 9 is grey, 10 is black, and any other index gives white.
	 */
	void setPresetColor(int preset) {
		switch (preset) {
			case 0:
				currentColor = Color.WHITE;
				break;
			case 1:
				currentColor = Color.RED;
				break;
			case 2:
				currentColor = Color.rgb(255, 20, 147);
				break;
			case 3:
				currentColor = Color.YELLOW;
				break;
			case 4:
				currentColor = Color.GREEN;
				break;
			case 5:
				currentColor = Color.rgb(160, 32, 240);
				break;
			case 6:
				currentColor = Color.rgb(255, 130, 0);
				break;
			case 7:
				currentColor = Color.BLUE;
				break;
			case 8:
				currentColor = Color.CYAN;
				break;
			case 9:
				currentColor = Color.GRAY;
				break;
			case 10:
				currentColor = Color.BLACK;
				break;
			default:
				currentColor = Color.WHITE;
				break;
		}
	}

	/**
	 * Posts a fresh ScheduledStart each call, so earlier posts still run as well.
	 */
	final void scheduleDelayed(int delay) {
		handler.postDelayed(new ScheduledStart(this), delay);
	}

	
	/**
	 * Shows the Morse character at index in the overlay, unless the screen is hidden or the
	 * marquee is on; an index past the end throws inside the try and shows nothing.
	 */
	final void showLetter(int index) {
		if (visible && !marquee) {
			try {
				char c = morseString.charAt(index);
				if (!letterShown) {
					letterShown = true;
					letterView.setVisibility(View.VISIBLE);
				}
				letterText.setText(String.valueOf(c));
				// Restarting the hide task means the letter disappears 2.5 seconds after the last
				// one shown, not after the first.
				handler.removeCallbacks(hideLetterTask);
				handler.postDelayed(hideLetterTask, 2500L);
			} catch (Exception e) {}
		}
	}

	/**
	 * Restarts the 30.3-second reload message, creates the banner view once and adds it centered
	 * to the ad layout, then requests a new ad into the same view on every call.
	 */
	final void loadBannerAd() {
		try {
			handler.removeMessages(8000);
			handler.sendEmptyMessageDelayed(8000, 30300L);

			if (adView == null) {
				adView = new AdView(this);
				adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
				adView.setAdSize(AdSize.BANNER);
				RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				adView.setLayoutParams(layoutparams);
				adLayout.addView(adView);
			} 
			adView.setAdListener(new BannerAdListener(this));
			adView.bringToFront();
			adView.loadAd(new AdRequest.Builder().build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs disco mode: the screen starts black at 0.4 brightness and a StrobeTask on its own
	 * thread takes the handler and the bass-only setting; stopAll stops that task.
	 */
	final void startDisco() {
		toast.setText("Disco Light");
		toast.show();
		if (useScreen) {
			renderer.setColor(Color.BLACK);
			setBrightness(0.4f);
		}
		running = true;
		stepCount = 0;
		acquireWakeLock();
		strobeTask = new StrobeTask(handler, bassOnly);
		strobeTask.setRunning(true);
		thread = new Thread(strobeTask);
		thread.start();
	}

	/**
	 * Strobe needs either the strobe acceptance in "zallarel" or the accepted EULA in "eula_new";
	 * without both it clicks the start button again and shows the warning instead of starting,
	 * otherwise message 10 starts the flashing 300 ms later.
	 */
	final void startStrobe() {
		SharedPreferences sharedpreferences = getSharedPreferences("zallarel", 0);
		boolean flag = sharedpreferences.getBoolean("strobeaccept", false);
		SharedPreferences sharedpreferences1 = getSharedPreferences("eula_new", 0);
		boolean flag1 = sharedpreferences1.getBoolean("eula.accepted", false);
		if (!flag1 && !flag) {
			startButton.performClick();
			showStrobeWarning();
		} else {
			toast.setText("Strobe Light");
			toast.show();
			strobing = true;
			acquireWakeLock();
			handler.sendEmptyMessageDelayed(10, 300L);
		}
	}

	/**
	 * The flashlight lights the screen at once through updateLights, with no timer.
	 */
	final void startFlash() {
		toast.setText("Flash Light");
		toast.show();
		flashing = true;
		acquireWakeLock();
		updateLights();		
	}

	/**
	 * Restarts the Morse sequence at the first element and phase 1, then message 20 begins it 300
	 * ms later.
	 */
	final void startMorse() {
		toast.setText("\"" + morseString + "\" in Morse-Code");
		toast.show();
		sosing = true;
		acquireWakeLock();
		morsing = true;
		morsePhase = 1;
		morseIndex = 0;
		handler.sendEmptyMessageDelayed(20, 300L);
	}

	/**
	 * Registers the accelerometer at the fastest rate; from then on onSensorChanged drives the
	 * lights, and stopAll unregisters it only while raving is true.
	 */
	final void startShake() {
		toast.setText("Shake-it");
		toast.show();
		if (useScreen) {
			renderer.setColor(Color.BLACK);
			setBrightness(0.4f);
		}
		stepCount = 0;
		raving = true;
		acquireWakeLock();
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
	}

	/**
	 * With sound on, a looping siren plays, and any failure starting it is only printed, so the
	 * lights still start; message 40 with argument 0 begins the light pattern after 300 ms.
	 */
	final void startPolice() {
		toast.setText("Police Lights");
		toast.show();
		stepCount = 0;
		policing = true;
		acquireWakeLock();
		if (policeSound) {
			
			mediaPlayer = MediaPlayer.create(this, R.raw.police);
			try {
				mediaPlayer.start();
				mediaPlayer.setLooping(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Message message = Message.obtain(handler, 40, 0, 0);
		handler.sendMessageDelayed(message, 300L);
	}

	/**
	 * Releases each resource by the flag of the mode that took it, so the flags may only be
	 * cleared after those checks; then it removes pending messages 20, 10 and 41, drops the wake
	 * lock, darkens the screen and restores the saved brightness.
	 */
	final void stopAll() {
		if (running && strobeTask != null) {
			strobeTask.stop();
			strobeTask = null;
		}
		if (policing && mediaPlayer != null)
			try {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		if (raving)
			sensorManager.unregisterListener(this);
		handler.removeMessages(20);
		handler.removeMessages(10);
		handler.removeMessages(41);

		releaseWakeLock();
		hideLetter();
		resetLights();
		
		running = false;
		strobing = false;
		sosing = false;
		raving = false;
		flashing = false;
		policing = false;
		setBrightness(originalBrightness);
		renderer.setColors(new int[] {
				Color.BLACK, Color.rgb(80, 80, 80)
			});
	}

	/**
	 * Re-selects the current mode through its button's click listener, so the same code runs as
	 * for a tap.
	 */
	final void clickModeButton() {
		if (mode == 1)
			discoButton.performClick();
		else if (mode == 2)
			strobeButton.performClick();
		else if (mode == 3)
			flashButton.performClick();
		else if (mode == 4)
			sosButton.performClick();
		else if (mode == 5)
			raveButton.performClick();
		else
			policeButton.performClick();
	}

	/**
	 * Lights the screen on the first call and advances the color ramp on later calls until
	 * resetLights. It is synchronized with resetLights so busy and stepCount change together.
	 */
	final synchronized void updateLights() {
		if (!busy) {
			// Disco with an equalizer, or shake with the color spectrum, starts from a dark blue
			// base; other modes use currentColor, except police, which keeps the renderer's color
			// and only changes brightness.
			if (running && equalizerMode > 0 || (raving && colorSpectrum)) {
				if (equalizerMode == 1 && running) {
					renderer.setColors(new int[] {
							Color.BLACK, Color.BLACK, 0x90000038
					});
				} else if (equalizerMode == 2 && running) {
					renderer.setGradient((float)(screenWidth / 2.1), new int[] {
							Color.BLUE, 0xff000060, Color.BLACK
					});
				} else
					renderer.setColor(Color.BLUE);
			} else if (!policing) {
				if (savedColor == 0) {
					setPresetColor(nextRandomColor());
				}
				renderer.setColor(currentColor);
			}
			// The first lit frame uses 0.6 for an equalizer disco or a black color and 0.9
			// otherwise; the check sees the color just chosen.
			if ((running && equalizerMode > 0) || (currentColor == Color.BLACK)) {
				setBrightness(0.6f);
			} else
				setBrightness(0.9f);
			busy = true;
		} else if (useScreen && (running && equalizerMode > 0 || (raving && colorSpectrum))) {
			stepCount++;
			boolean cycleDone = false;
			// Disco climbs one level per call: steps 1 to 3 widen the gradient (width / 1.8, /
			// 1.4, / 1.1) at 0.7, 0.8 and 0.9, step 4 fills the width, and step 5 onward stays
			// white at full brightness until reset.
			if (running) {
				if (stepCount == 1) {
					if (equalizerMode == 1) {
						renderer.setColors(new int[] {
								Color.BLACK, 0xff001018, 0xff002070 });
					} else if (equalizerMode == 2) {
						renderer.setGradient((float)(screenWidth / 1.8), new int[] {
								0xff0040ff, 0xff004078, 0x80001010
						});
					} else
						renderer.setColor(Color.CYAN);
					setBrightness(0.7f);
				} else if (stepCount == 2) {
					if (equalizerMode == 1) {
						renderer.setColors(new int[] {
								0xff000008, 0xff002020, 0xff0080c0
						});
					} else if (equalizerMode == 2) {
						renderer.setGradient((float)(screenWidth / 1.4), new int[] {
								0xff00ffff, 0xff005090, 0x70001018
						});
					} else
						renderer.setColor(Color.GREEN);
				
					setBrightness(0.8f);
				} else if (stepCount == 3) {
					if (equalizerMode == 1) {
						renderer.setColors(new int[] { 
								0xff400420, 0xff508080, 0xff50a0d0 });
					} else if (equalizerMode == 2) {
						renderer.setGradient((float)(screenWidth / 1.1), new int[] {
								0xff00ffff, 0xff204060, 0x60800840
						});
					} else
						renderer.setColor(Color.RED);
					setBrightness(0.9f);
				} else if (stepCount == 4) {
					if (equalizerMode == 1) {
						renderer.setColors(new int[] { 
								0xff981373, 0xff90c0c0, Color.WHITE });
					} else if (equalizerMode == 2) {
						renderer.setGradient(screenWidth, new int[] {
								Color.WHITE, Color.WHITE, 0x80ff1493
						});
					} else
						renderer.setColor(Color.rgb(255, 20, 147));
				} else if (stepCount >= 5) {
					renderer.setColor(Color.WHITE);
					setBrightness(1f);
				}
			} else if (raving) {
				// Shake changes color on even steps only, cycling cyan, green, red, pink and
				// yellow, and at step 12 ends on white and resets itself, so one shake cycle lasts
				// 12 calls after the first.
				if (stepCount == 2)
					renderer.setColor(Color.CYAN);
				else if (stepCount == 4)
					renderer.setColor(Color.GREEN);
				else if (stepCount == 6)
					renderer.setColor(Color.RED);
				else if (stepCount == 8)
					renderer.setColor(Color.rgb(255, 20, 147));
				else if (stepCount == 10)
					renderer.setColor(Color.YELLOW);
				else if (stepCount >= 12) {
					renderer.setColor(Color.WHITE);
					cycleDone = true;
				} else
					renderer.setColor(Color.WHITE);
			}
			// Rave keeps one level; the disco ramp keeps the per-step levels set above.
			if (!running)
				setBrightness(0.9f);
			if (cycleDone)
				resetLights();
		}
	}

	/**
	 * Returns the screen to dark and clears the ramp; it does nothing except zero stepCount when
	 * the screen was not lit.
	 */
	final synchronized void resetLights() {
		stepCount = 0;
		if (busy) {
			// Slow strobing (1 to 4) without random timing or black keeps a dim grey instead: 60 /
			// strobeFrequency gives 60, 30, 20 or 15.
			if (!strobing || strobeFrequency > 4 || randomTime || currentColor == Color.BLACK) {
				setBrightness(0.4f);
				renderer.setColor(Color.BLACK);
				renderer.setGradient(screenWidth, new int[] {
					Color.BLACK, Color.BLACK
				});
			} else {
				// slow strobing keeps a dim grey between flashes
				int grey = 60 / strobeFrequency;
				renderer.setColor(Color.rgb(grey, grey, grey));
				setBrightness(0.4f);
			}
			busy = false;
		}
	}

  /**
   * With show-all unchecked, only the current mode's settings panel stays visible; flash (mode 3)
   * has no panel, so all are hidden. With it checked, panel visibility is left as it is.
   */
  final void updateSettingsVisibility() {
		showModeIcons();
		if (!showAllCheck.isChecked()) {
			if (mode == 1) {
				discoSettings.setVisibility(View.VISIBLE);
			} else {
				discoSettings.setVisibility(View.GONE);
			}
			if (mode == 2) {
				strobeSettings.setVisibility(View.VISIBLE);
			} else {
				strobeSettings.setVisibility(View.GONE);
			}
			if (mode == 4) {
				morseSettings.setVisibility(View.VISIBLE);
			} else {
				morseSettings.setVisibility(View.GONE);
			}
			if (mode == 5) {
				shakeSettings.setVisibility(View.VISIBLE);
			} else {
				shakeSettings.setVisibility(View.GONE);
			}
			if (mode == 6) {
				policeSettings.setVisibility(View.VISIBLE);
			} else {
				policeSettings.setVisibility(View.GONE);
			}
			scheduleDelayed(150);
		}
	}

  /**
   * The arrows show only where there is a mode to swipe to, so the left arrow is hidden at mode 1
   * and the right at mode 6; message 1000 is rescheduled to arrive 2 seconds after the last call.
   */
  final void showModeIcons() {
		if (mode == 1) {
			leftArrow.setVisibility(View.INVISIBLE);
		} else {
			leftArrow.setVisibility(View.VISIBLE);
			leftArrow.bringToFront();
		}
		if (mode == 6) {
			rightArrow.setVisibility(View.INVISIBLE);
		} else {
			rightArrow.setVisibility(View.VISIBLE);
			rightArrow.bringToFront();
		}

		batteryIcon.setVisibility(View.VISIBLE);
		batteryText.setVisibility(View.VISIBLE);
		flowIndicator.setVisibility(View.VISIBLE);
		scheduleUiHide();
	}

	private void scheduleUiHide() {
		handler.removeMessages(1000);
		handler.sendEmptyMessageDelayed(1000, 2000L);
	}

	/**
	 * The flag prevents redundant visibility changes and lets showLetter know it must show the
	 * overlay again.
	 */
	final void hideLetter() {
		if (letterShown) {
			letterShown = false;
			letterView.setVisibility(View.INVISIBLE);
		}
	}


  // draws each of the nine preset colors once before refilling the pool
  private int nextRandomColor() {
		// Each draw removes the chosen preset, so nine draws return all of 0..8 once each; when
		// the pool empties it is refilled before returning, and the next draw starts a new round.
		int index = random.nextInt(randomPoolSize);
		int preset = numberPool.get(index);
		numberPool.remove(index);
		randomPoolSize -= 1;
		if (randomPoolSize == 0) {
			for (int j = 0; j < 9; j++) {
				numberPool.add(j);
			}
			randomPoolSize = 9;
		}
		return preset;
	}

  /**
   * The isHeld check keeps repeated starts from stacking acquisitions, so one release in stopAll
   * is enough.
   */
  public void acquireWakeLock() {
		try {
			if (!wakeLock.isHeld())
				wakeLock.acquire();
		} catch (Exception exception) {
		}
	}

  public void releaseWakeLock() {
		try {
			if (wakeLock.isHeld())
				wakeLock.release();
		} catch (Exception exception) {
		}
	}


  private FlashLetterRunnable hideLetterTask;

/**
 * The dialog's negative button is labelled Rate and the positive one Not now; each click goes to
 * its own listener, and any failure to show is ignored.
 */
protected void showRateDialog() {
		try {
		String appName = "Disco Light Basic";
		String title = "Like " + appName + "?";
		String message = "Please rate " + appName + " 5 stars.\n\nThank you.";
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title).setMessage(message).setNegativeButton("Rate", new RateClickListener(this)).setPositiveButton("Not now", new LaterClickListener(this));
		builder.create().show();
		} catch (Exception exception) {
		}
	}
	
	/**
	 * Cancelable, so dismissing the dialog leaves strobe unconfirmed; only the Ok listener acts on
	 * it.
	 */
	protected void showStrobeWarning() {
		try {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("CAUTION!").setCancelable(true).setMessage("Strobe lights can trigger seizures or other negative health effects. Proceed with caution.").setPositiveButton("Ok", new StrobeOkListener(this));
		builder.create().show();
		} catch (Exception exception) {
		}
  
	}

}
