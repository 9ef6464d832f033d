/*
 * Holds typed references to the views of the fragment_monitor layout so that callers can reach
 * them without looking views up by id. The static inflate and bind methods are the entry points:
 * each either inflates R.layout.fragment_monitor or attaches to an existing view, and hands both
 * cases to ViewDataBinding, which returns a concrete binding instance. The constructor receives
 * every view already resolved and stores it in a final field. After construction, the fields are
 * read-only and shared by whoever holds the binding.
 */
package com.jalmetro.bluetoothscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmetro.bluetoothscreen.R;
import com.jalmetro.bluetoothscreen.widget.CustomerProgressWidget;

/**
 * Abstract because instances come only from ViewDataBinding's inflateInternal and bind helpers,
 * reached through the static methods below; callers use it as the handle for the whole monitor
 * screen.
 */
public abstract class FragmentMonitorBinding extends ViewDataBinding {
  /**
   * The only field typed as the project's own widget class rather than a stock ImageView or
   * TextView, so code reading it gets that widget's API directly with no cast.
   */
  @NonNull
  public final CustomerProgressWidget circleCenter;

  /**
   * The 27 ImageView fields run alphabetically from ivAcok to ivWaterTemperature1, and each has a
   * TextView field with the same suffix, such as ivAcok with tvAcok or ivInterlock2 with
   * tvInterlock2. Renaming one side in the layout breaks that pairing for any code that relies on
   * matching names.
   */
  @NonNull
  public final ImageView ivAcok;

  @NonNull
  public final ImageView ivBurnProof;

  @NonNull
  public final ImageView ivCurrentHardware;

  @NonNull
  public final ImageView ivDcok;

  @NonNull
  public final ImageView ivEmergencyStop;

  @NonNull
  public final ImageView ivEnable;

  @NonNull
  public final ImageView ivExAlarmOut;

  @NonNull
  public final ImageView ivExpiration;

  @NonNull
  public final ImageView ivIdleCurrent;

  @NonNull
  public final ImageView ivInsufficientCooling;

  @NonNull
  public final ImageView ivIntegratingSphere;

  @NonNull
  public final ImageView ivInterlock1;

  @NonNull
  public final ImageView ivInterlock2;

  @NonNull
  public final ImageView ivKeylock1;

  @NonNull
  public final ImageView ivKeylock2;

  @NonNull
  public final ImageView ivLaser;

  @NonNull
  public final ImageView ivLaserEn;

  @NonNull
  public final ImageView ivMainPowerSupply;

  @NonNull
  public final ImageView ivModSw;

  @NonNull
  public final ImageView ivPumpTemperature1;

  @NonNull
  public final ImageView ivQbh;

  @NonNull
  public final ImageView ivRedCtl;

  @NonNull
  public final ImageView ivRedLight;

  @NonNull
  public final ImageView ivRemStart;

  @NonNull
  public final ImageView ivSystemHardware;

  @NonNull
  public final ImageView ivTrouble;

  @NonNull
  public final ImageView ivWaterTemperature1;

  /**
   * The 76 TextView fields follow, also in alphabetical order. Many form a label and value pair,
   * where the value view carries a Value suffix, such as tvSetCurrent with tvSetCurrentValue.
   */
  @NonNull
  public final TextView tvAcok;

  @NonNull
  public final TextView tvAnalog;

  @NonNull
  public final TextView tvAnalogValue;

  @NonNull
  public final TextView tvBurnProof;

  @NonNull
  public final TextView tvCalculate;

  @NonNull
  public final TextView tvCalculateValue;

  @NonNull
  public final TextView tvCircuitVersion;

  @NonNull
  public final TextView tvCircuitVersionValue;

  @NonNull
  public final TextView tvCurrentHardware;

  @NonNull
  public final TextView tvDataMonitoring;

  @NonNull
  public final TextView tvDcok;

  /**
   * The First to Eighth Way label and value pairs are scattered through the alphabetical order
   * (Eighth, Fifth, First, Fourth, Second, Seventh, Sixth, Third), so code that walks them in
   * channel order must list them explicitly rather than rely on declaration order.
   */
  @NonNull
  public final TextView tvEighthWay;

  @NonNull
  public final TextView tvEighthWayValue;

  @NonNull
  public final TextView tvEmergencyStop;

  @NonNull
  public final TextView tvEnable;

  @NonNull
  public final TextView tvExAlarmOut;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvFifthWay;

  @NonNull
  public final TextView tvFifthWayValue;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvFirmwareVersionValue;

  @NonNull
  public final TextView tvFirstWay;

  @NonNull
  public final TextView tvFirstWayValue;

  @NonNull
  public final TextView tvFourthWay;

  @NonNull
  public final TextView tvFourthWayValue;

