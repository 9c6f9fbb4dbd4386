// Stand-in for the AdMob banner extension, an ad service: a blank view that serves no ads.
package com.google.appinventor.components.runtime;

import android.view.View;

public class AdMobBanner extends AndroidViewComponent {
    public AdMobBanner(ComponentContainer container) {
        super(container, new View(container.$form()));
    }

    // No ad is fetched; the banner reports a loaded (blank) ad at once.
    public void LoadAd() {
        EventDispatcher.dispatchEvent(this, "AdLoaded");
    }
}
