package com.jalmetro.bluetoothscreen.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_bluetooth_connect_list, written as the databinding compiler generates it: one final field per
 * view with an id that the code uses. ActivityBluetoothConnectListBindingImpl finds the views.
 */
public abstract class ActivityBluetoothConnectListBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBarBinding includeT;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final EditText etName;

  protected ActivityBluetoothConnectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBarBinding includeT,
      Button btnScan,
      EditText etName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeT = includeT;
    this.btnScan = btnScan;
    this.etName = etName;
  }
}
