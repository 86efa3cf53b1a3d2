/*
 * Drives the home screen: a campaign banner pager that advances every three seconds, and a list
 * that three buttons switch between highlighted, most-accessed and most-liked items. Data arrives
 * through local broadcasts registered in onCreate. The receiver rebuilds the banner adapter when
 * campaigns load, starts auto-scroll once the first banner image loads, and refreshes the
 * most-liked list when like counts load. Taps on banners and list items go to the host activity,
 * which must implement OnHomeObjectSelectedListener. The timer and view references are released in
 * onPause, onDestroyView and onDestroy, and auto-scroll restarts in onResume.
 */
package com.fendario.vetfacilbrasil.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.fendario.BaseAdapterListItems;
import com.fendario.vetfacilbrasil.common.DefaultListItem;
import com.fendario.vetfacilbrasil.common.DefaultListItemEntry;
import com.fendario.vetfacilbrasil.common.ItemsHighlight;
import com.fendario.vetfacilbrasil.common.ItemsHistory;
import com.fendario.vetfacilbrasil.common.Util;
import com.fendario.vetfacilbrasil.datamodel.CDItem;
import com.fendario.vetfacilbrasil.parse.Campaign;
import com.fendario.vetfacilbrasil.parse.CampaignList;
import com.fendario.vetfacilbrasil.parse.ItemLikeCountControlList;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * Define the home fragment view
 * 
 *
 */
public class HomeFragment extends Fragment {

	private static final String TAG = HomeFragment.class.getSimpleName();

	/**
	 * 
	 * List of all types of views for the home screen
	 * 
	 */
	public enum HomeViewType {
		HomeViewTypeHighlights	(0), 
		HomeViewTypeMostViewed	(1), 
		HomeViewTypeMostLiked	(2);

		private int type;

		private HomeViewType(int t) {
			type = t;
		}

		public int getType() {
			return type;
		}
	}

	/**
	 * Define a public interface for the type of objects selected by the home fragment
	 * 
	 *
	 */
	public interface OnHomeObjectSelectedListener {
		void onHomeBannerSelected(Campaign banner);
		void onHomeItemHighlightSelected(int itemId);
		void onHomeItemMostViewedSelected(int itemId);
		void onHomeItemMostLikedSelected(int itemId);

	}

