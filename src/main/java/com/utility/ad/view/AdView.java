package com.utility.ad.view;

import android.view.ViewGroup;

import com.utility.ad.common.AbstractAd;

/** A banner ad: a view that the app puts into a ViewGroup of its own. */
public abstract class AdView extends AbstractAd {

    public abstract AbstractAd.ADProvider getProvider();

    public abstract void setVisibility(int visibility);

    public abstract void addInViewGroup(ViewGroup container);

    public abstract void removeFromContainer();
}
