/*
 * Game activity that inherits all behavior from TQUnityContext; its onCreate only forwards the
 * saved state.
 */
package com.solvarex.play;

import android.os.Bundle;

import com.solvarex.sdk.TQUnityContext;

public class TQGameContext extends TQUnityContext {

  protected final static String TAG = "JALRIREN"; 

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

}