  @NonNull
  public final TextView tvHardwareVersion;

  @NonNull
  public final TextView tvHardwareVersionValue;

  @NonNull
  public final TextView tvIdleCurrent;

  @NonNull
  public final TextView tvInsufficientCooling;

  @NonNull
  public final TextView tvIntegratingSphere;

  @NonNull
  public final TextView tvInterlock1;

  @NonNull
  public final TextView tvInterlock2;

  @NonNull
  public final TextView tvKeylock1;

  @NonNull
  public final TextView tvKeylock2;

  @NonNull
  public final TextView tvLaser;

  @NonNull
  public final TextView tvLaserEn;

  @NonNull
  public final TextView tvMachinaryCode;

  @NonNull
  public final TextView tvMachinaryCodeValue;

  @NonNull
  public final TextView tvMainPowerSupply;

  @NonNull
  public final TextView tvModSw;

  @NonNull
  public final TextView tvOperationHours;

  @NonNull
  public final TextView tvOperationHoursValue;

  /**
   * tvOpticalPowerSamplingValue has a Value suffix but no matching tvOpticalPowerSampling field,
   * so it stands alone among the value views.
   */
  @NonNull
  public final TextView tvOpticalPowerSamplingValue;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvPumpTemperature;

  @NonNull
  public final TextView tvPumpTemperature1;

  @NonNull
  public final TextView tvPumpTemperatureValue;

  @NonNull
  public final TextView tvQbh;

  @NonNull
  public final TextView tvRedCtl;

  @NonNull
  public final TextView tvRedLight;

  @NonNull
  public final TextView tvRemStart;

  @NonNull
  public final TextView tvSampling;

  @NonNull
  public final TextView tvSamplingValue;

  @NonNull
  public final TextView tvSecondWay;

  @NonNull
  public final TextView tvSecondWayValue;

  @NonNull
  public final TextView tvSetCurrent;

  @NonNull
  public final TextView tvSetCurrentValue;

  @NonNull
  public final TextView tvSeventhWay;

  @NonNull
  public final TextView tvSeventhWayValue;

  @NonNull
  public final TextView tvSignal;

  @NonNull
  public final TextView tvSixthWay;

  @NonNull
  public final TextView tvSixthWayValue;

  @NonNull
  public final TextView tvSystemHardware;

  @NonNull
  public final TextView tvSystemMessage;

  @NonNull
  public final TextView tvThirdWay;

  @NonNull
  public final TextView tvThirdWayValue;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvTimeLeftValue;

  @NonNull
  public final TextView tvTrouble;

  @NonNull
  public final TextView tvVoltage1;

  @NonNull
  public final TextView tvVoltage1Value;

  @NonNull
  public final TextView tvVoltage2;

  @NonNull
  public final TextView tvVoltage2Value;

  @NonNull
  public final TextView tvWaterTemperature;

  @NonNull
  public final TextView tvWaterTemperature1;

  /**
   * This name ends in a lowercase "value", unlike the other value fields, so a search for the
   * "Value" suffix with case sensitivity does not find it.
   */
  @NonNull
  public final TextView tvWaterTemperaturevalue;

