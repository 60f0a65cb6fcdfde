/*
 * Supplies one PhotoViewerFragment page per entry in the Gallery30051_photo_files array, built
 * from the file, title and caption at the same index plus the content screen's current overlay
 * visibility and mode. The three arrays are read by the same index, so titles and captions must be
 * at least as long as the file array. Pages made through instantiateItem are remembered by
 * position as weak references, so getFragment can reach a live page without keeping it alive, and
 * destroyItem clears the reference once the page is removed.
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

public final class Gallery30051PagerAdapter extends FragmentStatePagerAdapter {
    
    private Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();
    
    final Gallery30051_Content content;
    
    public Gallery30051PagerAdapter(Gallery30051_Content content, FragmentManager fm) {
        super(fm);
        
        this.content = content;
    }

    public final Fragment getFragment(int position) {
        WeakReference<Fragment> weakref = this.fragmentRefs.get(position);
        // Returns null if the position was never instantiated, was destroyed, or its fragment has
        // been collected.
        return weakref != null ? weakref.get() : null;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        WeakReference<Fragment> weakref = this.fragmentRefs.get(position);
        if (weakref != null) {
            weakref.clear();
        }
    }

    @Override
    public final int getCount() {
    	return content.getResources().getStringArray(R.array.Gallery30051_photo_files).length;
    }

    @Override
    public final Fragment getItem(int position) {
        PhotoViewerFragment fragment = null;
        Resources res = content.getResources();
        if (res != null) {
            String[] photos = res.getStringArray(R.array.Gallery30051_photo_files);
            String[] titles = res.getStringArray(R.array.Gallery30051_photo_titles);
            String[] photoCaptions = res.getStringArray(R.array.Gallery30051_photo_captions);
            if (photos != null && titles != null && photoCaptions != null) {
                // Overlay settings are captured when the page is created, so a page made earlier
                // keeps the values that were current then.
                fragment = PhotoViewerFragment.newInstance("Gallery30051/gallery_309071_307571_30051/" + photos[position],
                                                   titles[position], photoCaptions[position],
                                                   content.overlayVisible, content.overlayMode);
            }
        }
        return fragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object obj = null;
        
        obj = super.instantiateItem(container, position);
        if (obj != null) {
            PhotoViewerFragment fragment = (PhotoViewerFragment)obj;
            // Any older reference at this position is cleared before the new one replaces it.
            WeakReference<Fragment> weakref = this.fragmentRefs.get(position);
            if (weakref != null) {
                weakref.clear();
            }
            this.fragmentRefs.put(position, new WeakReference<>(fragment));
        }
        
        return obj;
    }
}
