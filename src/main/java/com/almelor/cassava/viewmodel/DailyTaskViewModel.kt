/*
 * Declares an empty ViewModel that holds no state and makes no requests.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.ViewModel

class DailyTaskViewModel : ViewModel()
