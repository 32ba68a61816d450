package com.appbrain.a;

import android.content.Context;

import com.appbrain.e_2;

/**
 * Listener that does nothing and answers false to every query.
 */
public final class bd implements e_2 {
  @Override
  public boolean a(Context context) {
    // Every query returns false and the void callback does nothing, so this listener never changes
    // behavior.
    return false;
  }

  @Override
  public boolean a(Context context, com.appbrain.a_2 ad) {
    return false;
  }

  @Override
  public boolean b(Context context, com.appbrain.a_2 ad) {
    return false;
  }

  @Override
  public void b(Context context) {
  }
}
