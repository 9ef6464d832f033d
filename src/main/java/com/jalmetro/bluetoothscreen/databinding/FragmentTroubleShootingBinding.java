package com.jalmetro.bluetoothscreen.databinding;

import android.view.View;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_trouble_shooting, written as the databinding compiler generates it: one final field per
 * view with an id that the code uses. FragmentTroubleShootingBindingImpl finds the views.
 */
public abstract class FragmentTroubleShootingBinding extends ViewDataBinding {
  @NonNull
  public final ListView lvTrouble;

  protected FragmentTroubleShootingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvTrouble) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvTrouble = lvTrouble;
  }
}
