package com.mivorio.dev307571.app309071;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of a viewer: the photo, zoomable, and a panel with its title and caption. A tap on the
 * photo goes to the viewer screen, which toggles the UI of every live page.
 */
public final class PhotoViewerFragment extends Fragment {
    /** Viewer setting bits: which texts the caption panel shows. */
    static final int SHOW_TITLE = 1;
    static final int SHOW_CAPTION = 2;

    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_UI_VISIBLE = "uiVisible";
    private static final String ARG_OPTIONS = "options";

    private SlidingPanel panel = null;
    private ImageVisibilityController visibilityController = null;
    private boolean primary = false;

    /**
     * @param viewerOptions the screen's viewer setting: SHOW_TITLE and SHOW_CAPTION bits
     */
    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean uiVisible, int viewerOptions) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_UI_VISIBLE, uiVisible);
        args.putInt(ARG_OPTIONS, viewerOptions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View page = inflater.inflate(R.layout.photo_viewer_page, container, false);
        ImageViewTouch image = (ImageViewTouch) page.findViewById(R.id.photo);
        image.setOnClickListener((View.OnClickListener) getActivity());
        String path = args.getString(ARG_PATH);
        image.setTag(path);
        BitmapDrawable cached = ThumbnailLoader.create(getActivity()).load(path, new TaggedBitmapCallback(image, path));
        if (cached != null) {
            image.setImageBitmapReset(cached.getBitmap());
            image.setTag(null);
        }
        visibilityController = new ImageVisibilityController((PhotoViewPager) container);
        visibilityController.setImageView(image);
        setMenuVisibility(primary);

        int options = args.getInt(ARG_OPTIONS);
        showText((TextView) page.findViewById(R.id.photo_title), args.getString(ARG_TITLE), (options & SHOW_TITLE) != 0);
        showText((TextView) page.findViewById(R.id.photo_caption), args.getString(ARG_CAPTION), (options & SHOW_CAPTION) != 0);
        panel = (SlidingPanel) page.findViewById(R.id.caption_panel);
        return page;
    }

    private static void showText(TextView view, String text, boolean shown) {
        view.setText(text);
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs after the view state is restored, so a page made again follows the screen's state.
     */
    @Override
    public void onStart() {
        super.onStart();
        panel.setShown(getArguments().getBoolean(ARG_UI_VISIBLE), false);
    }

    /**
     * The pager makes the shown page's menu visible; the pager is told that its image is shown.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        primary = menuVisible;
        if (visibilityController != null) {
            if (menuVisible) {
                visibilityController.showImage();
            } else {
                visibilityController.hideImage();
            }
        }
    }

    /**
     * Slides the caption panel in or out, and keeps the state for when the page is made again.
     */
    final void setUiVisible(boolean uiVisible) {
        getArguments().putBoolean(ARG_UI_VISIBLE, uiVisible);
        if (panel != null) {
            panel.setShown(uiVisible, true);
        }
    }
}
