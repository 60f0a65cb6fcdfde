package com.mivorio.dev307571.app309071;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * A banner that is added to a host view group of an activity and can slide out
 * of view after a delay.
 *
 */
public abstract class AbstractBanner {
    FallbackAdListener manager;
    
    boolean dismissed = false;
    
    /**
     * Call this method (if the banner should be shown) to create the view for the banner.  This method will
     * call setUpView() and getLayoutId() for you.  Subclasses should implement these methods, instead 
     * of overriding this one.
     * 
     * @param inflater
     * @return the inflated banner view, or null
     */
    public View createAdView(LayoutInflater inflater) {
        View bannerView = null;
        int layoutID = getLayoutId();

        // Returns null when isAdReady is false, the inflater is null or inflation yields nothing;
        // setUpView's result is ignored.
        if (isAdReady()) {
            if (inflater != null) {
                bannerView = inflater.inflate(layoutID, null);
                if (bannerView != null) {
                    setUpView(bannerView);
                }
            }
        }
        return bannerView;
    }    

    /* Subclasses implement this method to indicate whether the banner should be shown. */
    protected abstract boolean isAdReady();
    
    /* Subclasses implement this method to create the 'inner views' for the banner. */
    protected abstract boolean setUpView(View bannerView);
   
    /**
     * Subclasses implement this method to indicate which layout should be inflated when 
     * the view for the banner is created.
     * 
     * @return The resource id of the layout to inflate
     */
    protected abstract int getLayoutId();
        
    /**
     * Handler for the 'attach' event of the banner. 
     * Subclasses do not need to override this method.
     * 
     * @param activity The activity to which the banner should be attached
     */
    protected void onActivityCreate(Activity activity) {
    }
    
    /**
     * Handler for the 'pause' event of the banner. 
     * Subclasses do not need to override this method.
     * 
     * @param activity The activity that has been paused
     */
    protected void onActivityPause(Activity activity) {

    }
    
    /**
     * Handler for the 'destroy' event of the banner. 
     * Subclasses do not need to override this method.
     * 
     * @param activity The activity that is being destroyed
     */
    protected void onActivityDestroy(Activity activity) {

    }
    
    /**
     * Adds the banner to adHost and returns true once it is added; for UP or DOWN, it also
     * schedules a slide-out when auto-hide applies.
     */
    public boolean tryShowAd(Activity attached, ViewGroup adHost, AdRequest direction) {
        boolean shown = false;
        
        if (attached != null && adHost != null) {
            View bannerView = createAdView(attached.getLayoutInflater());
            if (bannerView != null) {
            	adHost.addView(bannerView);
                shown = true;
                
               switch (direction) {
	               	case UP:
	                   	if (BannerUtils.shouldAutoHide(attached))
		                {
		                   	// A new Handler binds to the calling thread's looper, so show must run
		                   	// on a thread with a looper, normally the UI thread.
		                   	Handler myHandler = new Handler();  
		                   	// Slides the banner up by one full own height (toY of -1.0 relative to
		                   	// itself) over 500 ms.
		                   	TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f );
		                   	anim.setDuration(500);
		                   	anim.setInterpolator(new AccelerateInterpolator(1.0f));
		                   	anim.setAnimationListener(new HideOnAnimationEndListener(bannerView));
		                   	// The slide starts 20000 ms (20 s) after showing;
		                   	// HideOnAnimationEndListener handles the view when the animation ends.
		                   	myHandler.postDelayed(new AnimationStarter(bannerView, anim), 20000);
	               		}
	               		break;
	               	case DOWN:
	                   	if (BannerUtils.shouldAutoHide(attached))
		                {
		                   	Handler myHandler = new Handler();  
		                   	// The same slide, but downward by one own height (toY of 1.0).
		                   	TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f );
		                   	anim.setDuration(500);
		                   	anim.setInterpolator(new AccelerateInterpolator(1.0f));
		                   	anim.setAnimationListener(new HideOnAnimationEndListener(bannerView));
		                   	myHandler.postDelayed(new AnimationStarter(bannerView, anim), 20000);
	               		}
	               		break;
	               	// Any other direction leaves the banner in place with no auto-hide.
	               	default:
	               		break;
               }
            }
        }
        
        return shown;
    }
}
