/*
 * Runs a five-page swipeable introduction with an animated picture area and, on the last page,
 * sign-in choices, then records that the intro was shown. Selecting a page in onPageSelected
 * starts that page's picture sequence and fades out its neighbours. Each show method builds a
 * fresh ImageView centred over the placeholder introImageArea, scaled to the placeholder's width,
 * and chains animation steps through onAnimationEnd callbacks. Each hide fades the view from its
 * current transform and detaches it afterwards. Pages 0–3 are text fragments; page 4 is a login
 * fragment that calls back here to start email login or signup for a result, or a Facebook login
 * that reports back through a local broadcast. Successful sign-in and cancel both end in
 * finishIntro, which stores the DISPLAYED_INTRO flag and closes the activity.
 */
package com.fendario.vetfacilbrasil.intro;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.VetFacilLogs;
import com.fendario.vetfacilbrasil.cadastro.UserLoginActivity;
import com.fendario.vetfacilbrasil.cadastro.UserProfileActivity;
import com.fendario.vetfacilbrasil.common.DefaultActionBarActivity;
import com.fendario.vetfacilbrasil.dialogs.DialogSomenteTexto;
import com.fendario.vetfacilbrasil.parse.User;
import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;
import com.viewpagerindicator.LinePageIndicator;

/**
 * Acts as its own page-change listener and as the listener that the last page's login fragment
 * calls for its four actions.
 */
public class IntroActivity extends DefaultActionBarActivity implements ViewPager.OnPageChangeListener, IntroChildLoginFragment.OnIntroLoginActionListener 
{
	private static final String TAG = IntroActivity.class.getSimpleName();
	
	/**
	 * Progress dialog used only while a Facebook login is pending; userDidLogin and onDestroy
	 * dismiss it if it is still showing.
	 */
	private ProgressDialog mDialog;

	private ViewPager mPager;
	private IntroAdapter mAdapter;

	/**
	 * Container that receives every animated intro ImageView; the order of its children decides
	 * which picture covers which.
	 */
	private FrameLayout mainContentView;

	/**
	 * Placeholder whose window position and width decide where each animated picture is centred
	 * and how large its bitmap is scaled. It must be laid out (width above 0) before any picture
	 * can be added.
	 */
	ImageView introImageArea;
	TextView buttonNext;

