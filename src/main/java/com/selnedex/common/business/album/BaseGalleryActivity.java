/*
 * Holds one GalleryFragment and forwards album opening and photo sending to it; attachFragment
 * must run before openAlbum or sendPhotos, since the fragment field stays null until then.
 */
package com.selnedex.common.business.album;

import com.selnedex.common.base.BaseBarActivity;

public abstract class BaseGalleryActivity extends BaseBarActivity implements GalleryFragment.OnGalleryAttachedListener {

    private GalleryFragment fragment;

    public void attachFragment(int layoutId) {
        fragment = (GalleryFragment) GalleryFragment.newInstance();
        getFragmentManager().beginTransaction()
                .replace(layoutId, fragment).commit();
    }
    public void openAlbum(){
        fragment.openAlbum();
    }

    public void sendPhotos() {
        fragment.sendPhtots();
    }

}
