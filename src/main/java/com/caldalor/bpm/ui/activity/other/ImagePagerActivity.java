/*
 * Shows a full-screen, swipeable gallery of the photos passed in the starting intent, with one
 * ImageDetailFragment per page, a page indicator, and buttons chosen by the "flag" extra. The
 * shared photos list is read from the intent and changed in place by delete clicks and crop
 * events. It goes back to the caller either through EventBus events (SelectPhotoEvent,
 * LookUpImgEvent) or as the activity result. The activity registers on the default EventBus in
 * onCreate and unregisters in onDestroy, so cropResult can receive CropEvent on the main thread.
 */
package com.caldalor.bpm.ui.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.other.Photo;
import com.caldalor.bpm.event.CropEvent;
import com.caldalor.bpm.event.LookUpImgEvent;
import com.caldalor.bpm.event.SelectPhotoEvent;
import com.caldalor.bpm.ui.fragment.ImageDetailFragment;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.viewpager.HackyViewPager;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImagePagerActivity extends FragmentActivity {

	private HackyViewPager viewPager;
	public RelativeLayout titleLayout;
	private TextView indicator;
	private TextView editButton;
	private TextView okButton;
	private TextView deleteButton;
	/**
	 * Index of the page on screen. onPageSelected keeps it current, and the delete handler uses it
	 * to put the pager back on a valid page.
	 */
	private int currentIndex;
	private ImagePagerAdapter pagerAdapter;
	/**
	 * The adapter holds this same list reference, so removals and crop replacements change the
	 * list the pager pages over.
	 */
	private ArrayList<Photo> photos;
	private int mode = 0;// 0 查看与编辑，1删除，其他情况仅查看

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		// EventBus throws if the same subscriber registers twice, hence the check.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		SystemUtils.setFullScreen(true, this);
		// Starting page, 0 if absent; when the activity is re-created, the saved position below
		// replaces it.
		currentIndex = getIntent().getIntExtra("image_index",0);
        // The list arrives as a Serializable extra, and the cast assumes it is an ArrayList of
        // Photo.
        photos = (ArrayList<Photo>) getIntent().getSerializableExtra("image_urls");
		mode = getIntent().getIntExtra("flag",0);
		deleteButton = (TextView)findViewById(R.id.tv_delete);
		editButton = (TextView)findViewById(R.id.tv_img_edit);
		okButton = (TextView)findViewById(R.id.tv_ok);
		titleLayout = (RelativeLayout)findViewById(R.id.rl_title);
		viewPager = (HackyViewPager)findViewById(R.id.pager);
		pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), photos);
		viewPager.setAdapter(pagerAdapter);
		// 图片预加载数量
		viewPager.setOffscreenPageLimit(9);
		indicator = (TextView)findViewById(R.id.indicator);
		if(mode == 0){//查看与编辑模式
			deleteButton.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.VISIBLE);
		}else if(mode == 1){//删除模式
			deleteButton.setVisibility(View.VISIBLE);
			okButton.setVisibility(View.GONE);
			editButton.setVisibility(View.GONE);
		}else{
			deleteButton.setVisibility(View.GONE);
			okButton.setVisibility(View.GONE);
			editButton.setVisibility(View.GONE);
		}
		// The indicator string takes the 1-based page and the total, so five photos start with
		// arguments 1 and 5.
		CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
		indicator.setText(text);
		// 更改指示器
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// arg0 is 0-based, so when arg0 is 2 of five pages the arguments are 3 and 5.
				CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, viewPager.getAdapter().getCount());
				indicator.setText(text);
				currentIndex = arg0;
			}

		});
		// A saved position takes precedence over the index from the intent.
		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt("STATE_POSITION");
		}
		viewPager.setCurrentItem(currentIndex);

		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes the photo on the page currently shown from the shared list.
				photos.remove(viewPager.getCurrentItem());
				if(photos.size() > 0){
					// A fresh adapter makes the pager rebuild every page from the shortened list.
					pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(),photos);
					viewPager.setAdapter(pagerAdapter);
					// Deleting the last page leaves the index one past the end: with 3 photos and
					// index 2, the count drops to 2, so the index becomes 1.
					if (currentIndex >= pagerAdapter.getCount()){
						currentIndex--;
					}
					viewPager.setCurrentItem(currentIndex);
					CharSequence text = getString(R.string.viewpager_indicator, currentIndex + 1, viewPager.getAdapter().getCount());
					indicator.setText(text);
					// Code 0 with the remaining list tells subscribers which photos are left; code
					// 1 with null, below, signals that none remain before the activity closes.
					SelectPhotoEvent spe = new SelectPhotoEvent(0,photos);
					EventBus.getDefault().post(spe);
				}else{
					SelectPhotoEvent spe = new SelectPhotoEvent(1,null);
					EventBus.getDefault().post(spe);
					ImagePagerActivity.this.finish();
				}
			}
		});

		editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(photos != null && photos.size() > 0){
					Intent intent = new Intent(ImagePagerActivity.this, EditImgActivity.class);
					Bundle bundle = new Bundle();
					// This call needs Photo to be Parcelable; the editor gets the whole list plus
					// the index of the page shown.
					bundle.putParcelableArrayList("urls",photos);
					bundle.putInt("index", viewPager.getCurrentItem());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posts the current list, including any deletions or crop replacements, and
				// closes.
				LookUpImgEvent ex = new LookUpImgEvent(photos);
				EventBus.getDefault().post(ex);
				ImagePagerActivity.this.finish();
			}
		});
		indicator.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Hands the list back to the caller as the activity result under "update_result"
				// and closes.
				Intent intent = new Intent();
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("update_result", photos);
				intent.putExtras(mBundle);
				ImagePagerActivity.this.setResult(Activity.RESULT_OK, intent);
				ImagePagerActivity.this.finish();
			}
		});
	}

	/**
	 * Replaces the photo whose index equals the event's requestCode with the cropped photo;
	 * requestCode 2 swaps the third photo, and a code outside 0 to size-1 changes nothing.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void cropResult(CropEvent ce){
		for(int i = 0;i < photos.size();i++){
			if(ce.requestCode == i){
				photos.remove(i);
				photos.add(i,ce.photo);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Read back in onCreate as "STATE_POSITION" to restore the page after re-creation.
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}

	/**
	 * Creates each page's fragment from the full list plus the position, so every fragment can
	 * locate its own photo.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public List<Photo> photos;

		public ImagePagerAdapter(FragmentManager fm ,List<Photo> photos) {
			super(fm);
			this.photos = photos;
		}

		@Override
		public int getCount() {
			// A null list gives an empty pager instead of an exception here.
			return photos == null ? 0 : photos.size();
		}

		@Override
		public Fragment getItem(int position) {
			return ImageDetailFragment.newInstance(photos,position);
		}

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering stops the bus from delivering events to, and holding on to, this destroyed
		// activity.
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}
}
