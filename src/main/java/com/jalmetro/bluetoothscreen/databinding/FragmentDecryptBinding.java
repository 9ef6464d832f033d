package com.jalmetro.bluetoothscreen.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_decrypt, written as the databinding compiler generates it: one final field per
 * view with an id that the code uses. FragmentDecryptBindingImpl finds the views.
 */
public abstract class FragmentDecryptBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvSegmentDecrypt;

  @NonNull
  public final TextView tvPermanentlyDecrypt;

  protected FragmentDecryptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode,
      TextView tvSegmentDecrypt,
      TextView tvPermanentlyDecrypt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.tvSegmentDecrypt = tvSegmentDecrypt;
    this.tvPermanentlyDecrypt = tvPermanentlyDecrypt;
  }
}
