/*
 * Supplies the pages of a swipeable photo viewer from three parallel string arrays in the content
 * screen's resources. The file names set the page count, and each page is a PhotoViewerFragment
 * built from one index across all three arrays. instantiateItem records a weak reference to each
 * shown fragment by position, getCachedFragment reads it back, and destroyItem clears it, so only
 * pages that are still alive can be reached.
 */
package com.mivorio.dev307571.app309071;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class Gallery30047PagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Weak references keep this map from holding destroyed pages in memory; entries are cleared
     * but never removed.
     */
    private Map<Integer, WeakReference<Fragment>> pageRefs = new HashMap<>();
    final Gallery30047_Content content;

    public Gallery30047PagerAdapter(Gallery30047_Content content, FragmentManager fm) {
        super(fm);
        this.content = content;
    }

    /**
     * Null when the position was never shown, its page was destroyed, or its fragment was
     * garbage-collected.
     */
    public final Fragment getCachedFragment(int pos) {
        Fragment fragment = null;
        WeakReference<Fragment> ref = this.pageRefs.get(pos);
        if (ref != null) {
            fragment = ref.get();
        }
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        WeakReference<Fragment> ref = this.pageRefs.get(position);
        if (ref != null) {
            ref.clear();
        }
    }

    @Override
    public final int getCount() {
        return this.content.getResources().getStringArray(R.array.Gallery30047_photo_files).length;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = null;
        Resources resources = this.content.getResources();
        if (resources != null) {
            String[] filenames = resources.getStringArray(R.array.Gallery30047_photo_files);
            String[] titlesArray = resources.getStringArray(R.array.Gallery30047_photo_titles);
            String[] captionsArray = resources.getStringArray(R.array.Gallery30047_photo_captions);
            // Titles and captions use the same position, so each needs at least as many entries as
            // files. A file named x.jpg becomes Gallery30047/gallery_309071_307571_30047/x.jpg.
            // The current uiVisible and viewerOptions are fixed into the fragment when it is
            // created.
            if (!(filenames == null || titlesArray == null || captionsArray == null)) {
                fragment = PhotoViewerFragment.newInstance("Gallery30047/gallery_309071_307571_30047/" + filenames[position], titlesArray[position], captionsArray[position], this.content.uiVisible, this.content.viewerOptions);
            }
        }
        return fragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns a fragment it still holds for this position or calls getItem; any
        // older reference is cleared before it is replaced.
        Fragment f = (Fragment) super.instantiateItem(container, position);
        if (f != null) {
            WeakReference<Fragment> ref = this.pageRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
            this.pageRefs.put(position, new WeakReference<>(f));
        }
        return f;
    }
}
