package com.jalmetro.bluetoothscreen.base

import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models. MainActivity and its fragments share one MainViewModel.
 */
open class BaseViewModel : ViewModel()
