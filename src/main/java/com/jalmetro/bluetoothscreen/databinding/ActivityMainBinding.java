package com.jalmetro.bluetoothscreen.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for R.layout.activity_main, written as the databinding compiler generates it: one final field per
 * view with an id that the code uses. ActivityMainBindingImpl finds the views.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBarBinding includeT;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBarBinding includeT,
      BottomNavigationView bottomNavigationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeT = includeT;
    this.bottomNavigationView = bottomNavigationView;
  }
}
