/*
 * Shows a swipeable full-screen gallery of image URLs passed in the launch Intent's extras.
 * start() launches it with a caller-built Bundle, and onCreate reads the start URL and the URL
 * list from that Bundle. The pager then opens on the start URL's page and keeps a "current/total"
 * label in step with the selected page. Each page is an ImageFragment that loads its URL through
 * Universal Image Loader, scales the bitmap to screen width and passes it as a stream to the touch
 * image view. Tapping an image closes the gallery.
 */
package com.netease.edu.ucmooc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.diegocarloslima.byakugallery.lib.GalleryViewPager;
import com.diegocarloslima.byakugallery.lib.TouchImageView;
import com.diegocarloslima.byakugallery.lib.c;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.framework.image.BitmapUtils;
import com.netease.framework.util.ScreenUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ActivityGallery extends BaseActivity {

    /**
     * Bundle key for the URL the gallery should open on.
     */
    private static final String KEY_URL_START = "key_url_start";

    /**
     * Bundle key for the ordered ArrayList<String> of image URLs, read with getStringArrayList.
     */
    private static final String KEY_URL_LIST = "key_url_list";

    /**
     * These defaults hold only until readIntent runs; when extras exist, both fields are replaced
     * by the Bundle values, which are null if a key is absent.
     */
    private String startUrl = "";

    private List<String> urlList = new ArrayList<String>();

    private GalleryViewPager viewPager;

    private TextView indicator;

    /**
     * One ImageFragment per URL, created by getItem when the pager needs that page; getCount
     * treats a null list as zero pages.
     */
    private FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount() {
            return urlList == null ? 0 : urlList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageFragment.newInstance(urlList.get(position));
        }
    };

    /**
     * Every extra of args is copied into the Intent; readIntent later looks for the start URL and
     * the list under the two private keys.
     */
    public static void start(Context context, Bundle args) {
        Intent intent = new Intent(context, ActivityGallery.class);
        intent.putExtras(args);
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity, so a non-Activity context gets the
        // default transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // readIntent must run before initViews, because getStartIndex and the adapter read the
        // fields it fills.
        readIntent(getIntent());
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish() so closing uses the same fade pair as opening.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void initViews() {
        viewPager = (GalleryViewPager) findViewById(R.id.viewer);
        indicator = (TextView) findViewById(R.id.indicator);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });

        // The index is computed before the adapter is set; setCurrentItem has to follow setAdapter
        // so the pager has pages to jump to.
        int position = getStartIndex();

        // Keeps up to three pages on each side of the current one alive, so nearby images are not
        // reloaded when swiping back.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

        // The label for the first page is set directly instead of waiting for the page-change
        // listener.
        updateIndicator(position);
    }

    /**
     * Matches URLs ignoring case and takes the first match; an empty start URL, a null list or
     * no match gives 0.
     */
    private int getStartIndex() {
        if (!TextUtils.isEmpty(startUrl) && urlList != null) {
            int index = 0;
            for (String url : urlList) {
                if (startUrl.equalsIgnoreCase(url)) {
                    return index;
                }
                index++;
            }
        }

        return 0;
    }

    private void updateIndicator(int pageIndex) {
        // The index is zero-based and the label one-based: index 2 of 5 URLs shows "3/5", and a
        // null list shows "1/0".
        String text = (pageIndex + 1) + "/" + (urlList == null ? 0 : urlList.size());
        indicator.setText(text);
    }

    private void readIntent(Intent intent) {
        // With no extras the defaults stay, an empty start URL and an empty list, so the pager
        // shows no pages.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            startUrl = bundle.getString(KEY_URL_START);
            urlList = bundle.getStringArrayList(KEY_URL_LIST);
        }
    }

    public static final class ImageFragment extends Fragment {

        /**
         * The URL travels in the fragment arguments rather than a field, so it is still there when
         * the system recreates the fragment.
         */
        public static ImageFragment newInstance(String imageUrl) {
            ImageFragment fragment = new ImageFragment();

            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", imageUrl);
            fragment.setArguments(bundle);

            return fragment;
        }

        /**
         * Any tap on the image finishes the host activity, closing the whole gallery.
         */
        private View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        };

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated without a parent, so no layout params from the container are applied to the
            // root.
            View view = inflater.inflate(R.layout.item_gallery, null);

            final TouchImageView imageView = (TouchImageView) view.findViewById(R.id.image_view);
            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

            String imageUrl = getArguments().getString("imageUrl");

            imageView.setOnClickListener(closeListener);

            // Downloads are cached on disk, and the bitmap goes to the listener instead of being
            // bound to a view.
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisc(true).build();
            ImageLoader.getInstance().loadImage(imageUrl, options, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                }

                // Failed and cancelled loads make no view changes.
                @Override
                public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // Scales to screen width and keeps the aspect ratio: a 500x250 image on a
                    // 1080-pixel-wide screen becomes 1080x540 (1080 / 500 * 250). The final false
                    // turns off filtering.
                    if (bitmap != null) {
                        int windowWidth = ScreenUtils.getScreenWidth(UcmoocApplication.getInstance());

                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                                windowWidth,
                                (int) (((float) windowWidth) / bitmap.getWidth() * bitmap.getHeight()),
                                false);
                        // createScaledBitmap hands back the source itself when no scaling is needed
                        if (scaledBitmap != bitmap) {
                            bitmap.recycle();
                        }

                        // A recycled bitmap gives no stream, and then nothing is passed on to the
                        // image view.
                        InputStream inputStream = null;
                        if (!scaledBitmap.isRecycled()) {
                            inputStream = BitmapUtils.toInputStream(scaledBitmap, 100);
                        }

                        if (inputStream != null) {
                            // In this callback a() shows the progress bar, b() hides it, and the
                            // exception callback does nothing.
                            c.a(imageView, inputStream, null, new c.d() {
                                @Override
                                public void a() {
                                    progressBar.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void b() {
                                    progressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void a(Exception e) {

                                }
                            });
                        }
                    }

                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });

            return view;
        }
    }

}