  /**
   * Arguments are positional and follow the field declaration order exactly: the custom widget
   * first, then the 27 ImageViews, then the 76 TextViews. Because many neighbours share a type,
   * swapping two of them still compiles but silently binds the wrong view. _bindingComponent,
   * _root and _localFieldCount go unchanged to ViewDataBinding.
   */
  protected FragmentMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomerProgressWidget circleCenter, ImageView ivAcok, ImageView ivBurnProof,
      ImageView ivCurrentHardware, ImageView ivDcok, ImageView ivEmergencyStop, ImageView ivEnable,
      ImageView ivExAlarmOut, ImageView ivExpiration, ImageView ivIdleCurrent,
      ImageView ivInsufficientCooling, ImageView ivIntegratingSphere, ImageView ivInterlock1,
      ImageView ivInterlock2, ImageView ivKeylock1, ImageView ivKeylock2, ImageView ivLaser,
      ImageView ivLaserEn, ImageView ivMainPowerSupply, ImageView ivModSw,
      ImageView ivPumpTemperature1, ImageView ivQbh, ImageView ivRedCtl, ImageView ivRedLight,
      ImageView ivRemStart, ImageView ivSystemHardware, ImageView ivTrouble,
      ImageView ivWaterTemperature1, TextView tvAcok, TextView tvAnalog, TextView tvAnalogValue,
      TextView tvBurnProof, TextView tvCalculate, TextView tvCalculateValue,
      TextView tvCircuitVersion, TextView tvCircuitVersionValue, TextView tvCurrentHardware,
      TextView tvDataMonitoring, TextView tvDcok, TextView tvEighthWay, TextView tvEighthWayValue,
      TextView tvEmergencyStop, TextView tvEnable, TextView tvExAlarmOut, TextView tvExpiration,
      TextView tvFifthWay, TextView tvFifthWayValue, TextView tvFirmwareVersion,
      TextView tvFirmwareVersionValue, TextView tvFirstWay, TextView tvFirstWayValue,
      TextView tvFourthWay, TextView tvFourthWayValue, TextView tvHardwareVersion,
      TextView tvHardwareVersionValue, TextView tvIdleCurrent, TextView tvInsufficientCooling,
      TextView tvIntegratingSphere, TextView tvInterlock1, TextView tvInterlock2,
      TextView tvKeylock1, TextView tvKeylock2, TextView tvLaser, TextView tvLaserEn,
      TextView tvMachinaryCode, TextView tvMachinaryCodeValue, TextView tvMainPowerSupply,
      TextView tvModSw, TextView tvOperationHours, TextView tvOperationHoursValue,
      TextView tvOpticalPowerSamplingValue, TextView tvPower, TextView tvPumpTemperature,
      TextView tvPumpTemperature1, TextView tvPumpTemperatureValue, TextView tvQbh,
      TextView tvRedCtl, TextView tvRedLight, TextView tvRemStart, TextView tvSampling,
      TextView tvSamplingValue, TextView tvSecondWay, TextView tvSecondWayValue,
      TextView tvSetCurrent, TextView tvSetCurrentValue, TextView tvSeventhWay,
      TextView tvSeventhWayValue, TextView tvSignal, TextView tvSixthWay, TextView tvSixthWayValue,
      TextView tvSystemHardware, TextView tvSystemMessage, TextView tvThirdWay,
      TextView tvThirdWayValue, TextView tvTimeLeft, TextView tvTimeLeftValue, TextView tvTrouble,
      TextView tvVoltage1, TextView tvVoltage1Value, TextView tvVoltage2, TextView tvVoltage2Value,
      TextView tvWaterTemperature, TextView tvWaterTemperature1, TextView tvWaterTemperaturevalue) {
    // Java requires the superclass call first. ViewDataBinding keeps the component and root view
    // and sizes its tracking for _localFieldCount observable fields before any view field here is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final, so this constructor is the only place a view reference can be set. The
    // assignments store whatever was passed, including null, regardless of the @NonNull markers.
    this.circleCenter = circleCenter;
    this.ivAcok = ivAcok;
    this.ivBurnProof = ivBurnProof;
    this.ivCurrentHardware = ivCurrentHardware;
    this.ivDcok = ivDcok;
    this.ivEmergencyStop = ivEmergencyStop;
    this.ivEnable = ivEnable;
    this.ivExAlarmOut = ivExAlarmOut;
    this.ivExpiration = ivExpiration;
    this.ivIdleCurrent = ivIdleCurrent;
    this.ivInsufficientCooling = ivInsufficientCooling;
    this.ivIntegratingSphere = ivIntegratingSphere;
    this.ivInterlock1 = ivInterlock1;
    this.ivInterlock2 = ivInterlock2;
    this.ivKeylock1 = ivKeylock1;
    this.ivKeylock2 = ivKeylock2;
    this.ivLaser = ivLaser;
    this.ivLaserEn = ivLaserEn;
    this.ivMainPowerSupply = ivMainPowerSupply;
    this.ivModSw = ivModSw;
    this.ivPumpTemperature1 = ivPumpTemperature1;
    this.ivQbh = ivQbh;
    this.ivRedCtl = ivRedCtl;
    this.ivRedLight = ivRedLight;
    this.ivRemStart = ivRemStart;
    this.ivSystemHardware = ivSystemHardware;
    this.ivTrouble = ivTrouble;
    this.ivWaterTemperature1 = ivWaterTemperature1;
    this.tvAcok = tvAcok;
    this.tvAnalog = tvAnalog;
    this.tvAnalogValue = tvAnalogValue;
    this.tvBurnProof = tvBurnProof;
    this.tvCalculate = tvCalculate;
    this.tvCalculateValue = tvCalculateValue;
    this.tvCircuitVersion = tvCircuitVersion;
    this.tvCircuitVersionValue = tvCircuitVersionValue;
    this.tvCurrentHardware = tvCurrentHardware;
    this.tvDataMonitoring = tvDataMonitoring;
    this.tvDcok = tvDcok;
    this.tvEighthWay = tvEighthWay;
    this.tvEighthWayValue = tvEighthWayValue;
    this.tvEmergencyStop = tvEmergencyStop;
    this.tvEnable = tvEnable;
    this.tvExAlarmOut = tvExAlarmOut;
    this.tvExpiration = tvExpiration;
    this.tvFifthWay = tvFifthWay;
    this.tvFifthWayValue = tvFifthWayValue;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvFirmwareVersionValue = tvFirmwareVersionValue;
    this.tvFirstWay = tvFirstWay;
    this.tvFirstWayValue = tvFirstWayValue;
    this.tvFourthWay = tvFourthWay;
    this.tvFourthWayValue = tvFourthWayValue;
    this.tvHardwareVersion = tvHardwareVersion;
    this.tvHardwareVersionValue = tvHardwareVersionValue;
    this.tvIdleCurrent = tvIdleCurrent;
    this.tvInsufficientCooling = tvInsufficientCooling;
    this.tvIntegratingSphere = tvIntegratingSphere;
    this.tvInterlock1 = tvInterlock1;
    this.tvInterlock2 = tvInterlock2;
    this.tvKeylock1 = tvKeylock1;
    this.tvKeylock2 = tvKeylock2;
    this.tvLaser = tvLaser;
    this.tvLaserEn = tvLaserEn;
    this.tvMachinaryCode = tvMachinaryCode;
    this.tvMachinaryCodeValue = tvMachinaryCodeValue;
    this.tvMainPowerSupply = tvMainPowerSupply;
    this.tvModSw = tvModSw;
    this.tvOperationHours = tvOperationHours;
    this.tvOperationHoursValue = tvOperationHoursValue;
    this.tvOpticalPowerSamplingValue = tvOpticalPowerSamplingValue;
    this.tvPower = tvPower;
    this.tvPumpTemperature = tvPumpTemperature;
    this.tvPumpTemperature1 = tvPumpTemperature1;
    this.tvPumpTemperatureValue = tvPumpTemperatureValue;
    this.tvQbh = tvQbh;
    this.tvRedCtl = tvRedCtl;
    this.tvRedLight = tvRedLight;
    this.tvRemStart = tvRemStart;
    this.tvSampling = tvSampling;
    this.tvSamplingValue = tvSamplingValue;
    this.tvSecondWay = tvSecondWay;
    this.tvSecondWayValue = tvSecondWayValue;
    this.tvSetCurrent = tvSetCurrent;
    this.tvSetCurrentValue = tvSetCurrentValue;
    this.tvSeventhWay = tvSeventhWay;
    this.tvSeventhWayValue = tvSeventhWayValue;
    this.tvSignal = tvSignal;
    this.tvSixthWay = tvSixthWay;
    this.tvSixthWayValue = tvSixthWayValue;
    this.tvSystemHardware = tvSystemHardware;
    this.tvSystemMessage = tvSystemMessage;
    this.tvThirdWay = tvThirdWay;
    this.tvThirdWayValue = tvThirdWayValue;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeLeftValue = tvTimeLeftValue;
    this.tvTrouble = tvTrouble;
    this.tvVoltage1 = tvVoltage1;
    this.tvVoltage1Value = tvVoltage1Value;
    this.tvVoltage2 = tvVoltage2;
    this.tvVoltage2Value = tvVoltage2Value;
    this.tvWaterTemperature = tvWaterTemperature;
    this.tvWaterTemperature1 = tvWaterTemperature1;
    this.tvWaterTemperaturevalue = tvWaterTemperaturevalue;
  }

  /**
   * Inflates the layout under an optional parent, passing DataBindingUtil's default component so
   * callers need no component argument.
   */
  @NonNull
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so both paths share one inflation call. For
    // example, inflate(inflater, container, false) becomes inflate(inflater, container, false,
    // defaultComponent).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation targets R.layout.fragment_monitor. With attachToRoot true, the inflated view is
    // added to root. With false, root only supplies layout parameters and the caller must add the
    // view, as a fragment's onCreateView normally does.
    return ViewDataBinding.<FragmentMonitorBinding>inflateInternal(inflater, R.layout.fragment_monitor, root, attachToRoot, component);
  }

  /**
   * For when no parent is available. Layout parameters from a parent are then not applied to the
   * inflated root view.
   */
  @NonNull
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, ending in the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attaching, so the view comes back detached and
    // without parent-derived layout parameters. This matches the LayoutInflater rule that a null
    // root cannot be attached to.
    return ViewDataBinding.<FragmentMonitorBinding>inflateInternal(inflater, R.layout.fragment_monitor, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated from fragment_monitor instead of inflating a new
   * one, using the default component.
   */
  @NonNull
  public static FragmentMonitorBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind so that both overloads share the same lookup and cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentMonitorBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns its general type, so the result is cast here. If the binding
    // found for the view is not a FragmentMonitorBinding, the cast throws ClassCastException.
    return (FragmentMonitorBinding)bind(component, view, R.layout.fragment_monitor);
  }
}
