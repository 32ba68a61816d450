// Stand-in for Play Services' banner ad view: an empty view that logs each ad request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
  private e_2 size;

  public AdView(Context context) {
    super(context);
  }

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdSize(e_2 size) {
    // Repeat calls are accepted here, while Play Services' AdView throws on a second.
    this.size = size;
  }

  /** Loads an ad for the request. */
  public void a(c request) {
    Log.i("AdView", "load ad " + request + " in " + getContext().getClass().getName());
  }
}
