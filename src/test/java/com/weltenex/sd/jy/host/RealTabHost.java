package com.weltenex.sd.jy.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the real TabHost run (Robolectric's own shadow adds no clickable indicators).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