	/**
	 * Current picture for each page. Each show method replaces the field with a new view, and the
	 * hide methods fade out whatever view the field holds at that moment.
	 */
	ImageView introImageView1;
	ImageView introImageView2;
	ImageView introImageView3;
	/**
	 * Six copies of the same balloon bitmap, added above the page-3 picture and placed around it
	 * by animateIntro3Step1.
	 */
	ImageView introImageView3ChatBalloon1;
	ImageView introImageView3ChatBalloon2;
	ImageView introImageView3ChatBalloon3;
	ImageView introImageView3ChatBalloon4;
	ImageView introImageView3ChatBalloon5;
	ImageView introImageView3ChatBalloon6;
	ImageView introImageView4;
	/**
	 * Blurred copy stacked above introImageView4 and faded in over it during the last page-4 step.
	 */
	ImageView introImageView4Defocused;


	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning from the login or signup screens logs the page again.
		VetFacilLogs.getInstance().logPageView("Intro");

	}

	@Override
	protected void onDestroy() {
		// Covers a Facebook login still pending when the activity goes away; LocalBroadcastManager
		// ignores a receiver that was never registered.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		// Dismissing here keeps the dialog from staying attached to the window of a destroyed
		// activity.
		if(mDialog != null && mDialog.isShowing())
		{
			mDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.intro_activity);
		
		getSupportActionBar().hide();


		mAdapter = new IntroAdapter(getSupportFragmentManager());

		// The listener must be set before the pager first asks for page 4, because getItem hands
		// it to the login fragment only when that fragment is created.
		mAdapter.setIntroLoginActionListener(this);

		mPager = (ViewPager)findViewById(R.id.viewpager);
		mPager.setAdapter(mAdapter);

		LinePageIndicator mLinePageIndicator = (LinePageIndicator) findViewById(R.id.titles);
		// Bind the title indicator to the adapter

		float density = getResources().getDisplayMetrics().density;

		mLinePageIndicator.setSelectedColor(this.getResources().getColor(R.color.default_line_indicator_selected_color));
		mLinePageIndicator.setUnselectedColor(this.getResources().getColor(R.color.default_line_indicator_unselected_color));
		mLinePageIndicator.setStrokeWidth(5 * density);
		mLinePageIndicator.setLineWidth(25 * density);
		mLinePageIndicator.setPadding(0, (int) (10 * density), 0, (int)(10 * density));

		mLinePageIndicator.setViewPager(mPager);
		
		mLinePageIndicator.notifyDataSetChanged();
		
		// Page events reach onPageSelected through the indicator bound to the pager above, not
		// through a listener on the pager itself.
		mLinePageIndicator.setOnPageChangeListener(this);

		mainContentView = (FrameLayout) findViewById(R.id.intro_main_content);

		introImageArea = (ImageView)findViewById(R.id.intro_image_area);

		buttonNext = (TextView) findViewById(R.id.button_next);
		buttonNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntroActivity.this.moveToNextPage(v);
			}
		});

		// Page 0 is the initial page and gets no onPageSelected call, so its picture is started
		// here. The 100 ms delay gives the first layout pass time to run; if introImageArea still
		// has zero width then, addImageViewOnIntroCenter returns null and showIntro1 draws
		// nothing.
		Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run ()
            {
            	showIntro1();
            }
        } , 100);

	}



	/**
	 * Advances one page with a smooth scroll and stops at the last index (getCount() - 1 = 4); the
	 * page change then reaches onPageSelected, which starts the animations.
	 */
	private void moveToNextPage(View v) 
	{
		if(mPager.getCurrentItem() < (mAdapter.getCount() - 1))
			mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	
	
	/**
	 * Each page shows its own picture and fades out only its immediate neighbours, which covers a
	 * one-page swipe in either direction: moving from page 2 to 3 starts intro 4 and fades intro
	 * 3, and moving back from 3 to 2 does the reverse. The five branches match the adapter's count
	 * of 5, and page 4 has no picture of its own.
	 */
	@Override
	public void onPageSelected(int position) {
		
		if(position == 0)
		{
			showIntro1();
			hideIntro2();
		}
		else if(position == 1)
		{
			showIntro2();
			hideIntro1();
			hideIntro3();
		}		
		else if(position == 2) 
		{
			showIntro3();
			hideIntro2();	
			hideIntro4();
		}
		else if(position == 3) 
		{
			showIntro4();
			hideIntro3();
		}
		else if(position == 4) 
		{
			hideIntro4();
		}
		
		// The next button is hidden on the last page, where the login fragment's actions take
		// over.
		buttonNext.setVisibility((position == 4) ? View.INVISIBLE : View.VISIBLE);		

	}


	private void showIntro1()
	{
		// Any earlier page-1 view is removed first so repeated visits do not stack page-1 copies;
		// removing a null or detached view leaves the container unchanged.
		mainContentView.removeView(introImageView1);
		introImageView1 = addImageViewOnIntroCenter(R.drawable.intro_image_home, false);

		// Null means introImageArea had no width yet, so there is nothing to animate.
		if (introImageView1 != null)
		{
			animateIntro1Step1();			
		}
	}

	private void hideIntro1()
	{
		// The fade starts from the view's current scale and position, and the removal listener
		// detaches the view when the 500 ms fade ends.
		if (introImageView1 != null)
		{
			AnimationSet animationSet = fadeOutAnimationSetWithCurrentAnimation(introImageView1.getAnimation());
			animationSet.setAnimationListener(new RemovalAnimationListener(introImageView1));
			introImageView1.startAnimation(animationSet);
		}
	}

	/**
	 * First of three chained steps. It holds the picture at 47% size while sliding it up from
	 * 300/567 ≈ 0.53 to 50/567 ≈ 0.09 of its own height below its laid-out spot over one second;
	 * the end callback starts step 2.
	 */
	private void animateIntro1Step1()
	{
		int startOffset = 0;
		int duration = 1000;		

		ScaleAnimation scaleAnimation =
				new ScaleAnimation(
						0.47F,
						0.47F,
						0.47F,
						0.47F,
						Animation.RELATIVE_TO_SELF,
						0.5F,
						Animation.RELATIVE_TO_SELF,
						0.5F);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setDuration(duration);

		TranslateAnimation translateAnimation =
				new TranslateAnimation(
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						300 / DEVICE_HEIGHT_FOR_TRANSLATE,
						Animation.RELATIVE_TO_SELF,
						50 / DEVICE_HEIGHT_FOR_TRANSLATE
						);
		translateAnimation.setStartOffset(startOffset);
		translateAnimation.setDuration(duration);

		AnimationSet animationSet = new AnimationSet(true);
		// fillAfter keeps the end transform on screen after the set finishes; without it the view
		// would snap back to full size at its layout position between steps.
		animationSet.setFillAfter(true);

		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);

		animationSet.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{

			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				IntroActivity.this.animateIntro1Step2();
			}
		});
		introImageView1.startAnimation(animationSet);
	}

	/**
	 * After a 500 ms pause, grows from 0.47 to 0.8 while moving from 50/567 to 70/567 of its
	 * height over 0.7 s. Its start values equal step 1's end values, so the hand-over has no jump.
	 */
	private void animateIntro1Step2()
	{
		int startOffset = 500;
		int duration = 700;

		ScaleAnimation scaleAnimation =
				new ScaleAnimation(
						0.47F,
						0.8F,
						0.47F,
						0.8F,
						Animation.RELATIVE_TO_SELF,
						0.5F,
						Animation.RELATIVE_TO_SELF,
						0.5F);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setDuration(duration);

		TranslateAnimation translateAnimation =
				new TranslateAnimation(
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						50 / DEVICE_HEIGHT_FOR_TRANSLATE,
						Animation.RELATIVE_TO_SELF,
						70 / DEVICE_HEIGHT_FOR_TRANSLATE
						);
		translateAnimation.setStartOffset(startOffset);
		translateAnimation.setDuration(duration);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);

		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);

		animationSet.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation) {

			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				IntroActivity.this.animateIntro1Step3();
			}
		});
		introImageView1.startAnimation(animationSet);
	}

	/**
	 * Last step, with no listener, so the chain stops here. After another 500 ms it keeps scale
	 * 0.8 and rises from 70/567 below to 30/567 above its layout spot over 2 s, and fillAfter
	 * leaves it there.
	 */
	private void animateIntro1Step3()
	{
		int startOffset = 500;
		int duration = 2000;

		ScaleAnimation scaleAnimation =
				new ScaleAnimation(
						0.8F,
						0.8F,
						0.8F,
						0.8F,
						Animation.RELATIVE_TO_SELF,
						0.5F,
						Animation.RELATIVE_TO_SELF,
						0.5F);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setDuration(duration);

		TranslateAnimation translateAnimation =
				new TranslateAnimation(
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						70 / DEVICE_HEIGHT_FOR_TRANSLATE,
						Animation.RELATIVE_TO_SELF,
						-30 / DEVICE_HEIGHT_FOR_TRANSLATE
						);
		translateAnimation.setStartOffset(startOffset);
		translateAnimation.setDuration(duration);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);

		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);

		introImageView1.startAnimation(animationSet);
	}



	/**
	 * Builds the page-2 picture and starts a four-step chain that swaps the bitmap twice along the
	 * way.
	 */
	private void showIntro2()
	{
		mainContentView.removeView(introImageView2);
		introImageView2 = addImageViewOnIntroCenter(R.drawable.intro_image_product1, false);

		animateIntro2Step1();
	}

	private void hideIntro2()
	{
		if (introImageView2 != null)
		{
			AnimationSet animationSet = fadeOutAnimationSetWithCurrentAnimation(introImageView2.getAnimation());
			animationSet.setAnimationListener(new RemovalAnimationListener(introImageView2));
			introImageView2.startAnimation(animationSet);
		}
	}

	/**
	 * Same entry movement as page 1: scale 0.47, sliding from 300/567 to 50/567 of its height over
	 * one second.
	 */
	private void animateIntro2Step1()
	{
		int startOffset = 0;
		int duration = 1000;		

		ScaleAnimation scaleAnimation =
				new ScaleAnimation(
						0.47F,
						0.47F,
						0.47F,
						0.47F,
						Animation.RELATIVE_TO_SELF,
						0.5F,
						Animation.RELATIVE_TO_SELF,
						0.5F);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setDuration(duration);

		TranslateAnimation translateAnimation =
				new TranslateAnimation(
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						300 / DEVICE_HEIGHT_FOR_TRANSLATE,
						Animation.RELATIVE_TO_SELF,
						50 / DEVICE_HEIGHT_FOR_TRANSLATE
						);
		translateAnimation.setStartOffset(startOffset);
		translateAnimation.setDuration(duration);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);

		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);

		animationSet.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{

			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				IntroActivity.this.animateIntro2Step2();
			}
		});
		introImageView2.startAnimation(animationSet);
	}

	/**
	 * Without a pause, grows from 0.47 to 0.9 while moving from 50/567 below to 25/567 above its
	 * layout position.
	 */
	private void animateIntro2Step2()
	{
		int startOffset = 0;
		int duration = 700;

		ScaleAnimation scaleAnimation =
				new ScaleAnimation(
						0.47F,
						0.9F,
						0.47F,
						0.9F,
						Animation.RELATIVE_TO_SELF,
						0.5F,
						Animation.RELATIVE_TO_SELF,
						0.5F);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setDuration(duration);

		TranslateAnimation translateAnimation =
				new TranslateAnimation(
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						50 / DEVICE_HEIGHT_FOR_TRANSLATE,
						Animation.RELATIVE_TO_SELF,
						-25 / DEVICE_HEIGHT_FOR_TRANSLATE
						);
		translateAnimation.setStartOffset(startOffset);
		translateAnimation.setDuration(duration);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);

		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);

		animationSet.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation) {

			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				IntroActivity.this.animateIntro2Step3();
			}
		});
		introImageView2.startAnimation(animationSet);
	}

	/**
	 * Holds 0.9 and rises further, from -25/567 to -50/567, over 0.7 s; when it ends, the bitmap
	 * is swapped to the second product image.
	 */
	private void animateIntro2Step3()
	{
		int startOffset = 0;
		int duration = 700;

		ScaleAnimation scaleAnimation =
				new ScaleAnimation(
						0.9F,
						0.9F,
						0.9F,
						0.9F,
						Animation.RELATIVE_TO_SELF,
						0.5F,
						Animation.RELATIVE_TO_SELF,
						0.5F);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setDuration(duration);

		TranslateAnimation translateAnimation =
				new TranslateAnimation(
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						-25 / DEVICE_HEIGHT_FOR_TRANSLATE,
						Animation.RELATIVE_TO_SELF,
						-50 / DEVICE_HEIGHT_FOR_TRANSLATE
						);
		translateAnimation.setStartOffset(startOffset);
		translateAnimation.setDuration(duration);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);

		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);

		animationSet.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation) {

			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// The new bitmap is scaled by the same width proportion. The view keeps the layout
				// size of the first bitmap and, with scale type CENTER, draws the new one centred
				// in it.
				introImageView2.setImageBitmap(proportionalBitmapFromImageId(R.drawable.intro_image_product2));
				IntroActivity.this.animateIntro2Step4();
			}
		});
		introImageView2.startAnimation(animationSet);
	}

	/**
	 * A 1.5 s hold at scale 0.9 and offset -50/567 that ends by swapping to the third product
	 * image; no further step follows.
	 */
	private void animateIntro2Step4()
	{
		int startOffset = 0;
		int duration = 1500;

		ScaleAnimation scaleAnimation =
				new ScaleAnimation(
						0.9F,
						0.9F,
						0.9F,
						0.9F,
						Animation.RELATIVE_TO_SELF,
						0.5F,
						Animation.RELATIVE_TO_SELF,
						0.5F);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setDuration(duration);

		TranslateAnimation translateAnimation =
				new TranslateAnimation(
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						-50 / DEVICE_HEIGHT_FOR_TRANSLATE,
						Animation.RELATIVE_TO_SELF,
						-50 / DEVICE_HEIGHT_FOR_TRANSLATE
						);
		translateAnimation.setStartOffset(startOffset);
		translateAnimation.setDuration(duration);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);

		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);

		animationSet.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{

			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				introImageView2.setImageBitmap(proportionalBitmapFromImageId(R.drawable.intro_image_product3));	
			}
		});
		introImageView2.startAnimation(animationSet);
	}

	/**
	 * The page-3 picture is inserted below any balloons, and the six balloons are added with onTop
	 * so they land above it.
	 */
	private void showIntro3()
	{
		mainContentView.removeView(introImageView3);
		introImageView3 = addImageViewOnIntroCenter(R.drawable.intro_image_protocol, false);
		// Colocar chat balloons aqui
		introImageView3ChatBalloon1 = addImageViewOnIntroCenter(R.drawable.intro_image_chat_balloon, true);
		introImageView3ChatBalloon2 = addImageViewOnIntroCenter(R.drawable.intro_image_chat_balloon, true);
		introImageView3ChatBalloon3 = addImageViewOnIntroCenter(R.drawable.intro_image_chat_balloon, true);
		introImageView3ChatBalloon4 = addImageViewOnIntroCenter(R.drawable.intro_image_chat_balloon, true);
		introImageView3ChatBalloon5 = addImageViewOnIntroCenter(R.drawable.intro_image_chat_balloon, true);
		introImageView3ChatBalloon6 = addImageViewOnIntroCenter(R.drawable.intro_image_chat_balloon, true);


		animateIntro3Step1();
	}

	/**
	 * Fades out the picture and all six balloons; each is detached separately when its own fade
	 * ends.
	 */
	private void hideIntro3()
	{
		hideIntro3View(introImageView3);
		hideIntro3View(introImageView3ChatBalloon1);
		hideIntro3View(introImageView3ChatBalloon2);
		hideIntro3View(introImageView3ChatBalloon3);
		hideIntro3View(introImageView3ChatBalloon4);
		hideIntro3View(introImageView3ChatBalloon5);
		hideIntro3View(introImageView3ChatBalloon6);
	}
	
	private void hideIntro3View(View view)
	{
		// Fields for a page that was never shown are null and are skipped.
		if (view != null)
		{
			AnimationSet animationSet = fadeOutAnimationSetWithCurrentAnimation(view.getAnimation());
			animationSet.setAnimationListener(new RemovalAnimationListener(view));
			view.startAnimation(animationSet);
		}
	}
	

	/**
	 * Unlike pages 1 and 2, this picture does not slide. It stays 50/567 of its height below its
	 * spot and fades in at scale 0.47 over one second, while the balloons appear around it on
	 * staggered delays.
	 */
	private void animateIntro3Step1()
	{					
		// Animate protocol view
		int startOffset = 0;
		int duration = 1000;		

		ScaleAnimation scaleAnimation =
				new ScaleAnimation(
						0.47F,
						0.47F,
						0.47F,
						0.47F,
						Animation.RELATIVE_TO_SELF,
						0.5F,
						Animation.RELATIVE_TO_SELF,
						0.5F);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setDuration(duration);

		TranslateAnimation translateAnimation =
				new TranslateAnimation(
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						50 / DEVICE_HEIGHT_FOR_TRANSLATE,
						Animation.RELATIVE_TO_SELF,
						50 / DEVICE_HEIGHT_FOR_TRANSLATE
						);
		translateAnimation.setStartOffset(startOffset);
		translateAnimation.setDuration(duration);

		AlphaAnimation alphaAnimation =
				new AlphaAnimation(           
						0.0F,       
						1.0F);  
		alphaAnimation.setStartOffset(startOffset);
		alphaAnimation.setDuration(duration);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);

		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);

		introImageView3.startAnimation(animationSet);
		
		// Balloons start 200 ms apart, from 700 ms to 1700 ms. Offsets are in balloon sizes: the
		// first sits -82/53 ≈ -1.55 widths left and -69/45 ≈ -1.53 heights up. The three on the
		// left of centre are mirrored; the three on the right are not.
		animateIntro3Step1ChatBalloon(introImageView3ChatBalloon1, 700, -82 / CHAT_BALLOON_WIDTH_FOR_TRANSLATE, -69 / CHAT_BALLOON_HEIGHT_FOR_TRANSLATE, true);
		animateIntro3Step1ChatBalloon(introImageView3ChatBalloon2, 900, -92 / CHAT_BALLOON_WIDTH_FOR_TRANSLATE, -1 / CHAT_BALLOON_HEIGHT_FOR_TRANSLATE, true);
		animateIntro3Step1ChatBalloon(introImageView3ChatBalloon3, 1100, -60 / CHAT_BALLOON_WIDTH_FOR_TRANSLATE, 59 / CHAT_BALLOON_HEIGHT_FOR_TRANSLATE, true);
		animateIntro3Step1ChatBalloon(introImageView3ChatBalloon4, 1300, 63 / CHAT_BALLOON_WIDTH_FOR_TRANSLATE, -76 / CHAT_BALLOON_HEIGHT_FOR_TRANSLATE, false);
		animateIntro3Step1ChatBalloon(introImageView3ChatBalloon5, 1500, 96 / CHAT_BALLOON_WIDTH_FOR_TRANSLATE, -4 / CHAT_BALLOON_HEIGHT_FOR_TRANSLATE, false);
		animateIntro3Step1ChatBalloon(introImageView3ChatBalloon6, 1700, 60 / CHAT_BALLOON_WIDTH_FOR_TRANSLATE, 54 / CHAT_BALLOON_HEIGHT_FOR_TRANSLATE, false);
		
	}
	
	/**
	 * Pops a balloon in over one second, starting timeOffset ms after the call: it grows from 0.1
	 * to 1.3 of its size about its centre and fades from 0 to 1. It sits at a fixed offset of
	 * xTable balloon widths and yTable balloon heights. With invert the X scale is negated, so it
	 * runs from -0.1 to -1.3 and the balloon is drawn left to right reversed.
	 */
	private void animateIntro3Step1ChatBalloon(View view, int timeOffset, float xTable, float yTable, boolean invert)
	{
		// Animate chat balloon
		int startOffset = timeOffset;
		int duration = 1000;		
		
		float startScaleX = 0.1f;
		float startScaleY = 0.1f;
		float endScaleX = 1.3f;
		float endScaleY = 1.3f;

		// Mirror the balloon horizontally
		if (invert)
		{
			startScaleX *= -1.0f;
			endScaleX *= -1.0f;
		}
		
		ScaleAnimation scaleAnimation =
				new ScaleAnimation(
						startScaleX,
						endScaleX,
						startScaleY,
						endScaleY,
						Animation.RELATIVE_TO_SELF,
						0.5F,
						Animation.RELATIVE_TO_SELF,
						0.5F);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setDuration(duration);
		
		


		TranslateAnimation translateAnimation =
				new TranslateAnimation(
						Animation.RELATIVE_TO_SELF,
						xTable,
						Animation.RELATIVE_TO_SELF,
						xTable,
						Animation.RELATIVE_TO_SELF,
						yTable,
						Animation.RELATIVE_TO_SELF,
						yTable
						);
		translateAnimation.setStartOffset(startOffset);
		translateAnimation.setDuration(duration);

		AlphaAnimation alphaAnimation =
				new AlphaAnimation(           
						0.0F,       
						1.0F);  
		alphaAnimation.setStartOffset(startOffset);
		alphaAnimation.setDuration(duration);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);

		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);

		view.startAnimation(animationSet);
	}
	
	/**
	 * Uses the same protocol picture as page 3 plus its defocused copy. The copy is added second,
	 * so it is stacked just above the picture, and it stays invisible until the last step.
	 */
	private void showIntro4()
	{
		mainContentView.removeView(introImageView4);
		introImageView4 = addImageViewOnIntroCenter(R.drawable.intro_image_protocol, false);
		introImageView4Defocused = addImageViewOnIntroCenter(R.drawable.intro_image_protocol_defocused, false);
		introImageView4Defocused.setVisibility(View.INVISIBLE);

		animateIntro4Step1();	
	}
	
	private void hideIntro4()
	{
		if (introImageView4 != null)
		{
			AnimationSet animationSet = fadeOutAnimationSetWithCurrentAnimation(introImageView4.getAnimation());
			animationSet.setAnimationListener(new RemovalAnimationListener(introImageView4));
			introImageView4.startAnimation(animationSet);
		}

		if (introImageView4Defocused != null)
		{
			AnimationSet animationSet = fadeOutAnimationSetWithCurrentAnimation(introImageView4Defocused.getAnimation());
			animationSet.setAnimationListener(new RemovalAnimationListener(introImageView4Defocused));
			introImageView4Defocused.startAnimation(animationSet);
		}
	}
	
	/**
	 * Starts from 50/567 when the page-3 picture is still attached, for example while it fades
	 * after arriving from page 2, so page 4 takes over from the same spot and scale. Otherwise it
	 * slides in from 300/567 like pages 1 and 2.
	 */
	private void animateIntro4Step1()
	{
		int startOffset = 0;
		int duration = 1000;
		float yOffset = 300 / DEVICE_HEIGHT_FOR_TRANSLATE;
		
		if (introImageView3 != null && introImageView3.getParent() != null)
		{
			yOffset = 50 / DEVICE_HEIGHT_FOR_TRANSLATE;
		}

		ScaleAnimation scaleAnimation =
				new ScaleAnimation(
						0.47F,
						0.47F,
						0.47F,
						0.47F,
						Animation.RELATIVE_TO_SELF,
						0.5F,
						Animation.RELATIVE_TO_SELF,
						0.5F);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setDuration(duration);

		TranslateAnimation translateAnimation =
				new TranslateAnimation(
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						yOffset,
						Animation.RELATIVE_TO_SELF,
						50 / DEVICE_HEIGHT_FOR_TRANSLATE
						);
		translateAnimation.setStartOffset(startOffset);
		translateAnimation.setDuration(duration);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);

		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);

		animationSet.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation) {

			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				IntroActivity.this.animateIntro4Step2();
			}
		});
		introImageView4.startAnimation(animationSet);
	}
	
	/**
	 * Grows from 0.47 to 0.8 while moving from 50/567 to 70/567 of its height in half a second,
	 * then starts the last step.
	 */
	private void animateIntro4Step2()
	{
		int startOffset = 0;
		int duration = 500;

		ScaleAnimation scaleAnimation =
				new ScaleAnimation(
						0.47F,
						0.8F,
						0.47F,
						0.8F,
						Animation.RELATIVE_TO_SELF,
						0.5F,
						Animation.RELATIVE_TO_SELF,
						0.5F);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setDuration(duration);

		TranslateAnimation translateAnimation =
				new TranslateAnimation(
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						50 / DEVICE_HEIGHT_FOR_TRANSLATE,
						Animation.RELATIVE_TO_SELF,
						70 / DEVICE_HEIGHT_FOR_TRANSLATE
						);
		translateAnimation.setStartOffset(startOffset);
		translateAnimation.setDuration(duration);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);

		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);

		animationSet.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation) {

			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				IntroActivity.this.animateIntro4Step3();
			}
		});
		introImageView4.startAnimation(animationSet);
	}
	
	/**
	 * A slow 4 s zoom from 0.8 to 1.05 while drifting from 70/567 to 80/567. The defocused copy
	 * runs the same scale and translation plus a 0 to 1 fade, so it stays aligned and gradually
	 * covers the sharp picture.
	 */
	private void animateIntro4Step3()
	{
		// Animate protocol view
		int startOffset = 0;
		int duration = 4000;		

		ScaleAnimation scaleAnimation =
				new ScaleAnimation(
						0.8F,
						1.05F,
						0.8F,
						1.05F,
						Animation.RELATIVE_TO_SELF,
						0.5F,
						Animation.RELATIVE_TO_SELF,
						0.5F);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setDuration(duration);

		TranslateAnimation translateAnimation =
				new TranslateAnimation(
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						70 / DEVICE_HEIGHT_FOR_TRANSLATE,
						Animation.RELATIVE_TO_SELF,
						80 / DEVICE_HEIGHT_FOR_TRANSLATE
						);
		translateAnimation.setStartOffset(startOffset);
		translateAnimation.setDuration(duration);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);

		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);

		introImageView4.startAnimation(animationSet);

		// The copy becomes visible only now, and its alpha animation starts at 0, so it does not
		// appear at full strength.
		introImageView4Defocused.setVisibility(View.VISIBLE);

		// Animate defocused protocol view
		AlphaAnimation alphaAnimation =
				new AlphaAnimation(           
						0.0F,       
						1.0F);  
		alphaAnimation.setStartOffset(startOffset);
		alphaAnimation.setDuration(duration);

		scaleAnimation =
				new ScaleAnimation(
						0.8F,
						1.05F,
						0.8F,
						1.05F,
						Animation.RELATIVE_TO_SELF,
						0.5F,
						Animation.RELATIVE_TO_SELF,
						0.5F);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setDuration(duration);

		translateAnimation =
				new TranslateAnimation(
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						0.0F,
						Animation.RELATIVE_TO_SELF,
						70 / DEVICE_HEIGHT_FOR_TRANSLATE,
						Animation.RELATIVE_TO_SELF,
						80 / DEVICE_HEIGHT_FOR_TRANSLATE
						);
		translateAnimation.setStartOffset(startOffset);
		translateAnimation.setDuration(duration);

		animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);

		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);


		introImageView4Defocused.startAnimation(animationSet);
	}



	/**
	 * Returns null without adding anything while introImageArea has zero width, so callers get no
	 * view in that case. The view is sized to the bitmap with scale type CENTER, and the margins
	 * centre it on the placeholder. Example: with the placeholder at window (0, 200) sized
	 * 540×400, its centre is (270, 400), and a 486×300 bitmap gets margins (27, 250).
	 */
	private ImageView addImageViewOnIntroCenter(int resourceImage, boolean onTop)
	{
		ImageView imageView = null;

		if (introImageArea.getWidth() > 0)
		{
			imageView = new ImageView(this);

			Bitmap bm = proportionalBitmapFromImageId(resourceImage);
			imageView.setImageBitmap(bm);

			imageView.setScaleType(ImageView.ScaleType.CENTER);

			// Get intro image location
			int [] introImageLocation = new int[2];
			introImageArea.getLocationInWindow(introImageLocation);

			// Add ImageView right in the center
			int introImageCenterX = (int) (introImageLocation[0] + introImageArea.getWidth() / 2.0f);
			int introImageCenterY = (int) (introImageLocation[1] + introImageArea.getHeight() / 2.0f);

			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bm.getWidth(), bm.getHeight());
			int imageViewLeftMargin = introImageCenterX - bm.getWidth() / 2;
			int imageViewTopMargin = introImageCenterY - bm.getHeight() / 2;

			// Gravity 0 makes the margins count from the container's top-left corner; the
			// placeholder's window coordinates are used directly as those margins.
			layoutParams.gravity = 0;
			layoutParams.setMargins(imageViewLeftMargin, imageViewTopMargin, 0, 0);
			imageView.setLayoutParams(layoutParams);
			imageView.requestLayout();

			// Balloons go on top of every child. A picture is inserted just above the highest of
			// the five picture fields currently attached, which keeps it below any balloons.
			// indexOfChild gives -1 for a null or detached view, so with no pictures attached the
			// new one goes to index 0.
			if (onTop == true)
			{
				mainContentView.addView(imageView);
			}
			else
			{
				int maxIndex = -1;

				maxIndex = Math.max(maxIndex, mainContentView.indexOfChild(introImageView1));
				maxIndex = Math.max(maxIndex, mainContentView.indexOfChild(introImageView2));
				maxIndex = Math.max(maxIndex, mainContentView.indexOfChild(introImageView3));
				maxIndex = Math.max(maxIndex, mainContentView.indexOfChild(introImageView4));
				maxIndex = Math.max(maxIndex, mainContentView.indexOfChild(introImageView4Defocused));
				
				mainContentView.addView(imageView, maxIndex + 1);
			}
		}

		return imageView;
	}


	/**
	 * Scales the decoded resource by the placeholder width over IMAGE_AREA_WIDTH dp, so an image
	 * keeps its decoded size only when the placeholder is 270 dp wide. Example: at density 2 the
	 * reference is 540 px; a 405 px placeholder gives proportion 0.75, and a 600×400 bitmap
	 * becomes 450×300. Relies on introImageArea already having its laid-out width.
	 */
	private Bitmap proportionalBitmapFromImageId(int resourceImage)
	{
		Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), resourceImage);

		float density = getResources().getDisplayMetrics().density;

		float maxImageWidth = IMAGE_AREA_WIDTH * density;

		float proportion = introImageArea.getWidth() / maxImageWidth;

		int width = (int)(bitmapOrg.getWidth() * proportion);
		int height = (int)(bitmapOrg.getHeight() * proportion);

		return Bitmap.createScaledBitmap(bitmapOrg, width, height, true);
	}


	/**
	 * Builds a 500 ms fade from opaque to invisible. If the view already has an animation, that
	 * animation is sampled at the current time and the matrix's scale and translation are held
	 * fixed for the fade. The view therefore fades where the previous animation left it, mirrored
	 * balloons included, instead of jumping to its layout position. With no animation, only the
	 * fade is added, and fillAfter keeps the invisible end state until the view is detached.
	 */
	public AnimationSet fadeOutAnimationSetWithCurrentAnimation(Animation currentAnimation)
	{
		int startOffset = 0;
		int duration = 500;		

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);

		if (currentAnimation != null)
		{
			// Keep the current scale and position while fading out
			Transformation matTransformation = new Transformation();

			float[] values = new float[9];
			currentAnimation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), matTransformation);

			matTransformation.getMatrix().getValues(values);

			float currentScaleX = values[Matrix.MSCALE_X]; 
			float currentScaleY = values[Matrix.MSCALE_Y];
			float currentDeltaX = values[Matrix.MTRANS_X];
			float currentDeltaY = values[Matrix.MTRANS_Y];

			// No pivot is given, so the scale is about the view's origin. Together with the
			// sampled translation, this maps each point to scale times point plus offset, the same
			// mapping the sampled matrix holds.
			ScaleAnimation scaleAnimation =
					new ScaleAnimation(
							currentScaleX,
							currentScaleX,
							currentScaleY,
							currentScaleY);
			scaleAnimation.setStartOffset(startOffset);
			scaleAnimation.setDuration(duration);

			animationSet.addAnimation(scaleAnimation);

			TranslateAnimation translateAnimation =
					new TranslateAnimation(
							currentDeltaX,
							currentDeltaX,
							currentDeltaY,
							currentDeltaY
							);
			translateAnimation.setStartOffset(startOffset);
			translateAnimation.setDuration(duration);

			animationSet.addAnimation(translateAnimation);
		}

		AlphaAnimation alphaAnimation =
				new AlphaAnimation(           
						1.0F,       
						0.0F);  
		alphaAnimation.setStartOffset(startOffset);
		alphaAnimation.setDuration(duration);

		animationSet.addAnimation(alphaAnimation);

		return animationSet;
	}


	/**
	 * When the fade ends, detaches the faded view from whatever parent it has at that moment. A
	 * view that already has no parent, for example one removed by a show method during a quick
	 * swipe back, is left alone.
	 */
	private class RemovalAnimationListener implements Animation.AnimationListener
	{
		private View mView;

		public RemovalAnimationListener(View v) {
			mView = v;
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {

			final ViewGroup mViewParent = (ViewGroup) mView.getParent();

			// Deferring the removal means the parent's children are not changed from inside the
			// animation callback.
			if (mViewParent != null) 
			{
				// Remove the view on the next message loop cycle
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						mViewParent.removeView(mView);
					}
				});
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

	}


	/**
	 * The four callbacks come from the page-4 login fragment, and each forwards to the matching
	 * perform method with no view.
	 */
	@Override
	public void onIntroLoginActionLogin() 
	{
		this.performLogin(null);
	}

	@Override
	public void onIntroLoginActionFacebookLogin() 
	{
		this.performFacebookLogin(null);
	}

	@Override
	public void onIntroLoginActionSignup() 
	{
		this.performEmailSignup(null);
	}

	@Override
	public void onIntroLoginActionCancel() 
	{
		this.performCancel(null);
	}

	

	/**
	 * Request codes tell onActivityResult which screen returned; the signup code is also used for
	 * social profile completion in userDidLogin.
	 */
	private static final int REQUEST_CODE_SIGNUP = 10;
	private static final int REQUEST_CODE_LOGIN = 11;

	/**
	 * Facebook results are passed to ParseFacebookUtils to complete authentication, and this
	 * method does not end the intro for them. A RESULT_OK from login or signup ends the intro with
	 * RESULT_OK for the caller; any other result leaves the user on the intro.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Check for valid request code
		if (requestCode == User.REQUEST_CODE_FACEBOOK_LOGIN) 
		{ 
			// Complete the Facebook login, calling onActivityResult() in ParseFacebookUtils
			ParseFacebookUtils.finishAuthentication(requestCode, resultCode, data);
		} 
		else if (( requestCode == REQUEST_CODE_SIGNUP ) || ( requestCode == REQUEST_CODE_LOGIN ) ) 
		{
			if (resultCode == RESULT_OK)
			{
				Intent i = new Intent();
				setResult(RESULT_OK, i);
				finishIntro();					
			}
		}
	}
	
	/**
	 * Design width in dp at which intro images keep their decoded size; see
	 * proportionalBitmapFromImageId.
	 */
	private static final float IMAGE_AREA_WIDTH = 270;
	/**
	 * Divisor that turns the design offsets in the animation steps into fractions of each view's
	 * own height, since the translations use RELATIVE_TO_SELF; 300 becomes about 0.53.
	 */
	private static final float DEVICE_HEIGHT_FOR_TRANSLATE = 567;
	/**
	 * Divisors that turn balloon offsets into fractions of the balloon's own width and height.
	 */
	private static final float CHAT_BALLOON_WIDTH_FOR_TRANSLATE = 53;
	private static final float CHAT_BALLOON_HEIGHT_FOR_TRANSLATE = 45;
		

	/**
	 * Opens the profile screen in its first email signup mode with the current user attached; a
	 * RESULT_OK from it finishes the intro.
	 */
	public void performEmailSignup(View v)
	{
		Intent i = new Intent(this, UserProfileActivity.class);
		i.putExtra("signup_type", UserProfileActivity.UserProfileType.UserProfileTypeSignUp1);
		i.putExtra("user", User.getCurrentUser());
		startActivityForResult(i, REQUEST_CODE_SIGNUP);	
	}

	/**
	 * Opens the login screen; only a RESULT_OK return ends the intro.
	 */
	public void performLogin(View v)
	{
		Intent i = new Intent(this, UserLoginActivity.class);
		startActivityForResult(i, REQUEST_CODE_LOGIN);	
	}

	/**
	 * The receiver is registered before login starts so the completion broadcast is not missed,
	 * and userDidLogin or onDestroy unregisters it. The progress dialog cannot be cancelled, so it
	 * stays up until that broadcast arrives or the activity is destroyed.
	 */
	public void performFacebookLogin(View v)
	{
		mDialog = new ProgressDialog(this);
		mDialog.setMessage("Conectando..."); 
		mDialog.setCancelable(false);
		mDialog.show();

		// This action string must match the one checked in mMessageReceiver.
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,new IntentFilter("VSUserDidLoginNotification"));

		User.loginWithFacebook(this);
	}	


	/**
	 * Cancelling still marks the intro as displayed, through finishIntro.
	 */
	private void performCancel(View v)
	{
		finishIntro();
	}


	/**
	 * The action check ignores any intent whose action is not the login notification.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			if(intent.getAction().equals("VSUserDidLoginNotification")){
				userDidLogin(intent);
			}
		}
	};

	/**
	 * Dismisses the dialog and stops listening, so one broadcast completes one login attempt. An
	 * error extra shows its text in a dialog and keeps the intro open. Otherwise a new Parse user
	 * is sent to complete a social profile, whose RESULT_OK later finishes the intro through
	 * onActivityResult; an existing user finishes the intro at once.
	 */
	private void userDidLogin (Intent intent)
	{
		if(mDialog != null && mDialog.isShowing())
		{
			mDialog.dismiss();
		}		

		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

		String returnError;
		returnError = intent.getStringExtra("error");

		if(returnError != null)
		{
			DialogFragment newFragment = new DialogSomenteTexto(null, returnError);
			newFragment.show(getSupportFragmentManager(), "erro");
		}
		else
		{
			// Entrar no aplicativo ou ir para cadastro
			if(ParseUser.getCurrentUser().isNew()){ 
				// ir para completar o cadastro
				Intent i = new Intent(this, UserProfileActivity.class);
				i.putExtra("signup_type", UserProfileActivity.UserProfileType.UserProfileTypeSignUpSocial1);
				i.putExtra("user", User.getCurrentUser());
				startActivityForResult(i, REQUEST_CODE_SIGNUP);	
			}
			else{
				if(!TextUtils.isEmpty(User.getCurrentUser().firstName) && !TextUtils.isEmpty(User.getCurrentUser().lastName)){
					String username;
					// se ja tiver cadastro
					username = "Olá " + User.getCurrentUser().firstName + " " + User.getCurrentUser().lastName +
							"\nBem vindo ao Vet Smart.";
				}
				finishIntro();				
			}
		}
	}


	/**
	 * Writes DISPLAYED_INTRO as true to the default shared preferences with commit, which writes
	 * synchronously, so the flag is stored before the activity finishes.
	 */
	public void finishIntro()
	{
		SharedPreferences sp =	PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(DISPLAYED_INTRO, true);
		edit.commit();
		finish();
	}
	
	
	/**
	 * Back opens the home screen instead of calling super, so it never closes or completes the
	 * intro, and the DISPLAYED_INTRO flag is not written.
	 */
	@Override
	public void onBackPressed() {
		 Intent intent = new Intent(Intent.ACTION_MAIN);
		    intent.addCategory(Intent.CATEGORY_HOME);
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    startActivity(intent);
	}
	
	
	/**
	 * Preference key that finishIntro sets to true.
	 */
	public static final String DISPLAYED_INTRO = "displayed_intro";

	/**
	 * Supplies the five pages; getCount, the branches of onPageSelected and the hidden next button
	 * at position 4 must stay in step.
	 */
	public class IntroAdapter extends FragmentPagerAdapter
	{
		IntroChildLoginFragment.OnIntroLoginActionListener onIntroLoginActionListener;

		public IntroAdapter(FragmentManager fm) {
			super(fm);

		}

		public void setIntroLoginActionListener (IntroChildLoginFragment.OnIntroLoginActionListener l) 
		{
			onIntroLoginActionListener = l;
		}

		@Override
		public int getCount() {
			return 5;
		}

		/**
		 * The pager calls this only for a position that has no fragment yet. Each call builds a
		 * new fragment and sets its text field directly. Only the last page gets the login
		 * fragment with the listener, and positions outside 0–4 return null.
		 */
		@Override
		public Fragment getItem(int position) {
			
			Fragment retFragment;

			IntroChildTextFragment introTextFragment = new IntroChildTextFragment();
			retFragment = introTextFragment;
			
			switch (position) {
			case 0:
				introTextFragment.mText = "Bem vindo ao Vet Smart.\nO aplicativo do veterinário moderno.";
				break;
			case 1:
				introTextFragment.mText = "Novo design e novos conteúdos.";
				break;
			case 2:
				introTextFragment.mText = "Estamos sempre atentos à sua opinião\npara continuar melhorando.";
				break;
			case 3:
				introTextFragment.mText = "Agora com interações sociais\npara você divulgar informações\ncom colegas de profissão.";
				break;
			case 4:
				IntroChildLoginFragment introLoginFragment = new IntroChildLoginFragment();
				introLoginFragment.mText = "Aproveite todas as vantagens\nde ser um veterinario moderno.\nCadastre-se agora.";
				introLoginFragment.setOnIntroLoginActionListener(onIntroLoginActionListener);
				retFragment = introLoginFragment;
				break;
			default:
				retFragment = null;
				break;
			}

			return retFragment;
		}

	}

}