	/**
	 * Host activity captured in onAttach and cleared in onDetach; banner clicks and list
	 * selections are delivered through it.
	 */
	OnHomeObjectSelectedListener mCallback;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			mCallback = (OnHomeObjectSelectedListener) activity;
		} catch (ClassCastException e) {
			// Rethrows with a message naming the activity, so a host that lacks the interface
			// fails at attach time and not at the first tap.
			throw new ClassCastException(activity.toString()
					+ " must implement OnHomeObjectSelectedListener");
		}

	}

	/**
	 * Clear the delegate when the Fragment is detached. 
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		mCallback = null;
	}

	/**
	 * Kept as a fragment field, so the chosen tab survives when the view is destroyed and
	 * recreated; the list starts on highlights.
	 */
	private HomeViewType currentViewType = HomeViewType.HomeViewTypeHighlights;
	/**
	 * Set only by the image-loaded broadcast for position 0, and checked by startBannerAutoScroll,
	 * so the banner never scrolls before its first image is shown.
	 */
	private boolean hasLoadedFirstBannerImage = false;

	public BannerPagerAdapter bannerAdapter;
	public BannerPager bannerPager;

	Button buttonHighlights;
	Button buttonMostViewed;
	Button buttonMostLiked;
	BaseAdapterListItems itemsAdapter;
	ListView itemsListView;

	private static final int PAGE_LEFT = 0;
	private static final int PAGE_MIDDLE = 1;
	private static final int PAGE_RIGHT = 2;

	/**
	 * Non-null only while auto-scroll runs, which lets start and stop be called repeatedly without
	 * creating a second timer.
	 */
	private Timer mAutoScrollTimer;
    private int mSelectedPageIndex = PAGE_LEFT; 

	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Dispatches on the action string; the four actions match the ones added to the filter
			// in onCreate.
			if (intent.getAction().equals("VSBannerFragmentDidClick")) {
				int pos = intent.getIntExtra("position", -1);
				if (pos >= 0) {
					// Auto-scroll stops before the campaign is handed to the activity, so the
					// pager does not move on after the user has chosen a banner.
					stopBannerAutoScroll();
					mCallback.onHomeBannerSelected(bannerAdapter.getCampaign(pos));
				}
			}
			else if (intent.getAction().equals("VSBannerFragmentDidLoadImage")) {
				int pos = intent.getIntExtra("position", -1);
				if (pos == 0) {
					hasLoadedFirstBannerImage = true;
					startBannerAutoScroll();
				}
			}
			else if (intent.getAction().equals("VSCampaignListDidLoadCampaigns")) {
				campaignListDidLoad();
			}
			else if (intent.getAction().equals("VSLikeCountControlDidLoadListNotification")) {
				if (intent != null) {
					if (!TextUtils.isEmpty(intent.getStringExtra("sender"))) {
						// Only like-count broadcasts whose sender extra is the
						// ItemLikeCountControlList class name trigger a refresh; others with this
						// action are ignored.
						if (intent.getStringExtra("sender").equals(ItemLikeCountControlList.class.getName())) {
							itemLikeCountControlDidLoad();
						}
					}
				}

			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registrando os Notificadores, para capturar os eventos
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("VSBannerFragmentDidClick");
		intentFilter.addAction("VSBannerFragmentDidLoadImage");
		intentFilter.addAction("VSCampaignListDidLoadCampaigns");
		intentFilter.addAction("VSLikeCountControlDidLoadListNotification");
		// The receiver is registered before the two loads below are requested, so the completion
		// broadcasts they trigger reach this fragment.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, intentFilter);

		// Refresh most liked objects
		ItemLikeCountControlList.getInstance().refreshMostLikedObjects();
		CampaignList.getInstance().loadCurrentCampaigns();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.home_fragment, container, false);

		// Set the banner frame size
		FrameLayout bannerFrame = (FrameLayout)v.findViewById(R.id.banner_frame);
		ViewGroup.LayoutParams bannerLayout = bannerFrame.getLayoutParams();

        // Example for a phone 1080 px wide and 1920 px tall: 1080 / 640 * 260 = 438.75, rounded to
        // 439, which is under the cap of 1920 / 4 = 480, so it is kept. On a tablet 1920 x 1200
        // the ratio gives 1040, which is capped at 300.
        int screenWidth = Math.round(getResources().getDisplayMetrics().widthPixels);
        int screenHeight = Math.round(getResources().getDisplayMetrics().heightPixels);
        
        // Set the width of the layout
        bannerLayout.width = screenWidth;
        
		if (Util.isTablet(getActivity())) {
			// Tablets should have an aspect ratio of 960x520
			bannerLayout.height = Math.round((bannerLayout.width / 960f) * 520f);
		}
		else {
			// Phones should have an aspect ratio of 640x260
			bannerLayout.height = Math.round((bannerLayout.width / 640f) * 260f);
		}
		
		// Max height should be 1/4 the height of the screen
		if (bannerLayout.height > Math.round(screenHeight / 4f)) {
			bannerLayout.height = Math.round(screenHeight / 4f);
		}
		// Needed because the layout params were changed in place after inflation.
		bannerFrame.requestLayout();

		// Get the pager view
		bannerPager = (BannerPager)v.findViewById(R.id.banner_pager);
		bannerPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Any touch on the pager cancels auto-scroll. Returning false leaves the event to
				// the pager, so swiping still works.
				stopBannerAutoScroll();
				return false;
			}
		});
		// Campaigns may already be loaded when the view is created; if they are not, the load
		// broadcast attaches the adapter later.
		attachBannerAdapterToBannerPager();

		buttonHighlights = (Button)v.findViewById(R.id.button_highlights);
		buttonMostViewed = (Button)v.findViewById(R.id.button_most_viewed);
		buttonMostLiked = (Button)v.findViewById(R.id.button_most_liked);
		itemsListView = (ListView)v.findViewById(R.id.home_list);

		// All three buttons share changeViewType, which picks the tab from the clicked view's id.
		buttonHighlights.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				changeViewType(view);
			}
		});

		buttonMostLiked.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				changeViewType(view);
			}
		});

		buttonMostViewed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				changeViewType(view);
			}
		});

		refreshViewBasedOnCurrentViewType();

		return v;
	}

	/**
	 * Also called from itemLikeCountControlDidLoad with the current type, only to rebuild the
	 * list.
	 */
	public void setCurrentViewType(HomeViewType type) {
		currentViewType = type;
		refreshViewBasedOnCurrentViewType();
	}

	private void refreshViewBasedOnCurrentViewType() {
		// Exactly one button is marked selected, the one matching currentViewType.
		buttonHighlights.setSelected(currentViewType == HomeViewType.HomeViewTypeHighlights);
		buttonMostViewed.setSelected(currentViewType == HomeViewType.HomeViewTypeMostViewed);
		buttonMostLiked.setSelected(currentViewType == HomeViewType.HomeViewTypeMostLiked);

		ArrayList<DefaultListItem> listArray = new ArrayList<DefaultListItem>();
		ArrayList<CDItem> itemsArray = new ArrayList<CDItem>();
		if (currentViewType == HomeViewType.HomeViewTypeHighlights) {
			itemsArray = ItemsHighlight.getInstance().getHighlightedItemsArray();

		} else if (currentViewType == HomeViewType.HomeViewTypeMostViewed) {
			itemsArray = ItemsHistory.getInstance().getMostAccessedItems();

		} else if (currentViewType == HomeViewType.HomeViewTypeMostLiked) {
			itemsArray = ItemLikeCountControlList.getInstance().getMostLikedItems();

		}

		// A null source list leaves the previous adapter and rows on screen.
		if (itemsArray != null) {			
			// Fill out the values to be shown in the home screen
			for (CDItem item : itemsArray) {

				// Set the image
				Drawable itemImage = null;
				// Item type ids 1 to 4 map to the drugs, calculator, reference and protocols
				// icons; any other id gives a row with no image.
				switch (item.getItemType().itemTypeId) {
				case 1:
					itemImage = getResources().getDrawable(R.drawable.tab_bar_item_drugs_selected);
					break;
				case 2:
					itemImage = getResources().getDrawable(R.drawable.tab_bar_item_calculator_selected);
					break;
				case 3:
					itemImage = getResources().getDrawable(R.drawable.tab_bar_item_reference_selected); 
					break;
				case 4:
					itemImage = getResources().getDrawable(R.drawable.tab_bar_item_protocols_selected);
					break;
				default:
					break;
				}

				// The item id is stored as a string key and parsed back in didSelectItemKey below.
				DefaultListItemEntry itemEntry = new DefaultListItemEntry(String.valueOf(item.itemId), item.itemName, null, null, itemImage);
				listArray.add(itemEntry);
			}

			// Creating and filling the adapter
			itemsAdapter = new BaseAdapterListItems(getActivity(), listArray, 0, 0) {
				@Override
				public void didSelectItemKey(String itemKey) {
					if (!TextUtils.isEmpty(itemKey)) {
						int itemId = Integer.parseInt(itemKey);

						// The adapter is rebuilt on every tab change, so currentViewType here
						// always matches the list being shown.
						if (currentViewType == HomeViewType.HomeViewTypeHighlights) {
							mCallback.onHomeItemHighlightSelected(itemId);

						} else if (currentViewType == HomeViewType.HomeViewTypeMostViewed) {
							mCallback.onHomeItemMostViewedSelected(itemId);

						} else if (currentViewType == HomeViewType.HomeViewTypeMostLiked) {
							mCallback.onHomeItemMostLikedSelected(itemId);
						}
					}
				}			
			};
			itemsListView.setAdapter(itemsAdapter);
		}
	}

	public void changeViewType(View view) {
		if (view.getId() == R.id.button_highlights) {
			setCurrentViewType(HomeViewType.HomeViewTypeHighlights);

		} else if (view.getId() == R.id.button_most_viewed) {
			setCurrentViewType(HomeViewType.HomeViewTypeMostViewed);

		} else if (view.getId() == R.id.button_most_liked) {
			setCurrentViewType(HomeViewType.HomeViewTypeMostLiked);
		}
	}

	public void campaignListDidLoad() {
		attachBannerAdapterToBannerPager();
	}

	public void itemLikeCountControlDidLoad() {
		if (currentViewType == HomeViewType.HomeViewTypeMostLiked) {
			// Rebuilds the list with the newly loaded likes, but only when the most-liked tab is
			// visible; the other tabs read their data on their next selection.
			setCurrentViewType(HomeViewType.HomeViewTypeMostLiked);
		}
	}

	private void attachBannerAdapterToBannerPager() {
		CampaignList campaignList = CampaignList.getInstance();

		if (campaignList != null) {
			// With no campaigns no adapter is built, and the pager keeps whatever it had.
			if (campaignList.campaigns.size() > 0) {
				bannerAdapter = new BannerPagerAdapter(getActivity(), this, getActivity().getSupportFragmentManager(), campaignList.campaigns);
				if (bannerAdapter != null) {
					if (bannerPager != null) {
						// Keeps two pages on each side of the current one in memory.
						bannerPager.setOffscreenPageLimit(2);
						bannerPager.setPageMargin(0);
						bannerPager.setAdapter(bannerAdapter);
						bannerPager.setOnPageChangeListener(bannerAdapter);
						bannerPager.setCurrentItem(bannerAdapter.getFirstPage());
					}

				}

				// Has no effect until the first banner image has loaded, because
				// startBannerAutoScroll checks that flag.
				startBannerAutoScroll();
			}
		}
	}

	private void moveToNextBanner() {
		if (bannerPager != null) {
			// Advances by one page with a smooth scroll; getFirstPage and the adapter decide how
			// pages past the end are handled.
			bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1, true);
		}
	}

	public void startBannerAutoScroll() {
		if (mAutoScrollTimer == null) {
			if (hasLoadedFirstBannerImage == true) {
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						// Runs on the timer thread, so the view change is posted to the pager's UI
						// thread. Nothing moves when there is one campaign or fewer, or after
						// onDestroyView has cleared the references.
						if (bannerPager != null && bannerAdapter != null && bannerAdapter.campaigns.size() > 1) {
							bannerPager.post(new Runnable() {					
								@Override
								public void run() {
									mSelectedPageIndex = PAGE_RIGHT;
									moveToNextBanner();
								}
							});				
						}
					}
				};
				mAutoScrollTimer = new Timer();
				// The first move comes 3000 ms after starting, then every 3000 ms.
				mAutoScrollTimer.schedule(task, 3000, 3000);
			}
		}
	}

	public void stopBannerAutoScroll() {
		if (mAutoScrollTimer != null) {
			// A cancelled Timer cannot schedule again, so it is set to null and
			// startBannerAutoScroll builds a new one.
			mAutoScrollTimer.cancel();
			mAutoScrollTimer.purge();
			mAutoScrollTimer = null;
		}
	}

	/**
	 * Stop the banner auto scroll while the fragment is paused.
	 */
	@Override
	public void onPause() {
		stopBannerAutoScroll();
		super.onPause();
	}

	/**
	 * Restart the banner auto scroll when the fragment is resumed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		startBannerAutoScroll();

	}

	/**
	 * Release the banner references and stop the auto scroll.
	 */
	@Override
	public void onDestroyView() {
		// The references are cleared before the timer is stopped, and the timer task checks them
		// for null before touching the pager.
		bannerPager = null;
		bannerAdapter = null;
		stopBannerAutoScroll();
		super.onDestroyView();
	}

	/**
	 * Unregister the broadcast receiver.
	 */
	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate, so broadcasts stop reaching this fragment after
		// it is destroyed.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
		stopBannerAutoScroll();
		super.onDestroy();
	}

}
